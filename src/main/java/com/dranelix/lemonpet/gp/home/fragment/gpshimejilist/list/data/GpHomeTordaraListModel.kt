package com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.list.data

import app.auth.session.SessionManager
import app.home.data.tordara.HomeTordaraListBuilder
import app.home.list.item.ListItem
import app.http.callback.Callback
import app.net.error.ErrorInfo
import app.tordara.list.protocol.HomeTordaraListProtocol
import app.util.Logger
import cn.com.dranelix.network.CachePolicy
import cn.com.dranelix.network.DataFrom
import cn.com.dranelix.network.HttpMaster
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol.HomeTordaraListResp
import com.dranelix.lemonpet.pet.api.bean.Pet

/**
 * The home pet list (GET /v5/pet/home): the cached copy first, then the network one. Each answer is
 * built into list items and handed to the observer with its pets and whether it came from the cache.
 */
object GpHomeTordaraListModel {

    private val builder = HomeTordaraListBuilder()

    fun getTordaraList(observer: (List<ListItem>, List<Pet>?, Boolean) -> Unit) {
        HttpMaster.INSTANCE.request(
            HomeTordaraListProtocol(SessionManager.getToken(), true),
            CachePolicy.CACHE_NET,
            object : Callback<HomeTordaraListResp> {
                override fun onSuccess(from: DataFrom, data: HomeTordaraListResp?) {
                    if (data == null) return
                    builder.buildTordaraList(data) { _, items ->
                        observer(items, data.petList, from.isCache)
                    }
                }

                override fun onError(from: DataFrom, error: ErrorInfo?) {
                    Logger.debug("getTordaraList failed $from, code=${error?.code}, msg=${error?.message}")
                }
            })
    }
}

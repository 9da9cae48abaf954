/*
 * Holds the LiveData that a pet-feeding screen observes, and fills it from two sources: HttpMaster
 * for the shop's goods lists, and IPetInfoService for adopted pets and product use.
 * IPetInfoService is looked up through Axis on every call. Each load method is fire-and-forget:
 * results arrive in callbacks that set LiveData values and show toasts on failure. useProduct also
 * posts a framework notification so the feed animation can play.
 */
package com.dranelix.lemonpet.petfree.feed.shop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.dranelix.network.DataFrom
import cn.com.dranelix.network.HttpMaster

import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.feed.pojo.FeedGoodsInfo
import com.dranelix.lemonpet.petfree.feed.pojo.FeedShopInfo
import com.dranelix.lemonpet.petfree.feed.protocol.UseProductRsp
import feed.shop.protocol.ShopGoodsRequest
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import com.dranelix.lemonpet.petfree.petservice.info.IPetInfoService

import app.core.manager.Framework
import app.core.manager.Notification2
import app.util2.BundleBuilder
import app.common.ToastUtil
import app.http.callback.Callback
import app.net.error.ErrorInfo

class FeedPetViewModel : ViewModel() {
    /**
     * Filled only by requestShopInfo with type free_clean, and hungerGoods likewise only with
     * free_hunger.
     */
    val cleanGoods = MutableLiveData<List<FeedGoodsInfo>>()
    val hungerGoods = MutableLiveData<List<FeedGoodsInfo>>()
    val usingPets = MutableLiveData<List<AdoptedPetBean>>()
    val adoptedPet = MutableLiveData<AdoptedPetBean>()
    val useResult = MutableLiveData<UseProductRsp>()
    val shopInfo = MutableLiveData<FeedShopInfo>()



    fun requestShopInfo(type : String){
        HttpMaster.request(ShopGoodsRequest(false, type),object : Callback<FeedShopInfo> {
            override fun onError(from: DataFrom?, info: ErrorInfo?) {
                // An error with no ErrorInfo is dropped silently, and no LiveData changes on any
                // error.
                info?.let { ToastUtil.showLongMessage(info.message) }
            }

            override fun onSuccess(from: DataFrom?, t: FeedShopInfo?) {
                // shopInfo is set for every type, even to null. Only the two known type strings
                // also update a goods list, so any other type leaves both lists unchanged.
                shopInfo.value = t
                when(type){
                    "free_clean" -> cleanGoods.value = t?.data
                    "free_hunger" -> hungerGoods.value = t?.data
                }
            }
        })
    }

    /**
     * 拉取已领养的某个宠物
     */
    fun loadAdoptedPet(petId : String){
        // If no service is registered, the safe call skips the request and no callback runs.
        val petInfoService = Axis.getService(IPetInfoService::class.java)
        petInfoService?.getAdoptedPetInfo(petId) {
            if (it == null) {
                ToastUtil.showResToast(R.string.str_error_unknown)
            }
            // Set even when null, so observers see the failure as a null value after the toast.
            adoptedPet.value = it
        }
    }

    /**
     * 拉取已领养的所有宠物
     */
    fun loadUsingPets(){
        val petInfoService = Axis.getService(IPetInfoService::class.java)
        petInfoService?.getAdoptedPetList {
            // On a null or empty list, usingPets keeps its previous value and observers are not
            // notified.
            if (it.isNullOrEmpty()) {
                ToastUtil.showResToast(R.string.str_error_unknown)
            } else {
                usingPets.value = it
            }
        }
    }

    /**
     * 使用商品
     */
    fun useProduct(petId : String, productId : Long){
        val petInfoService = Axis.getService(IPetInfoService::class.java)
        petInfoService?.useProduct(petId,productId){
            // A null result posts nothing, and a failed use (no rsp) only shows its message.
            // Otherwise the feed animation notification carries the product id from the result,
            // not the productId argument.
            if (it != null) {
                it.rsp?.let { rsp -> useResult.value = rsp }
                // The message is shown whenever it is present, including alongside a successful
                // rsp.
                if (!it.msg.isNullOrEmpty()) {
                    ToastUtil.showLongMessage(it.msg)
                }
                if (it.rsp == null) return@useProduct

                //通知显示喂食动画
                Framework.getInstance().environment.post(
                    Notification2.ofWithData(
                        "notification_show_feed_anim",
                        BundleBuilder().putString("bundle_key_pet_id",petId)
                            .putLong("bundle_key_product_id",it.productId)
                            .bundle
                    )
                )
            }
        }
    }
}

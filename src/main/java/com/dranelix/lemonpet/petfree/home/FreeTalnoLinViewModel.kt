/*
 * Loads a pet home feed through the repository service and flattens it into a list of JSON
 * strings, each tagged with a "type" for the view layer, which is delivered through one LiveData.
 * The home request replaces the list with all sections. Load-more requests post only the newly
 * fetched page of type-1 items. Paging counters are shared between the two fetches, so a refresh
 * must reset them before load-more pages from the start again. A separate dictionary request
 * copies server configuration values into AppCounters.
 */
package com.dranelix.lemonpet.petfree.home

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.common.JsonUtil
import app.common.ToastUtil
import app.log.sink.StatisticsUtil
import app.jalveza.AppCounters
import app.pet.request.PetDictionaryRequest

import cn.com.dranelix.network.DataFrom
import cn.com.dranelix.network.HttpMaster

import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.pet.api.bean.Page
import com.dranelix.lemonpet.pet.api.service.IPetRepositoryService
import com.dranelix.lemonpet.petfree.home.bean.PetDictionaryBean
import com.dranelix.lemonpet.petfree.remote.pojo.OfficialUserBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.http.callback.Callback
import app.net.error.ErrorInfo
import app.util.Logger

import org.json.JSONException
import org.json.JSONObject

class FreeTalnoLinViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Receives both full home lists and load-more pages; null means the home request returned
     * nothing.
     */
    private val homeData: MutableLiveData<List<String>?> = MutableLiveData()
    /**
     * Taken from the page's total and compared with currentPage to decide when to show the
     * "finished" toast.
     */
    private var totalCount: Int = 0
    @Volatile
    private var loading = false
    private val application = getApplication<Application>()
    private val petRepository: IPetRepositoryService? =
        Axis.getService(IPetRepositoryService::class.java)
    /**
     * The next page to request; set from the server's page info after each load-more.
     */
    private var currentPage: Int = 1
    private val pageSize = 21
    private var hasMore: Boolean = true

    fun getHomeData(): MutableLiveData<List<String>?> {
        return homeData
    }


    /**
     * @description 获取更多数据
     */
    fun fetchMorePetsFromRemote(category: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Checks and claims the loading flag in one synchronized step, so two concurrent calls
            // cannot both start a request; the block runs only when no load is running and more
            // pages remain.
            if (synchronized(this@FreeTalnoLinViewModel) { (!loading and hasMore).also { if (it) loading = true } }) {
                try {
                // If the service or its response is null, the coroutine returns early, and the
                // finally block still clears loading.
                val data: String = petRepository
                    ?.fetchMorePetsFromRemoteAsJson(category, currentPage, pageSize) ?: return@launch
                StatisticsUtil.onEventWithMap(
                    "pet_home_on_load_more",
                    hashMapOf("currentPage" to currentPage.toString())
                )
                // Each element of the response's "data" array becomes its own type-1 entry, the
                // same shape that wrapItems produces for type-1 home sections.
                homeData.postValue(JSONObject(data).optJSONArray("data")?.let {
                    mutableListOf<String>().apply {
                        addAll(
                            (0 until it.length())
                                .map { index ->
                                    JSONObject().apply {
                                        putOpt("data", it.optJSONObject(index))
                                        putOpt("type", 1)
                                    }.toString()
                                }
                        )
                    }
                })
                JSONObject(data).optJSONObject("page")?.let {
                    it.toString()
                }?.let {
                    Page.parsePage(it)
                }?.let {
                    totalCount = it.total ?: 0
                    // Paging stops once the current page equals total. For example, currPage 3
                    // with total 3 gives hasMore false, and currentPage becomes 4.
                    hasMore = it.currPage != it.total
                    currentPage = it.currPage?.plus(1) ?: 0
                }
                } finally {
                loading = false
                }

            } else if (currentPage == totalCount || totalCount == 1) {
                // Toasts must be shown on the main thread, so the IO coroutine hands off to a
                // Main-dispatched one.
                viewModelScope.launch(Dispatchers.Main) {
                    Toast.makeText(application, "已经加载完毕！", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * @param refresh 是否刷新
     */
    fun fetchHomePageDataFromRemote(
        force: String = "false",
        refresh: Boolean = false,
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Resetting here lets the next fetchMorePetsFromRemote start again from page 1 after
            // hasMore had turned false.
            if (refresh) {
                // Only resets the paging state used by fetchMorePetsFromRemote. The home request itself
                // takes no page.
                currentPage = 1
                hasMore = true
            }
            val stringData = petRepository?.fetchHomePageDataFromRemoteAsJson(force)
            if (stringData != null) {
                try {
                    parseHomeList(stringData).let {
                        homeData.postValue(it)
                    }

                } catch (e: JSONException) {
                    // 数据格式错误时忽略
                }
            } else {
                homeData.postValue(null)
            }
        }
    }


    /**
     * @description 加载宠物配置字典
     */
    fun loadPetDictionary() {
        HttpMaster.request(PetDictionaryRequest(), DictionaryCallback())
    }

    /**
     * Maps dictionary entries by their code onto AppCounters fields, converting numeric values
     * with toInt; codes it does not list are skipped.
     */
    class DictionaryCallback : Callback<List<PetDictionaryBean>> {

        override fun onError(from: DataFrom?, error: ErrorInfo?) {
            ToastUtil.showLongMessage(error?.message)
        }

        override fun onSuccess(from: DataFrom?, t: List<PetDictionaryBean>?) {
            Logger.debug(t.toString())
            t?.forEach {
                when (it.code) {
                    "official_user_info" -> {
                        AppCounters.instance.apply {
                            // The value is itself a JSON object. Its userId is stored, or 0 if it
                            // cannot be parsed or the userId is missing.
                            lastTimestamp = JsonUtil.fromJson<OfficialUserBean>(
                                it.value,
                                OfficialUserBean::class.java
                            )?.userId ?: 0

                        }
                    }
                    "product_can_use_count" -> {
                        AppCounters.hintCount = it.value.toInt()

                    }
                    "first_heart_cool_time" -> {
                        AppCounters.instance.dialogCount = it.value.toInt()
                    }
                    "heart_cool_time" -> {
                        AppCounters.instance.maxTimes = it.value.toInt()

                    }
                    "hungry_max_minute" -> {
                        AppCounters.instance.guideCount = it.value.toInt()

                    }
                    "clean_max_minute" -> {
                        AppCounters.instance.openCount = it.value.toInt()

                    }
                    "home_show_heart" -> {
                        AppCounters.instance.dayInterval = it.value.toInt()
                    }

                }
            }
        }

    }

    /**
     * Returns null when the response has no "data" array, which the caller posts as-is.
     */
    private fun parseHomeList(response: String): MutableList<String>? {
        val data = JSONObject(response).optJSONArray("data") ?: return null
        val dataList = mutableListOf<String>()
        for (index in 0 until data.length()) {
            val item = data.optJSONObject(index)
            // Type-1 sections get an extra marker entry of type "10" ahead of their title, so a
            // type-1 section with 3 items yields 5 strings: marker, title and 3 items.
            if ((item.optInt("type") !in arrayOf(2, 5)) && item.optInt("type") == 1) {
                dataList.add("{\"type\":\"10\"}")
            }
            // Every section except types 2 and 5 gets a title header with type -1. A section of
            // any other unlisted type yields only this header.
            if ((item.optInt("type") !in arrayOf(2, 5))) {
                dataList.add(buildTitleJson(item))
            }
            // Types 2, 5, 6 and 8 stay as one entry holding the whole array; types 1 and 7 are
            // split into one entry per element.
            when (item.optInt("type")) {
                6 -> {
                    dataList.addAll(wrapTypeSixData(item))
                }
                1 -> {
                    dataList.addAll(wrapItems(item))
                }
                2, 5 -> {
                    dataList.addAll(wrapTypeFiveData(item))
                }
                7 -> {
                    dataList.addAll(wrapTypeSevenData(item))
                }
                8 -> {
                    dataList.addAll(wrapTypeEightData(item))
                }
            }
        }

        return dataList
    }

    private fun wrapTypeEightData(item: JSONObject): List<String> {
        val array = item.optJSONArray("data")
        return JSONObject().apply {
            putOpt("data", array)
            putOpt("type", item.optInt("type"))
        }.toString().let {
            listOf(it)
        }
    }

    /**
     * Carries the section's category and hasMoreData/showCount flags, so the header can offer a
     * "more" action and limit how many items are shown.
     */
    private fun buildTitleJson(item: JSONObject): String {
        val itemTitle = JSONObject().apply {
            putOpt("title", item.optString("title"))
            putOpt("category", item.optString("category"))
            putOpt("type", -1)
            putOpt("hasMore", item.optBoolean("hasMoreData"))
            putOpt("maxDisplay", item.optInt("showCount"))
        }.toString()
        return itemTitle
    }

    private fun wrapTypeFiveData(item: JSONObject): List<String> {
        val array = item.optJSONArray("data")
        return JSONObject().apply {
            putOpt("data", array)
            putOpt("type", item.optInt("type"))
        }.toString().let {
            listOf(it)
        }
    }

    /**
     * Adds a 1-based cardPosition to each element, so a 3-element array gives positions 1, 2 and
     * 3.
     */
    private fun wrapTypeSevenData(item: JSONObject): List<String> {
        val array = item.optJSONArray("data")
        return (0 until array.length())
            .map { array.optJSONObject(it) }
            .mapIndexed { index, jsonObject ->
                JSONObject().apply {
                    putOpt("data", jsonObject)
                    putOpt("cardPosition", index + 1)
                    putOpt("type", item.optInt("type"))
                }.toString()
            }
    }

    private fun wrapTypeSixData(item: JSONObject): List<String> {
        val array = item.optJSONArray("data")
        return JSONObject().apply {
            putOpt("data", array)
            putOpt("type", item.optInt("type"))
        }.toString().let {
            listOf(it)
        }
    }

    private fun wrapItems(item: JSONObject): List<String> {
        val array = item.optJSONArray("data")
        return (0 until array.length()).map {
            array.optJSONObject(it)
        }.map {
            JSONObject().apply {
                putOpt("data", it)
                putOpt("type", item.optInt("type"))
            }.toString()
        }
    }

}

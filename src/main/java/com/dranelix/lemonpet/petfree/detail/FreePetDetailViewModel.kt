/*
 * Holds the pet detail screen's data as LiveData for observers to watch. The pet detail is fetched
 * on an IO coroutine through the repository service. The edge-flash entries come from an HTTP
 * request callback. The fetch methods only fill these holders, so they must be called before
 * observers can expect values. The class also picks a random playground background.
 */
package com.dranelix.lemonpet.petfree.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.ToastUtil
import app.pet.request.PetEdgeFlashRequest
import cn.com.dranelix.network.DataFrom
import cn.com.dranelix.network.HttpMaster
import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.pet.api.bean.PetDetail
import com.dranelix.lemonpet.pet.api.bean.PetEdgeFlashBean
import com.dranelix.lemonpet.pet.api.service.IPetRepositoryService
import com.dranelix.lemonpet.petfree.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.http.callback.Callback
import app.net.error.ErrorInfo

class FreePetDetailViewModel(application: Application) : AndroidViewModel(application) {

    val detailLiveData = MutableLiveData<PetDetail?>()

    private val petRepositoryService = Axis.getService(IPetRepositoryService::class.java)

    /**
     * This runs on the IO dispatcher, so the result goes through postValue. If the repository
     * service is not registered, null is posted, and observers must treat that as no detail.
     */
    fun fetchCharacterDetailFromRemote(groupID: String, forceRefresh: String?) = viewModelScope.launch(Dispatchers.IO) {
        detailLiveData.postValue(
            petRepositoryService?.fetchCharacterDetailFromRemote(groupID, forceRefresh)
        )
    }

    val edgeFlashLiveData = MutableLiveData<MutableList<PetEdgeFlashBean>>()

    fun fetchPetEdgeFlash(petGroupId: String){
        HttpMaster.request(PetEdgeFlashRequest(petGroupId), object : Callback<List<PetEdgeFlashBean>>{
            override fun onError(from: DataFrom?, error: ErrorInfo?) {
                // Errors only show a toast and leave edgeFlashLiveData unchanged.
                ToastUtil.showLongMessage(error?.message)
            }

            override fun onSuccess(from: DataFrom?, data: List<PetEdgeFlashBean>?) {
                // A null list leaves the previous value in place. A non-null list is copied into a
                // mutable list and assigned with value, which LiveData allows only on the main
                // thread.
                data?.let {
                    edgeFlashLiveData.value = it.toMutableList()
                }
            }

        })
    }

    /**
     * The choice is made again on each call, so two calls can return different drawables.
     */
    fun randomPlaygroundBackground() = listOf(
        R.drawable.pet_detail_playground_bg_01,
        R.drawable.pet_detail_playground_bg_02,
    ).random()

}

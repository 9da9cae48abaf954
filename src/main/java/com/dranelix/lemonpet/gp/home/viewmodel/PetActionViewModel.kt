/*
 * Wraps three pet requests as suspending calls and chains them in updateAdoptedShimejis. Each call
 * hands HttpMaster a callback that holds its continuation, then suspends until that callback
 * resumes it. The update closes every pet reported in use, one at a time, and then opens each pet
 * id in PetAttrManager's attribute list.
 */
package com.dranelix.lemonpet.gp.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.dranelix.network.HttpMaster
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import app.pet.request.InUsePetsRequest
import app.pet.request.PetInUseRequest
import app.pet.request.PetUnusedRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import pet.attr2.PetAttrManager

class PetActionViewModel : ViewModel() {

    companion object {
        const val TAG = "HomeLawnViewModel"
    }

    /**
     * Returns true only when the close request succeeds; any error comes back as false.
     */
    suspend fun closeTordara(petId: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val unUsePetRequest = PetUnusedRequest(petId)
            cn.com.dranelix.network.HttpMaster.request(unUsePetRequest,
                CloseCallback(continuation)
            )
        }
    }

    /**
     * Null means the request failed, not that the list is empty.
     */
    suspend fun getOnlineShimejis(): List<AdoptedPetBean>? {
        return suspendCancellableCoroutine { continuation ->
            val getOnlineRequest = InUsePetsRequest()
            HttpMaster.request(getOnlineRequest,
                ListCallback(continuation)
            )
        }
    }

    suspend fun openTordara(petId: String): AdoptedPetBean? {
        return suspendCancellableCoroutine { continuation ->
            val openPetRequest = PetInUseRequest(petId)
            HttpMaster.request(openPetRequest,
                OpenCallback(continuation)
            )
        }
    }


    /**
     * 更新已收养的shimeji
     */
    fun updateAdoptedShimejis() {
        viewModelScope.launch {
            // Calling await right after async runs the fetch sequentially on IO, so nothing else
            // overlaps it.
            val onlineShimejis = async(Dispatchers.IO) {
                getOnlineShimejis()
            }.await()
            // A null list skips closing entirely. Close results are ignored, and each close
            // finishes before the next one starts.
            onlineShimejis?.forEach { onlineTordara ->
                withContext(Dispatchers.IO) {
                    closeTordara(onlineTordara.petId)
                }

            }
            withContext(Dispatchers.IO) {
                PetAttrManager.getPetAttrList()?.forEach { attr ->
                    attr.petId?.let { id ->
                        openTordara(id)
                    }
                }
            }
        }
    }
}

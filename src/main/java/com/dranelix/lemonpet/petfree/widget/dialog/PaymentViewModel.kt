package com.dranelix.lemonpet.petfree.widget.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.pet.api.payment.bean.MemberPlan
import com.dranelix.lemonpet.pet.api.payment.bean.PayBy
import com.dranelix.lemonpet.pet.api.service.IPetRepositoryService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Work runs in viewModelScope on the IO dispatcher, so it is cancelled when the ViewModel is
 * cleared.
 */
class PaymentViewModel : ViewModel() {
    val memberPlans = MutableLiveData<List<MemberPlan>>()
    private val petRepository = Axis.getService(IPetRepositoryService::class.java)

    init {
        // memberPlans was just created and is always null here, so plans are fetched once per
        // ViewModel instance.
        if (memberPlans.value == null) {
            fetchVIPMemberPlansFromRemote()
        }
    }

    fun fetchVIPMemberPlansFromRemote(memberType: String = "vip") = viewModelScope.launch(Dispatchers.IO) {

    }

    fun buyCurrentPet(petID: String, payBy: PayBy) = viewModelScope.launch(Dispatchers.IO) {

    }

    fun requireRemoteServiceSubscriptVIPMember(memberPlan: String, payBy: PayBy, extra1: String? = null, extra2: String? = null) = viewModelScope.launch(Dispatchers.IO) {

    }
}

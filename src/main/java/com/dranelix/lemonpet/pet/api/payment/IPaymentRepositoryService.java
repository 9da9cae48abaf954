/*
 * Declares remote payment calls as Kotlin suspend functions: each takes a Continuation last and
 * returns either its result or the suspension marker. Pet and VIP purchases resume with an
 * APIResponse wrapping the OrderRequirement, while coin purchase resumes with a bare one.
 */
package com.dranelix.lemonpet.pet.api.payment;

import androidx.annotation.Keep;

import com.dranelix.lemonpet.pet.api.bean.APIResponse;
import com.dranelix.lemonpet.pet.api.payment.bean.MemberPlan;
import com.dranelix.lemonpet.pet.api.payment.bean.OrderRequirement;

import kotlin.coroutines.Continuation;

import java.util.List;

@Keep
public interface IPaymentRepositoryService {
    Object fetchVIPMemberPlansFromRemote(String token, Continuation<? super List<MemberPlan>> continuation);
    Object requireRemoteServiceBuyCurrentPet(String uid, String url, String couponId, Continuation<? super APIResponse<OrderRequirement>> continuation);
    Object requireRemoteServiceSubscriptVIPMember(String memberId, String token, String couponId, String referralCodeId, Continuation<? super APIResponse<OrderRequirement>> continuation);
    Object requireRemoteServiceBuyLemonCoin(String memberId, String referralCodeID, String couponId, Continuation<? super OrderRequirement> continuation);
}

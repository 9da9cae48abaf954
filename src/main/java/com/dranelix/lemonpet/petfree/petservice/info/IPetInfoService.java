/*
 * Contract for reading and changing the user's adopted pets, heart data and startup profile. Most
 * queries come in two forms: one returns the value directly and the other hands it to a Function1
 * callback. Writes such as addPet, removePet and updateAdoptedPetInfo return nothing. Instances
 * come from the service proxy, which builds a PetInfoService.
 */
package com.dranelix.lemonpet.petfree.petservice.info;

import androidx.annotation.Keep;

import com.dranelix.lemonpet.petfree.feed.protocol.UseProductRsp;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;
import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo;
import com.dranelix.lemonpet.petfree.remote.pojo.HeartListItem;
import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo;

import app.http.callback.Callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

@Keep
public interface IPetInfoService {
    void addPet(AdoptedPetBean pet);

    AdoptedPetBean getAdoptedPetInfo(String petId);

    void getAdoptedPetInfo(String petId, Function1<? super AdoptedPetBean, Unit> callback);

    List<AdoptedPetBean> getAdoptedPetList();

    void getAdoptedPetList(Function1<? super List<AdoptedPetBean>, Unit> callback);

    List<HeartListItem> getHeartList();

    /**
     * The callback form delivers a HeartListInfoWrapper, while the direct overload returns the
     * bare list of items.
     */
    void getHeartList(Function1<? super PetInfoModel.HeartListInfoWrapper, Unit> callback);

    void getStartUpInfo(Function1<? super UserProfileInfo, Unit> callback);

    boolean isHeartAvailable();

    void removePet(String petId);

    /**
     * Unlike the other async calls, this reports through a Callback rather than a Function1.
     */
    void stealMyHeart(String id, Callback<HeartInfo> callback);

    void updateAdoptedPetInfo(UseProductRsp rsp);

    void useProduct(String petId, long productId, Function1<? super PetInfoModel.UseProductInfo, Unit> callback);
}

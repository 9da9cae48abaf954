package com.dranelix.lemonpet.pet.api.service;

import com.dranelix.lemonpet.pet.api.bean.APIResponse;
import com.dranelix.lemonpet.pet.api.bean.Advertisement;
import com.dranelix.lemonpet.pet.api.bean.BulletScreenItem;
import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.pet.api.bean.PetDetail;
import com.dranelix.lemonpet.pet.api.bean.SectionData;

import kotlin.coroutines.Continuation;

import java.io.IOException;
import java.util.List;

/**
 * Every method returns Object, either the result or the coroutine suspension marker; a suspended
 * call delivers its value through the Continuation.
 */
public interface IPetRepositoryService {
    /**
     * IOException is declared so that Java callers are able to catch it.
     */
    Object fetchHomePageDataFromRemote(String type, Continuation<? super List<SectionData>> continuation) throws IOException;
    Object fetchMorePetsFromRemote(String type, int page, int pageSize, Continuation<? super APIResponse<List<Pet>>> continuation);
    /**
     * This takes the same argument as fetchHomePageDataFromRemote but yields the response as a
     * String.
     */
    Object fetchHomePageDataFromRemoteAsJson(String type, Continuation<? super String> continuation);
    Object fetchBannerAdvertisementsFromRemote(int page, Continuation<? super List<Advertisement>> continuation) throws IOException;
    Object fetchMineNotificationMessagesFromRemote(int userId, int msgType, Boolean isRead, Continuation<? super String> continuation);
    Object fetchBulletScreenContentFromRemote(String petId, String s, int num1, int num2, Boolean newest, Continuation<? super List<BulletScreenItem>> continuation);
    Object requireRemoteServiceSubmitBulletScreenItem(String petId, String bulletScreenText, Continuation<? super APIResponse<BulletScreenItem>> continuation);
    Object requireRemoteServiceGiveALikeForBulletScreenItem(String reportItemId, boolean isPositive, Continuation<? super APIResponse<Object>> continuation);
    Object requireRemoteServiceReportForBulletScreenItem(String reportItemId, Continuation<? super APIResponse<Object>> continuation);
    Object fetchCharacterDetailFromRemote(String characterName, String characterId, Continuation<? super PetDetail> continuation);
    /**
     * This mirrors fetchMorePetsFromRemote's parameters but yields the response as a String.
     */
    Object fetchMorePetsFromRemoteAsJson(String type, int page, int pageSize, Continuation<? super String> continuation);
}

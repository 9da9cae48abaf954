/*
 * Implements IPetRepositoryService by passing every call, with its arguments unchanged, to one
 * Repository created with the service. Each method takes a Kotlin Continuation and returns Object,
 * which is how Kotlin suspend functions look from Java. The result is either the value itself or
 * the coroutine suspension marker, in which case the continuation is resumed later with the value.
 * The methods named for JSON yield raw String responses, while the others yield parsed beans such
 * as SectionData, Pet, PetDetail or APIResponse wrappers.
 */
package com.dranelix.lemonpet.newpet;

import androidx.annotation.Keep;

import com.dorrolia.annotation.ServiceRegister;
import com.dranelix.lemonpet.newpet.repository.Repository;
import com.dranelix.lemonpet.pet.api.bean.APIResponse;
import com.dranelix.lemonpet.pet.api.bean.Advertisement;
import com.dranelix.lemonpet.pet.api.bean.BulletScreenItem;
import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.pet.api.bean.PetDetail;
import com.dranelix.lemonpet.pet.api.bean.SectionData;
import com.dranelix.lemonpet.pet.api.service.IPetRepositoryService;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.List;

/**
 * an implemention to interface [ IPetRepositoryService ]
 */
@ServiceRegister(serviceInterface = IPetRepositoryService.class)
@Keep
public final class PetRepositoryService implements IPetRepositoryService {

    /**
     * One Repository shared by all calls on this instance; this class holds no other state.
     */
    private final Repository repository = new Repository();

    /**
     * Returns the home page data as raw JSON. The category string is passed on without checks.
     */
    @Nullable
    @Override
    public Object fetchHomePageDataFromRemoteAsJson(@NotNull String category, @NotNull Continuation<? super String> continuation) {
        return repository.fetchHomePageDataFromRemoteAsJson(category, continuation);
    }

    /**
     * page and pageSize are forwarded untouched; this class does no paging checks of its own.
     */
    @Nullable
    @Override
    public Object fetchMorePetsFromRemoteAsJson(@NotNull String category, int page, int pageSize, @NotNull Continuation<? super String> continuation) {
        return repository.fetchMorePetsFromRemoteAsJson(category, page, pageSize, continuation);
    }

    /**
     * Declares IOException, which Java callers must handle; the parsed sections come back as a
     * list of SectionData.
     */
    @Nullable
    @Override
    public Object fetchHomePageDataFromRemote(@NotNull String homeCategory, @NotNull Continuation<? super List<SectionData>> $completion) throws IOException {
        return repository.fetchHomePageDataFromRemote(homeCategory, $completion);
    }

    @Nullable
    @Override
    public Object fetchMorePetsFromRemote(@NotNull String category, int page, int pageSize, @NotNull Continuation<? super APIResponse<List<Pet>>> $completion) {
        return repository.fetchMorePetsFromRemote(category, page, pageSize, $completion);
    }

    @Nullable
    @Override
    public Object fetchCharacterDetailFromRemote(@NotNull String petCode, @NotNull String category, @NotNull Continuation<? super PetDetail> $completion) {
        return repository.fetchCharacterDetailFromRemote(petCode, category, $completion);
    }

    /**
     * useDataAsMock is a boxed Boolean and may be null; it is passed on as it is.
     */
    @Nullable
    @Override
    public Object fetchBulletScreenContentFromRemote(@NotNull String petCode, @NotNull String category, int page, int pageSize, Boolean useDataAsMock, @NotNull Continuation<? super List<BulletScreenItem>> $completion) {
        return repository.fetchBulletScreenContentFromRemote(petCode, category, page, pageSize, useDataAsMock, $completion);
    }

    @Nullable
    @Override
    public Object requireRemoteServiceSubmitBulletScreenItem(@NotNull String petCode, @NotNull String content, @NotNull Continuation<? super APIResponse<BulletScreenItem>> $completion) {
        return repository.requireRemoteServiceSubmitBulletScreenItem(petCode, content, $completion);
    }

    @Nullable
    @Override
    public Object requireRemoteServiceGiveALikeForBulletScreenItem(@NotNull String contentId, boolean cancel, @NotNull Continuation<? super APIResponse<Object>> $completion) {
        return repository.requireRemoteServiceGiveALikeForBulletScreenItem(contentId, cancel, $completion);
    }

    @Nullable
    @Override
    public Object requireRemoteServiceReportForBulletScreenItem(@NotNull String contentId, @NotNull Continuation<? super APIResponse<Object>> $completion) {
        return repository.requireRemoteServiceReportForBulletScreenItem(contentId, $completion);
    }

    /**
     * Returns the advertisements for the given position; like fetchHomePageDataFromRemote, it
     * declares IOException for Java callers.
     */
    @org.jetbrains.annotations.Nullable
    @Override
    public Object fetchBannerAdvertisementsFromRemote(int position, @NotNull Continuation<? super List<Advertisement>> continuation) throws IOException {
        return repository.fetchBannerAdvertisementsFromRemote(position, continuation);
    }

    /**
     * The arguments come in count then page order, unlike the page then pageSize order of the
     * other paged calls; useDataAsMock may be null.
     */
    @org.jetbrains.annotations.Nullable
    @Override
    public Object fetchMineNotificationMessagesFromRemote(int count, int page, Boolean useDataAsMock, @NotNull Continuation<? super String> continuation) {
        return repository.fetchMineNotificationMessagesFromRemote(count, page, useDataAsMock, continuation);
    }
}

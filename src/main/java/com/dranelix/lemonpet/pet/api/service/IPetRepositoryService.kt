/*
 * Declares the pet repository's remote reads and bullet-screen actions. Some methods return parsed
 * beans, some wrap them in APIResponse, and the AsJson variants return the raw JSON text. Every
 * return type is nullable, so each caller must handle a null result.
 */
package com.dranelix.lemonpet.pet.api.service

import com.dranelix.lemonpet.pet.api.bean.APIResponse
import com.dranelix.lemonpet.pet.api.bean.Advertisement
import com.dranelix.lemonpet.pet.api.bean.BulletScreenItem
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.pet.api.bean.PetDetail
import com.dranelix.lemonpet.pet.api.bean.SectionData

import java.io.IOException

/**
 * Every method is a suspend function; from Java each returns either the result or the coroutine
 * suspension marker, and a suspended call delivers its value through the Continuation.
 */
interface IPetRepositoryService {
    @Throws(IOException::class)
    suspend fun fetchHomePageDataFromRemote(type: String): List<SectionData>?
    suspend fun fetchMorePetsFromRemote(type: String, page: Int, pageSize: Int): APIResponse<List<Pet>>?
    suspend fun fetchHomePageDataFromRemoteAsJson(type: String): String?
    @Throws(IOException::class)
    suspend fun fetchBannerAdvertisementsFromRemote(page: Int): List<Advertisement>?
    suspend fun fetchMineNotificationMessagesFromRemote(userId: Int, msgType: Int, isRead: Boolean?): String?
    suspend fun fetchBulletScreenContentFromRemote(petId: String, s: String, num1: Int, num2: Int, newest: Boolean?): List<BulletScreenItem>?
    suspend fun requireRemoteServiceSubmitBulletScreenItem(petId: String, bulletScreenText: String): APIResponse<BulletScreenItem>?
    suspend fun requireRemoteServiceGiveALikeForBulletScreenItem(reportItemId: String, isPositive: Boolean): APIResponse<Any>?
    suspend fun requireRemoteServiceReportForBulletScreenItem(reportItemId: String): APIResponse<Any>?
    suspend fun fetchCharacterDetailFromRemote(characterName: String, characterId: String?): PetDetail?
    suspend fun fetchMorePetsFromRemoteAsJson(type: String, page: Int, pageSize: Int): String?
}

/*
 * Holds a pet group's detail payload: images, rankings, pets, wallpapers, recommendations, top
 * users and bullet subtitles. Every field defaults to null, so a partial payload still builds an
 * instance.
 */
package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep

@Keep
data class PetDetail(
    val bulletSubtitles: MutableList<BulletSubtitle>? = null,
    val myRanking: Int? = null,
    val petGroupImage: String? = null,
    val detailBannerImage: String? = null,
    val myRankingCost: Int? = null,
    val petGroupId: String? = null,
    val petGroupName: String? = null,
    val petRanking: Int? = null,
    val petWallpaper: MutableList<PetWallpaper>? = null,
    val pets: MutableList<com.dranelix.lemonpet.pet.api.bean.Pet>? = null,
    val recommendPetList: MutableList<RecommendPet>? = null,
    val topUsers: MutableList<TopUser>? = null
)

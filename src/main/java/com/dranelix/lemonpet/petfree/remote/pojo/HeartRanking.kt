/*
 * Ranking payload: a UserRanking list plus myRanking, existInTop and statDateScope.
 */
package com.dranelix.lemonpet.petfree.remote.pojo

import androidx.annotation.Keep

@Keep
data class HeartRanking(
    val `data`: List<UserRanking>,
    val existInTop: Boolean,
    val myRanking: UserRanking,
    val statDateScope: String
)

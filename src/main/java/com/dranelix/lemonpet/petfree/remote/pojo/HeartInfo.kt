/*
 * Holds one heart record's cooldown and receipt state. It is available only with zero cooldown
 * left, not received, and no cached flag keyed by recordId plus user id.
 */
package com.dranelix.lemonpet.petfree.remote.pojo

import androidx.annotation.Keep
import app.auth.session.SessionManager
import cn.com.dranelix.db.CommonDBCache

@Keep
data class HeartInfo(
    var coolTime: Int,
    var heartCount: Int,
    val myHeart: Long,
    val recordId: String
) {

    var received: Boolean = false

    var myself = false

    /**
     * coolingTime measures from this millisecond stamp: coolTime 60 with 25000 ms elapsed gives
     * 35.
     */
    var localStampTime = 0L

    /*剩余冷却时间*/
    val coolingTime: Int
        get() = (coolTime - (System.currentTimeMillis() - localStampTime) / 1000).coerceAtLeast(0)
            .toInt()

    val isAvailable: Boolean get() {
        return coolingTime == 0 && !received && !CommonDBCache.getBoolean(
            recordId + SessionManager.instance.getUserId(),
            false
        )
    }

}

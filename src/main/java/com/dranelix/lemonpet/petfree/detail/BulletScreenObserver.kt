/*
 * Passes each bullet-screen item emitted by LiveData to the danmaku overlay as a hot danmaku, and
 * ignores null emissions.
 */
package com.dranelix.lemonpet.petfree.detail

import androidx.lifecycle.Observer
import app.pet.danmaku.render.DanmakuOverlay
import com.dranelix.lemonpet.pet.api.bean.BulletScreenItem

class BulletScreenObserver(private val danmakuOverlay: DanmakuOverlay) :
    Observer<BulletScreenItem?> {
    override fun onChanged(value: BulletScreenItem?) {
        value?.let { danmakuOverlay.addHotDanmaku(it) }
    }
}

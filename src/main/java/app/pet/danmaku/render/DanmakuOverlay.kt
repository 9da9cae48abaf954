package app.pet.danmaku.render

import app.util.display.DensityUtil
import com.dranelix.lemonpet.pet.api.bean.BulletScreenItem
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * Plays bullet-screen items over a pet's page: each item scrolls across danmakuView, drawn by
 * BulletScreenRenderer. onClick hears the tapped item, onShown each item as it comes on screen, and
 * onPrepared runs once the view has started.
 */
class DanmakuOverlay(
    private val danmakuView: DanmakuView,
    private val onClick: (BaseDanmaku?) -> Unit,
    private val onShown: (BulletScreenItem) -> Unit,
    private val onPrepared: () -> Unit
) {
    private val danmakuContext = DanmakuContext.create().setCacheStuffer(BulletScreenRenderer(), null)

    init {
        danmakuView.setCallback(object : DrawHandler.Callback {
            override fun prepared() {
                danmakuView.start()
                onPrepared()
            }

            override fun updateTimer(timer: DanmakuTimer) {
            }

            override fun danmakuShown(danmaku: BaseDanmaku) {
                (danmaku.tag as? BulletScreenItem)?.let(onShown)
            }

            override fun drawingFinished() {
            }
        })
        danmakuView.setOnDanmakuClickListener(object : IDanmakuView.OnDanmakuClickListener {
            override fun onDanmakuClick(danmakus: IDanmakus): Boolean {
                // Of overlapping items, the one added last lies on top.
                onClick(danmakus.last())
                return true
            }

            override fun onDanmakuLongClick(danmakus: IDanmakus) = false

            override fun onViewClick(view: IDanmakuView) = false
        })
        danmakuView.prepare(object : BaseDanmakuParser() {
            override fun parse(): IDanmakus = Danmakus()
        }, danmakuContext)
    }

    /** May be called from any thread: the item is added on the view's thread. */
    fun addDanmaku(item: BulletScreenItem) {
        danmakuView.post {
            val danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, danmakuContext)
            danmaku.text = item.text
            danmaku.tag = item
            danmaku.padding = DensityUtil.dpToPx(10f)
            danmaku.setTime(danmakuView.currentTime)
            danmakuView.addDanmaku(danmaku)
        }
    }

    /** A popular item, drawn in the hot style. */
    fun addHotDanmaku(item: BulletScreenItem) {
        item.isHot = true
        addDanmaku(item)
    }
}

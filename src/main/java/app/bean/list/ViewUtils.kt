/*
 * Helpers for list screens. One click listener ignores taps that come within 300 ms of the
 * previous one and can record a statistics event; the others inflate layouts, trigger load-more at
 * the end of a RecyclerView, load an image through Fresco and set up a simple adapter in one call.
 * Every view that uses the click helpers shares the one top-level lastClickTime, so a tap on one
 * view can suppress a tap on another.
 */
package app.bean.list

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.log.sink.StatisticsUtil
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest

/**
 * It is set when this file's class is first loaded, so a tap within 300 ms of that also counts as
 * fast.
 */
@JvmField
var lastClickTime: Long = System.currentTimeMillis()

fun isFastClick(): Boolean {
    val currentTime = System.currentTimeMillis()
    // Example: taps at 1000 and 1250 ms differ by 250, which is at most 300, so the second is
    // fast. The time is stored even for a fast tap, so taps every 200 ms stay blocked.
    val result = currentTime - lastClickTime <= 300L
    lastClickTime = currentTime
    return result
}

fun View.setClickListener(listener: (View) -> Unit, name: String? = null, extendMessage: String? = null) {
    setOnClickListener { view ->
        if (!isFastClick()) {
            // The labelled event needs both strings non-null and not blank; with only the event
            // name the plain event is sent; otherwise nothing is recorded.
            if (!name.isNullOrBlank() && !extendMessage.isNullOrBlank()) {
                StatisticsUtil.onEventWithLabel(name, extendMessage)
            } else if (!name.isNullOrBlank()) {
                StatisticsUtil.onEvent(name)
            }
            listener.invoke(view)
        }
    }
}

/** The same listener without a statistics event, for callers that pass it as a trailing lambda. */
fun View.setClickListener(listener: (View) -> Unit) = setClickListener(listener, null, null)

/** The same listener, with the view given as the first argument. */
@JvmName("setClickListenerOn")
fun setClickListener(view: View, listener: (View) -> Unit, name: String? = null, extendMessage: String? = null) =
    view.setClickListener(listener, name, extendMessage)

fun ViewGroup.inflate2(layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

fun ViewGroup.inflateAttached(layoutRes: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun RecyclerView.setOnLoadMoreListener(listener: (() -> Unit)?) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // Updated on each scroll; it stays 0 until the first scroll callback.
        var lastVisiblePosition = 0

        fun findMax(lastPositions: IntArray): Int {
            // Index 0 must exist, so spanCount must be at least 1; starting from it keeps a result
            // even when every entry is -1.
            var max = lastPositions[0]
            for (value in lastPositions) {
                if (value > max) {
                    max = value
                }
            }
            return max
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val adapter = recyclerView.adapter
                // Fires when scrolling settles with the last item visible, for example 20 items
                // and position 19. It fires again on each later idle at the end.
                if (adapter != null && lastVisiblePosition + 1 == adapter.itemCount) {
                    listener?.invoke()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // GridLayoutManager extends LinearLayoutManager, so it takes the first branch; any
            // other layout manager leaves the position unchanged.
            when (val layoutManager = recyclerView.layoutManager) {
                is LinearLayoutManager -> lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                is StaggeredGridLayoutManager -> {
                    val lastPositions = IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(lastPositions)
                    lastVisiblePosition = findMax(lastPositions)
                }
            }
        }
    })
}

fun ImageView.setImageUrl(url: String, placeholderRes: Int? = null) {
    // Results arrive on the UI thread, so the view can be set directly in the callbacks.
    Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), this).subscribe(object : BaseBitmapDataSubscriber() {
        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            // Without a placeholder, a failed load leaves the view showing what it had.
            if (placeholderRes != null) {
                setImageResource(placeholderRes)
            }
        }

        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (bitmap != null) {
                // The copy gives the view its own bitmap, since the pipeline's decoded bitmap is
                // not kept valid after this callback; a null config falls back to ARGB_8888.
                setImageBitmap(bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false))
            }
        }
    }, UiThreadImmediateExecutorService.getInstance())
}

fun <Bean> RecyclerView.setupSimpleAdapter(data: List<Bean>, layoutRes: Int, onBindView: BeanViewHolder<Bean>.(Bean) -> Unit): SimpleBeanAdapter<Bean> {
    // Replaces any adapter already set; the returned adapter lets the caller notify data changes.
    val adapter = SimpleBeanAdapter(data, layoutRes, onBindView)
    this.adapter = adapter
    return adapter
}

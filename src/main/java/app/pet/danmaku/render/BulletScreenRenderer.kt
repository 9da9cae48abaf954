/*
 * Measures and draws bullet-screen items for the danmaku library in three styles: hot, sent by
 * self, and from others. Each item's tag is read as a BulletScreenItem. Both measure and
 * drawDanmaku pick the style with the same rule, so an item is drawn in the style it was measured
 * for. The measure methods store paintWidth and paintHeight on the danmaku, and the draw methods
 * read these back as the right and bottom edges of the background. The icon bitmaps are decoded
 * once when the renderer is built and shared by every draw. Each draw method styles the library
 * paint obtained from the DisplayerConfig, draws with a separate Paint, then calls
 * applyPaintConfig.
 */
package app.pet.danmaku.render

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import android.text.TextPaint
import com.dranelix.lemonpet.pet.api.bean.BulletScreenItem
import com.dranelix.lemonpet.petfree.R
import app.image.ImageLoader
import app.config.UrlResolver
import app.util.ResourceUtils
import app.util.display.DensityUtil
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer

class BulletScreenRenderer : BaseCacheStuffer() {
    val resources = ResourceUtils.getResources2()
    /**
     * Converted from dp to px once. iconSpacing is both the side of each square icon and the gap
     * after the hot fire icon, and extraWidth is added only in the hot width.
     */
    val iconSpacing = DensityUtil.dpToPx(15f).toFloat()
    val extraWidth = DensityUtil.dpToPx(40f).toFloat()
    /**
     * The background rounded rect is inset by strokeWidth on every side, and strokeWidth is also
     * the border width in the self style.
     */
    val cornerRadius = DensityUtil.dpToPx(20f).toFloat()
    val strokeWidth = DensityUtil.dpToPx(1f).toFloat()

    /**
     * Like and unlike icons exist in a normal set for self and other items and a hot set for hot
     * items.
     */
    val normalLikeBitmap =
        BitmapFactory.decodeResource(
            resources,
            R.drawable.pet_detail_pet_bullet_screen_normal_like
        )
    val normalUnlikeBitmap =
        BitmapFactory.decodeResource(
            resources,
            R.drawable.pet_detail_pet_bullet_screen_normal_unlike
        )
    val hotFireBitmap =
        BitmapFactory.decodeResource(resources, R.drawable.pet_detail_pet_bullet_screen_hot_fire)
    val hotLikeBitmap =
        BitmapFactory.decodeResource(resources, R.drawable.pet_detail_pet_bullet_screen_hot_like)
    val hotUnlikeBitmap =
        BitmapFactory.decodeResource(resources, R.drawable.pet_detail_pet_bullet_screen_hot_unlike)

    /**
     * isHot wins over isSendBySelf, and only isSendBySelf == 1 selects the self style. Any other
     * value draws the item as someone else's.
     */
    override fun drawDanmaku(
        danmaku: BaseDanmaku?,
        canvas: Canvas?,
        left: Float,
        top: Float,
        highlight: Boolean,
        cache: AndroidDisplayer.DisplayerConfig?
    ) {
        // Nothing is drawn when danmaku or its tag is null.
        val bulletScreenItem = danmaku?.tag as BulletScreenItem? ?: return
        if (bulletScreenItem.isHot) {
            drawHotItem(danmaku, canvas, left, top, highlight, cache, bulletScreenItem)
        } else {
            if (bulletScreenItem.isSendBySelf == 1) {
                drawSelfItem(danmaku, canvas, left, top, highlight, cache, bulletScreenItem)
            } else {
                drawOtherItem(danmaku, canvas, left, top, highlight, cache, bulletScreenItem)
            }
        }
    }

    /**
     * 绘制热门弹幕
     */
    fun drawHotItem(
        danmaku: BaseDanmaku?,
        canvas: Canvas?,
        left: Float,
        top: Float,
        highlight: Boolean,
        cache: AndroidDisplayer.DisplayerConfig?,
        bulletScreenItem: BulletScreenItem
    ) {
        // definePaintParams runs before getPaint so the paint reflects the highlight state.
        // Without a cache nothing is drawn.
        cache?.definePaintParams(highlight)
        val paint = cache?.getPaint(danmaku, highlight) ?: return
        paint.isAntiAlias = true
        paint.shader = null
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 1f
        // When danmaku is null, padding and size fall back to zero.
        val padding = danmaku?.padding?.toFloat() ?: 0f
        val width = danmaku?.paintWidth ?: 0f
        val height = danmaku?.paintHeight ?: 0f
        val drawPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
        }

        //绘制背景
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, the decode only fills outWidth and outHeight. These size
        // the nine-patch without keeping a bitmap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(
            resources,
            R.drawable.pet_detail_pet_bullet_screen_btn_bg,
            options
        )
        var bgLeft = padding
        // The background sits at the bottom of the measured box. For example, height 60 and
        // outHeight 40 give a background from y 20 to 60.
        var bgTop = height - options.outHeight
        var bgRight = width - padding
        var bgBottom = height
        // The drawable must be a nine-patch, or the cast throws ClassCastException.
        val btnBg = resources.getDrawable(R.drawable.pet_detail_pet_bullet_screen_btn_bg)
        (btnBg as NinePatchDrawable).setBounds(
            bgLeft.toInt(),
            bgTop.toInt(),
            bgRight.toInt(),
            bgBottom.toInt()
        )
        canvas?.let { btnBg.draw(it) }

        // 绘制火焰icon
        BitmapFactory.decodeResource(
            resources,
            R.drawable.pet_detail_pet_bullet_screen_hot_fire,
            options
        )
        // Scales the fire icon to the item height while keeping its aspect ratio. For example,
        // height 60 and a 30×40 icon give 60 * 30 / 40 = 45.
        val imgSize = options.run {
            height * (outWidth) / outHeight
        }

        var imgLeft = left
        var imgTop = top
        // The right edge is imgSize itself, not left plus imgSize.
        var imgRight = imgSize
        var imgBottom = bgBottom.toInt()

        var imgRect = Rect(
            imgLeft.toInt(), imgTop.toInt(),
            imgRight.toInt(),
            imgBottom
        )
        canvas?.apply {
            drawBitmap(hotFireBitmap, null, imgRect, drawPaint)
        }

        // 绘制icon
        ImageLoader.getInstance()
            .load(
                UrlResolver.instance.resolveUrl(bulletScreenItem.senderIcon),
                object : ImageLoader.Callback<Bitmap> {
                    override fun onSuccess(path: Uri, bitmap: Bitmap?) {
                        bitmap?.run {
                            imgLeft = left + imgSize
                            imgTop = padding
                            imgRight = imgLeft + iconSpacing.toInt()
                            imgBottom = (padding + iconSpacing).toInt()
                            imgRect = Rect(imgLeft.toInt(), imgTop.toInt(), imgRight.toInt(), imgBottom)
                            // Makes the avatar circular. An opaque oval is drawn on a transparent
                            // bitmap of the avatar's size, then the avatar is drawn over it with
                            // SRC_IN, which keeps only the pixels inside the oval.
                            val avatarShaderBitmap =
                                Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
                            val avatarShaderBitmapCanvas = Canvas(avatarShaderBitmap)
                            avatarShaderBitmapCanvas.drawARGB(0, 0, 0, 0)
                            (avatarShaderBitmapCanvas).drawOval(
                                RectF(
                                    0f, 0f, this.width.toFloat(), this.height.toFloat()
                                ), drawPaint
                            )
                            val avatarDrawRect = Rect(0, 0, this.width, this.height)
                            drawPaint.apply {
                                isAntiAlias = true
                                xfermode = PorterDuffXfermode(
                                    PorterDuff.Mode.SRC_IN
                                )
                            }

                            (avatarShaderBitmapCanvas).drawBitmap(
                                this, null,
                                avatarDrawRect, drawPaint
                            )

                            canvas?.apply {
                                // The xfermode is cleared before drawing onto the danmaku canvas,
                                // so the masked avatar composites normally. drawPaint is shared
                                // with the text and like icon drawn later.
                                drawPaint.xfermode = null
                                drawBitmap(avatarShaderBitmap, null, imgRect, drawPaint)
                            }
                        }
                    }

                    override fun onFailure(key: Uri, throwable: Throwable?) {

                    }

                    override fun onStart(key: Uri) {

                    }
                })
        // 绘制内容
        drawPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            // Copying textSize, typeface and flags from the library paint makes the drawn text
            // match the width that measureText reports.
            textSize = paint.textSize
            typeface = paint.typeface
            flags = paint.flags
            style = Paint.Style.FILL
        }
        // The baseline is top - ascent + padding. Because ascent is negative, top 0, ascent -30
        // and padding 10 give a baseline at 40. The text starts after the fire icon and one
        // iconSpacing gap.
        canvas?.drawText(
            danmaku?.text?.toString() ?: "",
            left + imgSize + iconSpacing,
            top - paint.ascent() + padding,
            drawPaint
        )
        // 绘制点赞icon
        val textWidth = paint.measureText(danmaku?.text?.toString())
        // The like icon follows the text. For example, a text width of 100, imgSize 45 and padding
        // 10 give a left edge at 170, and with iconSpacing 15 px the right edge is at 185. These x
        // values are not offset by left.
        imgLeft = textWidth + imgSize + 2.5f * padding
        imgTop = padding
        imgRight = imgLeft + iconSpacing
        imgBottom = (padding + iconSpacing).toInt()

        imgRect = Rect(
            imgLeft.toInt(), imgTop.toInt(),
            imgRight.toInt(),
            imgBottom
        )
        canvas?.apply {
            // Only senderLiked == 1 selects the liked icon here. The normal styles instead test ==
            // 0 for unliked, so any other value counts as liked there.
            val selectedPraiseBitmap =
                if (bulletScreenItem.senderLiked == 1) hotLikeBitmap else hotUnlikeBitmap
            drawBitmap(selectedPraiseBitmap, null, imgRect, drawPaint)
        }
        // The library paint is passed back with highlight false once all drawing is done.
        cache?.applyPaintConfig(danmaku, paint, false)
    }

    /**
     * 绘制他人弹幕
     */
    fun drawOtherItem(
        danmaku: BaseDanmaku?,
        canvas: Canvas?,
        left: Float,
        top: Float,
        highlight: Boolean,
        cache: AndroidDisplayer.DisplayerConfig?,
        bulletScreenItem: BulletScreenItem
    ) {
        cache?.definePaintParams(highlight)
        val paint = cache?.getPaint(danmaku, highlight) ?: return
        paint.isAntiAlias = true
        paint.shader = null
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 1f

        val padding = danmaku?.padding?.toFloat() ?: 0f
        val width = danmaku?.paintWidth ?: 0f
        val height = danmaku?.paintHeight ?: 0f
        val drawPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#4C542929")
            style = Paint.Style.FILL
            flags = paint.flags
        }
        // 绘制背景
        val strokeHalf = strokeWidth
        // left and top are added to the inset, but the right and bottom edges are the absolute
        // width and height from measure.
        val rect = RectF(left + strokeHalf, top + strokeHalf, width - strokeHalf, height - strokeHalf)
        canvas?.apply {
            drawRoundRect(rect, cornerRadius, cornerRadius, drawPaint)
        }

        // 绘制点赞icon
        drawPaint.apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            color = Color.WHITE
        }
        val textWidth = paint.measureText(danmaku?.text?.toString())
        // 2.5 is a Double, so the icon edges are Doubles until they are truncated to Int for the
        // Rect. For example, padding 10 and text width 100 give imgLeft 125.
        val imgLeft = 2.5 * padding + textWidth
        val imgTop = top + padding
        val imgRight = imgLeft + iconSpacing
        val imgBottom = imgTop + iconSpacing

        val imgRect = Rect(
            imgLeft.toInt(), imgTop.toInt(), imgRight.toInt(),
            imgBottom.toInt()
        )
        canvas?.apply {
            val selectedPraiseBitmap =
                if (bulletScreenItem.senderLiked == 0) normalUnlikeBitmap else normalLikeBitmap
            drawBitmap(selectedPraiseBitmap, null, imgRect, drawPaint)
        }
        // 绘制内容
        drawPaint.apply {
            isAntiAlias = true
            // Unliked items show white text, and any other senderLiked value uses the accent
            // color.
            color = if (bulletScreenItem.senderLiked == 0) {
                Color.WHITE
            } else {
                Color.parseColor("#FF7B79")
            }
            textSize = paint.textSize
            typeface = paint.typeface
            flags = paint.flags
            style = Paint.Style.FILL
        }
        // The text starts one and a half paddings from left, so padding 10 puts it at left + 15.
        canvas?.drawText(
            danmaku?.text?.toString() ?: "",
            left + padding + padding / 2,
            top - paint.ascent() + padding,
            drawPaint
        )
        cache?.applyPaintConfig(danmaku, paint, false)
    }

    /**
     * 绘制自身弹幕
     */
    fun drawSelfItem(
        danmaku: BaseDanmaku?,
        canvas: Canvas?,
        left: Float,
        top: Float,
        highlight: Boolean,
        cache: AndroidDisplayer.DisplayerConfig?,
        bulletScreenItem: BulletScreenItem
    ) {
        cache?.definePaintParams(highlight)
        val paint = cache?.getPaint(danmaku, highlight) ?: return
        paint.isAntiAlias = true
        paint.shader = null
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 1f

        // The fallbacks differ from the other styles: padding defaults to 10dp and height to one
        // line of the paint's font.
        val padding = danmaku?.padding?.toFloat() ?: DensityUtil.dpToPx(10f).toFloat()
        val width = danmaku?.paintWidth ?: paint.measureText("")
        val height = danmaku?.paintHeight ?: (paint.descent() - paint.ascent())
        val drawPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#4C542929")
            style = Paint.Style.FILL
            flags = paint.flags
        }

        //绘制背景
        val strokeHalf = strokeWidth
        val rect = RectF(left + strokeHalf, top + strokeHalf, width - strokeHalf, height - strokeHalf)
        canvas?.apply {
            drawRoundRect(rect, cornerRadius, cornerRadius, drawPaint)
        }

        // 绘制背景边框
        val senderLiked = bulletScreenItem.senderLiked
        // The border traces the same rect as the fill. senderLiked == 1 gives an accent outline,
        // and every other value gives a white one.
        if (senderLiked == 1) {
            drawPaint.apply {
                isAntiAlias = true
                color = Color.parseColor("#ff7b7a")
                style = Paint.Style.STROKE
                flags = paint.flags
                strokeWidth = this@BulletScreenRenderer.strokeWidth
            }
            canvas?.apply {
                drawRoundRect(rect, cornerRadius, cornerRadius, drawPaint)
            }
        } else {
            drawPaint.apply {
                isAntiAlias = true
                color = Color.WHITE
                style = Paint.Style.STROKE
                flags = paint.flags
                strokeWidth = this@BulletScreenRenderer.strokeWidth
            }
            canvas?.apply {
                drawRoundRect(rect, cornerRadius, cornerRadius, drawPaint)
            }
        }

        // 绘制点赞icon
        val textWidth = paint.measureText(danmaku?.text?.toString() ?: "")
        val imgLeft = 2.5 * padding + textWidth
        val imgTop = top + padding
        val imgRight = imgLeft + iconSpacing
        val imgBottom = imgTop + iconSpacing

        val imgRect = Rect(
            imgLeft.toInt(), imgTop.toInt(), imgRight.toInt(),
            imgBottom.toInt()
        )
        canvas?.apply {
            val selectedPraiseBitmap =
                if (bulletScreenItem.senderLiked == 0) normalUnlikeBitmap else normalLikeBitmap
            // drawPaint is still in STROKE style from the border, and only its color is reset
            // before the icon is drawn.
            drawPaint.apply {
                color = Color.WHITE
            }
            drawBitmap(selectedPraiseBitmap, null, imgRect, drawPaint)
        }

        // 绘制内容
        drawPaint.apply {
            isAntiAlias = true
            color = if (bulletScreenItem.senderLiked == 0) {
                Color.WHITE
            } else {
                Color.parseColor("#FF7B79")
            }
            textSize = paint.textSize
            typeface = paint.typeface
            flags = paint.flags
            style = Paint.Style.FILL
        }
        canvas?.drawText(
            danmaku?.text?.toString() ?: "",
            left + padding + padding / 2,
            top - paint.ascent() + padding,
            drawPaint
        )
        cache?.applyPaintConfig(danmaku, paint, false)
    }

    /**
     * Anti-aliasing is set even when danmaku is null. A missing tag leaves paintWidth and
     * paintHeight unchanged.
     */
    override fun measure(danmaku: BaseDanmaku?, paint: TextPaint?, highlight: Boolean) {
        paint?.isAntiAlias = true
        if (danmaku == null) return
        val bulletScreenItem = danmaku.tag as BulletScreenItem? ?: return
        if (bulletScreenItem.isHot) {
            measureHotItem(danmaku, paint, highlight, bulletScreenItem)
        } else {
            if (bulletScreenItem.isSendBySelf == 1) {
                measureSelfItem(danmaku, paint, highlight, bulletScreenItem)
            } else {
                measureOtherItem(danmaku, paint, highlight, bulletScreenItem)
            }
        }
    }


    /**
     *测量热门弹幕宽高
     */
    fun measureHotItem(
        danmaku: BaseDanmaku,
        paint: TextPaint?,
        highlight: Boolean,
        bulletScreenItem: BulletScreenItem
    ) {
        // Without a paint the size is left unset.
        val fontMetrics = paint?.fontMetrics ?: return
        // For example, a text width of 100, iconSpacing 15, extraWidth 40 and padding 10 give 100
        // + 15 + 40 + 30 = 185 px.
        danmaku.paintWidth =
            paint.measureText(danmaku.text?.toString() ?: "") + iconSpacing + extraWidth + danmaku.padding * 3
        // Height is one line of the font with its leading. Padding is not included, so the padded
        // icon and text offsets in the draw methods depend on the font's own height.
        danmaku.paintHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading
    }

    /**
     *测量他人弹幕宽高
     */
    fun measureOtherItem(
        danmaku: BaseDanmaku,
        paint: TextPaint?,
        highlight: Boolean,
        bulletScreenItem: BulletScreenItem
    ) {
        val fontMetrics = paint?.fontMetrics ?: return
        // This uses three m like the hot rule but no extraWidth, because these styles draw no fire
        // icon or avatar.
        danmaku.paintWidth =
            paint.measureText(danmaku.text?.toString() ?: "") + iconSpacing + danmaku.padding * 3
        // As in the hot rule, height covers one font line plus leading and adds no padding.
        danmaku.paintHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading
    }

    /**
     *测量自身弹幕宽高
     */
    fun measureSelfItem(
        danmaku: BaseDanmaku,
        paint: TextPaint?,
        highlight: Boolean,
        bulletScreenItem: BulletScreenItem
    ) {
        val fontMetrics = paint?.fontMetrics ?: return
        // Same formula as measureOtherItem, so self and other items with equal text get equal
        // widths. The self border is drawn inside that width, inset by strokeWidth.
        danmaku.paintWidth =
            paint.measureText(danmaku.text?.toString() ?: "") + iconSpacing + danmaku.padding * 3
        danmaku.paintHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading
    }
}

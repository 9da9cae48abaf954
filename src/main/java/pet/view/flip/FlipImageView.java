/*
 * Image view that mirrors its drawing horizontally, vertically or both and rotates it, each about
 * the view's center, by transforming the canvas before the image is drawn.
 */
package pet.view.flip;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * 带翻转功能的自定义ImageView
 * 支持Canvas矩阵翻转
 */
public final class FlipImageView extends androidx.appcompat.widget.AppCompatImageView {
    
    public boolean flipX = false;
    public boolean flipY = false;
    public float rotation = 0;
    
    public FlipImageView(@NonNull Context context) {
        super(context);
    }
    
    /**
     * 设置翻转状态
     * 
     * @param flipX 水平翻转
     * @param flipY 垂直翻转
     * @param rotation 旋转角度
     */
    public final void setFlip(boolean flipX, boolean flipY, float rotation) {
        // Only stores the values; they take effect on the next draw, which this method does not
        // request.
        this.flipX = flipX;
        this.flipY = flipY;
        this.rotation = rotation;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // 应用翻转矩阵（在绘制图片之前）
        if (flipX || flipY) {
            float scaleX = flipX ? -1 : 1;
            float scaleY = flipY ? -1 : 1;
            if (canvas != null) {
                // Scaling by -1 about the center mirrors the image in place; with both flags set,
                // the result equals a 180-degree turn.
                canvas.scale(scaleX, scaleY, getWidth() / 2f, getHeight() / 2f);
            }
        }
        
        // 应用旋转
        if (rotation != 0 && canvas != null) {
            canvas.rotate(rotation, getWidth() / 2f, getHeight() / 2f);
        }
        
        super.onDraw(canvas);
    }
}

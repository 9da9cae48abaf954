/*
 * Reports image load outcomes to statistics. A failure and a final image set each record the same
 * event name with a different label. No other load callbacks are overridden, so intermediate
 * updates record nothing.
 */
package app.pet.detail.recommend;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import app.log.sink.StatisticsUtil;

public final class ImageLoadListener extends BaseControllerListener<ImageInfo> {
    public ImageLoadListener() {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        StatisticsUtil.onEventWithLabel("detail_recommend_pet_image_load_result_multi", "失败");
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
        StatisticsUtil.onEventWithLabel("detail_recommend_pet_image_load_result_multi", "成功");
    }
}

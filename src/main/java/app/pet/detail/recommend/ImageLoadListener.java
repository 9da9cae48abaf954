package app.pet.detail.recommend;

import android.graphics.drawable.Animatable;

import g.e.c0.k.g_2;
import g.e.z.c.b_2;

import app.log.sink.StatisticsUtil;

/**
 * Both callbacks send the same event key and differ only in the result value, so successes and
 * failures count under one metric.
 */
public final class ImageLoadListener extends b_2<g_2> {
    public ImageLoadListener() {
    }

    @Override
    public void d(String id, Throwable throwable) {
        StatisticsUtil.onEvent("detail_recommend_pet_image_load_result_multi", "失败");
    }

    @Override
    public void c(String id, g_2 imageInfo, Animatable anim) {
        StatisticsUtil.onEvent("detail_recommend_pet_image_load_result_multi", "成功");
    }
}

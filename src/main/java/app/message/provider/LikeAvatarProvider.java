/*
 * Binds each extra liker in the horizontal avatar row of a like message.
 */
package app.message.provider;

import android.text.TextUtils;

import app.image.FrescoHelper;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.setting.mymessage.bean.MyMessageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class LikeAvatarProvider extends BaseQuickAdapter<MyMessageBean.LikeUser, BaseViewHolder> {

    public LikeAvatarProvider() {
        super(R.layout.item_like_avatar);
    }

    @Override
    public void convert(BaseViewHolder helper, MyMessageBean.LikeUser item) {

        SimpleDraweeView avatar = helper.getView(R.id.item_like_avatar);
        // 值为 3 时显示展开图标
        if (helper.getLayoutPosition() == 3) {
            FrescoHelper.loadResource(avatar, R.drawable.ic_thumb_up_user_expand);
        } else {
            // An empty or null avatar URL shows the default thumb-up avatar instead of loading an
            // image.
            if (TextUtils.isEmpty(item.getAvatarUrl())) {
                FrescoHelper.loadResource(avatar, R.drawable.ic_thumb_up_user_normal);
            } else {
                // A non-empty URL is passed to FrescoHelper.loadDecrypted rather than used as a
                // plain image address.
                FrescoHelper.loadDecrypted(avatar, item.getAvatarUrl());
            }
        }

    }
}

/*
 * Binds each message row to its list item layout: sender name, content, a badge icon, an avatar, a
 * relative timestamp and an unread marker. Messages whose user id equals AppCounters' last
 * timestamp get the official icon and a bundled avatar, and all others get a gender icon and a
 * decrypted avatar URL. A null item leaves the row untouched.
 */
package pet.message.list;

import app.image.FrescoHelper;
import app.util.time.TimeUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.remote.pojo.MessageInfo;

import app.jalveza.AppCounters;
import app.jalveza.RateDialogPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class MessageInfoAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public MessageInfoAdapter() {
        super(R.layout.pet_msg_list_rv_item);
    }

    @Override
    public void convert(BaseViewHolder holder, MessageInfo item) {
        if (item == null) {
            return;
        }
        if (holder != null) {
            holder.setText(R.id.mTvName, item.getUserName());
        }
        if (holder != null) {
            holder.setText(R.id.mTvContent, item.getContent());
        }
        if (holder != null) {
            // A user id equal to AppCounters' last timestamp gets the official icon; otherwise
            // gender 0 gets the female icon and every other gender value gets the male icon.
            holder.setImageResource(R.id.mIvGender, item.getUserId() == AppCounters.INSTANCE.getLastTimestamp() ? R.drawable.chat_official_icon : (item.getUserGender() == 0 ? R.drawable.pet_gender_female : (item.getUserGender() != 1 ? R.drawable.pet_gender_male : R.drawable.pet_gender_male)));
        }
        if (holder != null) {
            SimpleDraweeView avatarView = (SimpleDraweeView) holder.getView(R.id.mSdvAvatar);
            if (avatarView != null) {
                if (item.getUserId() == AppCounters.INSTANCE.getLastTimestamp()) {
                    FrescoHelper.loadResource(avatarView, R.drawable.chat_official_avater);
                } else {
                    FrescoHelper.loadDecrypted(avatarView, item.getUserAvatar());
                }
            }
        }
        if (holder != null) {
            // createTime is multiplied by 1000 before formatting, so a stored 60 is passed on as
            // 60000.
            holder.setText(R.id.mTvTime, TimeUtil.formatRelativeTime(item.getCreateTime() * 1000));
        }
        if (holder != null) {
            // The unread marker's visibility depends on whether this message's createTime is later
            // than the read time RateDialogPrefs holds for its sender.
            holder.setGone(R.id.mTvUnread, item.getCreateTime() > RateDialogPrefs.getReadMsgTime(item.getUserId()));
        }
    }
}

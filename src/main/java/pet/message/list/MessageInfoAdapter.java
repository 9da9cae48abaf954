package pet.message.list;

import app.image.FrescoHelper;
import app.util.time.TimeUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.remote.pojo.MessageInfo;

import app.jalveza.AppCounters;
import app.jalveza.RateDialogPrefs;

import g.d.a.a.a.b_2;
import g.d.a.a.a.c_2;

public final class MessageInfoAdapter extends b_2<MessageInfo, c_2> {

    /**
     * One layout serves every row.
     */
    public MessageInfoAdapter() {
        super(R.layout.pet_msg_list_rv_item);
    }

    @Override
    public void P(c_2 holder, MessageInfo item) {
        if (item == null) {
            return;
        }
        if (holder != null) {
            holder.g0(R.id.mTvName, item.getUserName());
        }
        if (holder != null) {
            holder.g0(R.id.mTvContent, item.getContent());
        }
        if (holder != null) {
            holder.e0(R.id.mIvGender, item.getUserId() == AppCounters.INSTANCE.getLastTimestamp() ? R.drawable.chat_official_icon : (item.getUserGender() == 0 ? R.drawable.pet_gender_female : (item.getUserGender() != 1 ? R.drawable.pet_gender_male : R.drawable.pet_gender_male)));
        }
        if (holder != null) {
            SimpleDraweeView avatarView = (SimpleDraweeView) holder.Z(R.id.mSdvAvatar);
            if (avatarView != null) {
                if (item.getUserId() == AppCounters.INSTANCE.getLastTimestamp()) {
                    FrescoHelper.loadResource(avatarView, R.drawable.chat_official_avater);
                } else {
                    FrescoHelper.loadDecrypted(avatarView, item.getUserAvatar());
                }
            }
        }
        if (holder != null) {
            // createTime is scaled by 1000 before formatting; for example, 60 becomes 60000.
            holder.g0(R.id.mTvTime, TimeUtil.formatRelativeTime(item.getCreateTime() * 1000));
        }
        if (holder != null) {
            // The unread flag is true only when the message is newer than the read time stored for
            // that user id. Equal times count as read.
            holder.d0(R.id.mTvUnread, item.getCreateTime() > RateDialogPrefs.getReadMsgTime(item.getUserId()));
        }
    }
}

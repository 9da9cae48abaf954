/*
 * Binds one like message in a list. The first liker's name, avatar and description fill the main
 * row, and up to four later likers go to a nested horizontal list driven by LikeAvatarProvider. A
 * label built from a string resource, the like count and the message content is cut to 16
 * characters plus "..." when longer.
 */
package app.message.provider;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoHelper;
import app.util.ResourceUtils;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.setting.mymessage.bean.MyMessageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LikeListProvider extends BaseQuickAdapter<MyMessageBean, BaseViewHolder> {

    public LikeListProvider() {
        super(R.layout.item_like_list);
    }

    @Override
    public void convert(BaseViewHolder helper, MyMessageBean item) {
        RecyclerView recyclerView = helper.getView(R.id.item_like_avatar_list);
        // A new horizontal layout manager is set on each bind, while the nested adapter below is
        // reused when the recycled row already has one.
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // Reusing the existing LikeAvatarProvider keeps a recycled row from building a new adapter
        // on every bind.
        LikeAvatarProvider adapter = recyclerView.getAdapter() instanceof LikeAvatarProvider
                ? (LikeAvatarProvider) recyclerView.getAdapter() : new LikeAvatarProvider();
        recyclerView.setAdapter(adapter);

        SimpleDraweeView firstAvatar = helper.getView(R.id.item_like_avatar);
        List<MyMessageBean.LikeUser> likeUserList = item.getLikeUser();

        // With a null or empty like list nothing in the row is set.
        if (likeUserList != null && !likeUserList.isEmpty()) {
            MyMessageBean.LikeUser user = likeUserList.get(0);
            helper.setText(R.id.item_like_name, user.getNickname());
            if (TextUtils.isEmpty(user.getAvatarUrl())) {
                FrescoHelper.loadResource(firstAvatar, R.drawable.ic_thumb_up_user_normal);
            } else {
                FrescoHelper.loadDecrypted(firstAvatar, user.getAvatarUrl());
            }
            helper.setText(R.id.item_like_date, user.getDesc());

            // Only likers after the first go to the nested list, since the first is already shown
            // in the main row.
            if (likeUserList.size() > 1) {
                helper.setVisible(R.id.item_like_avatar_list, true);
                // Example: 3 likers give subList(1, 3), two avatars; 8 likers give subList(1, 5),
                // four avatars, the last of which LikeAvatarProvider draws as the expand icon.
                if (likeUserList.size() <= 5 && likeUserList.size() > 0) {
                    adapter.setNewData(likeUserList.subList(1, likeUserList.size()));
                } else if (likeUserList.size() > 5) {
                    adapter.setNewData(likeUserList.subList(1, 5));
                }
            } else {
                // setGone with false hides the nested list, so a single liker shows only the main
                // row.
                helper.setGone(R.id.item_like_avatar_list, false);
            }

            // Label cap in characters; a longer label is cut to this many characters and "..." is
            // added.
            int maxLength = 16;
            if (likeUserList.size() == 1) {
                // With one liker the label takes only the message content.
                String lableMag = String.format(ResourceUtils.getString2(R.string.msg_label_thumb_up), item.getContent());
                // Example: a 20-character label becomes its first 16 characters plus "...", 19
                // characters in all.
                if (lableMag.length() > maxLength) {
                    helper.setText(R.id.item_like_msg, lableMag.substring(0, maxLength) + "...");
                } else {
                    helper.setText(R.id.item_like_msg, lableMag);
                }

            } else {
                // With several likers the label takes the total liker count first, then the
                // content.
                String lableMag = String.format(ResourceUtils.getString2(R.string.msg_label_thumb_up_and_other), likeUserList.size(), item.getContent());
                if (lableMag.length() > maxLength) {
                    helper.setText(R.id.item_like_msg, lableMag.substring(0, maxLength) + "...");
                } else {
                    helper.setText(R.id.item_like_msg, lableMag);
                }
            }
        }
    }
}

/*
 * Binds a mixed list of date headers (type 1) and steal records (type 2) for a heart-steal history
 * screen. convert sends each row to the matching binder by item type. For a steal record, the
 * selfView flag and the record's type choose the prefix text, the name truncation length and the
 * visibility of the visit button and name. The name, count, avatar and time are then bound the
 * same way for every record. Taps on the visit button are registered so the adapter's child-click
 * listener receives them.
 */
package pet.message.list;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import app.auth.session.SessionManager;
import app.image.FrescoHelper;
import app.util.ResourceUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.msg.MessageItem;
import com.dranelix.lemonpet.petfree.remote.pojo.MessageInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class StealMessageAdapter extends BaseMultiItemQuickAdapter<MessageItem, BaseViewHolder> {

    /**
     * Selects which branch bindStealItem uses; set it with setSelfView before rows are bound so
     * that every row uses the same mode.
     */
    public boolean selfView;

    public StealMessageAdapter() {
        this(null);
    }

    public StealMessageAdapter(List<MessageItem> list) {
        super(list);
        // Type ids 1 and 2 must match the cases in convert; rows of any other type get nothing bound.
        addItemType(1, R.layout.pet_heart_record_date_rv_item);
        addItemType(2, R.layout.pet_heart_record_rv_item);
    }

    public final void setSelfView(boolean selfView) {
        this.selfView = selfView;
    }

    @Override
    public void convert(BaseViewHolder holder, MessageItem item) {
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 1:
                bindDateItem(holder, item);
                break;
            case 2:
                bindStealItem(holder, item);
                break;
        }
    }

    /**
     * A null item or null date returns early, so a recycled header keeps the text it had before.
     */
    public final void bindDateItem(BaseViewHolder holder, MessageItem item) {
        if (item == null) {
            return;
        }
        String date = item.getDate();
        if (date == null) {
            return;
        }
        if (holder != null) {
            holder.setText(R.id.mTvDate, date);
        }
    }

    /**
     * A null item or null info leaves the row as it was. A null user name is treated as empty so
     * that truncateName and the formatted strings get a non-null value.
     */
    public final void bindStealItem(BaseViewHolder holder, MessageItem item) {
        if (item == null) {
            return;
        }
        MessageInfo info = item.getInfo();
        if (info == null) {
            return;
        }

        String userName = info.getUserName();
        if (userName == null) {
            userName = "";
        }

        if (selfView) {
            // Record type 0 shortens the name to 7 characters, types 1 and 3+ shorten it to 10,
            // and type 2 keeps the full name.
            switch (info.getType()) {
                case 0:
                    userName = truncateName(userName, 7);
                    if (holder != null) {
                        holder.setText(R.id.mTvPrefix, R.string.pet_heart_steal_from_me);
                    }
                    if (holder != null) {
                        // Types 0 and 3+ pass true for both the visit button and the name; types 1
                        // and 2 pass false for the name.
                        holder.setGone(R.id.mTvVisit, true);
                    }
                    if (holder != null) {
                        holder.setGone(R.id.mTvName, true);
                    }
                    break;
                case 1:
                    userName = truncateName(userName, 10);
                    String stealFromMe = ResourceUtils.getFormattedString(R.string.pet_heart_i_stole_from_user, userName);
                    SpannableStringBuilder sb = new SpannableStringBuilder(stealFromMe);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    // Bolds the characters from index 1 to length plus 1, which assumes the
                    // formatted string puts the name right after its first character. For example,
                    // "Milo" covers the span from 1 to 5.
                    sb.setSpan(boldSpan, 1, userName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (holder != null) {
                        holder.setText(R.id.mTvPrefix, sb);
                    }
                    if (holder != null) {
                        holder.setGone(R.id.mTvVisit, true);
                    }
                    if (holder != null) {
                        holder.setGone(R.id.mTvName, false);
                    }
                    break;
                case 2:
                    if (holder != null) {
                        holder.setText(R.id.mTvPrefix, R.string.pet_heart_steal_myself);
                    }
                    if (holder != null) {
                        holder.setGone(R.id.mTvVisit, false);
                    }
                    if (holder != null) {
                        holder.setGone(R.id.mTvName, false);
                    }
                    break;
                default:
                    if (holder != null) {
                        holder.setText(R.id.mTvPrefix, R.string.pet_heart_others_steal_from_user);
                    }
                    if (holder != null) {
                        holder.setGone(R.id.mTvVisit, true);
                    }
                    if (holder != null) {
                        holder.setGone(R.id.mTvName, true);
                    }
                    break;
            }
        } else {
            userName = truncateName(userName, 10);
            if (holder != null) {
                holder.setText(R.id.mTvPrefix, R.string.pet_heart_others_steal_from_user);
            }
            if (holder != null) {
                // Outside the self view, the visit button's visibility depends on whether the
                // record's user is someone other than the signed-in session user.
                holder.setGone(R.id.mTvVisit, info.getUserId() != SessionManager.getUserId());
            }
            if (holder != null) {
                holder.setGone(R.id.mTvName, true);
            }
        }

        // Every branch falls through to here, so the name text is set in all cases, with the
        // truncation chosen above.
        if (holder != null) {
            holder.setText(R.id.mTvName, userName);
        }
        if (holder != null) {
            // The steal count comes from the record's content field, formatted into the number
            // string.
            holder.setText(R.id.mTvNum, ResourceUtils.getFormattedString(R.string.pet_heart_steal_number, info.getContent()));
        }

        if (holder != null) {
            SimpleDraweeView avatarView = (SimpleDraweeView) holder.getView(R.id.mSdvAvatar);
            if (avatarView != null) {
                // The transparent placeholder shows while the decrypted avatar loads.
                FrescoHelper.loadDecryptedWithPlaceholder(avatarView, info.getUserAvatar(), R.drawable.com_shape_transparent);
            }
        }
        if (holder != null) {
            holder.setText(R.id.mTvTime, info.getShowTime());
        }
        if (holder != null) {
            // Registered on every bind, so the adapter's child-click listener receives taps on the
            // visit button.
            holder.addOnClickListener(R.id.mTvVisit);
        }
    }

    /**
     * Returns the name unchanged if it is empty or no longer than maxLen. Otherwise it keeps the
     * first maxLen characters and adds "...", so "Whiskerfield" with 7 becomes "Whisker...". A
     * null name is not allowed; bindStealItem replaces null with "" first.
     */
    public final String truncateName(String name, int maxLen) {
        if (name.length() == 0) {
            return name;
        }
        if (name.length() > maxLen) {
            String substring = name.substring(0, maxLen);
            name = substring + "...";
        }
        return name;
    }

    // Kotlin default-argument constructor: bit 0 of the mask leaves the list null
    public StealMessageAdapter(List<MessageItem> list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : list);
    }
}

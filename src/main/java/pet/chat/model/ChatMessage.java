package pet.chat.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One entry of a chat conversation; the item type tells the chat list which holder shows it.
 */
public class ChatMessage implements MultiItemEntity {
    public static final int TYPE_TEXT = 1;

    /**
     * The sender's user id.
     */
    public long userId;
    public String avatar;
    /**
     * Seconds since the epoch.
     */
    public long timestamp;
    /**
     * True for a message the current user sent.
     */
    public boolean hot;

    public long getUserId() {
        return userId;
    }

    public boolean isHot() {
        return hot;
    }

    @Override
    public int getItemType() {
        return TYPE_TEXT;
    }
}

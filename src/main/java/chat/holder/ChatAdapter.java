package chat.holder;

import android.view.View;

import app.adapter.lifecycle.LifecycleAdapter;
import app.adapter.lifecycle.LifecycleViewHolder;

import com.dranelix.lemonpet.petfree.R;

import java.util.ArrayList;

import pet.chat.model.ChatMessage;

/**
 * The chat list: each message is shown by the holder of its item type (text messages by
 * ChatTextHolder).
 */
public final class ChatAdapter extends LifecycleAdapter<ChatMessage, LifecycleViewHolder<ChatMessage>> {

    public ChatAdapter() {
        super(new ArrayList<ChatMessage>());
        addItemType(ChatMessage.TYPE_TEXT, R.layout.chat_rv_item_text);
    }

    @Override
    protected LifecycleViewHolder<ChatMessage> createBaseViewHolder(View view) {
        return new ChatTextHolder(view);
    }

    @Override
    protected void convert(LifecycleViewHolder<ChatMessage> holder, ChatMessage item) {
        holder.bind(item);
    }
}

package pet.chat.model;

import com.dranelix.lemonpet.petfree.remote.pojo.MsgExtend;

/**
 * A text message; extend, when its title and jumpUrl are set, adds a link after the text.
 */
public class ChatTextMessage extends ChatMessage {
    public String text;
    public MsgExtend extend;
}

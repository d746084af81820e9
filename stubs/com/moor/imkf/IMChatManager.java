/* Plain stand-in for the moor/m7 customer-service chat SDK (a chat service that cannot be had here): only the members this app calls; there are never any chat messages. */
package com.moor.imkf;

import com.moor.imkf.model.entity.FromToMessage;

import java.util.ArrayList;
import java.util.List;

public class IMChatManager {
    private static final IMChatManager INSTANCE = new IMChatManager();

    private IMChatManager() {
    }

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public int getMsgUnReadCount() {
        // Fixed at 0 here; the SDK counts the unread customer-service messages it holds.
        return 0;
    }

    /** The newest chat messages, at most count: always none. */
    public List<FromToMessage> getMessages(int count) {
        return new ArrayList<>();
    }
}

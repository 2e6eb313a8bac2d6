// Stand-in for RongCloud's message content base (io.rong.imlib.model), part of a chat host that cannot be had here.
package io.rong.imlib.model;

import java.util.List;

public abstract class MessageContent {

    /**
     * Words a search finds the message by; null for content without text.
     */
    public List<String> getSearchableWord() {
        return null;
    }
}

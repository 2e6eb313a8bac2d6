// Stand-in for RongCloud's text message (io.rong.message), part of a chat host that cannot be had here.
package io.rong.message;

import java.util.Collections;
import java.util.List;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    private final String content;

    public TextMessage(String content) {
        this.content = content;
    }

    @Override
    public List<String> getSearchableWord() {
        return Collections.singletonList(content);
    }
}

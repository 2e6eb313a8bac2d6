// Stand-in for RongCloud's message model (io.rong.imlib.model), part of a chat host that cannot be had here.
package io.rong.imlib.model;

public class Message {

    private final String targetId;
    private final MessageContent content;

    public Message(String targetId, MessageContent content) {
        this.targetId = targetId;
        this.content = content;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }
}

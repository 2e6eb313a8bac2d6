// Stand-in for RongCloud's conversation model (io.rong.imlib.model), part of a chat host that cannot be had here.
package io.rong.imlib.model;

/**
 * Nothing sets the latest message or unread count here, so they stay null and 0, unlike
 * RongCloud's model.
 */
public class Conversation {

    private final ConversationType conversationType;
    private final String targetId;
    private final long sentTime;
    private MessageContent latestMessage;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, long sentTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.sentTime = sentTime;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public long getSentTime() {
        return sentTime;
    }

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}

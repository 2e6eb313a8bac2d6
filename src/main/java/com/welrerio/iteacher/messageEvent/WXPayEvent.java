package com.welrerio.iteacher.messageEvent;

/**
 * Posted when a course has been paid for; id is the course id, so lists can mark it bought.
 */
public class WXPayEvent {
    private String id;

    public WXPayEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

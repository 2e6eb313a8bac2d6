package com.welrerio.iteacher.messageEvent;

/**
 * Posted about the course downloads; id "100" asks the cache list to refresh its counts.
 */
public class DownloadingEvent {
    private String id;

    public DownloadingEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

package com.welrerio.iteacher.activityNew.question.view.photo;

import java.util.HashMap;
import java.util.Map;

/**
 * Download progress listeners keyed by image url: screens add one before loading an image and
 * remove it once the image is shown. Reporting needs a network interceptor (OkHttp's), which this
 * build does not have, so no listener is called and the ring stays until the image is ready.
 */
public class ProgressInterceptor {
    private static final Map<String, ProgressListener> LISTENER_MAP = new HashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        LISTENER_MAP.put(url, listener);
    }

    public static void removeListener(String url) {
        LISTENER_MAP.remove(url);
    }
}

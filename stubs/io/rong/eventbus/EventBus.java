// Stand-in for RongCloud's bundled event bus (io.rong.eventbus): its subscribers all carry greenrobot's @Subscribe, so it hands on to a greenrobot EventBus of its own, apart from greenrobot's default bus.
package io.rong.eventbus;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.builder().build();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}

/*
 * Wraps greenrobot's default EventBus so that a subscriber is registered at most once and events
 * are posted to that one bus.
 */
package com.brivemex.recorder.screenrecord.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one helper over greenrobot's default EventBus.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // Registering an already registered subscriber makes EventBus throw, so a repeated call is
        // skipped.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}

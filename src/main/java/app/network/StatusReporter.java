package app.network;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import events.StatusEvent;

/**
 * Reports the status code of an unsuccessful response on EventBus, for calls whose errors are not
 * handled by their caller.
 */
public class StatusReporter {

    private final EventBus eventBus;

    private StatusReporter(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public static StatusReporter create(Context context) {
        return new StatusReporter(EventBus.getDefault());
    }

    public void postStatus(int statusCode) {
        eventBus.post(new StatusEvent(statusCode));
    }
}

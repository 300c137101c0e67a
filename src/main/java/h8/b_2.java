package h8;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import events.StatusEvent;

/**
 * Reports the status code of an unsuccessful response on EventBus, for calls whose errors are not
 * handled by their caller.
 */
public class b_2 {

    private final EventBus eventBus;

    private b_2(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public static b_2 c(Context context) {
        return new b_2(EventBus.getDefault());
    }

    public void postStatus(int statusCode) {
        eventBus.post(new StatusEvent(statusCode));
    }
}

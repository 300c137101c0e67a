package events;

/**
 * The HTTP status of a response whose error is not handled by its caller.
 */
public class StatusEvent {

    private final int statusCode;

    public StatusEvent(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

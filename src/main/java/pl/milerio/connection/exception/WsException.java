package pl.milerio.connection.exception;

public class WsException extends Exception {

    private final int code;

    public WsException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

package pl.milerio.utils;

import android.content.Context;

import pl.milerio.R;
import pl.milerio.connection.exception.AuthenticationException;
import pl.milerio.connection.exception.MilerioResponseException;

public final class ErrorMessages {

    private ErrorMessages() {
    }

    /**
     * The server's own message where it gave one. Failures that RequestCallback wraps are read
     * through their cause.
     */
    public static String getMessage(Exception e, Context context) {
        Throwable error = e.getClass() == Exception.class && e.getCause() != null ? e.getCause() : e;
        if (error instanceof MilerioResponseException) {
            return error.getMessage();
        }
        if (error instanceof AuthenticationException) {
            return context.getString(R.string.error_authentication);
        }
        return context.getString(R.string.error_loading);
    }
}

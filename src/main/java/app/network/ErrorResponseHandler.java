/*
 * Turns an unsuccessful Retrofit response into a typed exception. 500 maps to WsException and 403
 * to AuthenticationException. 400, 404 and 405 try to parse the error body as an ErrorModel. Every
 * other status, 401 included, becomes an IOException. throwOnError never returns normally.
 */
package app.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.HttpURLConnection;

import pl.milerio.connection.exception.AuthenticationException;
import pl.milerio.connection.exception.MilerioResponseException;
import pl.milerio.connection.exception.WsException;
import pl.milerio.connection.model.ErrorModel;

import retrofit2.Response;

public class ErrorResponseHandler {

    private static final String LOG_TAG = ErrorResponseHandler.class.getSimpleName();
    private final Response response;

    public ErrorResponseHandler(Response response) {
        this.response = response;
    }

    public void throwOnError() throws IOException, AuthenticationException, MilerioResponseException, WsException {
        switch (response.code()) {
            // For example, a 401 reaches default and throws IOException "Unknown or unhandled
            // exception for response 401".
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                throw new WsException(response.code(), "Internal server error");
            case HttpURLConnection.HTTP_NOT_FOUND:
            case HttpURLConnection.HTTP_BAD_METHOD:
            case HttpURLConnection.HTTP_BAD_REQUEST:
                // A null model, from an unreadable, malformed or empty body, turns these statuses
                // into a plain IOException naming the code.
                ErrorModel errorModel = parseError(response);
                if (errorModel != null) {
                    throw new MilerioResponseException(errorModel);
                } else {
                    throw new IOException("Unknown exception for " + response.code());
                }
            case HttpURLConnection.HTTP_FORBIDDEN:
                throw new AuthenticationException();
            default:
                throw new IOException("Unknown or unhandled exception for response " + response.code());
        }
    }

    /**
     * Parses the error body of the response as an ErrorModel.
     *
     * @return ErrorModel, or null if the body could not be read or parsed
     */
    public ErrorModel parseError(Response response) {
        try {
            // string() consumes the error body, so it can be read only once per response.
            Gson parserGson = new GsonBuilder().create();
            return parserGson.fromJson(response.errorBody().string(), ErrorModel.class);
        } catch (IOException | JsonSyntaxException ex) {
            Log.e(LOG_TAG, "Error while parsing error json", ex);
            return null;
        }
    }
}

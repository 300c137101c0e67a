/*
 * Gson adapter that turns Date into the API's text and back. Both directions use the same pattern
 * with a literal Z.
 */
package pl.milerio.connection;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The API's dates: UTC, as "2026-12-31T23:59:59Z".
 */
public class RestClientDateSerializer implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * A new SimpleDateFormat on every call, because one shared instance is not thread-safe across
     * Gson threads.
     */
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // Without this line the device zone would apply, and 23:59:59Z would be read as local time
        // and shifted.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(format().format(date));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // Z is matched as a literal, so a value with an offset such as +02:00 fails to parse.
            return format().parse(json.getAsString());
        } catch (ParseException e) {
            // Wrapped so that Gson reports the failure as a JsonParseException.
            throw new JsonParseException(e);
        }
    }
}

/*
 * Base for per-model Gson deserializers. Each subclass fixes the target class, and deserialize
 * hands the JSON to a private Gson that knows the API date format.
 */
package pl.milerio.connection.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

import pl.milerio.connection.RestClientDateSerializer;

/**
 * Builds a model from its JSON fields, with the API's date format.
 */
abstract class ModelDeserializer<T> implements JsonDeserializer<T> {

    /**
     * A separate Gson and not the passed context, so parsing the same type does not call back into
     * this deserializer.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Date.class, new RestClientDateSerializer()).create();

    private final Class<T> type;

    ModelDeserializer(Class<T> type) {
        this.type = type;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GSON.fromJson(json, type);
    }
}

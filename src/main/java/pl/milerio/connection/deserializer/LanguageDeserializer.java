/*
 * Gson deserializer that turns language JSON into LanguageModel through ModelDeserializer.
 */
package pl.milerio.connection.deserializer;

import pl.milerio.connection.model.LanguageModel;

public class LanguageDeserializer extends ModelDeserializer<LanguageModel> {

    public LanguageDeserializer() {
        super(LanguageModel.class);
    }
}

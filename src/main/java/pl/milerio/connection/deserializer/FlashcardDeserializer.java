/*
 * Gson deserializer that turns flashcard JSON into FlashcardModel through ModelDeserializer's
 * shared Gson.
 */
package pl.milerio.connection.deserializer;

import pl.milerio.connection.model.FlashcardModel;

public class FlashcardDeserializer extends ModelDeserializer<FlashcardModel> {

    public FlashcardDeserializer() {
        super(FlashcardModel.class);
    }
}

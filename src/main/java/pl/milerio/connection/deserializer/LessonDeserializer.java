/*
 * Gson deserializer that turns lesson JSON into LessonModel through ModelDeserializer.
 */
package pl.milerio.connection.deserializer;

import pl.milerio.connection.model.LessonModel;

public class LessonDeserializer extends ModelDeserializer<LessonModel> {

    public LessonDeserializer() {
        super(LessonModel.class);
    }
}

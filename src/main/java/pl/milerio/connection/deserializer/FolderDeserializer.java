/*
 * Gson deserializer that turns folder JSON into FolderModel through ModelDeserializer.
 */
package pl.milerio.connection.deserializer;

import pl.milerio.connection.model.FolderModel;

public class FolderDeserializer extends ModelDeserializer<FolderModel> {

    public FolderDeserializer() {
        super(FolderModel.class);
    }
}

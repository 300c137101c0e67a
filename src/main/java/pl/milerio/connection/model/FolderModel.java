package pl.milerio.connection.model;

/**
 * Registered with ApiClient's Gson; none of this part's screens reads its fields.
 */
public class FolderModel {
}

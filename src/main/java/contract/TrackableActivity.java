package contract;

/**
 * A host activity that is told which feature a screen opened.
 */
public interface TrackableActivity {

    void onFeatureOpened(String feature);
}

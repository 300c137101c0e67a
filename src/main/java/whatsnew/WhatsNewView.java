/*
 * Receives the loaded what's-new entries, or a signal that loading failed.
 */
package whatsnew;

import java.util.List;

import pl.milerio.connection.model.WhatsNewModel;

public interface WhatsNewView {

    void showNews(List<WhatsNewModel> whatsNewModels);

    void showLoadError();
}

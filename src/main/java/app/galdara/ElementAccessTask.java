package app.galdara;

import kotlin.Lazy;

import app.audio2.ElementMetricStore;
import app.content3.LanguageRepository;
import org.jw.jwlanguage.data.model.publication.EntityType;

/**
 * Records an access of the element whose audio SessionAudioController has just played, in the
 * primary language's metrics (the controller's metrics store, lazyNetworkState).
 */
public final class ElementAccessTask implements Runnable {
    public final SessionAudioController controller;
    public final String elementId;

    public ElementAccessTask(SessionAudioController controller, String elementId) {
        this.controller = controller;
        this.elementId = elementId;
    }

    @Override
    public void run() {
        ElementMetricStore tracker = (ElementMetricStore) ((Lazy) controller.lazyNetworkState).getValue();
        tracker.recordAccess(EntityType.ELEMENT, elementId, ((LanguageRepository) tracker.getDao()).getLanguageCode());
    }
}

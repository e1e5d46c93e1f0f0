/*
 * A no-argument function that, each time it is invoked, builds a ContentKey for the held scene
 * pair from its sceneId, the Scene content type and its primary and target language codes.
 */
package app.content2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SceneContentKeyProvider extends Lambda implements Function0 {
    public final app.content2.ScenePairView scene;

    public SceneContentKeyProvider(app.content2.ScenePairView scenePairView) {
        super(0);
        this.scene = scenePairView;
    }

    @Override // Function0
    public final java.lang.Object invoke() {
        org.jw.jwlanguage.data.model.ContentKey.Companion companion = org.jw.jwlanguage.data.model.ContentKey.Companion;
        app.content2.ScenePairView scenePairView = this.scene;
        // The key is created anew on every call from the pair's current field values.
        return org.jw.jwlanguage.data.model.ContentKey.Companion.create(scenePairView.sceneId, app.downloads.ContentType.Scene, scenePairView.primaryLanguageCode, scenePairView.targetLanguageCode);
    }
}

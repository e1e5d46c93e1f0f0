package app.content2;

public final class SceneContentKeyProvider extends F7.n_2 implements E7.a_2 {
    public final app.content2.ScenePairView scene;

    public SceneContentKeyProvider(app.content2.ScenePairView scenePairView) {
        super(0);
        this.scene = scenePairView;
    }

    /**
     * Builds a new ContentKey on every call from the scene's id and both language codes, always
     * typed as Scene content. Nothing is cached.
     */
    @Override // E7.a_2
    public final java.lang.Object c() {
        org.jw.jwlanguage.data.model.ContentKey.Companion companion = org.jw.jwlanguage.data.model.ContentKey.Companion;
        app.content2.ScenePairView scenePairView = this.scene;
        return org.jw.jwlanguage.data.model.ContentKey.Companion.create(scenePairView.sceneId, app.downloads.ContentType.Scene, scenePairView.primaryLanguageCode, scenePairView.targetLanguageCode);
    }
}

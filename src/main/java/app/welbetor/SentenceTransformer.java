package app.welbetor;

public interface SentenceTransformer {
    /**
     * Exposes the shared GaldaRaViewModel instance under the name Companion.
     */
    public static final GaldaRaViewModel Companion = GaldaRaViewModel.instance;
}

/*
 * Exposes SentenceTagTransformerCompanion.instance as the interface constant Companion, fixed when
 * the interface initializes.
 */
package app.welbetor;

public interface SentenceTagTransformer {
    public static final SentenceTagTransformerCompanion Companion = SentenceTagTransformerCompanion.instance;
}

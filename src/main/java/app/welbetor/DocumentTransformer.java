/*
 * Exposes DocumentTransformerCompanion.instance as the interface constant Companion, fixed when
 * the interface initializes.
 */
package app.welbetor;

public interface DocumentTransformer {
    public static final DocumentTransformerCompanion Companion = DocumentTransformerCompanion.instance;
}

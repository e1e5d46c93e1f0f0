package app.content;

/**
 * Translates enum ordinals into the case numbers that callers switch on.
 */
public abstract class PhraseDocumentActionSwitchMap {
    // Maps PhraseDocumentAction ordinals to the case labels used in switches.
    public static final int[] phraseDocumentActionOrdinals;

    static {
        // Ordinal 0 maps to 1 and ordinal 1 maps to 2. Any further entry stays 0, which callers
        // handle as no match.
        int[] ordinals = new int[PhraseDocumentAction.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        phraseDocumentActionOrdinals = ordinals;
    }
}

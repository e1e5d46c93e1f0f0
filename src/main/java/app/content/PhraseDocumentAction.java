package app.content;

/**
 * The bottom sheet a phrase document screen has open: ordinal 0 the user-collections sheet,
 * ordinal 1 the start-learning-activity sheet (see PhraseDocumentActionSwitchMap).
 */
public enum PhraseDocumentAction {
    ADD_TO_USER_COLLECTION,
    START_LEARNING_ACTIVITY
}

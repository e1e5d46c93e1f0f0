/*
 * Enum with two constants, AddToUserCollection and StartLearningActivity, and no other members.
 */
package app.content;

public enum PhraseAction {
    AddToUserCollection,
    StartLearningActivity
}

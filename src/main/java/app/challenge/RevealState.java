/*
 * Flashcard reveal progress, advanced HIDDEN to REVEALING to REVEALED; responses count only in
 * REVEALED.
 */
package app.challenge;

public enum RevealState {
    HIDDEN,
    REVEALING,
    REVEALED
}

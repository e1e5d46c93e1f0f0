/*
 * Display marks an item can carry; hasDisplayState treats NONE and NEVER as no mark.
 */
package challenge;

public enum AnswerMark {
    NONE,
    INCORRECT,
    INCORRECT_MULTIPLE,
    CORRECT,
    CORRECT_MULTIPLE,
    DISABLED,
    NEVER;

    AnswerMark() {
    }
}

/*
 * Ways a question's element is presented, stored on each ChallengeQuestion.
 */
package challenge;

public enum ElementDisplayType {
    PICTURE,
    TARGET_TEXT,
    PRIMARY_TEXT,
    AUDIO;

    ElementDisplayType() {
    }
}

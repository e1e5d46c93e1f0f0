/*
 * Response states; ChallengeQuestionViewItem counts anything but UNANSWERED as answered.
 */
package challenge;

public enum ResponseState {
    UNANSWERED,
    ANSWERED_CORRECTLY,
    ANSWERED_INCORRECTLY,
    DISABLED;

    ResponseState() {
    }

}

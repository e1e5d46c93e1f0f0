/*
 * Runnable that calls back into the scoreboard fragment: mode 0 reports a target-text change and
 * every other mode an answer change, both with false.
 */
package app.challenge;

public final class SessionDelayedRunnable implements Runnable {
    public final int mode;
    public final ChallengeScoreboardFragment owner;

    public SessionDelayedRunnable(ChallengeScoreboardFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                ChallengeScoreboardFragment.handleTargetTextChanged(owner, false);
                break;
            default:
                ChallengeScoreboardFragment.handleAnswerChanged(owner, false);
        }
    }
}

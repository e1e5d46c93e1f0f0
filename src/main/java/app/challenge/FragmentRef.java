/*
 * Snackbar callback that holds the scoreboard fragment; it overrides no event method, so the base
 * defaults apply.
 */
package app.challenge;

public final class FragmentRef extends com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback<com.google.android.material.snackbar.Snackbar> {

    public final ChallengeScoreboardFragment fragment;

    public FragmentRef(ChallengeScoreboardFragment challengeScoreboardFragment) {
        this.fragment = challengeScoreboardFragment;
    }
}

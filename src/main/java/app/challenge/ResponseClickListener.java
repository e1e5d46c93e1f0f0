/*
 * Handles the correct and incorrect buttons of a ChallengeView. Kind 0 reports ANSWERED_CORRECTLY
 * and any other kind ANSWERED_INCORRECTLY, both only while the owner's revealState is REVEALED.
 */
package app.challenge;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import challenge.ResponseState;

public final class ResponseClickListener implements View.OnClickListener {
    public final ChallengeView owner;
    public final int kind;

    public ResponseClickListener(ChallengeView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ChallengeView owner = this.owner;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Presses before or during the reveal fade are dropped, because the state is then
                // still HIDDEN or REVEALING.
                if (owner.revealState == RevealState.REVEALED) {
                    final ResponseState answeredCorrectly = ResponseState.ANSWERED_CORRECTLY;
                    final MaterialButton correctButton = owner.correctButton;
                    // Both buttons are disabled and dimmed to 0.3 alpha before the callback runs,
                    // so one card takes a single response. A further tap on either does nothing
                    // while they stay disabled, even if the callback throws.
                    correctButton.setEnabled(false);
                    final MaterialButton incorrectButton = owner.incorrectButton;
                    incorrectButton.setEnabled(false);
                    correctButton.setAlpha(0.3f);
                    incorrectButton.setAlpha(0.3f);
                    owner.onFlashcardResponseReceived.invoke(answeredCorrectly);
                }
                return;
            default:
                // Same steps as the correct branch, with the opposite response state.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.revealState == RevealState.REVEALED) {
                    final ResponseState answeredIncorrectly = ResponseState.ANSWERED_INCORRECTLY;
                    final MaterialButton correctButton2 = owner.correctButton;
                    correctButton2.setEnabled(false);
                    final MaterialButton incorrectButton2 = owner.incorrectButton;
                    incorrectButton2.setEnabled(false);
                    correctButton2.setAlpha(0.3f);
                    incorrectButton2.setAlpha(0.3f);
                    owner.onFlashcardResponseReceived.invoke(answeredIncorrectly);
                }
        }
    }
}

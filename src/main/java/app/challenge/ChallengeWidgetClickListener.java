/*
 * One click listener type serves three audio controls, and its kind selects the behaviour. Kind 0
 * stops the attached fragment's player and runs a delayed action on the RxJava IO scheduler. Kind
 * 1 moves the controls to another speed preset. Any other kind flips the audio-enabled icon.
 */
package app.challenge;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.view.View;

import app.media.AudioSpeedPreset;

public final class ChallengeWidgetClickListener implements View.OnClickListener {
    public final int kind;
    public final AudioPlayerControls widget;

    public ChallengeWidgetClickListener(AudioPlayerControls audioWidget, int i) {
        this.kind = i;
        this.widget = audioWidget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // With no fragment attached, the click does nothing.
                ChallengeScoreboardFragment fragment = this.widget.listener;
                if (fragment != null) {
                    fragment.getExoPlayer().stop();
                    // The follow-up runnable runs on an IO scheduler thread, not the UI thread.
                    Schedulers.io().scheduleDirect(new DelayedActionRunnable(fragment, 0));
                    return;
                }
                return;
            case 1:
                AudioPlayerControls audioWidget = this.widget;
                int ordinal = audioWidget.displayMode.ordinal();
                // The next preset is chosen from the current preset's ordinal: 0 gives
                // THREE_QUARTERS, 1 gives HALF, and any other value gives FULL.
                audioWidget.setDisplayMode((ordinal != 0) ? ((ordinal != 1) ? AudioSpeedPreset.FULL : AudioSpeedPreset.HALF) : AudioSpeedPreset.THREE_QUARTERS);
                return;
            default:
                AudioPlayerControls audioWidget2 = this.widget;
                // The icon is updated to the opposite of the current audioEnabled value.
                audioWidget2.updateAudioIcon(!audioWidget2.audioEnabled);
                return;
        }
    }
}

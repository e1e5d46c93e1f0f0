package app.effects;

import android.widget.TextView;

/**
 * End action of the INCORRECT_MULTIPLE mark's fade (RevealAnimatorListener): kind 1 (after fading in) fades the
 * text back to 0.3, kind 0 (after fading out) fades it in again, so the mark pulses until clearAnimation.
 */
public final class AlphaEndAction implements Runnable {
    public final int kind;
    public final TextView textView;

    public AlphaEndAction(int kind, TextView textView) {
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public void run() {
        float target = kind == 1 ? 0.3f : 1.0f;
        textView.animate().alpha(target).setDuration(500L).withEndAction(new AlphaEndAction(kind == 1 ? 0 : 1, textView));
    }
}

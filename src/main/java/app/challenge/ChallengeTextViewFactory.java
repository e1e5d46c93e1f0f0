/*
 * A ViewSwitcher factory that makes a new horizontally centred, evenly padded TextView on every
 * call. Style 0 gets one background and text appearance, and any other style value gets the other
 * pair.
 */
package app.challenge;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public final class ChallengeTextViewFactory implements ViewSwitcher.ViewFactory {
    public final int style;
    public final Context context;
    public final int padding;

    public ChallengeTextViewFactory(Context context, int padding, int style) {
        this.style = style;
        this.context = context;
        this.padding = padding;
    }

    @Override
    public final View makeView() {
        switch (this.style) {
            case 0:
                TextView textView = new TextView(this.context);
                // In Android, gravity 1 is CENTER_HORIZONTAL.
                textView.setGravity(1);
                int i = this.padding;
                textView.setPadding(i, i, i, i);
                textView.setBackground(ContextCompat.getDrawable(this.context, 2131231085));
                textView.setTextAppearance(2132017530);
                return textView;
            // Every style value other than 0 falls here and gets the second background and text
            // appearance.
            default:
                TextView textView2 = new TextView(this.context);
                textView2.setGravity(1);
                int i2 = this.padding;
                textView2.setPadding(i2, i2, i2, i2);
                textView2.setBackground(ContextCompat.getDrawable(this.context, 2131231086));
                textView2.setTextAppearance(2132017532);
                return textView2;
        }
    }
}

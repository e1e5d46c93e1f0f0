/*
 * Supplies the child views for a ViewSwitcher. Each makeView call returns a new single-line,
 * horizontally centered TextView with the stored padding, highlight background and text style, so
 * the switcher's children look alike.
 */
package app.galdara;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.jw.jwlanguage.R;

public final class TextViewFactory implements ViewSwitcher.ViewFactory {
    public final Context context;
    public final int paddingHorizontal;
    public final int paddingVertical;

    public TextViewFactory(final Context context, final int paddingHorizontal, final int paddingVertical) {
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        this.context= context;
    }

    @Override
    public View makeView() {
        final Context context = this.context;
        final TextView view = new TextView(context);
        final int paddingHorizontal = this.paddingHorizontal;
        final int paddingVertical = this.paddingVertical;
        // The horizontal padding is applied on both sides and the vertical padding on top and
        // bottom.
        view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        int colorNL;
        if (context != null) {
            colorNL = ContextCompat.getColor(context, R.color.highlight_default_1);
        } else {
            colorNL = 0;
        }
        view.setBackgroundColor(colorNL);
        view.setTextAppearance(R.style.Font_Primary_Highlight_Transparent_Light);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        // Together with single-line mode, END truncation cuts long text with a trailing ellipsis
        // instead of wrapping it.
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);

        return view;
    }
}

/*
 * Binds one RecyclerView row, looking up and wiring its child views by viewType in the
 * constructor. Type 0 holds a title and type 1 a subtitle. Type 2 is a sequence row with a flow
 * layout, a radio button and a play image, and type 3 holds a text view with a button; any other
 * type binds no views. Click handlers are ZentaBexClickListener instances told apart by kinds 0 to
 * 2.
 */
package app.zentabex;
import org.jw.jwlanguage.R;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import app.core.StringResolver;
import app.deck.SortedSection;
import app.content3.LanguageRepository;
import app.content3.ValueSource;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;


import org.apmem.tools.layouts.FlowLayout;

public final class ZentaBexViewHolder extends RecyclerView.ViewHolder {

    public final int viewType;

    public final ZentaBexHost listener;

    /**
     * KoinJavaComponent.inject returns a lazy holder, so StringResolver is only resolved when this
     * field's value is first requested.
     */
    public final Object prefs =
            KoinJavaComponent.inject(StringResolver.class);

    /**
     * Starts null; RadioSelectionListener ignores checks while it is null.
     */
    public SortedSection zentaBex;

    public TextView titleView;
    public TextView subtitleView;

    public FlowLayout flowLayout;
    public AppCompatRadioButton radioButton;
    public ImageView imageView;

    public TextView textView;
    public com.google.android.material.button.MaterialButton button;

    public ZentaBexViewHolder(final View view, int viewType,
                            final ZentaBexAdapter adapter,
                            final ZentaBexHost zentaBexListener) {
        super(view);
        Intrinsics.checkNotNullParameter(zentaBexListener, "zentaBexListener");
        this.viewType = viewType;
        this.listener = zentaBexListener;
        // Views checked with checkNotNullExpressionValue must exist in their layout or
        // construction throws; the flow layout and radio button are looked up without that check
        // and may be absent.
        if (viewType == 0) {
            View findViewById = view.findViewById(R.id.title_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.titleView = (TextView) findViewById;
        } else if (1 == viewType) {
            View findViewById2 = view.findViewById(R.id.subtitle_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.subtitleView = (TextView) findViewById2;
        } else if (2 == viewType) {
            this.flowLayout = (FlowLayout) view.findViewById(R.id.flow_layout);
            // A true result from isPrimaryRightToLeft() makes the flow layout right-to-left, and false
            // makes it left-to-right.
            boolean rightToLeft = ((LanguageRepository) KoinJavaComponent.get(ValueSource.class)).isPrimaryRightToLeft();

            if (this.flowLayout != null) {
                FlowLayout layout = this.flowLayout;
                if (layout != null) {
                    layout.setLayoutDirection(rightToLeft ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                }
            }
            AppCompatRadioButton radio = (AppCompatRadioButton) view.findViewById(R.id.radio_button);
            this.radioButton = radio;
            if (radio != null) {
                // The listener gets the adapter so it can reach every row's radio button, not just
                // this one.
                radio.setOnCheckedChangeListener(new RadioSelectionListener(this, adapter));
            }
            // Kind 0 is attached to the whole row and kind 1, below, to the play image.
            view.setOnClickListener(new ZentaBexClickListener(this, 0));

            View findViewById3 = view.findViewById(R.id.play_3d);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            ImageView imageView2 = (ImageView) findViewById3;
            this.imageView = imageView2;
            imageView2.setOnClickListener(new ZentaBexClickListener(this, 1));

        } else if (3 == viewType) {
            // Type 3 rows make the whole row clickable with kind 2 before their text view and
            // button are looked up.
            view.setOnClickListener(new ZentaBexClickListener(this, 2));
            View findViewById4 = view.findViewById(R.id.text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
            this.textView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.button);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
            this.button = (com.google.android.material.button.MaterialButton) findViewById5;
        }
    }

}

/*
 * A foreground-colour span that draws its RGB colour with a separate, fixed alpha and can write
 * both values to a Parcel.
 */
package app.grammar;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public final class MutableForegroundColorSpan extends ForegroundColorSpan {
    public static final MutableForegroundColorSpanCompanion Companion = new MutableForegroundColorSpanCompanion();
    public static final android.util.Property colorProperty = org.jw.jwlanguage.view.util.MutableForegroundColorSpan.Companion.getMutableForegroundColorSpanProperty();
    /**
     * Not final and read on every draw, so assigning a new colour changes the next rendering;
     * alpha cannot change.
     */
    public int color;
    public final int alpha;
    public static final Parcelable.Creator<MutableForegroundColorSpan> CREATOR = new ParcelCreator(1);

    public MutableForegroundColorSpan(int i, int i8) {
        // The superclass receives only the initial colour; drawing uses getForegroundColor, which
        // reads the fields here.
        super(i);
        this.color = i;
        this.alpha = i8;
    }

    public final int getForegroundColor() {
        // The alpha byte of color is dropped and replaced by alpha. For example, colour 0xFF336699
        // with alpha 128 draws as 0x80336699.
        return Color.argb(this.alpha, Color.red(this.color), Color.green(this.color), Color.blue(this.color));
    }

    public final void updateDrawState(TextPaint textPaint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textPaint, "ds");
        textPaint.setColor(getForegroundColor());
    }

    public final void writeToParcel(Parcel parcel, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.color);
        // Writes color first and alpha second; a reader must take them back in that order.
        parcel.writeInt(this.alpha);
    }
}

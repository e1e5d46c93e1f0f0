// Stand-in: com.github.lzyzsd:circleprogress (a JitPack library) is not served; the view type that
// the layouts and bindings name, holding the values the app sets and drawing nothing.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A ring that shows a progress value. */
public class DonutProgress extends View {
    public DonutProgress(Context context) {
        super(context);
    }

    /**
     * XML donut attributes are ignored here, unlike the library, which reads them; also unlike the
     * library, no ring or text is ever drawn, so the setters below only store values.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float progress;
    private String text;
    private int textColor;
    private float textSize;
    private int finishedStrokeColor;
    private int unfinishedStrokeColor;
    private float finishedStrokeWidth;
    private float unfinishedStrokeWidth;

    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; invalidate(); }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; invalidate(); }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; invalidate(); }
    public float getTextSize() { return textSize; }
    public void setTextSize(float textSize) { this.textSize = textSize; invalidate(); }
    public int getFinishedStrokeColor() { return finishedStrokeColor; }
    public void setFinishedStrokeColor(int color) { this.finishedStrokeColor = color; invalidate(); }
    public int getUnfinishedStrokeColor() { return unfinishedStrokeColor; }
    public void setUnfinishedStrokeColor(int color) { this.unfinishedStrokeColor = color; invalidate(); }
    public float getFinishedStrokeWidth() { return finishedStrokeWidth; }
    public void setFinishedStrokeWidth(float width) { this.finishedStrokeWidth = width; invalidate(); }
    public float getUnfinishedStrokeWidth() { return unfinishedStrokeWidth; }
    public void setUnfinishedStrokeWidth(float width) { this.unfinishedStrokeWidth = width; invalidate(); }
}

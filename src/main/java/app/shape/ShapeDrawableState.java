/*
 * Holds the shared drawing settings of a shape drawable: colours, tint mode, stroke, scale,
 * translation, alpha, elevation and bounds. Drawables built from one state share it, and the copy
 * constructor derives a new state from an existing one.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.shadow.ShadowHelper;

public class ShapeDrawableState extends Drawable.ConstantState {
    public ColorStateList fillColor = null;

    public ShadowHelper shadowHelper;
    public ShapeAppearance shapeAppearance;

    public float cornerRadius;

    public ColorStateList strokeColor = null;
    public ColorStateList rippleColor = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public Rect bounds = null;
    public float scaleX = 1.0f, scaleY = 1.0f;
    public int alpha = 255;

    public float translationX = 0.0f, translationY = 0.0f;
    public int elevation = 0;
    public int strokeWidth = 0;

    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

    public ShapeDrawableState(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        shadowHelper = null;
    }

    public ShapeDrawableState(ShapeDrawableState that) {
        // Every field except bounds is copied by reference, so shapeAppearance, shadowHelper and
        // the colour lists stay shared with the source state.
        shapeAppearance = that.shapeAppearance;
        shadowHelper = that.shadowHelper;
        cornerRadius = that.cornerRadius;
        fillColor = that.fillColor;
        strokeColor = that.strokeColor;
        tintMode = that.tintMode;
        rippleColor = that.rippleColor;
        alpha = that.alpha;
        scaleX = that.scaleX;
        strokeWidth = that.strokeWidth;
        scaleY = that.scaleY;
        translationX = that.translationX;
        translationY = that.translationY;
        elevation = that.elevation;
        paintStyle = that.paintStyle;

        // bounds gets its own Rect, so changing one state's bounds leaves the other's alone; a
        // null source leaves it null.
        if (that.bounds != null) {
            bounds = new Rect(that.bounds);
        }
    }

    @Override
    public Drawable newDrawable() {
        // The drawable is built on this same state instance and flagged as created from a constant
        // state.
        ShapeStateDrawable drawable = new ShapeStateDrawable(this);
        drawable.fromConstantState = true;
        return drawable;
    }

    @Override
    public final int getChangingConfigurations() {
        // Reports no configuration changes for drawables built from this state.
        return 0;
    }
}

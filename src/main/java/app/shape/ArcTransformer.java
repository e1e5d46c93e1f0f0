/*
 * Draws a corner as one straight cut instead of a curve, from (0, interpolatedRadius ×
 * interpolation) on one edge to the same distance along the other.
 */
package app.shape;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class ArcTransformer extends CornerTreatment {
    @Override
    public final void getCornerPath(ShapePath shapePath, float angle, float interpolation, float interpolatedRadius) {
        shapePath.reset(0.0F, interpolatedRadius * interpolation, 180.0F, 90.0F);
        // sin(90°) is 1 and sin(0°) is 0, so radius 8 with interpolation 0.5 ends the line at (4,
        // 0).
        double sin = Math.sin(Math.toRadians(90.0F));
        double d = interpolatedRadius;
        double d2 = interpolation;
        // Straight cut from the start point across the corner.
        shapePath.lineTo((float) (sin * d * d2), (float) (Math.sin(Math.toRadians(0.0F)) * d * d2));
    }
}

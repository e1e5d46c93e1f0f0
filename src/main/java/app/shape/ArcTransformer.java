package app.shape;

import app.compose.content.FileSizeFormatter;

public final class ArcTransformer extends FileSizeFormatter {
    @Override
    public final void applyTransform(Canvas2 shapePath, float interpolation, float interpolatedRadius) {
        shapePath.reset(interpolatedRadius * interpolation, 180.0F, 90.0F);
        // sin(90°) is 1 and sin(0°) is 0, so the cut always ends at (radius * interpolation, 0).
        double sin = Math.sin(Math.toRadians(90.0F));
        double d = interpolatedRadius;
        double d2 = interpolation;
        // Straight cut from the start point across the corner.
        shapePath.lineTo((float) (sin * d * d2), (float) (Math.sin(Math.toRadians(0.0F)) * d * d2));
    }
}

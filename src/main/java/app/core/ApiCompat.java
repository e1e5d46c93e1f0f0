/*
 * Groups single framework calls that need API level 26 into static methods that each forward their
 * arguments unchanged and return whatever the framework call returns. The class keeps no state,
 * and since it is abstract with only static members it is used without an instance.
 */
package app.core;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;

import android.view.View;

/* Thin wrappers around framework calls that need API level 26. */
public abstract class ApiCompat {

    public static AudioFocusRequest.Builder createAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * The framework copy constructor starts the builder with every property of the given request.
     */
    public static AudioFocusRequest.Builder createAudioFocusBuilderFrom(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void noOp() {
    }

    public static void markImportantForAutofill(View view) {
        // The value 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        view.setImportantForAutofill(1);
    }

    public static void setConfigurationColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clipOutCanvasRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static void abandonAudioFocus(AudioManager manager, AudioFocusRequest request) {
        manager.abandonAudioFocusRequest(request);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void noOpLegacy() {
    }
}

package app.coroutines

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

/**
 * Compose APIs whose JVM names are mangled (Color and Dp parameters) or that take a Kotlin
 * default, for the Java composables of app.coroutines and app.compose (BottomSheetKt and the
 * sheets). Colours travel as their packed long value, Dp as float.
 */
object JavaComposeBridge {
    /** Modifier.size(dp). */
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** Modifier.background(color, shape). */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** PaddingValues.calculateTopPadding() in dp. */
    @JvmStatic
    fun topPadding(padding: androidx.compose.foundation.layout.PaddingValues): Float = padding.calculateTopPadding().value

    /** A painter filling its bounds with [color]. */
    @JvmStatic
    fun colorPainter(color: Long): Painter = ColorPainter(Color(color.toULong()))

    /**
     * Draws [drawable] (an app icon read from the package manager) as an Image. [fallback] is drawn
     * when there is no drawable, [error] when it cannot be turned into a bitmap, in which case the
     * failure goes to [onError] once. [placeholder] would show while loading; the drawable is
     * already loaded, so it is not drawn.
     */
    @JvmStatic
    @Composable
    fun appIcon(
        drawable: Drawable?, contentDescription: String?, modifier: Modifier, placeholder: Painter, error: Painter,
        fallback: Painter, onError: (Throwable) -> Unit, contentScale: ContentScale,
    ) {
        val loaded = remember(drawable) { runCatching { drawable?.let { BitmapPainter(it.toBitmap().asImageBitmap()) } } }
        val failure = loaded.exceptionOrNull()
        if (failure != null) LaunchedEffect(failure) { onError(failure) }
        val painter = loaded.getOrNull() ?: if (failure != null) error else fallback
        Image(painter, contentDescription, modifier, contentScale = contentScale)
    }
}

/*
 * A Coil decoder for SVG sources that keeps the image source, the request options and the fallback
 * flag. decode builds a MultiTaskLambda from the value 6 and this decoder, wraps it in an
 * InterruptibleBlockLambda, and runs it through CoroutineDispatchers.withContext with an empty
 * coroutine context and the caller's continuation.
 */
package app.insets;

import app.deferred.MultiTaskLambda;
import app.dispatch.CoroutineDispatchers;
import app.dispatch.InterruptibleBlockLambda;
import app.reflect.Intrinsics;

import coil.decode.Decoder;
import coil.decode.ImageSource;
import coil.request.Options;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SvgDecoder implements Decoder {
    /**
     * Holds the size-resolution helper, and SvgDecoderFactory also reaches it through this field.
     */
    public static final SizeResolverKt Companion = new SizeResolverKt();
    public final boolean allowFallback;
    public final Options options;
    public final ImageSource source;

    public SvgDecoder(ImageSource imageSource, Options options, boolean z) {
        // Only options is checked for null; the image source is stored unchecked.
        Intrinsics.checkNotNullParameter(options, "options");
        this.source = imageSource;
        this.options = options;
        this.allowFallback = z;
    }

    @Override // coil.decode.Decoder
    public final Object decode(Continuation continuation) {
        MultiTaskLambda decodeBlock = new MultiTaskLambda(6, this);
        return CoroutineDispatchers.withContext(EmptyCoroutineContext.INSTANCE, new InterruptibleBlockLambda(decodeBlock, null), (ContinuationImpl) continuation);
    }
}

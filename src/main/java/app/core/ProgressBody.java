/*
 * Wraps an OkHttp response body so that reading it also reports progress: length and media type
 * come from the delegate, and the readable source is built once, on first use, around the
 * delegate's source.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

// Response body wrapper whose source reports read progress to the listener
public final class ProgressBody extends ResponseBody {
    public final ResponseBody delegate;
    /**
     * Passed unchanged to the listener with every percentage, so one listener can tell bodies
     * apart.
     */
    public final int type;
    public final Function2 listener;
    public final Lazy source;

    public ProgressBody(ResponseBody delegate, int type, Function2 listener) {
        this.delegate = delegate;
        this.type = type;
        this.listener = listener;
        // The lazy keeps one ProgressSource per body, so repeated source() calls share a single
        // byte count; it calls delegate.source(), so source() needs a non-null delegate.
        source = LazyKt.lazy(() -> Okio.buffer(new ProgressSource(this.delegate, this, this.delegate.source())));
    }

    @Override
    public final long contentLength() {
        ResponseBody delegate = this.delegate;
        // A null delegate reports length 0 instead of throwing.
        return delegate != null ? delegate.contentLength() : 0L;
    }

    @Override
    public final MediaType contentType() {
        ResponseBody delegate = this.delegate;
        return delegate != null ? delegate.contentType() : null;
    }

    @Override
    public final BufferedSource source() {
        return (BufferedSource) source.getValue();
    }
}

/*
 * A Coil decoder factory that hands a source to SvgDecoder when the source looks like SVG. A
 * declared image/svg+xml MIME type is accepted without reading any data. Otherwise the buffered
 * source must start with "<" and contain "<svg" starting before offset 1020, and null is returned
 * for anything else. Equality and the hash code depend only on allowFallback, which this
 * constructor always sets to true.
 */
package app.insets;

import app.kotlinlib.LazyValue2;
import app.kotlinlib.LazyFactory;
import kotlin.jvm.internal.Intrinsics;

import coil.ImageLoader;
import coil.decode.Decoder;
import coil.decode.ImageSource;
import coil.fetch.SourceResult;
import coil.request.Options;

import okio.BufferedSource;
import okio.ByteString;

public final class SvgDecoderFactory implements Decoder.Factory {
    public final boolean allowFallback;
    public final LazyValue2 svgPrefix;
    public final LazyValue2 htmlPrefix;

    public SvgDecoderFactory() {
        this.allowFallback = true;
        // Both prefixes are built from MarkupPrefix on first use and then reused by this factory.
        this.svgPrefix = LazyFactory.lazy(MarkupPrefix.svgOpenTag);
        this.htmlPrefix = LazyFactory.lazy(MarkupPrefix.openTag);
    }

    @Override // coil.decode.Decoder.Factory
    public final Decoder create(SourceResult sourceResult, Options options, ImageLoader imageLoader) {
        Intrinsics.checkNotNullParameter(sourceResult, "result");
        Intrinsics.checkNotNullParameter(options, "options");
        boolean isSvgMimeType = Intrinsics.areEqual(sourceResult.mimeType, "image/svg+xml");
        ImageSource imageSourceSource = sourceResult.source;
        if (!isSvgMimeType) {
            // Markup must start with '<' and contain "<svg" within the first 1024 bytes
            BufferedSource bufferedSourceSource = imageSourceSource.source();
            // The okio rangeEquals call only peeks at the data. Bytes it pulls in stay buffered
            // for the decoder and are not consumed.
            if (!bufferedSourceSource.rangeEquals(0L, (ByteString) this.htmlPrefix.getValue())) {
                return null;
            }
            SizeResolverKt sizeResolverKt = SvgDecoder.Companion;
            sizeResolverKt.getClass();
            ByteString prefix = (ByteString) this.svgPrefix.getValue();
            if (prefix.size() <= 0) {
                throw new IllegalArgumentException("bytes is empty");
            }
            byte firstByte = prefix.getByte(0);
            // With the 4-byte "<svg" prefix, toIndex is 1020, so a match must start before offset
            // 1020.
            long toIndex = 1024L - prefix.size();
            long fromIndex = 0L;
            long jIndexOf;
            while (true) {
                if (fromIndex >= toIndex) {
                    jIndexOf = -1L;
                    break;
                }
                // Finds the next '<' in range. A full prefix match ends the loop; otherwise the
                // search resumes one byte later. For example, "<html><svg" fails at offset 0 and
                // stops at 6.
                jIndexOf = bufferedSourceSource.indexOf(firstByte, fromIndex, toIndex);
                if (jIndexOf == -1L || bufferedSourceSource.rangeEquals(jIndexOf, prefix)) {
                    break;
                }
                fromIndex = 1L + jIndexOf;
            }
            // -1 means that no '<' in range began "<svg", including when the data ends early.
            if (jIndexOf == -1) {
                return null;
            }
            return new SvgDecoder(imageSourceSource, options, this.allowFallback);
        }
        return new SvgDecoder(imageSourceSource, options, this.allowFallback);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SvgDecoderFactory) && this.allowFallback == ((SvgDecoderFactory) obj).allowFallback);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.allowFallback);
    }
}

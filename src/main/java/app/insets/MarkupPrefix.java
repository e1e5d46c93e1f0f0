/*
 * Lazy initializers for byte prefixes used to detect markup. Kind 0 yields the UTF-8 bytes of "<",
 * and any other kind yields those of "<svg". SvgDecoderFactory wraps the two shared instances in
 * lazy values, so each ByteString is built once per factory.
 */
package app.insets;

import kotlin.jvm.functions.Function0;

import okio.ByteString;
import kotlin.jvm.internal.Lambda;

public final class MarkupPrefix extends Lambda implements Function0 {
    public static final MarkupPrefix openTag = new MarkupPrefix(0, 0);
    public static final MarkupPrefix svgOpenTag = new MarkupPrefix(0, 1);
    public final int kind;

    public MarkupPrefix(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ByteString.encodeUtf8("<");
            default:
                return ByteString.encodeUtf8("<svg");
        }
    }
}

/*
 * Fills a shared MetadataHeader in place from annotation arguments as a visitor walks them. kind
 * chooses which key set is recognised: kind 0 accepts short keys, and any other kind accepts
 * long-named keys. Scalar arguments arrive through A. Array arguments arrive through x, which
 * hands a ByteArrayVisitor or StringArrayVisitor this visitor as owner. The remaining callbacks
 * change nothing. A value of an unexpected Java type is mostly ignored. The exception is
 * multifileClassName under non-zero kinds, which becomes null.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor;

import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Popolazione dell'header di metadati attuale
 */
public final class MetadataVisitor implements AnnotationArgumentVisitor {
    /**
     * 0 selects the short-key branches in A and x; every other value selects the long-key
     * branches.
     */
    public final int kind;
    /**
     * Written directly by A and reachable by the array visitors created in x, which receive this
     * visitor.
     */
    public final MetadataHeader metadata;

    public MetadataVisitor(MetadataHeader metadata, int kind){
        this.kind = kind;
        this.metadata = metadata;
    }

    private void visitConstructorEnd() {}

    private void visitConstructorStart() {}

    private void visitPropertyEnd(kotlin.reflect.jvm.internal.impl.name.Name name, kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue flags) {}

    private void visitPropertyStart(kotlin.reflect.jvm.internal.impl.name.Name name, kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue flags) {}

    private void visitFunctionEnd(kotlin.reflect.jvm.internal.impl.name.Name name, kotlin.reflect.jvm.internal.impl.name.ClassId desc, kotlin.reflect.jvm.internal.impl.name.Name verificationCode) {}

    private void visitFunctionStart(kotlin.reflect.jvm.internal.impl.name.Name name, kotlin.reflect.jvm.internal.impl.name.ClassId desc, kotlin.reflect.jvm.internal.impl.name.Name verificationCode) {}

    /**
     * Has no effect on the header for any input.
     */
    @Override
    public void w(kotlin.reflect.jvm.internal.impl.name.Name name, kotlin.reflect.jvm.internal.impl.name.ClassId id, kotlin.reflect.jvm.internal.impl.name.Name descriptor) {}

    /**
     * Returns null whatever kind is, since both switch branches only break.
     */
    @Override
    public AnnotationArgumentVisitor p(kotlin.reflect.jvm.internal.impl.name.ClassId desc, kotlin.reflect.jvm.internal.impl.name.Name retain) {
        switch(this.kind) {
            case 0:
                break;
            default:
                break;
        }

        return null;
    }

    /**
     * Does nothing for either kind.
     */
    @Override
    public void n() {
        switch(this.kind) {
            case 0:
                break;
            default:
                break;
        }

    }

    /**
     * Leaves the header unchanged.
     */
    @Override
    public void o(kotlin.reflect.jvm.internal.impl.name.Name name, kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue flags) {}

    @Override
    public void A(kotlin.reflect.jvm.internal.impl.name.Name name, Object value) {
        switch(this.kind) {
            case 0:
                String key0 = name.d();

                if ("k".equals(key0)) {
                    if (value instanceof Integer) {
                        Integer kindValue = (Integer) value;

                        // Nuovo kind header
                        ClassKind newKind = (ClassKind) ClassKind.BY_ID.get(kindValue);
                        metadata.kind = newKind == null ? ClassKind.UNKNOWN : newKind;
                    }
                } else if ("mv".equals(key0)) {
                    if (value instanceof int[]) {
                        // Stores the array reference itself, so later writes to that array show
                        // through the header.
                        metadata.version = (int[]) value;
                    }
                } else if ("xs".equals(key0)) {
                    if (value instanceof String) {
                        String complexKey = (String) value;
                        // An empty string is skipped, keeping any name set earlier.
                        if (!complexKey.isEmpty()) {
                            metadata.multifileClassName = complexKey;
                        }
                    }
                } else if ("xi".equals(key0)) {
                    if (value instanceof Integer) {
                        metadata.extraInt = (Integer) value;
                    }
                } else if ("pn".equals(key0)) {
                    // The package name is not stored.
                }
                break;
            default:
                String key = name.d();
                if ("version".equals(key)) {
                    if (value instanceof int[]) {
                        metadata.version = (int[]) value;
                    }
                } else if ("multifileClassName".equals(key)) {
                    // A non-String value sets the name to null, overwriting an earlier value. The
                    // "xs" branch instead leaves the name untouched.
                    metadata.multifileClassName = value instanceof String ? (String) (value) : null;
                }
                break;
        }

    }

    @Override
    public AnnotationArrayArgumentVisitor x(kotlin.reflect.jvm.internal.impl.name.Name name) {
        String key;
        switch(this.kind) {
            case 0:
                // "d1" maps to ByteArrayVisitor mode 0 and "d2" to mode 1. Any other key returns
                // null.
                key = name.d();
                if ("d1".equals(key)) {
                    return new ByteArrayVisitor(this, 0);
                } else if (!"d2".equals(key)) {
                    return null;
                }

                return new ByteArrayVisitor(this, 1);
            default:
                key = name.d();
                // "data" and "filePartClassNames" share StringArrayVisitor mode 0, and "strings"
                // uses mode 1. Any other key breaks out and reaches the final null return.
                if (!"data".equals(key) && !"filePartClassNames".equals(key)) {
                    if ("strings".equals(key)) {
                        return new StringArrayVisitor(this, 1);
                    }
                } else {
                    return new StringArrayVisitor(this, 0);
                }
                break;
        }

        return null;
    }
}

package app.filter;

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Predicate over UnwrappedType values. The result depends on mode: 0, or any other value.
 */
public final class ClassifierPredicate extends Lambda implements Function1 {
    public static final ClassifierPredicate INNER_TYPE_CHECK = new ClassifierPredicate(1, 0);
    /**
     * Any mode other than 0 behaves like this constant.
     */
    public static final ClassifierPredicate TYPE_CHECK = new ClassifierPredicate(1, 1);
    public final int mode;

    public ClassifierPredicate(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        ClassifierDescriptor descriptor;
        switch (mode) {
            // Mode 0 is true only when the descriptor is a TypeParameterDescriptor that passes the check below. A null
            // descriptor or any other kind gives false.
            case 0 -> {
                // The value must be a UnwrappedType, or the cast throws.
                KotlinType type = (UnwrappedType) value;
                Intrinsics.checkNotNullParameter(type, "it");
                descriptor = type.G().r();
                boolean result;
                if (descriptor != null) {
                    if (descriptor instanceof TypeParameterDescriptor) {
                        TypeParameterDescriptor candidate = (TypeParameterDescriptor) descriptor;
                        // Matches only when the owner of the descriptor is a TypeAliasDescriptor
                        if (candidate.r_3() instanceof TypeAliasDescriptor) {
                            result = true;
                            return Boolean.valueOf(result);
                        }
                    }

                    result = false;
                } else {
                    result = false;
                }

                return Boolean.valueOf(result);
            }
            // Other modes are true when the descriptor is a TypeAliasDescriptor or a TypeParameterDescriptor, and false for null or
            // anything else.
            default -> {
                KotlinType type = (UnwrappedType) value;
                Intrinsics.checkNotNullParameter(type, "it");
                descriptor = type.G().r();
                boolean result;
                if (descriptor != null) {
                    if (descriptor instanceof TypeAliasDescriptor) {
                        result = true;
                        return Boolean.valueOf(result);
                    }

                    result = descriptor instanceof TypeParameterDescriptor;
                } else {
                    result = false;
                }

                return Boolean.valueOf(result);
            }
        }
    }
}

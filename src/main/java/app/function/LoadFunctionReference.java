/*
 * Exposes a MediaDeserializer method as a two-argument Kotlin function object. The reflection
 * hooks getOwner, getName and getSignature describe the target, and invoke does the call. invoke
 * casts both arguments, null-checks them and hands the proto to e on the receiver, returning its
 * result unchanged.
 */
package app.function;

import kotlin.jvm.internal.Reflection;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function;

/**
 * Kotlin function reference to loadFunction on MemberDeserializer. It is called with two arguments: the receiver
 * first, the proto second.
 */
public final class LoadFunctionReference extends FunctionReference implements Function2 {
    /**
     * The arity of 2 matches the two parameters that invoke takes.
     */
    public static final LoadFunctionReference INSTANCE = new LoadFunctionReference(2);

    public LoadFunctionReference(int arity) {
        super(arity);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MemberDeserializer.class);
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final String getSignature() {
        // A JVM method descriptor: one ProtoBuf$Function parameter and a SimpleFunctionDescriptor
        // result, written with the org/jetbrains/kotlin package names.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Arguments passed in the wrong order or of the wrong type fail here with
        // ClassCastException; the two checks below reject nulls.
        MemberDeserializer receiver = (MemberDeserializer) p1;
        Function proto = (Function) p2;
        Intrinsics.checkNotNullParameter(receiver, "p0");
        Intrinsics.checkNotNullParameter(proto, "p1");
        return receiver.e(proto);
    }
}

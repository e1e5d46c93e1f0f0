/*
 * Supplies the element lists that CmsSerializer.getDescriptor passes to buildClassDescriptor. One
 * Lambda class serves two descriptor shapes, chosen by kind. Kind 0 describes the file-id wrapper
 * as a single element holding a nullable JsonObject, and any other kind describes a file entry as
 * seven elements. The builder is invoked with the ClassSerialDescriptorBuilder as its only
 * argument and returns Unit, as a Kotlin receiver lambda compiled to Function1 does.
 */
package app.cms;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.collections.EmptyList;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class CmsDescriptorBuilder extends Lambda implements Function1 {

    /**
     * Shared instances; arity 1 matches the single builder argument, and the second argument
     * selects the shape.
     */
    public static final CmsDescriptorBuilder fileIdDescriptor = new CmsDescriptorBuilder(1, 0);
    public static final CmsDescriptorBuilder fileDescriptor = new CmsDescriptorBuilder(1, 1);

    public final int kind;

    public CmsDescriptorBuilder(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                ClassSerialDescriptorBuilder classSerialDescriptor = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(classSerialDescriptor, "$this$buildClassSerialDescriptor");
                EmptyList annotations = EmptyList.INSTANCE;

                // The one element is a nullable JsonObject because the wrapper is written as a
                // bare JSON object, not as a class with named fields.
                KSerializer serializer = BuiltinSerializersKt.getNullable(JsonObject.Companion.serializer());
                SerialDescriptor descriptor = serializer.getDescriptor();

                classSerialDescriptor.element("", descriptor, annotations, false);
                return Unit.INSTANCE;
            }
            default: {
                // Every non-zero kind lands here. Elements are added in the order type, purpose,
                // width, height, size, label, modifiedDatetime, which is the index order that
                // users of the descriptor see and the same key order the serializer writes.
                ClassSerialDescriptorBuilder classSerialDescriptor = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(classSerialDescriptor, "$this$buildClassSerialDescriptor");
                EmptyList annotations = EmptyList.INSTANCE;

                String str1 = "type";

                StringSerializer stringSer = StringSerializer.INSTANCE;

                classSerialDescriptor.element(str1, stringSer.getDescriptor(), annotations, false);
                classSerialDescriptor.element("purpose", stringSer.getDescriptor(), annotations, false);

                // The three numeric elements use a nullable int descriptor, and the string
                // elements use the plain string descriptor; all seven are registered as
                // non-optional.
                SerialDescriptor descriptor = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE).getDescriptor();

                classSerialDescriptor.element("width", descriptor, annotations, false);
                classSerialDescriptor.element("height", BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE).getDescriptor(), annotations, false);
                classSerialDescriptor.element("size", BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE).getDescriptor(), annotations, false);
                classSerialDescriptor.element("label", stringSer.getDescriptor(), annotations, false);
                classSerialDescriptor.element("modifiedDatetime", stringSer.getDescriptor(), annotations, false);
                return Unit.INSTANCE;
            }
        }
    }
}

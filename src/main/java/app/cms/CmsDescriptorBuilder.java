package app.cms;

import app.coroutine.dispatch.ClassSerialDescriptorBuilder;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.serialization.CrudType;
import kotlinx.serialization.internal.StringSerializer;
import app.stdlib.EmptyList;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.text.StringBuilderUtil;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Builds class descriptors for CmsSerializer. fileIdDescriptor (kind 0) serves
 * CmsCommonFileIdJson, and fileDescriptor (any other kind) serves CmsCommonFileJson.
 */
public final class CmsDescriptorBuilder extends Lambda implements Function1 {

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

                KSerializer serializer = BuiltinSerializersKt.getNullable(JsonObject.Companion.serializer());
                SerialDescriptor descriptor = serializer.getDescriptor();

                // One element with an empty name, typed as a nullable JsonObject, because the id
                // wrapper is encoded as a single map rather than as named fields.
                classSerialDescriptor.element("", descriptor, annotations, false);
                return Unit.INSTANCE;
            }
            default: {
                ClassSerialDescriptorBuilder classSerialDescriptor = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(classSerialDescriptor, "$this$buildClassSerialDescriptor");
                EmptyList annotations = EmptyList.INSTANCE;

                String str1 = "type";

                StringSerializer stringSer = StringSerializer.INSTANCE;

                // These names must match the keys CmsSerializer reads and writes. Renaming one
                // here alone makes the descriptor disagree with the JSON.
                StringBuilderUtil.addElement(stringSer, classSerialDescriptor, str1, annotations, false);
                StringBuilderUtil.addElement(stringSer, classSerialDescriptor, "purpose", annotations, false);

                SerialDescriptor descriptor = BuiltinSerializersKt.getNullable(CrudType.INSTANCE).getDescriptor();

                // width, height and size use the nullable CrudType descriptor. CmsSerializer
                // decodes these as Integer.
                classSerialDescriptor.element("width", descriptor, annotations, false);
                classSerialDescriptor.element("height", BuiltinSerializersKt.getNullable(CrudType.INSTANCE).getDescriptor(), annotations, false);
                classSerialDescriptor.element("size", BuiltinSerializersKt.getNullable(CrudType.INSTANCE).getDescriptor(), annotations, false);
                StringBuilderUtil.addElement(stringSer, classSerialDescriptor, "label", annotations, false);
                StringBuilderUtil.addElement(stringSer, classSerialDescriptor, "modifiedDatetime", annotations, false);
                return Unit.INSTANCE;
            }
        }
    }
}

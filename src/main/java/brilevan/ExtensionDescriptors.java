/*
 * Registers protobuf extension fields on the Kotlin metadata message types Constructor, Function,
 * Property, Type, TypeParameter, Class and Package, and holds each descriptor in a static field
 * for reads and writes. All work happens once in the static initializer. It builds each descriptor
 * from an instance of the extended type, a default value, a field number and a wire field type.
 * Singular int32 fields default to 0 and the bool field to false, while repeated fields carry
 * Annotation or Property elements.
 */
package brilevan;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation;

import brilevan.c_2;
import brilevan.e_2;

import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat.FieldType;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public abstract class ExtensionDescriptors {
    /**
     * Message-valued extension at field 100 of Constructor, typed as c_2.
     */
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension firstMessage;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension secondMessage;
    /**
     * Int32 extension at field 101 of Function, next to secondMessage at 100.
     */
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension secondInt;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension thirdMessage;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension thirdInt;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension fourthMessages;
    /**
     * Bool extension at field 101 of Type; fourthMessages holds field 100 of the same type.
     */
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension chatBoolExtension;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension fifthMessages;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension sixthFirstInt;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension sixthMessages;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension sixthSecondInt;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension sixthThirdInt;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension seventhInt;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension seventhMessages;

    // extension field numbers: 100 and up on each extended message type
    static {
        Constructor firstExtendee = Constructor.E;
        c_2 signatureDefault = c_2.C;
        FieldType messageType = kotlin.reflect.jvm.internal.impl.protobuf.WireFormat.FieldType.MESSAGE;
        // c_2.C fills both the default-value and the message-default positions, so reading this
        // extension when it is absent returns that instance rather than null.
        firstMessage = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newSingularGeneratedExtension(firstExtendee, signatureDefault, signatureDefault, 100, messageType, c_2.class);
        Function secondExtendee = Function.Q;
        secondMessage = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newSingularGeneratedExtension(secondExtendee, signatureDefault, signatureDefault, 100, messageType, c_2.class);
        // A boxed zero is passed because the default-value parameter takes an object. Later int
        // extensions pass 0 directly, and autoboxing does the same.
        Integer zero = 0;
        kotlin.reflect.jvm.internal.impl.protobuf.WireFormat.FieldType intType = kotlin.reflect.jvm.internal.impl.protobuf.WireFormat.FieldType.INT32;
        // Non-message extensions pass null as the message default, since only message fields need
        // one.
        secondInt = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newSingularGeneratedExtension(secondExtendee, zero, null, 101, intType, Integer.class);
        Property thirdExtendee = Property.Q;
        e_2 thirdDefault = e_2.F;
        thirdMessage = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newSingularGeneratedExtension(thirdExtendee, thirdDefault, thirdDefault, 100, messageType, e_2.class);
        thirdInt = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newSingularGeneratedExtension(thirdExtendee, 0, null, 101, intType, Integer.class);
        Type fourthExtendee = Type.P_2;
        // One Annotation default instance serves as the element type for both repeated Annotation
        // extensions, on Type and on TypeParameter.
        Annotation listDefault = Annotation.getDefaultInstance();
        // Repeated extensions take no single default value; reading one that is absent gives an
        // empty list.
        fourthMessages = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newRepeatedGeneratedExtension(fourthExtendee, listDefault, 100, messageType, Annotation.class);
        chatBoolExtension = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newSingularGeneratedExtension(fourthExtendee, Boolean.FALSE, null, 101, kotlin.reflect.jvm.internal.impl.protobuf.WireFormat.FieldType.BOOL, Boolean.class);
        fifthMessages = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newRepeatedGeneratedExtension(TypeParameter.I, listDefault, 100, messageType, Annotation.class);
        // Class uses numbers 101 to 104 here and leaves 100 unregistered. Any new extension on
        // Class must take a number not already used for it, since a number may be registered only
        // once per extended type.
        kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class sixthExtendee = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class.f0;
        sixthFirstInt = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newSingularGeneratedExtension(sixthExtendee, 0, null, 101, intType, Integer.class);
        // Property.Q, already held as thirdExtendee, doubles as the default value for Property messages here
        // and in seventhMessages.
        sixthMessages = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newRepeatedGeneratedExtension(sixthExtendee, thirdExtendee, 102, messageType, Property.class);
        sixthSecondInt = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newSingularGeneratedExtension(sixthExtendee, 0, null, 103, intType, Integer.class);
        sixthThirdInt = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newSingularGeneratedExtension(sixthExtendee, 0, null, 104, intType, Integer.class);
        // Package mirrors the Class layout for 101 and 102 but has no 103 or 104.
        Package seventhExtendee = Package.G;
        seventhInt = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newSingularGeneratedExtension(seventhExtendee, 0, null, 101, intType, Integer.class);
        seventhMessages = kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.newRepeatedGeneratedExtension(seventhExtendee, thirdExtendee, 102, messageType, Property.class);
    }
}

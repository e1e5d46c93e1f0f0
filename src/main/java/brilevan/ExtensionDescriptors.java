package brilevan;

import o8.C_2;
import o8.G_2;
import o8.Q_2;
import o8.W_2;
import o8.l_2;
import o8.y_2;

import brilevan.c_2;
import brilevan.e_2;

import u8.H_2;
import u8.J_2;
import u8.m_2;

/**
 * Registers extensions of several message types. Each call binds extendee, default, field number,
 * value type and value class.
 */
public abstract class ExtensionDescriptors {
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension firstMessage;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension secondMessage;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension secondInt;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension thirdMessage;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension thirdInt;
    public static final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension fourthMessages;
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
        l_2 firstExtendee = l_2.E;
        c_2 signatureDefault = c_2.C;
        H_2 messageType = J_2.MESSAGE;
        // firstMessage and secondMessage can both use 100 because numbers only need to be unique
        // per extendee.
        firstMessage = m_2.h(firstExtendee, signatureDefault, signatureDefault, 100, messageType, c_2.class);
        y_2 secondExtendee = y_2.Q;
        secondMessage = m_2.h(secondExtendee, signatureDefault, signatureDefault, 100, messageType, c_2.class);
        Integer zero = 0;
        J_2 intType = J_2.INT32;
        secondInt = m_2.h(secondExtendee, zero, null, 101, intType, Integer.class);
        G_2 thirdExtendee = G_2.Q;
        e_2 thirdDefault = e_2.F;
        thirdMessage = m_2.h(thirdExtendee, thirdDefault, thirdDefault, 100, messageType, e_2.class);
        thirdInt = m_2.h(thirdExtendee, 0, null, 101, intType, Integer.class);
        Q_2 fourthExtendee = Q_2.P_2;
        o8.g listDefault = o8.g.C;
        fourthMessages = m_2.g(fourthExtendee, listDefault, 100, messageType, o8.g.class);
        chatBoolExtension = m_2.h(fourthExtendee, Boolean.FALSE, null, 101, J_2.BOOL, Boolean.class);
        fifthMessages = m_2.g(W_2.I, listDefault, 100, messageType, o8.g.class);
        kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class sixthExtendee = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class.f0;
        // This extendee has no number 100; its extensions occupy 101 to 104.
        sixthFirstInt = m_2.h(sixthExtendee, 0, null, 101, intType, Integer.class);
        // G_2.Q, already held as thirdExtendee, doubles as the default value for G_2 messages here
        // and in seventhMessages.
        sixthMessages = m_2.g(sixthExtendee, thirdExtendee, 102, messageType, G_2.class);
        sixthSecondInt = m_2.h(sixthExtendee, 0, null, 103, intType, Integer.class);
        sixthThirdInt = m_2.h(sixthExtendee, 0, null, 104, intType, Integer.class);
        C_2 seventhExtendee = C_2.G;
        seventhInt = m_2.h(seventhExtendee, 0, null, 101, intType, Integer.class);
        seventhMessages = m_2.g(seventhExtendee, thirdExtendee, 102, messageType, G_2.class);
    }
}

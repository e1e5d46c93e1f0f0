package serialization;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import app.serialization.S_2;

/**
 * Decodes a structure element by element, keyed by index within the descriptor. Some methods take
 * S_2 rather than SerialDescriptor.
 */
public interface ValueDecoder {
    Decoder decodeInlineElement(S_2 descriptor, int index);

    float decodeFloatElement(SerialDescriptor descriptor, int index);

    void endStructure(SerialDescriptor descriptor);

    char decodeCharElement(S_2 descriptor, int index);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    short decodeShortElement(S_2 descriptor, int index);

    byte decodeByteElement(S_2 descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    int decodeCollectionSize(SerialDescriptor descriptor);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    double decodeDoubleElement(S_2 descriptor, int index);

    /**
     * previousValue lets a repeated element merge with what was already decoded.
     */
    Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    int decodeIntElement(SerialDescriptor descriptor, int index);
}

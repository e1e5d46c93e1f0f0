/*
 * Declares element-wise reads, each taking a descriptor and an element index, plus endStructure
 * and decodeCollectionSize, which take only a descriptor.
 */
package serialization;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.internal.PrimitiveArrayDescriptor;

/**
 * Decodes a structure element by element, keyed by index within the descriptor. Some methods take
 * PrimitiveArrayDescriptor rather than SerialDescriptor.
 */
public interface ValueDecoder {
    /**
     * Returns a whole Decoder rather than a value, for reading the element at index through the
     * Decoder interface.
     */
    Decoder decodeInlineElement(PrimitiveArrayDescriptor descriptor, int index);

    float decodeFloatElement(SerialDescriptor descriptor, int index);

    void endStructure(SerialDescriptor descriptor);

    char decodeCharElement(PrimitiveArrayDescriptor descriptor, int index);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    short decodeShortElement(PrimitiveArrayDescriptor descriptor, int index);

    byte decodeByteElement(PrimitiveArrayDescriptor descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    /**
     * The only read besides endStructure that takes a descriptor without an index.
     */
    int decodeCollectionSize(SerialDescriptor descriptor);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    double decodeDoubleElement(PrimitiveArrayDescriptor descriptor, int index);

    /**
     * Unlike the primitive element reads, this method and the nullable one below take a
     * KSerializer to decode the element plus a previousValue, and return the result as Object.
     */
    Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    int decodeIntElement(SerialDescriptor descriptor, int index);
}

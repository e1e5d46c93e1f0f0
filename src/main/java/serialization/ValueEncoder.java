/*
 * Declares element-wise writes for a structure, each naming the descriptor and the element's index
 * along with the value.
 */
package serialization;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.PrimitiveArrayDescriptor;

public interface ValueEncoder {
    boolean shouldEncodeElementDefault(SerialDescriptor descriptor);

    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);

    void encodeStringElement(SerialDescriptor descriptor, int index, String value);

    void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

    void endStructure(SerialDescriptor descriptor);

    void encodeByteElement(PrimitiveArrayDescriptor descriptor, int index, byte value);

    void encodeCharElement(PrimitiveArrayDescriptor descriptor, int index, char value);

    void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

    void encodeFloatElement(SerialDescriptor descriptor, int index, float value);

    /**
     * The parameter order differs from the other element writers: index and value come first and
     * the descriptor last, so callers must not pass them in the usual order.
     */
    void encodeIntElement(int index, int value, SerialDescriptor descriptor);

    void encodeDoubleElement(PrimitiveArrayDescriptor descriptor, int index, double value);

    void encodeShortElement(PrimitiveArrayDescriptor descriptor, int index, short value);

    /**
     * Returns an Encoder for the element at index instead of taking a value.
     */
    Encoder encodeInlineElement(PrimitiveArrayDescriptor descriptor, int index);

    void encodeLongElement(SerialDescriptor descriptor, int index, long value);
}

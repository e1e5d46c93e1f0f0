/*
 * Maps Kotlin classes to serializer objects and gives a locale-independent capitalize helper.
 * serializersByClass is typed Any, so callers must cast it before lookup. Nothing maps to
 * VoidSerializer, and WorkConfig has its own entry.
 */
package app.serialization

import X8.WorkConfig
import java.util.Locale

/**
 * Provides a map of built-in serializers for specific classes.
 */
@JvmField
val serializersByClass: Any = mapOf(
    String::class to StringSerializer,
    Char::class to CharSerializer,
    CharArray::class to CharArraySerializer,
    Double::class to DoubleSerializer,
    DoubleArray::class to DoubleArraySerializer,
    Float::class to FloatSerializer,
    FloatArray::class to FloatArraySerializer,
    Long::class to LongSerializer,
    LongArray::class to LongArraySerializer,
    kotlin.UByte::class to UByteSerializer,
    kotlin.UByteArray::class to UByteArraySerializer,
    Int::class to IntSerializer,
    IntArray::class to IntArraySerializer,
    kotlin.UInt::class to UIntSerializer,
    kotlin.UIntArray::class to UIntArraySerializer,
    Short::class to ShortSerializer,
    ShortArray::class to ShortArraySerializer,
    kotlin.ULong::class to ULongSerializer,
    kotlin.ULongArray::class to ULongArraySerializer,
    Byte::class to ByteSerializer,
    ByteArray::class to ByteArraySerializer,
    kotlin.UShort::class to UShortSerializer,
    kotlin.UShortArray::class to UShortArraySerializer,
    Boolean::class to BooleanSerializer,
    BooleanArray::class to BooleanArraySerializer,
    kotlin.Unit::class to UnitSerializer,
    Nothing::class to VoidSerializer,
    WorkConfig::class to WorkConfigSerializer
)

/**
 * Capitalizes the first letter of a string.
 */
fun capitalize(str: String): String {
    // An empty string comes back unchanged, and a first char that is not lowercase is kept as is.
    return str.replaceFirstChar { firstChar ->
        if (firstChar.isLowerCase()) {
            val capitalized = firstChar.toString().uppercase(Locale.ROOT)
            // A lowercase char whose upper form is longer keeps its first upper char and lowers
            // the rest, so "ßa" becomes "Ssa".
            if (capitalized.length > 1) {
                // '\u0149' keeps its full upper-case form
                if (firstChar != '\u0149') {
                    capitalized[0] + capitalized.substring(1).lowercase(Locale.ROOT)
                } else {
                    capitalized
                }
            } else {
                // A one-char upper form uses the title case, so 'ǆ' becomes 'ǅ' instead of 'Ǆ'.
                Character.toTitleCase(firstChar).toString()
            }
        } else {
            firstChar.toString()
        }
    }
}

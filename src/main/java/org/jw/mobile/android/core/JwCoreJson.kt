package org.jw.mobile.android.core

import kotlinx.serialization.json.Json

/**
 * The app's JSON serializer with the library's strict defaults: unknown keys, malformed values
 * and lenient syntax all fail decoding.
 */
val jsonSerializerStrict: Json = Json

/**
 * The JSON view of a decoder, for serializers that only read JSON; any other format fails here.
 */
fun kotlinx.serialization.encoding.Decoder.asJsonDecoder(): kotlinx.serialization.json.JsonDecoder =
    this as? kotlinx.serialization.json.JsonDecoder
        ?: throw kotlinx.serialization.SerializationException("This serializer can be used only with the Json format, not with ${this::class}")

/**
 * The JSON view of an encoder, for serializers that only write JSON; any other format fails here.
 */
fun kotlinx.serialization.encoding.Encoder.asJsonEncoder(): kotlinx.serialization.json.JsonEncoder =
    this as? kotlinx.serialization.json.JsonEncoder
        ?: throw kotlinx.serialization.SerializationException("This serializer can be used only with the Json format, not with ${this::class}")

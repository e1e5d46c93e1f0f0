package org.jw.mobile.android.core

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import timber.log.Timber

/**
 * Reads this JSON object text into a map of plain values (strings, nested maps and lists, null for
 * JSON null); text that is not a JSON object gives null.
 */
fun String.readJsonToGenericMap(): Map<String, Any?>? =
    try {
        (Json.parseToJsonElement(this) as? JsonObject)?.mapValues { (_, value) -> value.toGenericValue() }
    } catch (e: SerializationException) {
        Timber.e(e)
        null
    }

private fun JsonElement.toGenericValue(): Any? = when (this) {
    is JsonNull -> null
    is JsonPrimitive -> content
    is JsonObject -> mapValues { (_, value) -> value.toGenericValue() }
    is JsonArray -> map { it.toGenericValue() }
}

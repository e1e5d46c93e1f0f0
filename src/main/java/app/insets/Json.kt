@file:JvmName("JsonKt")
package app.insets

import kotlinx.serialization.json.Json

/** The app's shared Json instance. */
val json: Json get() = JsonConfigKt.jsonFormat

package org.jw.mobile.android.core

import kotlinx.serialization.json.Json

/**
 * The app's JSON serializer with the library's strict defaults: unknown keys, malformed values
 * and lenient syntax all fail decoding.
 */
val jsonSerializerStrict: Json = Json

/*
 * Holds remote settings as an immutable serializable value: content host URLs, an app version
 * code, and ID lists for excluding or featuring documents, scenes, elements and languages.
 */
package org.jw.jwlanguage.global

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional and fills in
 * these values when a payload omits it.
 */
@Serializable
data class RemoteConfig(
    val androidRemoteConfigHostUrl: String = "https://cdn.example/content/prod",
    val manifestHostUrl: String = "https://cdn.example/content/prod",
    val mediaHostUrl: String = "https://cdn.example/content/prod",
    val googlePlayAppVersionCode: Long = 191L,
    val excludedDocumentIds: List<String> = listOf("07d9b402-c2f6-400c-b181-2d862ce97f48"),
    val excludedSceneIds: List<String> = listOf(),
    val featuredDocumentIds: List<String> = listOf(),
    val featuredSceneIds: List<String> = listOf(),
    val featuredElementIds: List<String> = listOf(),
    val featuredLanguageCodes: List<String> = listOf()
)

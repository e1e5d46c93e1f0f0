/*
 * Maps each top-level section of the publication JSON to the key string it sits under, kept in
 * attributeName.
 */
package org.jw.jwlanguage.data.json.publication

enum class JsonElement(val attributeName: String) {
    APP_STRINGS("appStrings"),
    CATEGORIES("categories"),
    DOCUMENTS("documents"),
    SCENES("scenes"),
    SENTENCES("sentences"),
    TAGS("tags"),
    ELEMENTS("elements"),
    LANGUAGES("languages"),
    VIDEOS("videos"),
    FILES("files")
}

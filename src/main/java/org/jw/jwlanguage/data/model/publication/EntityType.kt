/*
 * Names each kind of persisted entity by a string key equal to its constant name, with a lookup
 * from that key back to the constant.
 */
package org.jw.jwlanguage.data.model.publication

/**
 * The type of a persisted entity, identified by its [naturalKey].
 */
enum class EntityType(val naturalKey: String) {
    LANGUAGE("LANGUAGE"),
    APP_STRING("APP_STRING"),
    CATEGORY("CATEGORY"),
    DOCUMENT("DOCUMENT"),
    ELEMENT("ELEMENT"),
    VIDEO("VIDEO"),
    WEB_LINK("WEB_LINK"),
    FILE("FILE"),
    HELP("HELP"),
    COLLECTION("COLLECTION"),
    SCENE("SCENE"),
    SENTENCE("SENTENCE");


    companion object {

        fun valueOfNaturalKey(naturalKey: String?): EntityType? {
            // Because case is ignored, "element" finds ELEMENT. A null or unknown key returns
            // null.
            return values().firstOrNull { it.naturalKey.equals(naturalKey, ignoreCase = true) }
        }
    }


}

package org.jw.jwlanguage.data.model.publication

enum class CrudType {
    UPSERT,
    INSERT,
    UPDATE,
    DELETE,
    UNKNOWN;

    companion object {
        /**
         * Matches the exact, case-sensitive name. Null or unknown names give null, not UNKNOWN or
         * an exception.
         */
        fun valueOfName(enumName: String?): CrudType? {
            return values().firstOrNull { it.name == enumName }
        }
    }
}

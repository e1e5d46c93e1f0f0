package org.jw.jwlanguage.data.model.publication

enum class CrudType {
    UPSERT,
    INSERT,
    UPDATE,
    DELETE,
    UNKNOWN;

    companion object {
        /**
         * The int ids under which a CrudType is stored (its ordinal, see CrudTypeId), for SQL such
         * as the CategoryPairView view: a missing CrudType counts as an add (INSERT).
         */
        const val ADD_INT = 1
        const val DELETE_INT = 3

        /**
         * Matches the exact, case-sensitive name. Null or unknown names give null, not UNKNOWN or
         * an exception.
         */
        fun valueOfName(enumName: String?): CrudType? {
            return values().firstOrNull { it.name == enumName }
        }
    }
}

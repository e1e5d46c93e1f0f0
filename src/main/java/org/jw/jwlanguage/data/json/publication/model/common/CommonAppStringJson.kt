/*
 * Holds one app string record with its id, CrudType and an optional map of names, created only
 * through the companion factory because the constructor is private.
 */
package org.jw.jwlanguage.data.json.publication.model.common

import org.jw.jwlanguage.data.model.publication.CrudType

data class CommonAppStringJson private constructor(
    var stringId: String,
    var crudType: CrudType,
    var localizedNames: Map<String, String>?
) :
    Comparable<CommonAppStringJson> {

    companion object {
        fun create(
            stringId: String,
            crudType: CrudType,
            localizedNames: Map<String, String>?
        ): CommonAppStringJson? {
            return CommonAppStringJson(stringId, crudType, localizedNames)
        }
    }

    /**
     * Sorts by stringId alone, in plain String order.
     */
    override fun compareTo(other: CommonAppStringJson): Int =
        compareValues(this.stringId, other.stringId)
}

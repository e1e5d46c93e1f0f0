/*
 * Wraps a JSON value together with its id and derives the CRUD type from whether that value is
 * present.
 */
package org.jw.jwlanguage.data.json.cms.transformer

import org.jw.jwlanguage.data.model.publication.CrudType

interface DynamicallyIndexedJsonModel<T>: CrudJsonModel<T> {
    val uniqueId: String

    companion object {
        fun <T> createFor(uniqueId: String, jsonModel: T?): DynamicallyIndexedJsonModel<T> {
            return object : DynamicallyIndexedJsonModel<T> {
                override val uniqueId = uniqueId
                /**
                 * A missing value means delete. A present value is left UNKNOWN, so callers decide
                 * between insert and update themselves.
                 */
                override val crudType = if (jsonModel == null) CrudType.DELETE else CrudType.UNKNOWN
                override val jsonModel = jsonModel
            }
        }
    }
}

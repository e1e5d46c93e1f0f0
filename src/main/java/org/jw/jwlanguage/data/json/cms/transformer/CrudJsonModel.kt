/*
 * Pairs a JSON model, which may be absent, with the CRUD action it implies.
 */
package org.jw.jwlanguage.data.json.cms.transformer

import org.jw.jwlanguage.data.model.publication.CrudType

interface CrudJsonModel<T> {
    val crudType: CrudType
    val jsonModel: T?
}

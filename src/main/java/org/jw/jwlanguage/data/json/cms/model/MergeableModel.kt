/*
 * Declares how a model combines itself with a preferred model of the same type.
 */
package org.jw.jwlanguage.data.json.cms.model

interface MergeableModel<T> {
    fun mergeWithModel(preferredModel: T): T
}

/*
 * Holds one sentence entry from publication JSON with the CRUD type it carries. The private
 * constructor means instances come only from the companion's create functions. Attribute gives
 * each field's JSON key name.
 */
package org.jw.jwlanguage.data.json.publication.model.common

import org.jw.jwlanguage.data.model.publication.CrudType

data class CommonSentenceJson private constructor(
    var sentenceId: String,
    var crudType: CrudType,
    var order: Int?,
    var gettingStarted: Boolean?,
    var tags: List<String>?
) : Comparable<CommonSentenceJson> {

    companion object {
        /**
         * The short form sets order to 0, gettingStarted to false and tags to null.
         */
        fun create(sentenceId: String, crudType: CrudType): CommonSentenceJson? = CommonSentenceJson(sentenceId, crudType, 0, false, null)
        fun create(
            sentenceId: String,
            crudType: CrudType,
            order: Int?,
            gettingStarted: Boolean?,
            tags: List<String>?
        ): CommonSentenceJson? = CommonSentenceJson(sentenceId, crudType, order, gettingStarted, tags)
    }

    enum class Attribute(val attributeName: String) {
        SENTENCE_ID("sentenceId"),
        ORDER("order"),
        GETTING_STARTED("gettingStarted"),
        TAGS("tags")
    }

    /**
     * Sorts by sentenceId, then order, then gettingStarted, with null sorting before any value;
     * crudType and tags never affect the result.
     */
    override fun compareTo(other: CommonSentenceJson): Int = compareValuesBy(this, other, { it.sentenceId }, { it.order }, { it.gettingStarted })
}

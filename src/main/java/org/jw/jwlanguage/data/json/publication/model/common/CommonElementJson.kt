/*
 * Holds one element record from publication JSON: a required elementId and CrudType plus optional
 * document, order, type, picture, word-count, caps and punctuation values. The constructor is
 * private, so instances come only from the two factories, which log an exception and return null
 * when elementId is empty. Instances sort by elementId.
 */
package org.jw.jwlanguage.data.json.publication.model.common

import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.util.JWLLogger

data class CommonElementJson private constructor(
    var elementId: String,
    var crudType: CrudType,
    var documentId: String?,
    var order: Int?,
    var type: Int?,
    var pictureId: String?,
    var wordCount: Int?,
    var caps: String?,
    var punctuation: String?
) : Comparable<CommonElementJson> {

    /**
     * Orders by elementId alone in plain String order, so "e10" sorts before "e2".
     */
    override fun compareTo(other: CommonElementJson): Int {
        return elementId.compareTo(other.elementId)
    }

    /**
     * Each constant's attributeName equals one of the class's property names; crudType has no
     * entry.
     */
    enum class Attribute(val attributeName: String) {
        ELEMENT_ID("elementId"),
        DOCUMENT_ID("documentId"),
        ORDER("order"),
        TYPE("type"),
        PICTURE_ID("pictureId"),
        WORD_COUNT("wordCount"),
        CAPS("caps"),
        PUNCTUATION("punctuation")
    }

    companion object {
        fun create(
            elementId: String,
            crudType: CrudType
        ): CommonElementJson? {
            // StringUtils.isEmpty catches only "", so a blank id such as " " still passes.
            return if (StringUtils.isEmpty(elementId)) {
                JWLLogger.logException(RuntimeException("CMS Data Corruption: missing elementId"))
                null
            } else {
                // Order, type and wordCount become 0 here, not null; the other optional fields
                // stay null.
                CommonElementJson(elementId, crudType, null, 0, 0, null, 0, null, null)
            }
        }

        fun create(
            elementId: String,
            crudType: CrudType,

            documentId: String?,
            elementOrder: Int?,
            elementType: Int?,
            pictureId: String?,
            wordCount: Int?,
            caps: String?,
            punctuation: String?
        ): CommonElementJson? {
            return if (StringUtils.isEmpty(elementId)) {
                // With a null documentId the message reads 'null'.
                JWLLogger.logException(RuntimeException("CMS Data Corruption: missing elementId for documentId '$documentId'"))
                null
            } else {
                CommonElementJson(
                    elementId,
                    crudType,

                    documentId,
                    elementOrder,
                    elementType,
                    pictureId,
                    wordCount,
                    caps,
                    punctuation
                )
            }
        }
    }
}

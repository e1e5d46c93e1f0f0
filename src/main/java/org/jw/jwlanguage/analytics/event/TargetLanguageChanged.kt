/*
 * Records a change of target language, carrying the old and new language codes as attributes.
 */
package org.jw.jwlanguage.analytics.event

import org.jw.jwlanguage.analytics.EventAttribute
import org.jw.jwlanguage.analytics.EventType

class TargetLanguageChanged private constructor(
    attributes: Map<String, String>
): AbstractJWLAnalyticsEvent(EventType.LanguageTargetChanged, attributes) {

    companion object {
        fun create(
            oldTargetLanguageCode: String,
            newTargetLanguageCode: String
        ): TargetLanguageChanged {

            // A blank old code becomes NULL_VALUE, while the new code is stored unchanged even if
            // it is blank.
            val attributes = mapOf(
                EventAttribute.OLD_LANGUAGE_CODE.key to (oldTargetLanguageCode.ifBlank { NULL_VALUE }),
                EventAttribute.NEW_LANGUAGE_CODE.key  to newTargetLanguageCode
            )

            return TargetLanguageChanged(attributes)
        }
    }
}

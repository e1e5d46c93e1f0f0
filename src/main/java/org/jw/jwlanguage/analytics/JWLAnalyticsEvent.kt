/*
 * Models one analytics event: a type, its own attributes, and common attributes captured when the
 * event is built from the language state, the stored device location and the QA tester flag.
 * record() passes the event to JWLAnalyticsServiceImpl, which may drop it. Otherwise the service
 * hands it to each provider on an I/O thread and replays its toString() text to observers.
 * Equality and hashing use only the type and the event's own attributes.
 */
package org.jw.jwlanguage.analytics

import kotlinx.serialization.decodeFromString
import org.jw.jwlanguage.analytics.model.DeviceLocation
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.BuildConfigUtil
import org.jw.mobile.android.core.jsonSerializerStrict

open class JWLAnalyticsEvent(
    open val eventType: EventType,
    open val attributes: Map<String, String> = emptyMap()
) {

    /**
     * Computed during construction, so it holds the languages and location as they were when the
     * event was created, not when it is sent.
     */
    open val commonAttributes: Map<String, String> = buildCommonAttributes()

    /**
     * Hands this event to the analytics service, which vetoes repeats and sends it to every
     * provider.
     */
    open fun record() {
        JWLAnalyticsServiceImpl.record(this)
    }

    /**
     * Builds a multi-line dump. For Searched with query=cat it gives a blank line, then "Event
     * Name: Searched", then an "Event Attributes" block holding "query=cat", then the common
     * block. Any empty section is left out.
     */
    override fun toString(): String {
        val description = StringBuilder()
        description.appendLine()
        description.appendLine("Event Name: ${eventType.eventName}")
        if (attributes.isNotEmpty()) {
            description.appendLine()
            description.appendLine("Event Attributes")
            attributes.forEach {
                description.appendLine("${it.key}=${it.value}")
            }
        }
        if (commonAttributes.isNotEmpty()) {
            description.appendLine()
            description.appendLine("Common Attributes")
            commonAttributes.forEach {
                description.appendLine("${it.key}=${it.value}")
            }
        }
        return description.toString()
    }

    /**
     * Matches equals: events that differ only in their common attributes compare and hash alike.
     */
    override fun hashCode(): Int {
        var result = this.eventType.hashCode()
        result = 31 * result + this.attributes.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JWLAnalyticsEvent) return false
        if (this.eventType != other.eventType) return false
        if (this.attributes != other.attributes) return false
        return true
    }

    companion object {

        /**
         * Placeholder for a blank language code or a missing location part.
         */
        const val NULL_VALUE = "(none)"

        private fun buildCommonAttributes(): Map<String, String> {
            val commonAttributes = mutableMapOf<String, String>()

            // The primary language
            val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
            commonAttributes[EventAttribute.COMMON_PRIMARY_LANGUAGE.key] =
                primaryLanguageCode.ifBlank { NULL_VALUE }

            // The target Language
            val targetLanguageCode = LanguageState.getTargetLanguageCode()
            commonAttributes[EventAttribute.COMMON_TARGET_LANGUAGE.key] =
                targetLanguageCode.ifBlank { NULL_VALUE }

            // Add the geographical location (if known)
            val deviceLocationAsString =
                RepositoryFactory.userPreferenceRepository.getUserPreferenceAsString(UserPreference.DEVICE_LOCATION)
            // A missing or blank saved location leaves every location attribute at NULL_VALUE. A
            // saved string that does not decode as DeviceLocation throws out of this builder and
            // out of the constructor.
            val deviceLocation: DeviceLocation? =
                if (deviceLocationAsString.isNullOrBlank()) {
                    null
                } else {
                    jsonSerializerStrict.decodeFromString<DeviceLocation>(deviceLocationAsString)
                }
            commonAttributes[EventAttribute.LATITUDE.key] =
                deviceLocation?.latitude?.toString() ?: NULL_VALUE
            commonAttributes[EventAttribute.LONGITUDE.key] =
                deviceLocation?.longitude?.toString() ?: NULL_VALUE
            commonAttributes[EventAttribute.COUNTRY_CODE.key] =
                deviceLocation?.countryCode ?: NULL_VALUE
            commonAttributes[EventAttribute.COUNTRY_NAME.key] =
                deviceLocation?.countryName ?: NULL_VALUE
            commonAttributes[EventAttribute.ADMIN_AREA.key] =
                deviceLocation?.adminArea ?: NULL_VALUE
            commonAttributes[EventAttribute.SUB_ADMIN_AREA.key] =
                deviceLocation?.subAdminArea ?: NULL_VALUE
            commonAttributes[EventAttribute.LOCALITY.key] =
                deviceLocation?.locality ?: NULL_VALUE

            // Add the QA Tester indicator
            if (BuildConfigUtil.hasQATester) {
                // Only the presence of this key marks a tester; its value is empty.
                commonAttributes[EventAttribute.COMMON_QA_TESTER.key] = ""
            }

            return commonAttributes.toMap()
        }
    }
}

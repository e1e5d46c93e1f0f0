/*
 * Base for concrete analytics events: subclasses pass an event type and their own attributes, and
 * construction adds a snapshot of shared attributes covering languages, device location and the QA
 * tester flag. JWLAnalyticsRecorder calls record, which hands the event to each provider from
 * JWLAnalyticsUtils, then publishes the toString text as a UI event. Subclasses use private
 * constructors behind companion create functions and fill missing values with NULL_VALUE.
 */
package org.jw.jwlanguage.analytics.event

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.analytics.EventAttribute
import org.jw.jwlanguage.analytics.EventType
import org.jw.jwlanguage.analytics.JWLAnalyticsEvent
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils
import org.jw.jwlanguage.analytics.model.DeviceLocation
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.BuildConfigUtil

abstract class AbstractJWLAnalyticsEvent protected constructor(
    final override val eventType: EventType,
    final override val attributes: Map<String, String> = mapOf()
): JWLAnalyticsEvent(eventType, attributes) {

    /**
     * Computed once when the event is constructed, so it reflects language and location state at
     * creation time, not at recording time, and its repository reads run on the thread that
     * creates the event.
     */
    final override val commonAttributes: Map<String, String> = buildCommonAttributes()

    /**
     * Sends this event to each configured provider in list order.
     */
    override fun record() {
        JWLAnalyticsUtils.analyticsProviders.forEach {
            it.recordEvent(this)
        }
    }

    /**
     * Builds a readable dump: two newlines and the event name, then, for each non-empty map, a
     * header and one key=value line per entry, joined with no separator; an event with no
     * attributes of its own shows only the common section.
     */
    override fun toString(): String {
        val lines = mutableListOf<String>().apply {
            add("\n")
            add("\n")
            add("Event Name: " + eventType.eventName)
            if(attributes.isNotEmpty()) {
                add("\n")
                add("\n")
                add("Event Attributes")
                attributes.forEach { (key, value) ->
                    add("\n" + key + StringUtils.deleteWhitespace("=") + value)
                }
            }
            if(commonAttributes.isNotEmpty()) {
                add("\n")
                add("\n")
                add("Common Attributes")
                commonAttributes.forEach { (key, value) ->
                    add("\n" + key + StringUtils.deleteWhitespace("=") + value)
                }
            }
        }
        return StringUtils.join(lines, null)
    }

    companion object {
        const val NULL_VALUE = "(none)"

        private fun buildCommonAttributes(): Map<String, String> = mutableMapOf<String, String>().apply {
            // Languages
            this[EventAttribute.COMMON_PRIMARY_LANGUAGE.key] = LanguageState.getPrimaryLanguageCode().ifBlank { NULL_VALUE }
            this[EventAttribute.COMMON_TARGET_LANGUAGE.key] = LanguageState.getTargetLanguageCode().ifBlank { NULL_VALUE }

            // Location Values
            val deviceLocationString = RepositoryFactory.userPreferenceRepository.getUserPreferenceAsString(UserPreference.DEVICE_LOCATION)
            // A missing or blank stored preference leaves every location attribute as NULL_VALUE;
            // a stored string that fails to decode makes decodeFromString throw, so event
            // construction throws too.
            val deviceLocation = if (deviceLocationString.isNullOrBlank()) {
                null
            } else {
                // These lenient settings tolerate unknown keys and relaxed JSON syntax in the
                // stored value.
                Json {
                    allowStructuredMapKeys = true
                    ignoreUnknownKeys = true
                    coerceInputValues = true
                    isLenient = true
                }.decodeFromString<DeviceLocation>(deviceLocationString)
            }
            this[EventAttribute.LATITUDE.key] = deviceLocation?.latitude?.toString() ?: NULL_VALUE
            this[EventAttribute.LONGITUDE.key] = deviceLocation?.longitude?.toString() ?: NULL_VALUE
            this[EventAttribute.COUNTRY_CODE.key] = deviceLocation?.countryCode ?: NULL_VALUE
            this[EventAttribute.COUNTRY_NAME.key] = deviceLocation?.countryName ?: NULL_VALUE
            this[EventAttribute.ADMIN_AREA.key] = deviceLocation?.adminArea ?: NULL_VALUE
            this[EventAttribute.SUB_ADMIN_AREA.key] = deviceLocation?.subAdminArea ?: NULL_VALUE
            this[EventAttribute.LOCALITY.key] = deviceLocation?.locality ?: NULL_VALUE

            // QA Tester
            if (BuildConfigUtil.hasQATester) {
                // The key is added only in builds where hasQATester is set, so it is absent from
                // all others.
                this[EventAttribute.COMMON_QA_TESTER.key] = ""
            }
        }
    }
}

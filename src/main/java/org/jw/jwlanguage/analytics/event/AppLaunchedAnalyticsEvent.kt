/*
 * Builds the launch event from the caller's counts plus current app state: romanization
 * visibility, installed content version, global audio speed, cellular threshold, device size class
 * and device year. Every value is stored as a string, and negative numbers or NULL_VALUE stand in
 * for cases that do not apply or are unknown.
 */
package org.jw.jwlanguage.analytics.event

import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.EventAttribute
import org.jw.jwlanguage.analytics.EventType
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.DeviceSize
import org.jw.jwlanguage.util.DeviceUtil

class AppLaunchedAnalyticsEvent private constructor(attributes: Map<String, String>):
    AbstractJWLAnalyticsEvent(EventType.Launched, attributes) {

    companion object {
        fun create(
            internet: Int,
            installedLanguageCount: Int,
            deckCount: Int
        ): AppLaunchedAnalyticsEvent {
            val attributes = mutableMapOf<String, String>().apply {
                // Always record these attributes
                this[EventAttribute.INTERNET.key] = internet.toString()
                this[EventAttribute.NBR_INSTALLED_LANGUAGES.key] = installedLanguageCount.toString()
                this[EventAttribute.NBR_DECKS.key] = deckCount.toString()

                val pairView = LanguageState.getLanguagePair()
                // Yields "1" when the target language is romanized and romanization is shown, "0"
                // when it is romanized but hidden, and "-1" when there is no language pair or the
                // target is not romanized.
                val romanizedValue = when {
                    pairView?.isTargetRomanized == true -> {
                        if (RepositoryFactory.appSettingRepository.isRomanizationVisible) "1" else "0"
                    }
                    else -> "-1"
                }
                this[EventAttribute.COMMON_ROMANIZED.key] = romanizedValue
                // Both a null and a blank content version become NULL_VALUE.
                this[EventAttribute.COMMON_MANIFEST_VERSION_INSTALLED.key] =
                    ContentState.contentVersion?.ifBlank { NULL_VALUE } ?: NULL_VALUE

                val speedID = RepositoryFactory.appSettingRepository.getAppSettingValue(AppSettingType.AUDIO_SPEED_GLOBAL)
                // An ID with no matching speed entry falls back to the default speed, so the
                // attribute is always filled.
                val globalAudioSpeed = RepositoryFactory.lookupRepository.allAudioSpeedsByID[speedID]
                    ?: RepositoryFactory.lookupRepository.defaultAudioSpeed

                this[EventAttribute.COMMON_GLOBAL_AUDIO_SPEED.key] = globalAudioSpeed.speedValue.toString()

                // Cellular threshold
                this[EventAttribute.COMMON_CELLULAR_THRESHOLD.key] = when {
                    // On cellular-capable devices the stored threshold value is used, falling back
                    // to -2 when none is stored.
                    App.getNetworkInfo().isCellularCapable ->
                        RepositoryFactory.appSettingRepository.cellularDataThreshold?.cellularDataThreshold?.thresholdValue ?: -2
                    else -> -2 // This code will always mean that the device doesn't support cell.
                }.toString()

                // Device Type
                val deviceType = when (DeviceUtil.deviceSize) {
                    // This when has no else branch, so any new DeviceSize value needs a code here;
                    // sizes map to 1, 2 and 3 from phone to large tablet.
                    DeviceSize.PHONE -> 1
                    DeviceSize.TABLET_SMALL -> 2
                    DeviceSize.TABLET_LARGE -> 3
                }
                this[EventAttribute.DEVICE_TYPE.key] = deviceType.toString()

                // Device Year
                this[EventAttribute.DEVICE_YEAR.key] = DeviceUtil.deviceYear.toString()
            }

            return AppLaunchedAnalyticsEvent(attributes)
        }
    }
}

/*
 * Models one entry in a ZentaBex sequence: a primary-language line, a target-language line, a
 * pause or a spacer. The kind comes from boolean flags, which toString and getZentaBexItemType
 * read in the same priority order. The companion factories each set at most one of these flags.
 * Pause, spacer and new items take their audio speed from the lookup repository's default. Sorting
 * uses only sortOrder, and getAnalyticsSequenceToken builds a short type code for analytics.
 */
package org.jw.jwlanguage.data.model.user

import org.jw.jwlanguage.data.model.user.lookup.AudioSpeed
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup
import org.jw.jwlanguage.data.repository.RepositoryFactory

/**
 * Child Item of ZentaBex
 */
data class ZentaBexItem(
    var zentaBexItemID: Int,
    var zentaBexID: Int,
    var sortOrder: Int,
    var isPrimaryLanguage: Boolean,
    var isTargetLanguage: Boolean,
    var audioSpeedLookup: AudioSpeedLookup,
    var isPause: Boolean,
    var isSpacer: Boolean = false,
    var animateUp: Boolean = false,
    var animateDown: Boolean = false
) : Comparable<ZentaBexItem> {


    /**
     * Sort items by [sortOrder]
     */
    override fun compareTo(other: ZentaBexItem): Int {
        // Two items with the same sortOrder compare as 0 even when their other fields differ, so a
        // sort keeps their existing relative order only if the sort is stable.
        return sortOrder.compareTo(other.sortOrder)
    }

    override fun toString(): String {
        // The first true flag wins, so an item with both the primary and target flags set prints
        // "Primary". An item with no flags set prints "Spacer" whatever isSpacer holds.
        return when {
            isPrimaryLanguage -> "Primary"
            isTargetLanguage -> "Target"
            isPause -> "Pause"
            else -> "Spacer"
        }
    }

    /**
     * This uses the same priority as toString, so the printed name and the returned type always
     * agree.
     */
    fun getZentaBexItemType(): ZentaBexItemType {
        return when {
            isPrimaryLanguage -> ZentaBexItemType.PRIMARY_LANGUAGE
            isTargetLanguage -> ZentaBexItemType.TARGET_LANGUAGE
            isPause -> ZentaBexItemType.PAUSE
            else -> ZentaBexItemType.SPACER
        }
    }

    fun getAnalyticsSequenceToken(): String {
        // This starts from the type's one-character token, for example "t" for a target item or
        // "p" for a primary item.
        val string = StringBuilder(getZentaBexItemType().analyticsToken)

        if (isTargetLanguage) {
            // Only target items get a speed suffix. The speed is resolved through the lookup's
            // natural key.
            val audioSpeedDisplayLabel = AudioSpeed.valueOfNaturalKey(audioSpeedLookup.naturalKey).analyticsToken

            // A blank speed token adds nothing, so the result stays "t". Otherwise it becomes "t("
            // plus the token plus ")".
            if (!audioSpeedDisplayLabel.isBlank()) {
                string.append("(").append(audioSpeedDisplayLabel).append(")")
            }
        }

        return string.toString()
    }

    companion object {

        fun create(zentaBexItemID: Int,
                   zentaBexID: Int,
                   sortOrder: Int,
                   primaryLanguage: Boolean,
                   targetLanguage: Boolean,
                   audioSpeedLookup: AudioSpeedLookup,
                   pause: Boolean,
                   spacer: Boolean): ZentaBexItem {

            // Unlike the other factories, this passes the spacer flag straight through. The
            // animate flags keep their false defaults.
            return ZentaBexItem(zentaBexItemID, zentaBexID, sortOrder, primaryLanguage, targetLanguage, audioSpeedLookup, pause, spacer)

        }

        fun createPrimaryLanguageItem(zentaBexItemID: Int,
                                      zentaBexID: Int,
                                      sortOrder: Int,
                                      audioSpeedLookup: AudioSpeedLookup): ZentaBexItem {

            return ZentaBexItem(zentaBexItemID, zentaBexID, sortOrder, true, false, audioSpeedLookup, false)
        }

        fun createTargetLanguageItem(zentaBexItemID: Int,
                                     zentaBexID: Int,
                                     sortOrder: Int,
                                     audioSpeedLookup: AudioSpeedLookup): ZentaBexItem {

            return ZentaBexItem(zentaBexItemID, zentaBexID, sortOrder, false, true, audioSpeedLookup, false)
        }

        fun createPauseItem(zentaBexItemID: Int, zentaBexID: Int, sortOrder: Int): ZentaBexItem {
            // A pause plays no language audio, but the field is non-null, so the repository's
            // default speed fills it.
            return ZentaBexItem(zentaBexItemID, zentaBexID, sortOrder, false, false, audioSpeedLookup = RepositoryFactory.lookupRepository.defaultAudioSpeed, isPause = true)
        }

        fun createSpacerItem(zentaBexItemID: Int, zentaBexID: Int, sortOrder: Int): ZentaBexItem {
            return ZentaBexItem(zentaBexItemID, zentaBexID, sortOrder, false, false, audioSpeedLookup = RepositoryFactory.lookupRepository.defaultAudioSpeed, isPause = false, isSpacer = true)
        }


        /**
         * Every new item gets 0 for both its ID and its sortOrder, whatever its type.
         */
        fun createNewItem(zentaBexID: Int, itemType: ZentaBexItemType): ZentaBexItem {

            val audioSpeedLookup = RepositoryFactory.lookupRepository.defaultAudioSpeed

            return when (itemType) {
                ZentaBexItemType.PRIMARY_LANGUAGE -> createPrimaryLanguageItem(0, zentaBexID, 0, audioSpeedLookup)

                ZentaBexItemType.TARGET_LANGUAGE -> createTargetLanguageItem(0, zentaBexID, 0, audioSpeedLookup)

                ZentaBexItemType.PAUSE -> createPauseItem(0, zentaBexID, 0)

                else -> createSpacerItem(0, zentaBexID, 0)
            }

        }

    }


}

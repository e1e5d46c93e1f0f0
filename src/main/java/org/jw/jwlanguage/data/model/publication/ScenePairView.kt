/*
 * Pairs one scene's primary-language and target-language files, each with its own status and size,
 * and merges them into a single status and total size. Ordering uses only identity fields,
 * starting with sceneId. matchesCurrentLanguagePair asks LanguageState whether this view's
 * language codes form the current pair.
 */
package org.jw.jwlanguage.data.model.publication

import org.jw.jwlanguage.data.model.ui.LanguageState

data class ScenePairView(
    val sceneId: String,
    val sceneOrder: Int,
    val sceneName: String,

    val primaryLanguageCode: String,
    var primaryFileStatus: FileStatus = FileStatus.AVAILABLE,
    var primaryFileSize: Int,

    val targetLanguageCode: String,
    val targetSceneName: String,
    var targetFileStatus: FileStatus = FileStatus.AVAILABLE,
    var targetFileSize: Int,

    val logoFileId: String,
    val sceneFileId: String,
    val sceneCmsFileId: Int,

    var transientId: Long = 0
) : Comparable<ScenePairView>
{
    /**
     * Later keys are compared only on ties. Views that differ only in targetSceneName, statuses,
     * sizes or transientId compare as 0.
     */
    override fun compareTo(other: ScenePairView): Int = compareValuesBy(
        this, other,
        { it.sceneId }, { it.sceneOrder }, { it.sceneName }, { it.primaryLanguageCode },
        { it.targetLanguageCode }, { it.logoFileId }, { it.sceneFileId }, { it.sceneCmsFileId }
    )

    // Combined status of both files: AVAILABLE if either one is, otherwise the lower of the two
    fun getStatus(): FileStatus
    {
        if(primaryFileStatus == FileStatus.INSTALLED && targetFileStatus == FileStatus.INSTALLED)
            return FileStatus.INSTALLED

        if(primaryFileStatus == FileStatus.AVAILABLE || targetFileStatus == FileStatus.AVAILABLE)
            return FileStatus.AVAILABLE

        // Enums compare by declaration order, so the earlier-declared status wins. Equal statuses
        // fall through to the primary one.
        if (primaryFileStatus != targetFileStatus && primaryFileStatus >= targetFileStatus)
            return targetFileStatus

        return primaryFileStatus
    }

    fun getSize(): Int = primaryFileSize + targetFileSize

    fun matchesCurrentLanguagePair(): Boolean = LanguageState.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)
}

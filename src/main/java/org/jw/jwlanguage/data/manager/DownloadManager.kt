package org.jw.jwlanguage.data.manager

/**
 * Downloads CMS files (audio, pictures, logos) by their CMS file ids, in the background.
 */
interface DownloadManager {

    fun downloadCmsFiles(cmsFileIds: Set<Int>)
}

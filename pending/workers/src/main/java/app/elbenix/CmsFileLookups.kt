package app.elbenix

import app.content2.FileInfo
import app.data.lesson.CmsFileDao
import org.jw.jwlanguage.data.model.publication.FilePurpose

/** The CmsFile of this purpose (complete or update archive) for a manifest version, or null. */
internal fun CmsFileDao.findByPurpose(purpose: FilePurpose, versionNbr: String): FileInfo? =
    findFile(purpose, versionNbr)

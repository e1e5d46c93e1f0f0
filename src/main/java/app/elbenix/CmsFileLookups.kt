package app.elbenix

import app.content2.FileInfo
import app.data.lesson.CmsFileDao
import org.jw.jwlanguage.data.model.publication.FilePurpose

/** The CmsFile of this purpose (complete or update archive) for a manifest version, or null. */
internal fun CmsFileDao.findByPurpose(purpose: FilePurpose, versionNbr: String): FileInfo? =
    findFile(purpose, versionNbr)

/** The CmsFile columns [insertAll] writes, in the order of its parameters. */
private const val INSERT_CMS_FILE =
    "insert into CmsFile(fileId, versionNbr, fileStatus, filePurpose, fileType, remoteUrl, localUrl, fileName, fileSize, width, height, label, modifiedDatetime, downloadId, languageCode) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"

/**
 * Inserts [files] as new CmsFile rows (new ids), the inverse of CmsFileDao.fromCursor's column
 * mapping. With useTransactions all rows go in one transaction; a failure is logged and rolls
 * the whole batch back.
 */
internal fun CmsFileDao.insertAll(files: List<FileInfo>) {
    if (files.isEmpty()) return
    val db = database
    if (useTransactions) db.beginTransactionNonExclusive()
    val statement = db.compileStatement(INSERT_CMS_FILE)
    try {
        for (file in files) {
            statement.clearBindings()
            fun bind(index: Int, value: String?) = if (value == null) statement.bindNull(index) else statement.bindString(index, value)
            bind(1, file.fileId)
            bind(2, file.versionNbr)
            bind(3, file.fileStatus?.naturalKey)
            bind(4, file.filePurpose?.naturalKey)
            bind(5, file.fileType?.naturalKey)
            bind(6, file.remoteUrl)
            bind(7, file.localUrl)
            bind(8, file.displayName)
            statement.bindLong(9, file.fileSize)
            statement.bindLong(10, file.progress.toLong())
            statement.bindLong(11, file.maxProgress.toLong())
            bind(12, file.checksum)
            bind(13, file.md5)
            statement.bindLong(14, file.groupCode.toLong())
            bind(15, file.languageCode)
            statement.executeInsert()
        }
        if (useTransactions) db.setTransactionSuccessful()
    } catch (e: Exception) {
        timber.log.Timber.e(e)
    } finally {
        statement.close()
        if (useTransactions) db.endTransaction()
    }
}

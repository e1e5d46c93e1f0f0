package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.data.lesson.BaseDao
import app.data.lesson.ContentLanguageDao
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.FileStatus
import timber.log.Timber

/**
 * Reads the document pairs of the publication database (the vDocumentPair view: a document's rows
 * in the primary and the target language side by side) and the Document table.
 */
class DocumentDao(database: SQLiteDatabase?, useTransactions: Boolean) : BaseDao(database, useTransactions, 1) {

    companion object {
        /** Column order is the order [fromCursor] reads, 0 to 12. */
        const val SELECT_ALL = "select categoryId, documentId, documentOrder, documentName, primaryLanguageCode, " +
            "primaryFileStatus, primaryFileSize, targetLanguageCode, targetDocumentName, targetFileStatus, " +
            "targetFileSize, logoFileId, isPictureBook from vDocumentPair"
        const val SELECT_ONE = "$SELECT_ALL where documentId = ? and primaryLanguageCode = ? and targetLanguageCode = ?"
        const val SELECT_BY_LANGUAGE_PAIR = "$SELECT_ALL where primaryLanguageCode = ? and targetLanguageCode = ?"
        const val SELECT_BY_LANGUAGE_PAIR_ORDERED = "$SELECT_BY_LANGUAGE_PAIR order by documentOrder"
        const val SELECT_BY_CATEGORY = "$SELECT_ALL where categoryId = ? and primaryLanguageCode = ? and targetLanguageCode = ? order by documentOrder"

        /** Bound: primary language, target language, target file status. */
        const val SQL_DOCUMENT_PAIRS_BY_STATUS = "$SELECT_ALL where primaryLanguageCode = ? and targetLanguageCode = ? and targetFileStatus = ? order by documentOrder"

        /** The pictureBook flag (1 for a picture document); bound: documentId. */
        const val SQL_IS_PICTURE_DOCUMENT = "select isPictureBook from Document where documentId = ?"

        /** (documentId, languageCode) of the document languages whose file has a status; bound: status. */
        const val SQL_DOCUMENTS_BY_STATUS = ContentLanguageDao.SELECT_DOCUMENTS_BY_STATUS

        /** Ids of the picture documents (no parameters). */
        const val SQL_DOCUMENT_IDS_WITH_MEDIA = "select distinct documentId from Document where isPictureBook = 1"

        /** The document's name; bound: documentId. */
        const val SQL_TEXT_LOOKUP = "select documentName from DocumentLanguage where documentId = ?"

        const val SELECT_IDS = "select distinct documentId from Document"

        @JvmStatic
        fun getInstance(): DocumentDao = DocumentDao(null, true)

        /** A stored status that names no FileStatus reads as UNKNOWN; a NULL pictureBook reads as false. */
        @JvmStatic
        fun fromCursor(cursor: Cursor): DocumentPairView = DocumentPairView(
            cursor.getString(0),
            cursor.getString(1),
            cursor.getInt(2),
            cursor.getString(3),
            cursor.getString(4),
            FileStatus.valueOfNaturalKey(cursor.getString(5)),
            cursor.getInt(6),
            cursor.getString(7),
            cursor.getString(8),
            FileStatus.valueOfNaturalKey(cursor.getString(9)),
            cursor.getInt(10),
            cursor.getString(11),
            cursor.getInt(12) == 1,
            0L
        )
    }

    /** The pairs [sql] selects; a failing query is logged and gives the rows read so far. */
    fun query(sql: String, args: Array<String?>?): List<DocumentPairView> {
        val pairs = ArrayList<DocumentPairView>()
        var cursor: Cursor? = null
        try {
            cursor = database.rawQuery(sql, args)
            while (cursor.moveToNext()) {
                pairs.add(fromCursor(cursor))
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            cursor?.close()
        }
        return pairs
    }

    fun findDocumentPair(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): DocumentPairView? =
        if (documentId.isNullOrBlank() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) null
        else query(SELECT_ONE, arrayOf(documentId, primaryLanguageCode, targetLanguageCode)).firstOrNull()

    /** The pairs of one category, in document order. */
    fun findDocumentPairs(categoryId: String, primaryLanguageCode: String, targetLanguageCode: String): List<DocumentPairView> =
        query(SELECT_BY_CATEGORY, arrayOf(categoryId, primaryLanguageCode, targetLanguageCode))

    fun getDocumentPairs(primaryLanguageCode: String?, targetLanguageCode: String?): List<DocumentPairView> =
        if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) emptyList()
        else query(SELECT_BY_LANGUAGE_PAIR, arrayOf(primaryLanguageCode, targetLanguageCode))

    /** The pairs of a language pair, in document order. */
    fun listDocumentPairs(primaryLanguageCode: String, targetLanguageCode: String): List<DocumentPairView> =
        query(SELECT_BY_LANGUAGE_PAIR_ORDERED, arrayOf(primaryLanguageCode, targetLanguageCode))

    /** Sets the status of the [languageCode] files of the documents [documentIds]. */
    fun updateStatus(documentIds: Set<String>, languageCode: String, status: String) =
        ContentLanguageDao.updateDocumentStatuses(documentIds, languageCode, status)

    /** The ids in the Document table; [distinct] is always applied (the flag is kept for callers). */
    /** A document's file status in [languageCode] (its DocumentLanguage row); null without one. */
    fun getFileStatus(documentId: String?, languageCode: String?): FileStatus? {
        if (documentId.isNullOrEmpty() || languageCode.isNullOrEmpty()) return null
        return database.rawQuery("select fileStatus from DocumentLanguage where documentId = ? and languageCode = ?", arrayOf(documentId, languageCode)).use { cursor ->
            if (cursor.moveToNext()) FileStatus.valueOfNaturalKey(cursor.getString(0)) else null
        }
    }

    fun findIds(distinct: Boolean): List<String> {
        val ids = ArrayList<String>()
        var cursor: Cursor? = null
        try {
            cursor = database.rawQuery(SELECT_IDS, null)
            while (cursor.moveToNext()) {
                cursor.getString(0)?.let { ids.add(it) }
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            cursor?.close()
        }
        return if (distinct) ids.distinct() else ids
    }
}

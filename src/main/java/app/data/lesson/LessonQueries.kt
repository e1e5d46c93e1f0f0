package app.data.lesson

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.content2.CategoryNode
import app.content2.CategoryTranslation
import timber.log.Timber

/**
 * The categories of a language pair (the vCategoryPair view of the publication database) and the
 * category tree built from them.
 */
class LessonQueries(database: SQLiteDatabase?, useTransactions: Boolean, databaseKind: Int) :
    BaseDao(database, useTransactions, databaseKind) {

    companion object {
        /** Column order is the order [fromCursor] reads. */
        const val SELECT_ALL = "select categoryId, categoryOrder, iconFileId, logoFileId, parentId, primaryLanguageCode, " +
            "primaryCategoryName, targetLanguageCode, targetCategoryName from vCategoryPair"

        /** Bound: primary language, target language. */
        const val SELECT_BY_LANGUAGE_PAIR = "$SELECT_ALL where primaryLanguageCode = ? and targetLanguageCode = ? order by categoryOrder"

        /** Bound: categoryId, primary language, target language. */
        const val SELECT_ONE = "$SELECT_ALL where categoryId = ? and primaryLanguageCode = ? and targetLanguageCode = ?"

        const val SELECT_CATEGORY_IDS_WITH_DOCUMENTS = "select distinct categoryId from Document"

        /** A vCategoryPair row; the parent category id is kept in categoryNote, the logo in imageFileId. */
        @JvmStatic
        fun fromCursor(cursor: Cursor): CategoryTranslation = CategoryTranslation(
            cursor.getString(0),
            cursor.getInt(1),
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8)
        )
    }

    private fun <T> readAll(sql: String, args: Array<String>?, read: (Cursor) -> T): List<T> {
        val rows = ArrayList<T>()
        var cursor: Cursor? = null
        try {
            cursor = database.rawQuery(sql, args)
            while (cursor.moveToNext()) {
                rows.add(read(cursor))
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            cursor?.close()
        }
        return rows
    }

    /**
     * The category tree of a language pair: a root whose children are the categories without a
     * known parent, each holding its sub-categories in category order. A node includes documents
     * when some document belongs to its category.
     */
    fun queryForCmsFile(primaryLanguageCode: String?, targetLanguageCode: String?): CategoryNode {
        val root = CategoryNode()
        if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) return root
        val categories = readAll(SELECT_BY_LANGUAGE_PAIR, arrayOf(primaryLanguageCode, targetLanguageCode), ::fromCursor)
        val withDocuments = readAll(SELECT_CATEGORY_IDS_WITH_DOCUMENTS, null) { it.getString(0) }.toSet()
        val nodes = LinkedHashMap<String?, CategoryNode>()
        for (category in categories) {
            nodes[category.categoryId] = CategoryNode(category).also { it.includeDocuments = category.categoryId in withDocuments }
        }
        @Suppress("UNCHECKED_CAST")
        for (node in nodes.values) {
            val parent = nodes[node.category.categoryNote]
            ((parent ?: root).children as ArrayList<CategoryNode>).add(node)
        }
        return root
    }
}

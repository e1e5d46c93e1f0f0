/*
 * Defines a read-only database view that pairs each category with its name in the primary language
 * and its name in the target language. Rows are Parcelable, so they can be passed in Android
 * bundles and intents. CategoryNode wraps these rows to build the category tree, and instances
 * sort by primary name.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import kotlinx.parcelize.Parcelize

// Joins each category with its names in the primary and target languages
@Parcelize
@DatabaseView(viewName = "CategoryPairView",
        value =
        "SELECT  C.CategoryId, C.CategoryOrder, C.ParentId, C.LogoFileId, C.IconFileId, " +
                "CLP.LanguageCode AS PrimaryLanguageCode, CLP.CategoryName AS PrimaryCategoryName, " +
                "CLT.LanguageCode AS TargetLanguageCode, CLT.CategoryName AS TargetCategoryName " +
                "FROM    Category C " +
                "LEFT JOIN CategoryLanguage CLP " +
                "   ON      CLP.CategoryId = C.CategoryId " +
                "   AND     IFNULL(CLP.CrudType, " + CrudType.ADD_INT + ") <> " + CrudType.DELETE_INT +
                "   AND     CLP.LanguageCode = (SELECT CASE P.Value " +
                "                                           WHEN 'PrimaryLanguageCode' THEN S.Value " +
                "                                   ELSE P.Value " +
                "                               END As PrimaryLanguageCode " +
                "                             FROM      \"Property\" P " +
                "                             LEFT JOIN \"Setting\" S " +
                "                               ON      S.Key = 'PrimaryLanguageCode' " +
                "                             WHERE P.Key = 'PrimaryLanguageCode') " +
                "LEFT JOIN CategoryLanguage CLT " +
                "   ON      CLT.CategoryId = C.CategoryId " +
                "   AND     IFNULL(CLT.CrudType, " + CrudType.ADD_INT + ") <> " + CrudType.DELETE_INT +
                "   AND     CLT.LanguageCode = (SELECT CASE P.Value " +
                "                                           WHEN 'TargetLanguageCode' THEN S.Value " +
                "                                   ELSE P.Value " +
                "                               END As TargetLanguageCode " +
                "                            FROM      \"Property\" P " +
                "                            LEFT JOIN \"Setting\" S " +
                "                              ON      S.Key = 'TargetLanguageCode' " +
                "                            WHERE P.Key = 'TargetLanguageCode')")
/**
 * Each language code comes from the Property row with the same key: if its Value is the literal
 * key name, such as 'PrimaryLanguageCode', the code is read from the Setting with that key;
 * otherwise the Property value is used as is. Name rows whose CrudType equals DELETE_INT are left
 * out of both joins, and a null CrudType counts as ADD_INT, so it is kept. categoryOrder falls
 * back to -1 when a caller builds an instance without it.
 */
data class CategoryPairView constructor(
        @ColumnInfo(name = "CategoryId")
        val categoryId: String,

        @ColumnInfo(name = "CategoryOrder")
        val categoryOrder: Int = -1,

        @ColumnInfo(name = "ParentId")
        val parentId: String?,

        @ColumnInfo(name = "LogoFileId")
        val logoFileId: String?,

        @ColumnInfo(name = "IconFileId")
        val iconFileId: String?,

        @ColumnInfo(name = "PrimaryLanguageCode")
        val primaryLanguageCode: String,

        @ColumnInfo(name = "PrimaryCategoryName")
        val primaryCategoryName: String,

        @ColumnInfo(name = "TargetLanguageCode")
        val targetLanguageCode: String,

        @ColumnInfo(name = "TargetCategoryName")
        val targetCategoryName: String): Comparable<CategoryPairView>, Parcelable {

    // Sorting uses only the primary name, unlike Category, which sorts by CategoryOrder.
    override fun compareTo(other: CategoryPairView) = compareValues(primaryCategoryName, other.primaryCategoryName)
}

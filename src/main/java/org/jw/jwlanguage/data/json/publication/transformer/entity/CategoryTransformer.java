package org.jw.jwlanguage.data.json.publication.transformer.entity;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.json.publication.JsonElement;
import org.jw.jwlanguage.data.json.publication.model.common.CommonCategoryJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageCategoryJson;
import org.jw.jwlanguage.data.model.publication.Category;
import org.jw.jwlanguage.data.model.publication.CategoryLanguage;
import org.jw.jwlanguage.data.model.publication.CrudType;

/**
 *
 * Responsible for transforming the Category related lookups in the publication JsonContainer
 * into proper entities.
 */
public class CategoryTransformer extends AbstractEntityTransformer {

    /**
     * @return a new CategoryTransformer for an initial installation
     */
    public static CategoryTransformer createForInstall(SQLiteDatabase database) {
        return new CategoryTransformer(database, false);
    }

    /**
     * @return a new CategoryTransformer for content updates
     */
    public static CategoryTransformer createForContentUpdates(SQLiteDatabase database) {
        return new CategoryTransformer(database, true);
    }

    private CategoryTransformer(SQLiteDatabase database, boolean contentUpdates) {
        super(database, contentUpdates);
    }

    /**
     * Transform the category objects from a Json Container.
     *
     * @param topLevelMap the top level map
     * @return the list of category objects
     */
    public List<CommonCategoryJson> transformCategories(Map topLevelMap) {
        List<CommonCategoryJson> categories = new ArrayList<>();

        // A missing, null or empty "categories" element yields an empty list. A value that is not
        // a Map throws ClassCastException here, as does any non-null entry below that is not a
        // Map.
        final Map rawMap = (Map)topLevelMap.get(JsonElement.CATEGORIES.getAttributeName());
        if ((rawMap != null) && !rawMap.isEmpty()) {
            // Every key becomes exactly one entry, in the map's iteration order, and the key's
            // toString() is used as the category id.
            for (Object categoryIdObject : rawMap.keySet()) {
                Map categoryAttributeMap = (Map)rawMap.get(categoryIdObject);
                if (categoryAttributeMap == null) {

                    /**
                     * A null attribute map marks the category for deletion.
                     */
                    categories.add(
                            CommonCategoryJson.Companion.create(
                                    categoryIdObject.toString(),
                                    CrudType.DELETE));

                } else {

                    // Find the parent id.
                    String parentId = null;
                    Object tempValue = categoryAttributeMap.get(CommonCategoryJson.Attribute.PARENT_ID.getAttributeName());
                    if (tempValue != null) {
                        parentId = tempValue.toString();
                    }

                    // Find the order
                    Integer order = null;
                    tempValue = categoryAttributeMap.get(CommonCategoryJson.Attribute.ORDER.getAttributeName());
                    if (tempValue != null) {
                        // Numbers may arrive as text such as "3.0", so the value is parsed as a
                        // float and truncated toward zero: "2.9" gives 2 and "-1.5" gives -1. Text
                        // that is not a number throws NumberFormatException and aborts the whole
                        // transform.
                        order = (int)Float.parseFloat(tempValue.toString());
                    }

                    // Find the logo id.
                    String logoId = null;
                    tempValue = categoryAttributeMap.get(CommonCategoryJson.Attribute.LOGO_ID.getAttributeName());
                    if (tempValue != null) {
                        logoId = tempValue.toString();
                    }

                    // Find the icon id.
                    String iconId = null;
                    tempValue = categoryAttributeMap.get(CommonCategoryJson.Attribute.ICON_ID.getAttributeName());
                    if (tempValue != null) {
                        iconId = tempValue.toString();
                    }

                    // Add the category.
                    categories.add(
                            CommonCategoryJson.Companion.create(
                                    categoryIdObject.toString(),
                                    CrudType.UPSERT,
                                    parentId,
                                    order,
                                    logoId,
                                    iconId));
                }
            }
        }

        return categories;
    }

    /**
     * Transform the category language objects from a Json Container.
     *
     * @param languageCode the language to which these names belong
     * @param topLevelMap the top level map
     * @return the localized category names, or null if "categories" is absent
     */
    public LanguageCategoryJson transformCategoryLanguages(String languageCode, Map topLevelMap) {
        /**
         * If the "categories" element is absent from the top level map, there is nothing
         * to transform and null is returned.
         */
        LanguageCategoryJson languageCategoryJson;
        // containsKey, not get, tells an absent element apart from one that is present with a null
        // value. An absent element returns null and nothing is done. A null value deletes every
        // name for this language.
        if (!topLevelMap.containsKey(JsonElement.CATEGORIES.getAttributeName())) {
            languageCategoryJson = null;
        } else {

            /**
             * A null "categories" value marks the names for deletion.
             */
            final Map<String, String> localizedNamesByCategoryId =
                    (Map) topLevelMap.get(JsonElement.CATEGORIES.getAttributeName());
            // UPSERT is only provisional here; createCategoryLanguages resolves each name into
            // INSERT or UPDATE against storage.
            final CrudType crudType = localizedNamesByCategoryId == null ?
                    CrudType.DELETE : CrudType.UPSERT;

            languageCategoryJson = LanguageCategoryJson.Companion.create(
                    languageCode,
                    crudType,
                    localizedNamesByCategoryId);
        }

        return languageCategoryJson;
    }

    /**
     * Create a Category entity from a CategoryJson.
     *
     * @param commonCategoryJson the commonCategoryJson
     * @return the category entity
     */
    public Category createCategory(CommonCategoryJson commonCategoryJson) {
        String categoryId = commonCategoryJson.getCategoryId();
        final Category existingCategory = getCategoryDAO().getCategory(categoryId);

        CrudType crudType;
        // A DELETE from the JSON is passed through even when no stored category exists. Otherwise
        // the stored row decides: UPDATE if one exists, INSERT if not.
        if (commonCategoryJson.getCrudType() == CrudType.DELETE) {
            crudType = CrudType.DELETE;
        } else {
            if (existingCategory != null) {
                crudType = CrudType.UPDATE;
            } else {
                crudType = CrudType.INSERT;
            }
        }

        // Each field below falls back to the stored value when the JSON omits it, so a partial
        // update keeps the existing values. A JSON null can therefore never clear a field. A new
        // category with an omitted field gets null.
        String parentId = null;
        if (commonCategoryJson.getParentId() != null) {
            parentId = commonCategoryJson.getParentId();
        } else if (existingCategory != null) {
            parentId = existingCategory.getParentId();
        }

        Integer order = null;
        if (commonCategoryJson.getOrder() != null) {
            order = commonCategoryJson.getOrder();
        } else if (existingCategory != null) {
            order = existingCategory.getCategoryOrder();
        }

        String logoId = null;
        if (commonCategoryJson.getLogoId() != null) {
            logoId = commonCategoryJson.getLogoId();
        } else if (existingCategory != null) {
            logoId = existingCategory.getLogoFileId();
        }

        String iconId = null;
        if (commonCategoryJson.getIconId() != null) {
            iconId = commonCategoryJson.getIconId();
        } else if (existingCategory != null) {
            iconId = existingCategory.getIconFileId();
        }

        if (contentUpdates) {
            // Do nothing
        }

        // Order falls back to 0 only when neither the JSON nor storage supplies one.
        return Category.Companion.create(
                categoryId,
                crudType,
                parentId,
                order == null ? 0 : order,
                logoId,
                iconId);
    }

    /**
     * Create CategoryLanguages from a LanguageCategoryJson Object.
     *
     * @param languageCategoryJson the languageCategoryJson
     * @return the list of CategoryLanguages
     */
    public List<CategoryLanguage> createCategoryLanguages(LanguageCategoryJson languageCategoryJson) {
        // A null argument, as returned when "categories" is absent, yields an empty list.
        List<CategoryLanguage> categoryLanguages = new ArrayList<>();

        if (languageCategoryJson != null) {
            String languageCode = languageCategoryJson.getLanguageCode();
            // Stored names for the language are read once up front, so the loops below only do map
            // lookups.
            final Map<String, CategoryLanguage> existingCategoryLanguagesByCategoryId =
                    getCategoryLanguageDAO().getCategoryLanguages(languageCode);

            final Map<String, String> localizedNamesByCategoryId =
                    languageCategoryJson.getLocalizedNamesByCategoryId();
            if ((localizedNamesByCategoryId == null) ||
                localizedNamesByCategoryId.isEmpty() ||
                (languageCategoryJson.getCrudType() == CrudType.DELETE)) {

                /**
                 * If nothing is specified for any category name, or if we have been asked
                 * to delete the language entirely, then we will delete all CategoryLanguages
                 * that are relevant to this language.
                 */
                for (String categoryId : existingCategoryLanguagesByCategoryId.keySet()) {
                    // One delete entry, with a null name, is produced per stored name, so a
                    // language with no stored names yields an empty list.
                    categoryLanguages.add(
                            CategoryLanguage.Companion.create(
                                    categoryId,
                                    languageCode,
                                    CrudType.DELETE,
                                    null));
                }
            } else {
                // Only categories named in the map are touched, and stored names for unlisted
                // categories stay as they are. A key mapped to a null name deletes just that one
                // name.
                for (String categoryId : localizedNamesByCategoryId.keySet()) {
                    // Figure out the localized name for this category, if any.
                    String categoryName = localizedNamesByCategoryId.get(categoryId);

                    // See if we already have a corresponding entry in storage.
                    CategoryLanguage existingCategoryName =
                            existingCategoryLanguagesByCategoryId.get(categoryId);

                    // If we got a localized name, we should upsert. Otherwise, we delete.
                    CrudType crudType;
                    if (categoryName == null ||
                            (languageCategoryJson.getCrudType() == CrudType.DELETE)) {
                        crudType = CrudType.DELETE;
                    } else {
                        if (existingCategoryName != null) {
                            crudType = CrudType.UPDATE;
                        } else {
                            crudType = CrudType.INSERT;
                        }
                    }

                    // Create the CategoryLanguage object.
                    categoryLanguages.add(
                            CategoryLanguage.Companion.create(
                                    categoryId,
                                    languageCode,
                                    crudType,
                                    categoryName));
                }
            }
        }

        return categoryLanguages;
    }
}

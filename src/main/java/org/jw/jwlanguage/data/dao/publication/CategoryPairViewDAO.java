package org.jw.jwlanguage.data.dao.publication;

import java.util.Map;

import org.jw.jwlanguage.data.model.publication.CategoryNode;
import org.jw.jwlanguage.data.model.publication.CategoryPairView;

/**
 * Read-only access to categories seen through a source and target language pair. Every lookup
 * needs both codes.
 */
public interface CategoryPairViewDAO {

  /**
   * Returns all categories for a given language pair as a tree structure starting with the parent categories, i.e.
   * top level folders.
   *
   * @param sourceLanguageCode the source language code
   * @param targetLanguageCode the target language code
   * @return a CategoryNode tree with all categories for the given language pair.
   */
  CategoryNode getCategoryTree(String sourceLanguageCode, String targetLanguageCode);

  CategoryPairView getCategoryView(String categoryId, String sourceLanguageCode, String targetLanguageCode);

  /**
   * Map form of the views for one language pair. Use it for lookups that do not need the tree.
   */
  Map<String, CategoryPairView> getCategoryViews(String sourceLanguageCode, String targetLanguageCode);
}

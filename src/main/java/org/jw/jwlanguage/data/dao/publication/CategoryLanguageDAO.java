/*
 * Declares reads and writes for CategoryLanguage records: one lookup by a category id and a
 * language code, a String-keyed map for one language, and list-based batch insert, update and
 * delete.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.publication.CategoryLanguage;

public interface CategoryLanguageDAO {

  CategoryLanguage getCategoryLanguage(String categoryId, String languageCode);

  Map<String, CategoryLanguage> getCategoryLanguages(String languageCode);

  void insertCategoryLanguages(List<CategoryLanguage> categoryLanguages);

  void updateCategoryLanguages(List<CategoryLanguage> categoryLanguages);

  void deleteCategoryLanguages(List<CategoryLanguage> categoryLanguages);
}

package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.publication.Category;

/**
 * Access to categories. getParentCategories returns the roots, and getChildCategories returns the
 * children of one parent id.
 */
public interface CategoryDAO {

  Category getCategory(String categoryId);

  Map<String, Category> getAllCategories();

  List<Category> getChildCategories(String parentCategoryId);

  /**
   * Retrieves all parent categories, i.e. the categories without parent.
   *
   * @return a list of parent categories.
   */
  List<Category> getParentCategories();

  void insertCategories(List<Category> categories);

  void updateCategories(List<Category> categories);

  void deleteCategories(List<Category> categories);
}

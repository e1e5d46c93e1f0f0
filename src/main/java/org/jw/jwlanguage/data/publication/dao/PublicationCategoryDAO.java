/*
 * Declares publication category lookups: a list by language and search query, a single category by
 * name, and a count per syllabus ID.
 */
package org.jw.jwlanguage.data.publication.dao;

import java.util.List;

import org.jw.jwlanguage.data.publication.impl.PublicationCategoryView;

public interface PublicationCategoryDAO {
    List<PublicationCategoryView> getPublicationCategories(String languageCode, String searchQuery);
    PublicationCategoryView getPublicationCategoryByName(String name, String primaryLanguageCode);
    int getPublicationCategoryCount(String syllabusID);
}

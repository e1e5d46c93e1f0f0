/*
 * Declares the data operations the app uses for publications: looking up target and installed
 * languages, links between a base and a target language, notifications and their deletion,
 * publication categories, publications, publication elements and their search, navigation
 * sub-items, element content, videos and menu items. Several queries take a primary and a target
 * language code alongside their filter.
 */
package org.jw.jwlanguage.data.publication.manager;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.publication.impl.ElementContent;
import org.jw.jwlanguage.data.publication.impl.Language;
import org.jw.jwlanguage.data.publication.impl.Link;
import org.jw.jwlanguage.data.publication.impl.MenuItem;
import org.jw.jwlanguage.data.publication.impl.NavigationSubItem;
import org.jw.jwlanguage.data.publication.impl.Notification;
import org.jw.jwlanguage.data.publication.impl.PublicationCategoryView;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.data.publication.impl.PublicationView;
import org.jw.jwlanguage.data.publication.impl.Video;

public interface PublicationManager
{

	List<Language> getAvailableTargetLanguages(String jwlibLangCode);

	Language getTargetLanguage(String targetLangCode, String baseLangCode);

	/**
	 * Unlike the string-based lookups, takes whole Language objects for the base and the target
	 * language.
	 */
	List<Link> getLinks(Language baseLang, Language targetLang);

	List<Notification> getNotifications();

	void deleteNotifications(List<String> notificationIDs);

	List<Language> getPrimaryAndTargetLanguage();

	List<PublicationCategoryView> getPublicationCategories(
			String forClassification, String primaryLanguage,
			String targetLanguage);

	List<PublicationView> getPublications(String publicationCategory,
			String primaryLanguage, String targetLanguage);

	List<PublicationElementView> getPublicationElements(
			String whereClause, String primaryLanguage, String targetLanguage);

	/**
	 * Searches the PublicationElementViews.
	 * @param searchClause - search string
	 * @param primaryLanguage - primary language
	 * @param targetLanguage - target language
	 * @param returnOnlyPublications - If true only publications or containing publications are returned.
	 */
	List<PublicationElementView> searchPublicationElements(String searchClause,
			String primaryLanguage, String targetLanguage,
			boolean returnOnlyPublications);

	/**
	 * Takes only a primary language, not a target one, unlike the other category and publication
	 * lookups.
	 */
	PublicationCategoryView getPublicationCategoryByName(String whereClause, String primaryLanguage);

	PublicationElementView getPublicationElementView(
			String elementId, String primaryLanguage, String targetLanguage);

	/**
	 * The third parameter is named baseLanguage where the neighbouring methods use targetLanguage.
	 */
	List<NavigationSubItem> getNavigationSubItems(String category,
			String primaryLanguage, String baseLanguage);

	List<PublicationElementView> getPublicationElementsWithPublicationImage(
			String whereClause, String primaryLanguage, String targetLanguage);

	ElementContent getElementContent(String digestedDocumentId,
			String languageCode);

	List<Video> getVideos(String languageCode);

	List<MenuItem> getMenuItems(String primaryLanguage, String targetLanguage);


	/**
	 * Returns a Map keyed by String rather than a List like the other language lookups.
	 */
	Map<String, Language> getInstalledLanguages();

}

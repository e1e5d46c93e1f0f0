package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;

/**
 * Read-only element views for a source and target language pair, plus file size totals.
 */
public interface ElementPairViewDAO {

  Set<String> getElementIds(String sourceLanguageCode, String targetLanguageCode);

  ElementPairView getElementPair(String elementId, String sourceLanguageCode, String targetLanguageCode);

  List<ElementPairView> getElementPairs(List<String> elementIds, String sourceLanguageCode,
      String targetLanguageCode);

  List<ElementPairView> getElementPairsForDocument(String documentId, String sourceLanguageCode,
      String targetLanguageCode);

  List<ElementPairView> getElementPairsForDocumentWithStatus(String documentId, String sourceLanguageCode,
      String targetLanguageCode, FileStatus status);

  List<ElementPairView> getStreamedElementPairs(String sourceLanguageCode, String targetLanguageCode);

  /**
   * Returns a list of all elements used to display a picture book document,
   * with the document image element first.
   *
   * @param documentId the id of the document for which all picture elements shall be returned
   * @param sourceLanguageCode the source language, e.g. en, es, etc.
   * @param targetLanguageCode the target language code, e.g. en, es, etc.
   * @return a list of all element pairs matching the given criteria with the document image on top.
   */
  List<ElementPairView> getElementPairsWithDocumentImageOnTop(
      String documentId,
      String sourceLanguageCode,
      String targetLanguageCode);

  /**
   * Both language codes are required. exactMatch and pictureElementsOnly narrow the search.
   */
  List<ElementPairView> searchElements(String query, String sourceLanguageCode, String targetLanguageCode,
      boolean exactMatch, boolean pictureElementsOnly);

  /**
   * Returns long, while per-record sizes elsewhere are written as int, so totals use the wider
   * type.
   */
  long getDocumentLanguageFileSize(String documentId, String languageCode);

  /**
   * Calculates the total file size for a given set of document-ids
   * all delivered in the same language.
   *
   * @param documentIds a set of document-ids
   * @param languageCode the language code for which the file size
   * shall be returned.
   * @return the file size in bytes
   */
  long getDocumentLanguagesFileSize(Set<String> documentIds, String languageCode);

  /**
   * Calculates the total file size for a given set of element ids by language.
   *
   * @param elementIds a set of element ids
   * @param languageCode the language code for which the file size
   * shall be returned.
   * @return the file size in bytes
   */
  long getTotalFileSizeOfElements(Set<String> elementIds, String languageCode);
}

package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;

/**
 * Read-only views of documents for a source and target language pair.
 */
public interface DocumentPairViewDAO {

  Set<String> getDocumentIdsByLanguage(String sourceLanguageCode, String targetLanguageCode);

  DocumentPairView getDocumentPair(String documentId, String sourceLanguageCode, String targetLanguageCode);

  List<DocumentPairView> getDocumentPairs(List<String> documentIds, String sourceLanguageCode,
      String targetLanguageCode);

  /**
   * Search takes a single language code, unlike the pair lookups. titlesOnly narrows what is
   * matched.
   */
  List<DocumentPairView> searchDocuments(String query, String languageCode, boolean titlesOnly);

  List<DocumentPairView> getDocumentPairsForCategory(String categoryId, String sourceLanguageCode,
      String targetLanguageCode);

  List<DocumentPairView> getDocumentPairsForLanguagePair(String sourceLanguageCode, String targetLanguageCode);

  /**
   * Returns all picture document-pairs for a given source- and target-language pair.
   *
   * @param sourceLanguageCode the source language code, e.g. eng, sp, etc.
   * @param targetLanguageCode the target language code, e.g. eng, sp, etc.
   * @return a list of DocumentPairView
   */
  List<DocumentPairView> getPictureDocumentPairsForLanguagePair(
      String sourceLanguageCode,
      String targetLanguageCode);

  List<DocumentPairView> getDocumentPairsForLanguagePairAndStatus(
      String sourceLanguageCode, String targetLanguageCode, FileStatus status);

  List<DocumentPairView> getPictureDocumentPairsForLanguagePairAndStatus(
      String sourceLanguageCode,
      String targetLanguageCode,
      FileStatus status);

  /**
   * Status is a String here but a FileStatus in the other status filters of this interface.
   */
  Set<String> getDocumentIdsByLanguageAndStatus(String sourceLanguageCode, String targetLanguageCode, String status);
}

/*
 * Declares access to DocumentLanguage records, each addressed by a document id and a language
 * code. It offers single, set-based and per-language lookups, status queries that take the status
 * as a String, and batch insert, update and delete. Separate calls update only the file size or
 * only the file status.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import org.jw.jwlanguage.data.model.publication.FileStatus;

public interface DocumentLanguageDAO {

  DocumentLanguage getDocumentLanguage(String documentId, String languageCode);

  /**
   * Returns the typed FileStatus, while the status filters and updates below take the status as a
   * String.
   */
  FileStatus getDocumentLanguageStatus(String documentId, String languageCode);

  Map<String, DocumentLanguage> getAllDocumentLanguages(String languageCode);

  /**
   * This overload takes only a status String and returns a Map from String to a Set of String,
   * unlike the language-plus-status overload that returns a List.
   */
  Map<String, Set<String>> getDocumentLanguagesByStatus(String status);

  Set<String> getDocumentIdsByLanguage(String languageCode);

  Set<String> getDocumentIdsByLanguageAndStatus(String languageCode, String status);

  List<DocumentLanguage> getDocumentLanguagesByStatus(String languageCode, String status);

  List<DocumentLanguage> getDocumentLanguages(Set<String> documentIds, String languageCode);

  void insertDocumentLanguages(List<DocumentLanguage> documentLanguages);

  void updateDocumentLanguages(List<DocumentLanguage> documentLanguages);

  void deleteDocumentLanguages(List<DocumentLanguage> documentLanguages);

  /**
   * File size is passed as an int here, while ElementPairViewDAO reports document language file
   * sizes as long.
   */
  void updateFileSize(String documentId, String languageCode, int fileSize);

  void updateFileStatus(String documentId, String languageCode, String status);

  /**
   * Among the three updateFileStatus overloads, this is the only one with no separate status
   * argument; it takes only the list of DocumentLanguage objects.
   */
  void updateFileStatus(List<DocumentLanguage> documentLanguages);

  void updateFileStatus(Set<String> documentIds, String languageCode, String status);
}

package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.Document;

/**
 * Document records. Category membership is available as one map from document id to category id,
 * or per document.
 */
public interface DocumentDAO {

  Map<String, String> getCategoryIdsByDocumentId();

  Map<String, Document> getAllDocuments();

  /**
   * Passing true narrows the result to custom picture books.
   */
  Set<String> getAllDocumentIds(boolean customPictureBooksOnly);

  /**
   * Retrieves all document ids whose logo file is missing.
   *
   * @return a set of document ids.
   */
  Set<String> getAllDocumentIdsWithMissingLogos();

  Document getDocument(String documentId);

  List<Document> getDocuments(String categoryId);

  /**
   * Returns all picture book documents.
   *
   * @return a list of picture book documents.
   */
  List<Document> getPictureBookDocuments();

  String getCategoryIdForDocumentId(String documentId);

  String getLogoFileIdForDocument(String documentId);

  boolean isPictureBookDocument(String documentId);

  void insertDocuments(List<Document> documents);

  void updateDocuments(List<Document> documents);

  void deleteDocuments(List<Document> documents);
}

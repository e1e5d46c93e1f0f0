package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.Element;
import org.jw.jwlanguage.data.model.publication.ElementType;

/**
 * Element records and visual similarity queries. The set overloads also take a language code.
 * excludedIds keeps the listed elements out of the results.
 */
public interface ElementDAO {

  Map<String, String> getDocumentIdsByElementId();

  Element getElement(String elementId);

  Set<String> getElementIdsForDocument(String documentId);

  List<Element> getElements(String documentId);

  List<Element> getElements(Set<String> elementIds);

  /**
   * Returns a list of visually similar elements to the element identified by the
   * passed in elementId.
   *
   * @param elementId the id of the element for which we want to find similar elements
   * @param limit the max number of elements returned
   * @param excludedIds ids of elements to be excluded from further processing.
   * @return a list of elements that are visually similar to the specified elementId
   */
  List<Element> getVisuallySimilarElements(
      String elementId,
      int limit,
      Set<String> excludedIds);

  /**
   * Returns a list of visually similar elements for any element of the given list
   *
   * @param elementIds ids of elements for which we want to find similar elements
   * @param languageCode the language code used for finding similar elements
   * @param limit the max number of elements returned
   * @param excludedIds ids of elements to be excluded from further processing.
   * @return a list of elements that are visually similar to any of the elements identified by the passed in
   * elementIds.
   */
  List<Element> getVisuallySimilarElements(
      Set<String> elementIds,
      String languageCode,
      int limit,
      Set<String> excludedIds);

  /**
   * Returns a list of visually similar picture elements for the given elementId
   *
   * @param elementId the id of the element for which we want to find similar element
   * @param limit the max number of picture elements returned
   * @param excludedIds ids of elements to be excluded from further processing.
   * @return a list of picture elements that are visually similar to the passed in element
   */
  List<Element> getVisuallySimilarPictureElements(String elementId, int limit, Set<String> excludedIds);

  /**
   * Returns a list of visually similar picture elements for any element of the given list
   *
   * @param elementIds ids of elements for which we want to find similar elements
   * @param languageCode the language code used for finding similar elements
   * @param limit the max number of picture elements returned
   * @param excludedIds ids of elements to be excluded from further processing.
   * @return a list of picture elements that are visually similar to any of the elements identified by the passed in
   * elementIds.
   */
  List<Element> getVisuallySimilarPictureElements(
      Set<String> elementIds,
      String languageCode,
      int limit,
      Set<String> excludedIds);

  /**
   * Random variant of the set lookup, with no language code. Colour filtering is set by
   * colorThreshold and colorInRange.
   */
  List<Element> getVisuallySimilarElementsRandomly(
      Set<String> elementIds,
      int limit,
      int colorThreshold,
      boolean colorInRange,
      Set<String> excludedIds);

  Set<String> getAllPhraseElementIds();

  Set<String> getAllPictureElementIds();

  /**
   * Returns the ids of elements whose type is among the given types.
   */
  Set<String> getElementIdsByElementTypes(List<ElementType> elementTypes);

  void insertElements(List<Element> elements);

  void updateElements(List<Element> elements);

  void deleteElements(List<Element> elements);
}

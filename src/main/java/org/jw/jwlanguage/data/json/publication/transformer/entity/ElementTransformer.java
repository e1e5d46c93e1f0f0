/*
 * Turns parsed publication JSON maps for elements into intermediate JSON records, then merges
 * those records with rows already stored to build Element and ElementLanguage models marked
 * INSERT, UPDATE or DELETE. transformElements and transformElementLanguages read the map under the
 * ELEMENTS key, where a null attribute map marks a deletion, and tag every other record UPSERT.
 * createElement and createElementLanguages look up the stored rows, decide the real CRUD type and
 * fill every absent field from the stored value. In content-update mode, a changed picture or
 * audio id queues a PendingFileReplacement in the shared pending-file cache, keyed to the old
 * cached file.
 */
package org.jw.jwlanguage.data.json.publication.transformer.entity;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.json.publication.JsonElement;
import org.jw.jwlanguage.data.json.publication.model.common.CommonElementJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageElementJson;
import org.jw.jwlanguage.data.model.PendingFileReplacement;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.Element;
import org.jw.jwlanguage.data.model.publication.ElementLanguage;
import org.jw.jwlanguage.data.model.publication.ElementType;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Foundation for transforming elements
 */
public class ElementTransformer extends AbstractEntityTransformer {

    /**
     * Install mode passes contentUpdates false, so the create methods never compare file ids or
     * queue file replacements.
     */
    public static ElementTransformer createForInstall(SQLiteDatabase database) {
        return new ElementTransformer(database, false);
    }

    /**
     * Content-update mode passes contentUpdates true, so createElement and createElementLanguages
     * queue a replacement when a picture or audio id changes.
     */
    public static ElementTransformer createForContentUpdates(SQLiteDatabase database) {
        return new ElementTransformer(database, true);
    }

    /**
     * The constructor is private, so instances come only from the two factories; contentUpdates is
     * kept by the superclass and read below.
     */
    private ElementTransformer(SQLiteDatabase database, boolean contentUpdates) {
        super(database, contentUpdates);
    }

    /**
     * Common JSON elements do not have the context of language so have no text content.
     * This must be gathered from the appropriate language JSON.
     */
    public List<CommonElementJson> transformElements(Map topLevelMap) {
        // Each key of the ELEMENTS map is an element id. Its value is either an attribute map,
        // giving an upsert, or null, giving a deletion. A missing or empty ELEMENTS entry returns
        // an empty list.
        List<CommonElementJson> elements = new ArrayList<>();

        Map rawMap = (Map) topLevelMap.get(JsonElement.ELEMENTS.getAttributeName());
        if (rawMap == null || rawMap.isEmpty()) {
            return elements;
        }

        for (Object elementId : rawMap.keySet()) {
            // A value that is not a Map throws ClassCastException and aborts the whole transform.
            Map elementAttributeMap = (Map) rawMap.get(elementId);

            if (elementAttributeMap != null) {
                String documentId = null;
                Integer order = null;
                Integer elementType = null;
                String pictureId = null;
                Integer wordCount = null;
                String caps = null;
                String punctuation = null;

                Object tempValue;
                // Attributes absent from the map stay null here; createElement later fills them
                // from the stored element.
                tempValue = elementAttributeMap.get(CommonElementJson.Attribute.DOCUMENT_ID.getAttributeName());
                if (tempValue != null) {
                    documentId = tempValue.toString();
                }
                tempValue = elementAttributeMap.get(CommonElementJson.Attribute.ORDER.getAttributeName());
                if (tempValue != null) {
                    // Numbers go through Float and are then truncated, so "3" and "3.0" both give
                    // 3 and "2.7" gives 2. Text that is not numeric throws NumberFormatException
                    // and ends the whole transform.
                    order = (int)Float.parseFloat(tempValue.toString());
                }
                tempValue = elementAttributeMap.get(CommonElementJson.Attribute.TYPE.getAttributeName());
                if (tempValue != null) {
                    elementType = (int)Float.parseFloat(tempValue.toString());
                }
                tempValue = elementAttributeMap.get(CommonElementJson.Attribute.PICTURE_ID.getAttributeName());
                if (tempValue != null) {
                    pictureId = tempValue.toString();
                }
                tempValue = elementAttributeMap.get(CommonElementJson.Attribute.WORD_COUNT.getAttributeName());
                if (tempValue != null) {
                    wordCount = (int)Float.parseFloat(tempValue.toString());
                }
                tempValue = elementAttributeMap.get(CommonElementJson.Attribute.CAPS.getAttributeName());
                if (tempValue != null) {
                    caps = tempValue.toString();
                }
                tempValue = elementAttributeMap.get(CommonElementJson.Attribute.PUNCTUATION.getAttributeName());
                if (tempValue != null) {
                    punctuation = tempValue.toString();
                }

                // UPSERT is used because this step does not know whether the element exists;
                // createElement resolves it to INSERT or UPDATE.
                elements.add(
                        CommonElementJson.Companion.create(
                                elementId.toString(),
                                CrudType.UPSERT,
                                documentId,
                                order,
                                elementType,
                                pictureId,
                                wordCount,
                                caps,
                                punctuation
                        )
                );
            } else {
                // A null attribute map means the element is to be removed, so the record carries
                // only its id.
                elements.add(CommonElementJson.Companion.create(elementId.toString(), CrudType.DELETE));
            }
        }

        return elements;
    }

    /**
     * Mirrors transformElements for the per-language ELEMENTS map. Each record is tagged with
     * languageCode, and every attribute is kept as a string with no numeric parsing.
     */
    public List<LanguageElementJson> transformElementLanguages(String languageCode, Map topLevelMap) {

        List<LanguageElementJson> elementLanguages = new ArrayList<>();

        Map rawMap = (Map) topLevelMap.get(JsonElement.ELEMENTS.getAttributeName());
        if (rawMap == null || rawMap.isEmpty()) {
            return elementLanguages;
        }

        for (Object elementId : rawMap.keySet()) {
            Map elementAttributeMap = (Map) rawMap.get(elementId);

            // As in transformElements, a null value for an element id produces a DELETE record
            // instead of an upsert.
            if (elementAttributeMap != null) {
                String textContent = null;
                String secondaryTextContent = null;
                String romanizedTextContent = null;
                String audioId = null;
                String auxiliaryTextContent = null;
                String romanizedAuxiliaryTextContent = null;

                Object tempValue;
                // Missing text or audio attributes stay null so that createElementLanguages can
                // keep the stored values.
                tempValue = elementAttributeMap.get(LanguageElementJson.Attribute.TEXT_CONTENT.getAttributeName());
                if (tempValue != null) {
                    textContent = tempValue.toString();
                }
                tempValue = elementAttributeMap.get(LanguageElementJson.Attribute.SECONDARY_TEXT_CONTENT.getAttributeName());
                if (tempValue != null) {
                    secondaryTextContent = tempValue.toString();
                }
                tempValue = elementAttributeMap.get(LanguageElementJson.Attribute.ROMANIZED_TEXT_CONTENT.getAttributeName());
                if (tempValue != null) {
                    romanizedTextContent = tempValue.toString();
                }
                tempValue = elementAttributeMap.get(LanguageElementJson.Attribute.AUDIO_ID.getAttributeName());
                if (tempValue != null) {
                    audioId = tempValue.toString();
                }
                tempValue = elementAttributeMap.get(LanguageElementJson.Attribute.AUXILIARY_TEXT_CONTENT.getAttributeName());
                if (tempValue != null) {
                    auxiliaryTextContent = tempValue.toString();
                }
                tempValue = elementAttributeMap.get(LanguageElementJson.Attribute.ROMANIZED_AUXILIARY_TEXT_CONTENT.getAttributeName());
                if (tempValue != null) {
                    romanizedAuxiliaryTextContent = tempValue.toString();
                }

                // Marked UPSERT. createElementLanguages later decides INSERT or UPDATE by checking
                // whether a stored row exists for this language.
                elementLanguages.add(
                        LanguageElementJson.Companion.create(
                                languageCode,
                                elementId.toString(),
                                CrudType.UPSERT,
                                textContent,
                                secondaryTextContent,
                                romanizedTextContent,
                                audioId,
                                auxiliaryTextContent,
                                romanizedAuxiliaryTextContent
                        )
                );
            } else {
                // The delete record holds only the language code and the element id.
                elementLanguages.add(LanguageElementJson.Companion.create(languageCode, elementId.toString(), CrudType.DELETE));
            }
        }

        return elementLanguages;
    }

    public Element createElement(CommonElementJson commonElementJson) {
        // Returns null when the record is not a deletion and its type cannot be resolved to a
        // known ElementType, so callers must handle a null result.
        String elementId = commonElementJson.getElementId();

        Element existingElement = getElementDAO().getElement(elementId);
        CrudType crudType;
        // A DELETE in the JSON wins even if no stored row exists. Otherwise the result is UPDATE
        // when the element is stored and INSERT when it is not.
        if (commonElementJson.getCrudType() == CrudType.DELETE) {
            crudType = CrudType.DELETE;
        } else if (existingElement != null) {
            crudType = CrudType.UPDATE;
        } else {
            crudType = CrudType.INSERT;
        }

        String documentId;
        // Every field follows the same rule: a value from the JSON wins, then the stored value,
        // then null. For example, an update carrying only order 5 keeps the stored documentId,
        // type and picture.
        if (commonElementJson.getDocumentId() != null) {
            documentId = commonElementJson.getDocumentId();
        } else if (existingElement != null){
            documentId = existingElement.getDocumentId();
        } else {
            documentId = null;
        }

        Integer order;
        if (commonElementJson.getOrder() != null) {
            order = commonElementJson.getOrder();
        } else if (existingElement != null){
            order = existingElement.getElementOrder();
        } else {
            order = null;
        }

        Integer type;
        if (commonElementJson.getType() != null) {
            type = commonElementJson.getType();
        } else if (existingElement != null){
            type = existingElement.getElementType();
        } else {
            type = null;
        }

        String pictureId;
        if (commonElementJson.getPictureId() != null) {
            pictureId = commonElementJson.getPictureId();
        } else if (existingElement != null){
            pictureId = existingElement.getPictureId();
        } else {
            pictureId = null;
        }

        Integer wordCount;
        if (commonElementJson.getWordCount() != null) {
            wordCount = commonElementJson.getWordCount();
        } else if (existingElement != null){
            wordCount = existingElement.getWordCount();
        } else {
            // Unlike the other fields, wordCount falls back to 0 instead of null when neither the
            // JSON nor a stored row supplies it.
            wordCount = 0;
        }

        String caps;
        if (commonElementJson.getCaps() != null) {
            caps = commonElementJson.getCaps();
        } else if (existingElement != null){
            caps = existingElement.getCaps();
        } else {
            caps = null;
        }

        String punctuation;
        if (commonElementJson.getPunctuation() != null) {
            punctuation = commonElementJson.getPunctuation();
        } else if (existingElement != null){
            punctuation = existingElement.getPunctuation();
        } else {
            punctuation = null;
        }

        Element element = null;
        // A non-delete record is skipped when its type is null, which happens for a new element
        // with no type in the JSON, or when valueOfID maps it to Unknown. Deletes bypass this
        // check, so a DELETE without a type still produces an Element.
        if (crudType != CrudType.DELETE && (type == null || ElementType.valueOfID(type) == ElementType.Unknown)) {
            //this is a fatal, and un-expected error.  Log and skip element
            //noinspection ThrowableInstanceNeverThrown
            JWLLogger.logException(new RuntimeException("Skipping element because it's ElementType is invalid: " + commonElementJson));
        } else {
            // The replacement check runs for deletes too. A delete record carries no picture id,
            // so it never queues a replacement.
            if (contentUpdates) {

                String oldPictureId = null;
                // isNotEmpty treats null and "" alike, so an empty stored picture id counts as
                // having no old picture.
                if (existingElement != null && StringUtils.isNotEmpty(existingElement.getPictureId())) {
                    oldPictureId = existingElement.getPictureId();
                }

                String newPictureId = null;
                // Only the JSON value counts as the new id. A picture id inherited from the stored
                // row cannot trigger a replacement.
                if (StringUtils.isNotEmpty(commonElementJson.getPictureId())) {
                    newPictureId = commonElementJson.getPictureId();
                }

                // A replacement is queued only when both ids are present and differ. Old "p1" and
                // new "p2" queue one; a missing new id, a missing old id, or "p1" to "p1" do not.
                boolean replacePictureInCache = StringUtils.isNotEmpty(oldPictureId) && StringUtils.isNotEmpty(newPictureId)
                        && !StringUtils.equals(oldPictureId, newPictureId);

                if (replacePictureInCache) {
                    // Cached picture files are looked up by the old picture id without a language.
                    // The first value in the map's iteration order is taken as the file to
                    // replace.
                    Map<String, CmsFile> pictureFiles = getCmsFileDAO().getCmsFilesByFileIdAndPurpose(oldPictureId, FilePurpose.PICTURE);
                    if(pictureFiles != null && !pictureFiles.isEmpty()) {
                        CmsFile oldPictureFile = new ArrayList<>(pictureFiles.values()).get(0);
                        if (oldPictureFile != null) {
                            //noinspection ConstantConditions
                            DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache().add(new PendingFileReplacement(
                                    EntityType.ELEMENT,
                                    elementId,
                                    FilePurpose.PICTURE,
                                    oldPictureFile.getCmsFileId(),
                                    newPictureId,
                                    null
                            ));
                        }
                    }
                }
            }

            // Built from the merged values and the resolved crud type. It is reached only when the
            // type check above passes or the record is a delete.
            element = Element.Companion.create(
                    elementId,
                    crudType,
                    documentId,
                    order,
                    type,
                    pictureId,
                    wordCount,
                    caps,
                    punctuation
            );
        }

        return element;
    }

    public List<ElementLanguage> createElementLanguages(String languageCode, List<LanguageElementJson> languageElementJsons) {
        // Null or empty input returns an empty list before any database query is made.
        List<ElementLanguage> elementLanguages = new ArrayList<>();

        if (languageElementJsons == null || languageElementJsons.isEmpty()){
            return elementLanguages;
        }

        // All stored rows for the language are loaded once into a map keyed by element id, so the
        // loop makes a lookup per record instead of a query.
        Map<String, ElementLanguage> existingElementLanguagesByElementId = getElementLanguageDAO().getAllElementLanguages(languageCode);

        for (LanguageElementJson languageElementJson : languageElementJsons) {

            String elementId = languageElementJson.getElementId();

            ElementLanguage existingElementLanguage = existingElementLanguagesByElementId.get(elementId);

            CrudType crudType;
            // CRUD resolution works as in createElement: an explicit DELETE wins, then UPDATE if a
            // row is stored for this language, otherwise INSERT.
            if (languageElementJson.getCrudType() == CrudType.DELETE) {
                crudType = CrudType.DELETE;
            } else if(existingElementLanguage != null){
                crudType = CrudType.UPDATE;
            } else {
                crudType = CrudType.INSERT;
            }

            String textContent;
            // Same override rule as createElement: a JSON value wins, then the stored value, then
            // null. No field here has a non-null default.
            if (languageElementJson.getTextContent() != null) {
                textContent = languageElementJson.getTextContent();
            } else if (existingElementLanguage != null){
                textContent = existingElementLanguage.getTextContent();
            } else {
                textContent = null;
            }

            String secondaryTextContent;
            if (languageElementJson.getSecondaryTextContent() != null) {
                secondaryTextContent = languageElementJson.getSecondaryTextContent();
            } else if (existingElementLanguage != null){
                secondaryTextContent = existingElementLanguage.getSecondaryTextContent();
            } else {
                secondaryTextContent = null;
            }

            String romanizedTextContent;
            if (languageElementJson.getRomanizedTextContent() != null) {
                romanizedTextContent = languageElementJson.getRomanizedTextContent();
            } else if (existingElementLanguage != null){
                romanizedTextContent = existingElementLanguage.getRomanizedTextContent();
            } else {
                romanizedTextContent = null;
            }

            String audioId;
            if (languageElementJson.getAudioId() != null) {
                // The stored fallback for the audio id is read from getAudioFileId.
                audioId = languageElementJson.getAudioId();
            } else if (existingElementLanguage != null){
                audioId = existingElementLanguage.getAudioFileId();
            } else {
                audioId = null;
            }

            String auxiliaryTextContent;
            if (languageElementJson.getAuxiliaryTextContent() != null) {
                auxiliaryTextContent = languageElementJson.getAuxiliaryTextContent();
            } else if (existingElementLanguage != null){
                auxiliaryTextContent = existingElementLanguage.getAuxiliaryTextContent();
            } else {
                auxiliaryTextContent = null;
            }

            String romanizedAuxiliaryTextContent;
            if (languageElementJson.getRomanizedAuxiliaryTextContent() != null) {
                romanizedAuxiliaryTextContent = languageElementJson.getRomanizedAuxiliaryTextContent();
            } else if (existingElementLanguage != null){
                romanizedAuxiliaryTextContent = existingElementLanguage.getRomanizedAuxiliaryTextContent();
            } else {
                romanizedAuxiliaryTextContent = null;
            }

            // Audio replacement follows the picture rule in createElement. Only a non-empty JSON
            // audio id that differs from a non-empty stored one queues a replacement.
            if (contentUpdates) {
                String oldAudioId = null;
                if (existingElementLanguage != null && StringUtils.isNotEmpty(existingElementLanguage.getAudioFileId())) {
                    oldAudioId = existingElementLanguage.getAudioFileId();
                }

                String newAudioId = null;
                if (StringUtils.isNotEmpty(languageElementJson.getAudioId())) {
                    newAudioId = languageElementJson.getAudioId();
                }

                boolean replaceAudioInCache = StringUtils.isNotEmpty(oldAudioId) && StringUtils.isNotEmpty(newAudioId)
                        && !StringUtils.equals(oldAudioId, newAudioId);

                if (replaceAudioInCache) {
                    // The audio lookup is scoped by languageCode as well as the file id, and the
                    // first entry in the map's iteration order is used.
                    Map<String, CmsFile> audioFiles = getCmsFileDAO().getCmsFilesByLanguageCodeAndFileIdAndPurpose(languageCode, oldAudioId, FilePurpose.AUDIO);
                    if(audioFiles != null && !audioFiles.isEmpty()) {
                        CmsFile oldAudioFile = new ArrayList<>(audioFiles.values()).get(0);
                        if (oldAudioFile != null) {
                            //noinspection ConstantConditions
                            DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache().add(new PendingFileReplacement(
                                    EntityType.ELEMENT,
                                    elementId,
                                    FilePurpose.AUDIO,
                                    oldAudioFile.getCmsFileId(),
                                    newAudioId,
                                    languageCode
                            ));
                        }
                    }
                }
            }

            // No type or content validation happens here. Every input record, including deletes,
            // adds exactly one ElementLanguage.
            elementLanguages.add(
                    ElementLanguage.Companion.create(
                            elementId,
                            languageCode,
                            crudType,
                            textContent,
                            secondaryTextContent,
                            romanizedTextContent,
                            audioId,
                            auxiliaryTextContent,
                            romanizedAuxiliaryTextContent
                    )
            );
        }

        // The result matches the input list in size and order.
        return elementLanguages;
    }

}

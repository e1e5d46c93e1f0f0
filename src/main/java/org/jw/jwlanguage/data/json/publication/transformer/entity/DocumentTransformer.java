package org.jw.jwlanguage.data.json.publication.transformer.entity;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.json.publication.JsonElement;
import org.jw.jwlanguage.data.json.publication.model.common.CommonDocumentJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageDocumentJson;
import org.jw.jwlanguage.data.model.PendingFileReplacement;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.Document;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;

/**
 *
 * Responsible for transforming the Document related lookups in the publication JsonContainer
 * into proper entities.
 */
public class DocumentTransformer extends AbstractEntityTransformer {

    /**
     * @return a new DocumentTransformer for an initial installation
     */
    public static DocumentTransformer createForInstall(SQLiteDatabase database) {
        return new DocumentTransformer(database, false);
    }

    /**
     * @return a new DocumentTransformer for content updates
     */
    public static DocumentTransformer createForContentUpdates(SQLiteDatabase database) {
        return new DocumentTransformer(database, true);
    }

    private DocumentTransformer(SQLiteDatabase database, boolean contentUpdates) {
        super(database, contentUpdates);
    }

    /**
     * Transform the document objects from a Json Container.
     *
     * @param topLevelMap the top level map
     * @return the list of document objects
     */
    public List<CommonDocumentJson> transformDocuments(Map topLevelMap) {
        List<CommonDocumentJson> documents = new ArrayList<>();

        // A missing, null or empty "documents" element yields an empty list. A non-Map value
        // throws ClassCastException here, as does any non-null entry below that is not a Map.
        final Map rawMap = (Map)topLevelMap.get(JsonElement.DOCUMENTS.getAttributeName());
        if ((rawMap != null) && !rawMap.isEmpty()) {
            for (Object documentIdObject : rawMap.keySet()) {
                Map documentAttributeMap = (Map)rawMap.get(documentIdObject);
                if (documentAttributeMap == null) {

                    /**
                     * A null attribute map marks the document for deletion.
                     */
                    documents.add(
                            CommonDocumentJson.Companion.create(
                                    documentIdObject.toString(),
                                    CrudType.DELETE));

                } else {

                    // Find the category id.
                    String categoryId = null;
                    Object tempValue = documentAttributeMap.get(CommonDocumentJson.Attribute.CATEGORY_ID.getAttributeName());
                    if (tempValue != null) {
                        categoryId = tempValue.toString();
                    }

                    // Find the logo id.
                    String logoId = null;
                    tempValue = documentAttributeMap.get(CommonDocumentJson.Attribute.LOGO_ID.getAttributeName());
                    if (tempValue != null) {
                        logoId = tempValue.toString();
                    }

                    // Find the order.
                    Integer order = null;
                    tempValue = documentAttributeMap.get(CommonDocumentJson.Attribute.ORDER.getAttributeName());
                    if (tempValue != null) {
                        // Parsed as a float and truncated toward zero, as for category order:
                        // "4.0" gives 4 and "4.7" gives 4. Text that is not a number throws
                        // NumberFormatException.
                        order = (int)Float.parseFloat(tempValue.toString());
                    }

                    // Find the is_picture_book
                    Boolean isPictureBook = null;
                    tempValue = documentAttributeMap.get(CommonDocumentJson.Attribute.IS_PICTURE_BOOK.getAttributeName());
                    if (tempValue != null) {
                        // Boolean.parseBoolean yields true only for "true" in any letter case;
                        // "1", "yes" or any other text gives false, never null. Only an absent or
                        // null value leaves the flag null, which createDocument then fills from
                        // storage.
                        isPictureBook = Boolean.parseBoolean(tempValue.toString());
                    }

                    // Add the document.
                    documents.add(
                            CommonDocumentJson.Companion.create(
                                    documentIdObject.toString(),
                                    CrudType.UPSERT,
                                    categoryId,
                                    logoId,
                                    order,
                                    isPictureBook));
                }
            }
        }

        return documents;
    }

    /**
     * Transform the document language objects from a Json Container.
     *
     * @param languageCode the language to which these names belong
     * @param topLevelMap the top level map
     * @return the localized document names, or null if "documents" is absent
     */
    public LanguageDocumentJson transformDocumentLanguages(String languageCode, Map topLevelMap) {
        /**
         * If the "documents" element is absent from the top level map, there is nothing
         * to transform and null is returned.
         */
        LanguageDocumentJson languageDocumentJson;
        // containsKey, not get, tells an absent "documents" element (return null) apart from one
        // present with a null value (delete every name for this language).
        if (!topLevelMap.containsKey(JsonElement.DOCUMENTS.getAttributeName())) {
            languageDocumentJson = null;
        } else {

            /**
             * A null "documents" value marks the names for deletion.
             */
            final Map<String, String> localizedNamesByDocumentId =
                    (Map) topLevelMap.get(JsonElement.DOCUMENTS.getAttributeName());
            // UPSERT is only provisional; createDocumentLanguages resolves each name into INSERT
            // or UPDATE against storage.
            final CrudType crudType = localizedNamesByDocumentId == null ?
                    CrudType.DELETE : CrudType.UPSERT;

            languageDocumentJson = LanguageDocumentJson.Companion.create(
                    languageCode,
                    crudType,
                    localizedNamesByDocumentId);
        }

        return languageDocumentJson;
    }

    /**
     * Create a Document entity from a DocumentJson.
     *
     * @param commonDocumentJson the commonDocumentJson
     * @return the document entity
     */
    public Document createDocument(CommonDocumentJson commonDocumentJson) {
        String documentId = commonDocumentJson.getDocumentId();
        final Document existingDocument = getDocumentDAO().getDocument(documentId);

        CrudType crudType;
        // A DELETE from the JSON is passed through even when no stored document exists. Otherwise
        // the stored row decides between UPDATE and INSERT.
        if (commonDocumentJson.getCrudType() == CrudType.DELETE) {
            crudType = CrudType.DELETE;
        } else {
            if (existingDocument != null) {
                crudType = CrudType.UPDATE;
            } else {
                crudType = CrudType.INSERT;
            }
        }

        // Each field below falls back to the stored value when the JSON omits it, so a JSON null
        // can never clear a field. A new document with an omitted field gets null.
        String categoryId = null;
        if (commonDocumentJson.getCategoryId() != null) {
            categoryId = commonDocumentJson.getCategoryId();
        } else if (existingDocument != null) {
            categoryId = existingDocument.getCategoryId();
        }

        Integer order = null;
        if (commonDocumentJson.getOrder() != null) {
            order = commonDocumentJson.getOrder();
        } else if (existingDocument != null) {
            order = existingDocument.getDocumentOrder();
        }

        String logoId = null;
        if (commonDocumentJson.getLogoId() != null) {
            logoId = commonDocumentJson.getLogoId();
        } else if (existingDocument != null) {
            logoId = existingDocument.getLogoFileId();
        }

        Boolean pictureBook = null;
        if (commonDocumentJson.getPictureBook() != null) {
            pictureBook = commonDocumentJson.getPictureBook();
        } else if (existingDocument != null) {
            pictureBook = existingDocument.getPictureBook();
        }

        // Only content updates queue logo replacements. An install never records anything here,
        // even when the logo id differs from the stored one.
        if (contentUpdates) {

            // See if an existing file is being replaced.
            String oldFileId = null;
            if ((existingDocument != null) &&
                    StringUtils.isNotEmpty(existingDocument.getLogoFileId())) {
                oldFileId = existingDocument.getLogoFileId();
            }

            // See if a new file is specified.
            String newFileId = null;
            // Only the logo id sent in the JSON counts as new. The stored fallback held in logoId
            // is not used here, so an omitted logo never counts as a replacement.
            if (StringUtils.isNotEmpty(commonDocumentJson.getLogoId())) {
                newFileId = commonDocumentJson.getLogoId();
            }

            // The logo is replaced when both ids are present and differ.
            boolean fileIsBeingReplaced =
                    StringUtils.isNotEmpty(oldFileId) &&
                            StringUtils.isNotEmpty(newFileId) &&
                            !StringUtils.equals(oldFileId, newFileId);

            // A document receiving its first logo records nothing, because there is no old file to
            // replace. An empty id on either side likewise records nothing.
            if (fileIsBeingReplaced) {

                /**
                 * This is a content update and the document's logo is being replaced
                 * with a different file. Record the pending replacement so that the
                 * old file can be dealt with later.
                 */
                CmsFile oldLogoFile = getCmsFileDAO().getImageFile(oldFileId);
                // When the old id has no stored image file, no entry is queued, yet the document
                // still takes the new logo id.
                if (oldLogoFile != null) {
                    // The entry goes into a cache reached through DataManagerFactory rather than
                    // being returned, so callers see only the Document. It names the old file by
                    // the stored row's id and the new file by the JSON id.
                    DataManagerFactory.INSTANCE
                            .getCacheManager()
                            .getPendingFileUpdateCache()
                            .add(new PendingFileReplacement(
                                    EntityType.DOCUMENT,
                                    documentId,
                                    FilePurpose.DOCUMENT_LOGO,
                                    oldLogoFile.getCmsFileId(),
                                    newFileId,
                                    null));
                }
            }
        }

        // Order falls back to 0 when neither source has one, but pictureBook may stay null for a
        // new document sent without the flag.
        return Document.Companion.create(
                documentId,
                crudType,
                categoryId,
                order == null ? 0 : order,
                logoId,
                pictureBook);
    }

    /**
     * Create DocumentLanguages from a LanguageDocumentJson Object.
     *
     * @param languageDocumentJson the languageDocumentJson
     * @return the list of DocumentLanguages
     */
    public List<DocumentLanguage> createDocumentLanguages(LanguageDocumentJson languageDocumentJson) {
        // A null argument, as returned when "documents" is absent, yields an empty list.
        List<DocumentLanguage> documentLanguages = new ArrayList<>();

        if (languageDocumentJson != null) {
            String languageCode = languageDocumentJson.getLanguageCode();
            // Stored names for the language are read once up front, so the loops below only do map
            // lookups.
            final Map<String, DocumentLanguage> existingDocumentLanguagesByDocumentId =
                    getDocumentLanguageDAO().getAllDocumentLanguages(languageCode);

            final Map<String, String> localizedNamesByDocumentId =
                    languageDocumentJson.getLocalizedNamesByDocumentId();
            if ((localizedNamesByDocumentId == null) ||
                localizedNamesByDocumentId.isEmpty() ||
                (languageDocumentJson.getCrudType() == CrudType.DELETE)) {

                /**
                 * If nothing is specified for any document name, or if we have been asked
                 * to delete the language entirely, then we will delete all DocumentLanguages
                 * that are relevant to this language.
                 */
                for (String documentId : existingDocumentLanguagesByDocumentId.keySet()) {
                    // Delete entries carry a null name and status and a size of 0. One is produced
                    // per stored name, so nothing stored means an empty list.
                    documentLanguages.add(
                            DocumentLanguage.Companion.create(
                                    documentId,
                                    languageCode,
                                    CrudType.DELETE,
                                    null,
                                    null,
                                    0));
                }
            } else {
                // Only documents named in the map are touched, and stored names for unlisted
                // documents stay as they are. A key mapped to a null name deletes just that one
                // name.
                for (String documentId : localizedNamesByDocumentId.keySet()) {
                    // Figure out the localized name for this document, if any.
                    String documentName = localizedNamesByDocumentId.get(documentId);

                    // See if we already have a corresponding entry in storage.
                    DocumentLanguage existingDocumentName =
                            existingDocumentLanguagesByDocumentId.get(documentId);

                    // If we got a localized name, we should upsert. Otherwise, we delete.
                    CrudType crudType;
                    if (documentName == null ||
                        (languageDocumentJson.getCrudType() == CrudType.DELETE)) {
                        crudType = CrudType.DELETE;
                    } else {
                        if (existingDocumentName != null) {
                            crudType = CrudType.UPDATE;
                        } else {
                            crudType = CrudType.INSERT;
                        }
                    }

                    // Create the DocumentLanguage object.
                    String fileStatus = existingDocumentName != null ? existingDocumentName.getFileStatus() : FileStatus.AVAILABLE.getNaturalKey();
                    // The stored size is kept, narrowed to int. With no stored row or no stored
                    // size it is 0.
                    int fileSize = (existingDocumentName != null && existingDocumentName.getFileSize() != null ?
                                    existingDocumentName.getFileSize().intValue() :
                                    0);
                    documentLanguages.add(DocumentLanguage.Companion.create(
                                    documentId,
                                    languageCode,
                                    crudType,
                                    documentName,
                                    fileStatus,
                                    fileSize));
                }
            }
        }

        return documentLanguages;
    }
}

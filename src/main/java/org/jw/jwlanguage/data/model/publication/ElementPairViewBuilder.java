/*
 * Assembles an ElementPairView from chained with-calls. Each call sets one field on the single
 * view made when the builder is created and returns the builder, and create hands back that same
 * view. The fields fall into three groups: the primary-language side, the target-language side
 * (which adds romanized and auxiliary text) and a picture file.
 */
package org.jw.jwlanguage.data.model.publication;

public class ElementPairViewBuilder {
    /**
     * The builder never replaces this view, so calling create twice returns the same object, and
     * with-calls made after create still change it.
     */
    private ElementPairView elementPairView = null;

    /**
     * Private, so createNewElementPairView is the only way to obtain a builder.
     */
    private ElementPairViewBuilder() {
        this.elementPairView = new ElementPairView();
    }

    public static ElementPairViewBuilder createNewElementPairView() {
        return new ElementPairViewBuilder();
    }

    /**
     * Does no check that any field was set; a field never given keeps whatever value a new
     * ElementPairView starts with.
     */
    public ElementPairView create() {
        return this.elementPairView;
    }

    public ElementPairViewBuilder withCategoryId(String categoryId) {
        this.elementPairView.setCategoryId(categoryId);
        return this;
    }

    public ElementPairViewBuilder withDocumentId(String documentId) {
        this.elementPairView.setDocumentId(documentId);
        return this;
    }

    public ElementPairViewBuilder withDocumentOrder(int documentOrder) {
        this.elementPairView.setDocumentOrder(documentOrder);
        return this;
    }

    public ElementPairViewBuilder withDocumentName(String documentName) {
        this.elementPairView.setDocumentName(documentName);
        return this;
    }

    public ElementPairViewBuilder withElementId(String elementId) {
        this.elementPairView.setElementId(elementId);
        return this;
    }

    public ElementPairViewBuilder withElementOrder(int elementOrder) {
        this.elementPairView.setElementOrder(elementOrder);
        return this;
    }

    public ElementPairViewBuilder withElementType(ElementType elementType) {
        this.elementPairView.setElementType(elementType);
        return this;
    }

    public ElementPairViewBuilder withPrimaryLanguageCode(String primaryLanguageCode) {
        this.elementPairView.setPrimaryLanguageCode(primaryLanguageCode);
        return this;
    }

    public ElementPairViewBuilder withPrimaryTextContent(String primaryTextContent) {
        this.elementPairView.setPrimaryTextContent(primaryTextContent);
        return this;
    }

    public ElementPairViewBuilder withSecondaryTextContent(String secondaryTextContent) {
        this.elementPairView.setSecondaryTextContent(secondaryTextContent);
        return this;
    }

    /**
     * Writes through setPrimaryAudioFileCmsFileId; the builder's name leaves out "File". This int
     * CMS id is separate from the String file id set by withPrimaryAudioFileId, and both can be
     * set.
     */
    public ElementPairViewBuilder withPrimaryAudioCmsFileId(int primaryAudioCmsFileId) {
        this.elementPairView.setPrimaryAudioFileCmsFileId(primaryAudioCmsFileId);
        return this;
    }

    public ElementPairViewBuilder withPrimaryAudioFileId(String primaryAudioFileId) {
        this.elementPairView.setPrimaryAudioFileId(primaryAudioFileId);
        return this;
    }

    public ElementPairViewBuilder withPrimaryAudioFileSize(int primaryAudioFileSize) {
        this.elementPairView.setPrimaryAudioFileSize(primaryAudioFileSize);
        return this;
    }

    public ElementPairViewBuilder withPrimaryAudioFileRemoteUrl(String primaryAudioFileRemoteUrl) {
        this.elementPairView.setPrimaryAudioFileRemoteUrl(primaryAudioFileRemoteUrl);
        return this;
    }

    public ElementPairViewBuilder withPrimaryAudioFileLocalUrl(String primaryAudioFileLocalUrl) {
        this.elementPairView.setPrimaryAudioFileLocalUrl(primaryAudioFileLocalUrl);
        return this;
    }

    /**
     * The status is a plain string passed through as given.
     */
    public ElementPairViewBuilder withPrimaryAudioFileStatus(String primaryAudioFileStatus) {
        this.elementPairView.setPrimaryAudioFileStatus(primaryAudioFileStatus);
        return this;
    }

    /**
     * The download id is an int kept apart from both file ids above.
     */
    public ElementPairViewBuilder withPrimaryAudioFileDownloadId(int primaryAudioFileDownloadId) {
        this.elementPairView.setPrimaryAudioFileDownloadId(primaryAudioFileDownloadId);
        return this;
    }

    /**
     * The target-side methods from here mirror the primary side, plus romanized and auxiliary text
     * that the primary side lacks.
     */
    public ElementPairViewBuilder withTargetLanguageCode(String targetLanguageCode) {
        this.elementPairView.setTargetLanguageCode(targetLanguageCode);
        return this;
    }

    public ElementPairViewBuilder withTargetTextContent(String targetTextContent) {
        this.elementPairView.setTargetTextContent(targetTextContent);
        return this;
    }

    /**
     * Romanized text sits beside the target text as its own field, and one never fills in the
     * other.
     */
    public ElementPairViewBuilder withRomanizedTextContent(String romanizedTextContent) {
        this.elementPairView.setRomanizedTextContent(romanizedTextContent);
        return this;
    }

    public ElementPairViewBuilder withTargetAuxiliaryTextContent(String targetAuxiliaryTextContent) {
        this.elementPairView.setTargetAuxiliaryTextContent(targetAuxiliaryTextContent);
        return this;
    }

    public ElementPairViewBuilder withRomanizedAuxiliaryTextContent(String romanizedAuxiliaryTextContent) {
        this.elementPairView.setRomanizedAuxiliaryTextContent(romanizedAuxiliaryTextContent);
        return this;
    }

    /**
     * Same renaming as the primary side: this writes through setTargetAudioFileCmsFileId.
     */
    public ElementPairViewBuilder withTargetAudioCmsFileId(int targetAudioCmsFileId) {
        this.elementPairView.setTargetAudioFileCmsFileId(targetAudioCmsFileId);
        return this;
    }

    public ElementPairViewBuilder withTargetAudioFileId(String targetAudioFileId) {
        this.elementPairView.setTargetAudioFileId(targetAudioFileId);
        return this;
    }

    public ElementPairViewBuilder withTargetAudioFileSize(int targetAudioFileSize) {
        this.elementPairView.setTargetAudioFileSize(targetAudioFileSize);
        return this;
    }

    public ElementPairViewBuilder withTargetAudioFileRemoteUrl(String targetAudioFileRemoteUrl) {
        this.elementPairView.setTargetAudioFileRemoteUrl(targetAudioFileRemoteUrl);
        return this;
    }

    public ElementPairViewBuilder withTargetAudioFileLocalUrl(String targetAudioFileLocalUrl) {
        this.elementPairView.setTargetAudioFileLocalUrl(targetAudioFileLocalUrl);
        return this;
    }

    public ElementPairViewBuilder withTargetAudioFileStatus(String targetAudioFileStatus) {
        this.elementPairView.setTargetAudioFileStatus(targetAudioFileStatus);
        return this;
    }

    public ElementPairViewBuilder withTargetAudioFileDownloadId(int targetAudioFileDownloadId) {
        this.elementPairView.setTargetAudioFileDownloadId(targetAudioFileDownloadId);
        return this;
    }

    /**
     * The picture group uses the same renaming, through setPictureFileCmsFileId, and has a size
     * but no download id, unlike the two audio groups.
     */
    public ElementPairViewBuilder withPictureCmsFileId(int pictureCmsFileId) {
        this.elementPairView.setPictureFileCmsFileId(pictureCmsFileId);
        return this;
    }

    public ElementPairViewBuilder withPictureFileId(String pictureFileId) {
        this.elementPairView.setPictureFileId(pictureFileId);
        return this;
    }

    public ElementPairViewBuilder withPictureFileRemoteUrl(String pictureFileRemoteUrl) {
        this.elementPairView.setPictureFileRemoteUrl(pictureFileRemoteUrl);
        return this;
    }

    public ElementPairViewBuilder withPictureFileLocalUrl(String pictureFileLocalUrl) {
        this.elementPairView.setPictureFileLocalUrl(pictureFileLocalUrl);
        return this;
    }

    public ElementPairViewBuilder withPictureFileStatus(String pictureFileStatus) {
        this.elementPairView.setPictureFileStatus(pictureFileStatus);
        return this;
    }

    /**
     * The picture size is the last setter; it can be called in any order with the others.
     */
    public ElementPairViewBuilder withPictureFileSize(int pictureFileSize) {
        this.elementPairView.setPictureFileSize(pictureFileSize);
        return this;
    }
}

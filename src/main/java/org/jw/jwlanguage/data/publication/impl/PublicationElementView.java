package org.jw.jwlanguage.data.publication.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.util.DataUtils;
import org.jw.jwlanguage.service.audio.AudioFile;
import org.jw.jwlanguage.util.AppUtils;

/**
 * View of a publication element.
 *
 *
 */
@SuppressWarnings("rawtypes")
public class PublicationElementView implements Comparable, AudioFile {

    /**
     * One element of a publication, paired across a primary and a target language, with where each
     * side sits in its audio file. Identity (equals and hashCode) uses only the element ID and the
     * two language codes. Every other field may change without moving the object in a set or map.
     */
    private String publicationElementId;
    private int order;
    private ElementType type;
    private int categoryOrder;
    private String categoryName;
    private String publicationId;
    private String publicationName;
    private String primaryLanguageCode;
    private String targetLanguageCode;
    private String primaryTextContent;
    private String secondaryTextContent;
    private String targetTextContent;
    private String romanizedTextContent;
    private int primaryStartTime;
    private int primaryDuration;
    private String primaryAudioFileName;
    private int targetStartTime;
    private int targetDuration;
    private String targetAudioFileName;
    /**
     * The builder never sets this flag. It stays false until setCheckedInPublicationView is
     * called.
     */
    private boolean checkedInPublicationView = false;

    /**
     * Creates the clipboard payload text for one or more flashcard elements.
     * 
     * @param publicationElementViews The publication element view.
     * @return The clipboard payload.
     */
    public static String createClipboardPayload(PublicationElementView... publicationElementViews) {
        // The result is null for a null or empty array and when no element is a flashcard. Callers
        // must expect null rather than "".
        String payload = null;
        
        if (publicationElementViews != null && publicationElementViews.length >= 1) {
            
            // Non-flashcard elements are skipped, so this flag keeps an input with no flashcards
            // returning null instead of "".
            boolean atLeastOne = false;
            List<String> publicationStrings = new ArrayList<String>();
            
            for (PublicationElementView publicationElementView : publicationElementViews) {
                // Only flashcard element types contribute a block. All others are ignored.
                if (publicationElementView.getType().isFlashcard()) {
                    // Each block is the primary text, a newline, then the target text, e.g.
                    // "Hello\nHola".
                    String publicationPayload = publicationElementView.getPrimaryTextContent() + "\n" + 
                                                publicationElementView.getTargetTextContent();
                    
                    // The setting is read again for every flashcard element. Only the value 1
                    // turns romanization on.
                    boolean displayRomanization = DataManagerFactory
                        .getAppSettingManager()
                        .getAppSetting(AppSettingType.SHOW_ROMANIZATION)
                        .getValue() == 1;
                    if (displayRomanization) {
                        // A null or empty romanization adds nothing, so no extra trailing line
                        // appears in the block.
                        if (StringUtils.isNotEmpty(publicationElementView.getRomanizedTextContent())) {
                            publicationPayload += "\n" + publicationElementView.getRomanizedTextContent();
                        }
                    }  
                    publicationStrings.add(publicationPayload);
                    atLeastOne = true;
                }
            }
            
            if (atLeastOne) {
                // Blocks are separated by a blank line, so two cards give
                // "Hello\nHola\n\nBye\nAdiós".
                payload = StringUtils.join(publicationStrings.toArray(), "\n\n");
            }
        }
        return payload;
    }
    
    /**
     * Package-private. Code outside this package builds instances through
     * PublicationElementViewBuilder.
     */
    PublicationElementView() {
        
    }
        
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = true;
        
        if (this != obj) {
            
            if (!(obj instanceof PublicationElementView)) {
                isEqual = false;
            } else {
                
                PublicationElementView that = (PublicationElementView) obj;
                
                // These three fields must stay the same as the ones passed to DataUtils.hash in
                // hashCode.
                if (!DataUtils.equals(this.getPublicationElementId(), that.getPublicationElementId()) ||
                    !DataUtils.equals(this.getPrimaryLanguageCode(), that.getPrimaryLanguageCode()) ||
                    !DataUtils.equals(this.getTargetLanguageCode(), that.getTargetLanguageCode())) {
                    
                    isEqual = false;
                }
            }
        }
        
        return isEqual;
    }
    
    @Override
    public int hashCode() {
        return DataUtils.hash(this.getPublicationElementId(), this.getPrimaryLanguageCode(), this.getTargetLanguageCode());
    }
    
    @Override
    public String toString() {
        // type.name() is called directly, so the type must be set before this is used.
        return StringUtils.join(new Object[] { "ID: " + publicationElementId, "Type: " + type.name(), "Content: " + primaryTextContent, "Primary: " + primaryLanguageCode, "Target: " + targetLanguageCode, "Publication: " + publicationName }, ", ");
    }

    @Override
    public int compareTo(Object obj) {
        int comparison;

        // Ordering is by the order field alone, so two elements with the same order compare as 0
        // even when their IDs differ.
        if (this == obj) {
            comparison = 0;
        } else if (!(obj instanceof PublicationElementView)) {
            // Anything that is not a PublicationElementView, including null, sorts after this one.
            comparison = 1;
        } else {
            PublicationElementView that = (PublicationElementView) obj;
            // Integer comparison avoids the overflow a subtraction would give, e.g. 2147483647 -
            // (-1) wraps to a negative number.
            comparison = Integer.valueOf(getOrder()).compareTo(that.getOrder());
        }
        
        return comparison;
    }
    
    /**
     * Gets the ID of the publication element.
     * 
     * @return The publication element ID.
     */
    @Override
    public String getPublicationElementId() {
        return this.publicationElementId;
    }
    
    /**
     * Sets the publication element ID.
     * 
     * @param id The publication element ID.
     */
    public void setPublicationElementId(String id) {
        this.publicationElementId = id;
    }
    
    /**
     * Gets the order of the publication element.
     * 
     * @return The order of the publication element.
     */
    public int getOrder() {
        return order;
    }
    
    /**
     * Sets the order of the publication element.
     * 
     * @param order The order of the publication element.
     */
    public void setOrder(int order) {
        this.order = order;
    }
    
    /**
     * Gets the type of the publication element.
     * 
     * @return The type of the publication element.
     */
    public ElementType getType() {
        return type;
    }
    
    /**
     * Sets the type of the publication element.
     * 
     * @param type The type of the publication element.
     */
    public void setType(ElementType type) {
        this.type = type;
    }
    
    /**
     * Gets the index of the publication category the publication element belongs to.
     * 
     * @return The index of the publication category the publication element belongs to.
     */
    public int getCategoryOrder() {
        return categoryOrder;
    }

    /** 
     * Sets the index of the publication category the publication element belongs to.
     * 
     * @param categoryOrder The index of the publication category the publication element belongs to.
     */
    public void setCategoryOrder(int categoryOrder) {
        this.categoryOrder = categoryOrder;
    }
    
    /**
     * Gets the name of the publication category the publication element belongs to.
     * 
     * @return The name of the publication category the publication element belongs to.
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Sets the name of the publication category the publication element belongs to.
     * 
     * @param categoryName The name of the publication category the publication element belongs to.
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    
    /**
     * Gets the ID of the publication the publication element belongs to.
     * 
     * @return The ID of the publication the publication element belongs to.
     */
    public String getPublicationId() {
        return publicationId;
    }

    /**
     * Sets the ID of the publication the publication element belongs to.
     * 
     * @param publicationId The ID of the publication the publication element belongs to.
     */
    public void setPublicationId(String publicationId) {
        this.publicationId = publicationId;
    }

    /**
     * Gets the name of the publication the publication element belongs to.
     * 
     * @return The name of the publication the publication element belongs to.
     */
    public String getPublicationName() {
        return publicationName;
    }

    /**
     * Sets the name of the publication the publication element belongs to.
     * 
     * @param publicationName The name of the publication the publication element belongs to.
     */
    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }
    
    /**
     * Gets the language code of the primary element.
     * 
     * @return The language code of the primary element.
     */
    public String getPrimaryLanguageCode() {
        return primaryLanguageCode;
    }
    
    /**
     * Sets the language code of the primary element.
     * 
     * @param primaryLanguageCode The language code of the primary element.
     */
    public void setPrimaryLanguageCode(String primaryLanguageCode) {
        this.primaryLanguageCode = primaryLanguageCode;
    }
    
    /**
     * Gets the language code of the target element.
     * 
     * @return The language code of the target element.
     */
    public String getTargetLanguageCode() {
        return targetLanguageCode;
    }
    
    /**
     * Sets the language code of the target element.
     * 
     * @param targetLanguageCode The language code of the target element.
     */
    public void setTargetLanguageCode(String targetLanguageCode) {
        this.targetLanguageCode = targetLanguageCode;
    }
    
    /**
     * Gets the primary text content of the publication element.
     * 
     * @return The primary text content of the publication element.
     */
    public String getPrimaryTextContent() {
        return primaryTextContent;
    }
    
    /**
     * Sets the primary text content of the publication element.
     * 
     * @param primaryTextContent The primary text content of the publication element.
     */
    public void setPrimaryTextContent(String primaryTextContent) {
        this.primaryTextContent = primaryTextContent;
    }
    
    /**
     * Gets the secondary text content of the publication element.
     * 
     * @return The secondary text content of the publication element.
     */
    public String getSecondaryTextContent() {
        return secondaryTextContent;
    }
    
    /**
     * Sets the secondary text content of the publication element.
     * 
     * @param secondaryTextContent The secondary text content of the publication element.
     */
    public void setSecondaryTextContent(String secondaryTextContent) {
        this.secondaryTextContent = secondaryTextContent;
    }
    
    /**
     * Gets the target text content of the publication element.
     * 
     * @return The target text content of the publication element.
     */
    public String getTargetTextContent() {
        return targetTextContent;
    }
    
    /**
     * Sets the target text content of the publication element.
     * 
     * @param targetTextContent The target text content of the publication element.
     */
    public void setTargetTextContent(String targetTextContent) {
        this.targetTextContent = targetTextContent;
    }
    
    /**
     * Gets the romanized text content of the publication element.
     * 
     * @return The romanized text content of the publication element.
     */
    public String getRomanizedTextContent() {
        return romanizedTextContent;
    }
    
    /**
     * Sets the romanized text content of the publication element.
     * 
     * @param romanizedTextContent The romanized text content of the publication element.
     */
    public void setRomanizedTextContent(String romanizedTextContent) {
        this.romanizedTextContent = romanizedTextContent;
    }
    
    /**
     * Gets the start time of the publication element within its primary audio file.
     * 
     * @return The start time of the publication element within its primary audio file.
     */
    @Override
    public int getPrimaryStartTime() {
        return primaryStartTime;
    }

    /**
     * Sets the start time of the publication element within its primary audio file.
     * 
     * @param primaryStartTime The start time of the publication element within its primary audio file.
     */
    public void setPrimaryStartTime(int primaryStartTime) {
        this.primaryStartTime = primaryStartTime;
    }

    /**
     * Gets the duration of the publication element within its primary audio file.
     * 
     * @return The duration of the publication element within its primary audio file.
     */
    @Override
    public int getPrimaryDuration() {
        return primaryDuration;
    }

    /**
     * Sets the duration of the publication element within its primary audio file.
     * 
     * @param primaryDuration The duration of the publication element within its primary audio file.
     */
    public void setPrimaryDuration(int primaryDuration) {
        this.primaryDuration = primaryDuration;
    }

    /**
     * Gets the name of primary audio file the element belongs to.
     * 
     * @return The name of the primary audio file.
     */
    @Override
    public String getPrimaryAudioFileName() {
        return primaryAudioFileName;
    }

    /**
     * Sets the name of primary audio file the element belongs to.
     * 
     * @param primaryAudioFileName The name of the primary audio file.
     */
    public void setPrimaryAudioFileName(String primaryAudioFileName) {
        this.primaryAudioFileName = primaryAudioFileName;
    }

    /**
     * Gets the start time of the publication element within its target audio file.
     * 
     * @return The start time of the publication element within its target audio file.
     */
    @Override
    public int getTargetStartTime() {
        return targetStartTime;
    }

    /**
     * Sets the start time of the publication element within its target audio file.
     * 
     * @param targetStartTime The start time of the publication element within its target audio file.
     */
    public void setTargetStartTime(int targetStartTime) {
        this.targetStartTime = targetStartTime;
    }

    /**
     * Gets the duration of the publication element within its target audio file.
     * 
     * @return The duration of the publication element within its target audio file.
     */
    @Override
    public int getTargetDuration() {
        return targetDuration;
    }

    /**
     * Sets the duration of the publication element within its target audio file.
     * 
     * @param targetDuration The duration of the publication element within its target audio file.
     */
    public void setTargetDuration(int targetDuration) {
        this.targetDuration = targetDuration;
    }

    /**
     * Gets the name of the target audio file the element belongs to.
     * 
     * @return The name of the target audio file the element belongs to.
     */
    @Override
    public String getTargetAudioFileName() {
        return targetAudioFileName;
    }

    /**
     * Sets the name of the target audio file the element belongs to.
     * 
     * @param targetAudioFileName The name of the target audio file the element belongs to.
     */
    public void setTargetAudioFileName(String targetAudioFileName) {
        this.targetAudioFileName = targetAudioFileName;
    }
    
    @Override
    public String getPrimaryAudioFileDescription() {
        // The primary text doubles as the description of the primary audio file.
        return AppUtils.trimToMaxElementLength(this.getPrimaryTextContent());
    }    

    /**
     * Returns true if (and only if) the audio file is a segment, that is, it
     * has a primary duration greater than zero.
     */
    @Override
    public boolean isSegment() {
        // A primary duration of 0 or less means the element is not a segment. The start time is
        // not consulted here.
        return this.getPrimaryDuration() > 0;
    }

    /**
     * Returns true if the element is checked in the publication view.
     */
    public boolean isCheckedInPublicationView() {
        return checkedInPublicationView;
    }

    /**
     * Sets whether the element is checked in the publication view.
     */
    public void setCheckedInPublicationView(boolean checkedInPublicationView) {
        this.checkedInPublicationView = checkedInPublicationView;
    }
}

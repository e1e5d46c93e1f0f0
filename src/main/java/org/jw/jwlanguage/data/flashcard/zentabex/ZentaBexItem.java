/*
 * Represents one step in a sequence: a primary-language clip, a target-language clip or a pause,
 * recorded as three independent boolean flags plus an optional audio speed. The private
 * constructor is reached only through the static factories, which set exactly one flag each;
 * createNewItem also fills in the default audio speed from the lookup manager and leaves the item
 * ID and sort order at 0. getZentaBexItemType turns the flags back into a ZentaBexItemType, and
 * getAnalyticsSequenceToken builds on it to produce a short token for analytics. Equality and
 * hashing use item ID plus sort order, and natural ordering uses sort order alone.
 */
package org.jw.jwlanguage.data.flashcard.zentabex;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeed;
import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.util.DataUtils;

public class ZentaBexItem implements Comparable<ZentaBexItem> {
/*
////	Static
*/

    public static ZentaBexItem create(
            int zentaBexItemID
            , int zentaBexID
            , int sortOrder
            , boolean primaryLanguage
            , boolean targetLanguage
            , AudioSpeedLookup audioSpeedLookup
            , boolean pause
    ) {
        return new ZentaBexItem(
                zentaBexItemID
                ,zentaBexID
                ,sortOrder
                ,primaryLanguage
                ,targetLanguage
                ,audioSpeedLookup
                ,pause
        );
    }

    /**
     * Always fetches the default audio speed, even for PAUSE, which then discards it. ID and sort
     * order start at 0, so the caller has to assign them afterwards; a null type throws
     * NullPointerException at the switch.
     */
    public static ZentaBexItem createNewItem(int zentaBexID, ZentaBexItemType zentaBexItemType) {
        ZentaBexItem zentaBexItem = null;

        AudioSpeedLookup audioSpeedLookup = DataManagerFactory.getLookupManager().getDefaultAudioSpeed();

        switch (zentaBexItemType) {
            case PRIMARY_LANGUAGE:
                zentaBexItem = createPrimaryLanguageItem(0, zentaBexID, 0, audioSpeedLookup);
                break;
            case TARGET_LANGUAGE:
                zentaBexItem = createTargetLanguageItem(0, zentaBexID, 0, audioSpeedLookup);
                break;
            case PAUSE:
                zentaBexItem = createPauseItem(0, zentaBexID, 0);
                break;
        }

        return zentaBexItem;
    }

    public static ZentaBexItem createPrimaryLanguageItem(
             int zentaBexItemID
            , int zentaBexID
            , int sortOrder
            , AudioSpeedLookup audioSpeedLookup
    ) {
        // Flags are primary=true, target=false, pause=false; the audio speed is stored as given,
        // including null.
        return new ZentaBexItem(
                zentaBexItemID
                , zentaBexID
                , sortOrder
                , true
                , false
                , audioSpeedLookup
                , false
        );
    }

    public static ZentaBexItem createTargetLanguageItem(
            int zentaBexItemID
            , int zentaBexID
            , int sortOrder
            , AudioSpeedLookup audioSpeedLookup
    ) {
        return new ZentaBexItem(
                zentaBexItemID
                , zentaBexID
                , sortOrder
                , false
                , true
                , audioSpeedLookup
                , false
        );
    }

    public static ZentaBexItem createPauseItem(
            int zentaBexItemID
            , int zentaBexID
            , int sortOrder
    ) {
        // A pause has no audio, so its audio speed is null; getAnalyticsSequenceToken checks for
        // that null only on target items.
        return new ZentaBexItem(
                zentaBexItemID
                , zentaBexID
                , sortOrder
                , false
                , false
                , null
                , true
        );
    }

/*
////	Instance Variables
*/
    private int zentaBexItemID;
    private int zentaBexID;
    private int sortOrder;
    /**
     * The three flags are not kept mutually exclusive by the setters; whenever more than one is
     * set, the checks take primary first, then target, then pause.
     */
    private boolean primaryLanguage;
    private boolean targetLanguage;
    private AudioSpeedLookup audioSpeedLookup;
    private boolean pause;

/*
////	Construction
*/
    private ZentaBexItem(
            int zentaBexItemID
            , int zentaBexID
            , int sortOrder
            , boolean primaryLanguage
            , boolean targetLanguage
            , AudioSpeedLookup audioSpeedLookup
            , boolean pause
    ) {
        super();
        this.zentaBexItemID = zentaBexItemID;
        this.zentaBexID = zentaBexID;
        this.sortOrder = sortOrder;
        this.primaryLanguage = primaryLanguage;
        this.targetLanguage = targetLanguage;
        this.audioSpeedLookup = audioSpeedLookup;
        this.pause = pause;
    }

/*
////	Overrides
*/
    @Override
    public boolean equals(Object o) {
        // Equal when item ID and sort order both match, so two fresh items from createNewItem
        // (both 0 and 0) are equal whatever their type.
        return
                this == o
                ||  o instanceof ZentaBexItem
                &&  this.getZentaBexItemID() == ((ZentaBexItem)o).getZentaBexItemID()
                &&  this.getSortOrder() == ((ZentaBexItem)o).getSortOrder()
        ;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares; changing the ID or sort order while the item
        // sits in a hash-based collection makes it unreachable there.
        return DataUtils.hash(this.getZentaBexItemID(), this.getSortOrder());
    }

    @Override
    public String toString() {
        // Follows the same primary, target, pause priority; an item with no flag set still prints
        // "Pause".
        return
                this.isPrimaryLanguage()
                        ? "Primary"
                        : this.isTargetLanguage()
                        ? "Target"
                        : "Pause"
        ;
    }

    @Override
    public int compareTo(ZentaBexItem object) {
        // Ascending by sort order, and any instance sorts after null; same-order items compare as
        // 0 even when their IDs differ.
        return
                this == object
                        ? 0
                        : object == null
                        ? 1
                        : Integer.valueOf(this.getSortOrder()).compareTo(object.getSortOrder())
                ;
    }

/*
////	Get/Set
*/

    public int getZentaBexItemID() {
        return zentaBexItemID;
    }

    public void setZentaBexItemID(int zentaBexItemID) {
        this.zentaBexItemID = zentaBexItemID;
    }

    public int getZentaBexID() {
        return zentaBexID;
    }

    public void setZentaBexID(int zentaBexID) {
        this.zentaBexID = zentaBexID;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isPrimaryLanguage() {
        return primaryLanguage;
    }

    public void setPrimaryLanguage(boolean primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
    }

    public boolean isTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(boolean targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public AudioSpeedLookup getAudioSpeedLookup() {
        return audioSpeedLookup;
    }

    public void setAudioSpeedLookup(AudioSpeedLookup audioSpeedLookup) {
        this.audioSpeedLookup = audioSpeedLookup;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public ZentaBexItemType getZentaBexItemType() {
        // Returns null when none of the three flags is set.
        return
                this.isPrimaryLanguage()
                        ? ZentaBexItemType.PRIMARY_LANGUAGE
                        : this.isTargetLanguage()
                        ? ZentaBexItemType.TARGET_LANGUAGE
                        : this.isPause()
                        ? ZentaBexItemType.PAUSE
                        : null
                ;
    }

    public String getAnalyticsSequenceToken() {
        // Starts from the type's token, so it throws NullPointerException for an item with no flag
        // set.
        String analyticsToken = this.getZentaBexItemType().getAnalyticsToken();

        // Only target-language items carry a speed suffix; primary items give "p" and pauses give
        // "-".
        if (this.isTargetLanguage()) {
            AudioSpeedLookup audioSpeedLookup = this.getAudioSpeedLookup();

            if (audioSpeedLookup != null) {
                // The lookup's natural key is converted to an AudioSpeed, which may be null, so
                // both the lookup and the converted speed are checked before use.
                AudioSpeed audioSpeed = AudioSpeed.valueOfNaturalKey(audioSpeedLookup.getNaturalKey());

                if (audioSpeed != null) {
                    String audioSpeedToken = audioSpeed.getAnalyticsToken();

                    // An empty speed token adds nothing; a speed token X turns "t" into "t(X)".
                    if (StringUtils.isNotEmpty(audioSpeedToken)) {
                        analyticsToken += "(" + audioSpeedToken + ")";
                    }
                }

            }
        }

        return analyticsToken;
    }
}

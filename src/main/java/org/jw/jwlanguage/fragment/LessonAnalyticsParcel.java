package org.jw.jwlanguage.fragment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * LessonAnalyticsParcel is a data class used to keep track of some simple analytics
 * for a lesson.
 */
public class LessonAnalyticsParcel implements Parcelable {
    /**
     * All counters start at zero. newInstance fills only the starting values, and the viewed,
     * revealed, ranked and ending fields are set later through their setters.
     */
    private boolean languageDirectionPrimary = false;
    private boolean languageDirectionTarget  = false;
    private int     totalCards               = 0;
    private int     lessonCards              = 0;
    private int     startingScore            = 0;
    private int     cardsViewed              = 0;
    private int     cardsRevealed            = 0;
    private int     cardsRanked              = 0;
    private int     endingScore              = 0;

    /**
     * Creates a new instance of the Parcel with the needed initial data
     * @param languagePrimary the primary language direction flag
     * @param languageTarget the target language direction flag
     * @param totalCards the total number of cards
     * @param lessonCards the number of cards in the lesson
     * @param startingScore the starting score going in to the lesson
     * @return the LessonAnalyticsParcel containing the initial data
     */
    public static LessonAnalyticsParcel newInstance(boolean languagePrimary,
                                                    boolean languageTarget,
                                                    int totalCards,
                                                    int lessonCards,
                                                    int startingScore) {
        // cardsViewed, cardsRevealed, cardsRanked and endingScore are left at 0 here.
        LessonAnalyticsParcel lessonAnalyticsParcel = new LessonAnalyticsParcel();
        lessonAnalyticsParcel.setLanguageDirectionPrimary(languagePrimary);
        lessonAnalyticsParcel.setLanguageDirectionTarget(languageTarget);
        lessonAnalyticsParcel.setTotalCards(totalCards);
        lessonAnalyticsParcel.setLessonCards(lessonCards);
        lessonAnalyticsParcel.setStartingScore(startingScore);

        return lessonAnalyticsParcel;
    }

    /**
     * Blank instance constructor.  Needed for creating an empty instance.
     */
    public LessonAnalyticsParcel() {
    }

    /**
     * Instance constructor for use in the Parcel functionality provided by Android.  Reads the
     * fields in the same order they are written by writeToParcel.
     */
    public LessonAnalyticsParcel(Parcel pc) {
        // The read order must match writeToParcel exactly, because a Parcel has no field names. A
        // field added to one method must go at the same position in the other. Booleans are
        // decoded as true only when the stored int is 1.
        this.languageDirectionPrimary  = pc.readInt() == 1;
        this.languageDirectionTarget   = pc.readInt() == 1;
        this.totalCards                = pc.readInt();
        this.lessonCards               = pc.readInt();
        this.startingScore             = pc.readInt();
        this.cardsViewed               = pc.readInt();
        this.cardsRevealed             = pc.readInt();
        this.cardsRanked               = pc.readInt();
        this.endingScore               = pc.readInt();
    }

    /**
     * Describes the kinds of special objects in this parcel; there are none.
     */
    @Override
    public int describeContents() {
        // 0 means the parcel holds only ints and carries no file descriptors.
        return 0;
    }

    /**
     * Writes the fields to the Parcel output pc
     */
    @Override
    public void writeToParcel(Parcel pc, int i) {
        // Booleans are written as 1 or 0 ints, which the Parcel constructor decodes with == 1.
        pc.writeInt(this.languageDirectionPrimary ? 1 : 0);
        pc.writeInt(this.languageDirectionTarget  ? 1 : 0);
        pc.writeInt(this.totalCards);
        pc.writeInt(this.lessonCards);
        pc.writeInt(this.startingScore);
        pc.writeInt(this.cardsViewed);
        pc.writeInt(this.cardsRevealed);
        pc.writeInt(this.cardsRanked);
        pc.writeInt(this.endingScore);
    }


    /**
     * Android looks up this public static final field by the name CREATOR to rebuild instances, so
     * it must not be renamed.
     */
    public static final Parcelable.Creator<LessonAnalyticsParcel> CREATOR = new Parcelable.Creator<LessonAnalyticsParcel>() {
        @Override
        public LessonAnalyticsParcel createFromParcel(Parcel pc) {
            return new LessonAnalyticsParcel(pc);
        }

        @Override
        public LessonAnalyticsParcel[] newArray(int size) {
            return new LessonAnalyticsParcel[size];
        }
    };

    public int getCardsRanked() {
        return cardsRanked;
    }

    public void setCardsRanked(int cardsRanked) {
        this.cardsRanked = cardsRanked;
    }

    public int getCardsRevealed() {
        return cardsRevealed;
    }

    public void setCardsRevealed(int cardsRevealed) {
        this.cardsRevealed = cardsRevealed;
    }

    public int getCardsViewed() {
        return cardsViewed;
    }

    public void setCardsViewed(int cardsViewed) {
        this.cardsViewed = cardsViewed;
    }

    public int getEndingScore() {
        return endingScore;
    }

    public void setEndingScore(int endingScore) {
        this.endingScore = endingScore;
    }

    public boolean isLanguageDirectionPrimary() {
        return languageDirectionPrimary;
    }

    public void setLanguageDirectionPrimary(boolean languageDirectionPrimary) {
        this.languageDirectionPrimary = languageDirectionPrimary;
    }

    public boolean isLanguageDirectionTarget() {
        return languageDirectionTarget;
    }

    public void setLanguageDirectionTarget(boolean languageDirectionTarget) {
        this.languageDirectionTarget = languageDirectionTarget;
    }

    public int getLessonCards() {
        return lessonCards;
    }

    public void setLessonCards(int lessonCards) {
        this.lessonCards = lessonCards;
    }

    public int getStartingScore() {
        return startingScore;
    }

    public void setStartingScore(int startingScore) {
        this.startingScore = startingScore;
    }

    public int getTotalCards() {
        return totalCards;
    }

    public void setTotalCards(int totalCards) {
        this.totalCards = totalCards;
    }

    /**
     * Gets the review direction
     * primary and target set   = 1
     * only primary set         = 2
     * only target set          = 3
     * neither set              = 4
     * @return  the review direction
     */
    public int getDirection() {
        // The both-set case is checked first, otherwise it would fall into the primary-only
        // branch. For example, primary true and target false gives 2, and both false gives 4.
        return languageDirectionPrimary && languageDirectionTarget
                ? 1
                : languageDirectionPrimary
                    ? 2
                    : languageDirectionTarget
                        ? 3
                        : 4;
    }
}

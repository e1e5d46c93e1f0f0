/*
 * Immutable record of what is known before an activity starts: the target entity and deck preview,
 * the ActivityMode, whether picture and audio files are installed or required, and an optional
 * challenge session. LearningActivityCriteriaStage2Factory.create reads its learningActivity and
 * deckPreview.deckId, then wraps it in a LearningActivityCriteriaStage2. equals, hashCode and
 * toString cover all nine fields.
 */
package app.downloads2;

import challenge.ChallengeSession;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.deck.DeckPreview;
import kotlin.jvm.internal.Intrinsics;

public final class LearningActivityCriteriaStage1 {

    public final EntityType entityType;
    public final String entityId;
    public final DeckPreview deckPreview;
    public final ActivityMode learningActivity;
    /**
     * Two flags report installed state and the two MustBeInstalled flags report requirements; this
     * class stores them and never combines them.
     */
    public final boolean pictureFilesAreInstalled;
    public final boolean pictureFilesMustBeInstalledForPictureContent;
    public final boolean audioFilesMustBeInstalled;
    public final boolean allAudioFilesAreInstalled;
    /**
     * May be null; equals and hashCode handle that case.
     */
    public final ChallengeSession challengeSession;

    /**
     * Precondition: entityType and deckPreview must also be non-null, because hashCode calls both
     * and equals calls deckPreview.equals; only entityId and learningActivity are checked here.
     */
    public LearningActivityCriteriaStage1(EntityType entityType, String entityId, DeckPreview deckPreview, ActivityMode learningActivity, boolean pictureFilesAreInstalled, boolean pictureFilesMustBeInstalledForPictureContent, boolean audioFilesMustBeInstalled, boolean allAudioFilesAreInstalled, ChallengeSession challengeSession) {
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(learningActivity, "learningActivity");
        this.entityType = entityType;
        this.entityId = entityId;
        this.deckPreview = deckPreview;
        this.learningActivity = learningActivity;
        this.pictureFilesAreInstalled = pictureFilesAreInstalled;
        this.pictureFilesMustBeInstalledForPictureContent = pictureFilesMustBeInstalledForPictureContent;
        this.audioFilesMustBeInstalled = audioFilesMustBeInstalled;
        this.allAudioFilesAreInstalled = allAudioFilesAreInstalled;
        this.challengeSession = challengeSession;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LearningActivityCriteriaStage1)) {
            return false;
        }
        LearningActivityCriteriaStage1 learningActivityCriteriaStage1 = (LearningActivityCriteriaStage1) obj;
        // entityType and learningActivity are compared with ==, deckPreview by its own equals, and
        // challengeSession with areEqual, so two nulls match.
        if (this.entityType == learningActivityCriteriaStage1.entityType && Intrinsics.areEqual(this.entityId, learningActivityCriteriaStage1.entityId) && this.deckPreview.equals(learningActivityCriteriaStage1.deckPreview) && this.learningActivity == learningActivityCriteriaStage1.learningActivity && this.pictureFilesAreInstalled == learningActivityCriteriaStage1.pictureFilesAreInstalled && this.pictureFilesMustBeInstalledForPictureContent == learningActivityCriteriaStage1.pictureFilesMustBeInstalledForPictureContent && this.audioFilesMustBeInstalled == learningActivityCriteriaStage1.audioFilesMustBeInstalled && this.allAudioFilesAreInstalled == learningActivityCriteriaStage1.allAudioFilesAreInstalled && Intrinsics.areEqual(this.challengeSession, learningActivityCriteriaStage1.challengeSession)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // A null challengeSession adds 0; the other references are hashed directly.
        int hashCombine = ((this.entityType.hashCode() * 31) + this.entityId.hashCode()) * 31;
        int withDeck = (this.deckPreview.hashCode() + hashCombine) * 31;
        int combineBoolean = (((((((((this.learningActivity.hashCode() + withDeck) * 31) + Boolean.hashCode(this.pictureFilesAreInstalled)) * 31) + Boolean.hashCode(this.pictureFilesMustBeInstalledForPictureContent)) * 31) + Boolean.hashCode(this.audioFilesMustBeInstalled)) * 31) + Boolean.hashCode(this.allAudioFilesAreInstalled)) * 31;
        ChallengeSession challengeSession = this.challengeSession;
        return combineBoolean + (challengeSession == null ? 0 : challengeSession.hashCode());
    }

    public final String toString() {
        return "LearningActivityCriteriaStage1(entityType=" + this.entityType + ", entityId=" + this.entityId + ", deckPreview=" + this.deckPreview + ", learningActivity=" + this.learningActivity + ", pictureFilesAreInstalled=" + this.pictureFilesAreInstalled + ", pictureFilesMustBeInstalledForPictureContent=" + this.pictureFilesMustBeInstalledForPictureContent + ", audioFilesMustBeInstalled=" + this.audioFilesMustBeInstalled + ", allAudioFilesAreInstalled=" + this.allAudioFilesAreInstalled + ", challengeSession=" + this.challengeSession + ")";
    }
}

/*
 * Pairs a LearningActivityCriteriaStage1 with two audio flags that
 * LearningActivityCriteriaStage2Factory.create works out: whether some of the deck's audio files
 * are installed, and whether the deck is fully ready. Equality and hashing cover stage1 and both
 * flags.
 */
package app.downloads2;

import kotlin.jvm.internal.Intrinsics;


public final class LearningActivityCriteriaStage2 {

    /**
     * Holds the create method that builds these instances.
     */
    public static final LearningActivityCriteriaStage2Factory Companion = new LearningActivityCriteriaStage2Factory();
    public final LearningActivityCriteriaStage1 stage1;
    public final boolean someAudioInstalled;
    public final boolean allAudioInstalled;

    /**
     * No null checks here; hashCode calls stage1.hashCode, so stage1 must be non-null for hashing.
     */
    public LearningActivityCriteriaStage2(LearningActivityCriteriaStage1 stage1, boolean someAudioInstalled, boolean allAudioInstalled) {
        this.stage1 = stage1;
        this.someAudioInstalled = someAudioInstalled;
        this.allAudioInstalled = allAudioInstalled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LearningActivityCriteriaStage2)) {
            return false;
        }
        LearningActivityCriteriaStage2 learningActivityCriteriaStage2 = (LearningActivityCriteriaStage2) obj;
        if (Intrinsics.areEqual(this.stage1, learningActivityCriteriaStage2.stage1) && this.someAudioInstalled == learningActivityCriteriaStage2.someAudioInstalled && this.allAudioInstalled == learningActivityCriteriaStage2.allAudioInstalled) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.allAudioInstalled) + ((this.stage1.hashCode() * 31) + Boolean.hashCode(this.someAudioInstalled)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LearningActivityCriteriaStage2(stage1=");
        sb.append(this.stage1);
        sb.append(", someAudioInstalled=");
        sb.append(this.someAudioInstalled);
        sb.append(", allAudioInstalled=");
        return sb.append(this.allAudioInstalled).append(")").toString();
    }
}

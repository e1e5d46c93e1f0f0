/*
 * Value object holding the selected sequence id, a suggested-sequence count and the sequence list,
 * with equals, hashCode and toString over all three fields. Its value equality is what lets an
 * unchanged reload be recognised and dropped.
 */
package app.zentabex;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AudioSequencesMetaData {
    
    public final int zentaBexId;
    
    public final int nbrSuggestedSequences;
    
    public final List audioSequences;

    public AudioSequencesMetaData(List audioSequences, int zentaBexId, int nbrSuggestedSequences) {
        Intrinsics.checkNotNullParameter(audioSequences, "audioSequences");
        this.zentaBexId = zentaBexId;
        this.nbrSuggestedSequences = nbrSuggestedSequences;
        this.audioSequences = audioSequences;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AudioSequencesMetaData))
            return false;
        AudioSequencesMetaData that = (AudioSequencesMetaData) other;
        if (this.zentaBexId != that.zentaBexId)
            return false;
        if (this.nbrSuggestedSequences != that.nbrSuggestedSequences)
            return false;
        // Lists are compared through equals, so two reloads with equal contents count as equal
        // even when they are different list objects.
        if (!Intrinsics.areEqual(this.audioSequences, that.audioSequences))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: id 2, count 3 and an empty ArrayList (hash 1) give (2*31 + 3)*31 + 1 = 2016.
        return this.audioSequences.hashCode() + ((Integer.hashCode(this.zentaBexId) * 31) + Integer.hashCode(this.nbrSuggestedSequences)) * 31;
    }

    @Override
    public final String toString() {
        return "AudioSequencesMetaData(zentaBexId=" + this.zentaBexId + ", nbrSuggestedSequences=" + this.nbrSuggestedSequences + ", audioSequences=" + this.audioSequences + ")";
    }

    /**
     * Empty list with id 0 and count 0, used as the subject's starting state before any load.
     */
    public AudioSequencesMetaData() {
        this(new ArrayList(), 0, 0);
    }

}

/*
 * Describes which content a challenge draws from: a challenge type, an entity type with an
 * optional id, an optional deck id, a language code and a pictures flag. Those six values alone
 * drive equals, hashCode, compareTo, toString and the parcel form, so the mutable contentSelector
 * and the lazy values never affect identity. Three lazies built from LazyContent load on first
 * access. contents holds the elements, scoreGroups sorts them into boxes by ranking, and
 * sizesByKey counts each box, so reading sizesByKey pulls in scoreGroups and then contents.
 */
package challenge;
import app.parcel.ParcelCreator;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;
import kotlin.LazyKt;
import kotlin.Lazy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LessonElement;

public final class ChallengeContent implements Comparable, Parcelable 
{
    public static final ChallengeContentCompanion Companion = new ChallengeContentCompanion();
    public static final Parcelable.Creator<ChallengeContent> CREATOR = new ParcelCreator(6);
    /**
     * Mutable and left out of equality, hashing, ordering and the parcel, so two contents that
     * differ only here compare equal.
     */
    public ChallengeContentSelector contentSelector;
    public final ChallengeType challengeType;
    public final Lazy contents;
    public final String entityId;
    public final EntityType entityType;
    public final Lazy sizesByKey;
    public final boolean pictures;
    public final Integer deckId;
    public final Lazy scoreGroups;
    public final String languageCode;

    public ChallengeContent(ChallengeType challengeType, EntityType entityType, String entityId, Integer deckId, String languageCode, boolean pictures) {
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        this.challengeType = challengeType;
        this.entityType = entityType;
        this.entityId = entityId;
        this.deckId = deckId;
        this.languageCode = languageCode;
        this.pictures = pictures;
        // The LazyContent id picks the computation: 0 loads elements, 1 counts box sizes from
        // scoreGroups, 2 fills the boxes. Passing this lets each computation read the other fields
        // and lazies.
        this.contents = LazyKt.lazy(new LazyContent(this, 0));
        this.sizesByKey = LazyKt.lazy(new LazyContent(this, 1));
        this.scoreGroups = LazyKt.lazy(new LazyContent(this, 2));
    }

        @Override
        public int describeContents() {
            return 0;
        }

    /**
     * Returns the ids of the loaded elements in the contents' iteration order, dropping null or
     * blank ids and collapsing duplicates. The first call forces the contents lazy.
     */
    public final LinkedHashSet getTexts() {
        Iterable iterable = (Iterable) ((Set) this.contents.getValue());
        ArrayList arrayList = new ArrayList();
        for (Object element : iterable) {
            LessonElement lessonElement = (LessonElement) element;
            String elementId = lessonElement.elementId;
            if (elementId != null && !StringsKt.isBlank(elementId)) {
                arrayList.add(element);
            }
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LessonElement lessonElement2 = (LessonElement) it.next();
            String elementId = lessonElement2.elementId;
            Intrinsics.checkNotNull(elementId);
            linkedHashSet.add(elementId);
        }
        return linkedHashSet;
    }
    
    @Override  public int compareTo(Object obj) {
        ChallengeContent other = (ChallengeContent) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // Kotlin's compareValuesBy applies each selector to both sides in turn and returns the
        // first nonzero result of compareValues, where null sorts before non-null.
        return ComparisonsKt.compareValuesBy(this, other, PropertySelector.CONTENT_CHALLENGE_TYPE, PropertySelector.CONTENT_ENTITY_TYPE, PropertySelector.CONTENT_ENTITY_ID, PropertySelector.CONTENT_DECK_ID, PropertySelector.CONTENT_LANGUAGE_CODE, PropertySelector.CONTENT_PICTURES);
    }


        @Override
        public boolean equals(Object other) {
            if (this == other) {    return true;   }
            if (!(other instanceof ChallengeContent)) {    return false;   }
            ChallengeContent challengeContent = (ChallengeContent) other;
            if (this.challengeType != challengeContent.challengeType) {   return false;  }
            if (this.entityType != challengeContent.entityType) {    return false;   }
            if (!Intrinsics.areEqual(this.entityId, challengeContent.entityId)) {   return false;    }
            if (!Intrinsics.areEqual(this.deckId, challengeContent.deckId)) 
                return false;
            if (!Intrinsics.areEqual(this.languageCode, challengeContent.languageCode)) 
                return false;
            return this.pictures == challengeContent.pictures;
        }

        @Override
        public int hashCode() {
            int hashCode = this.challengeType.hashCode() * 31;
            EntityType entityType = this.entityType;
            int hashCode2 = (entityType.hashCode() + hashCode) * 31;
            String entityId = this.entityId;
            // The nullable entityId and deckId contribute 0 when null, matching the null-tolerant
            // areEqual checks in equals.
            int hashCode3 = (hashCode2 + (entityId == null ? 0 : entityId.hashCode())) * 31;
            Integer deckId = this.deckId;
            return Boolean.hashCode(this.pictures) + (((hashCode3 + (deckId == null ? 0 : deckId.hashCode())) * 31) + this.languageCode.hashCode()) * 31;
        }

    @Override  
    public String toString() {
        return "ChallengeContent(challengeType=" + this.challengeType + ", entityType=" + this.entityType + ", entityId=" + this.entityId + ", deckId=" + this.deckId + ", languageCode=" + this.languageCode + ", pictures=" + this.pictures + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Enums are written by name, so renaming a constant breaks restoring parcels written
        // before the rename.
        parcel.writeString(this.challengeType.name());
        parcel.writeString(this.entityType.name());
        parcel.writeString(this.entityId);
        // A 0 or 1 flag precedes the deck id so that null can be restored. For example, deckId 7
        // writes 1 then 7, and null writes only 0. A reader must take the fields in exactly this
        // order.
        Integer num = this.deckId;
        if (num == null) 
            parcel.writeInt(0);
         else {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        }
        parcel.writeString(this.languageCode);
        parcel.writeInt(this.pictures ? 1 : 0);
    }
}

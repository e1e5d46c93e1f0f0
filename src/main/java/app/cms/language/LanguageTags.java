/*
 * Immutable holder of an optional map of localized names keyed by tag id; equality and hash follow
 * the map's contents while ordering follows only its size.
 */
package app.cms.language;

import kotlin.jvm.internal.Intrinsics;


import java.util.Map;


public final class LanguageTags implements Comparable<LanguageTags> {
   public static final org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageTagsJson.Companion Companion = org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageTagsJson.Companion;
   public final Map localizedNamesByTagId;

   public LanguageTags(Map localizedNamesByTagId) {
      super();
      this.localizedNamesByTagId = localizedNamesByTagId;
   }

   /**
    * Sizes are boxed so a null map can take part: compareValues ranks null below every size, so a
    * null map sorts before an empty one, and a map with two entries sorts before one with five.
    */
   public int compareTo(LanguageTags other) {
      Intrinsics.checkNotNullParameter(other, "other");
      Map tags = this.localizedNamesByTagId;
      Integer size;
      if (tags != null) {
         size = tags.size();
      } else {
         size = null;
      }

      Map otherTags = other.localizedNamesByTagId;
      Integer otherSize;
      if (otherTags != null) {
         otherSize = otherTags.size();
      } else {
         otherSize = null;
      }

      return kotlin.comparisons.ComparisonsKt.compareValues(size, otherSize);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof LanguageTags)) {
         return false;
      }
      LanguageTags tags = (LanguageTags)other;
      if (!Intrinsics.areEqual(this.localizedNamesByTagId, tags.localizedNamesByTagId)) {
         return false;
      }
      return true;
   }

   /**
    * Returns 0 for a null map, otherwise the map's own hashCode, so maps equal under equals give
    * equal hashes.
    */
   public int hashCode() {
      Map tags = this.localizedNamesByTagId;
      int hash;
      if (tags == null) {
         hash = 0;
      } else {
         hash = tags.hashCode();
      }

      return hash;
   }

   public String toString() {
      // An empty map prints as CmsLanguageTagsJson(localizedNamesByTagId={}).
      StringBuilder who = new StringBuilder("CmsLanguageTagsJson(localizedNamesByTagId=");
      who.append(this.localizedNamesByTagId);
      who.append(")");
      return who.toString();
   }
}

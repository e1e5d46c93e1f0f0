/*
 * Immutable value wrapper for an optional map of localized names keyed by scene id, with equality,
 * hashing and ordering all derived from that one map.
 */
package app.cms.language;

import kotlin.jvm.internal.Intrinsics;


import java.util.Map;


public final class LanguageScenes implements Comparable<LanguageScenes> {
   public static final org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageScenesJson.Companion Companion = org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageScenesJson.Companion;
   public final Map localizedNamesBySceneId;

   public LanguageScenes(Map localizedNamesBySceneId) {
      super();
      this.localizedNamesBySceneId = localizedNamesBySceneId;
   }

   /**
    * Orders by entry count, not by content: compareValues puts a null map before any map, so null
    * against an empty map gives a negative result, and two different maps with three entries each
    * compare as 0.
    */
   public int compareTo(LanguageScenes other) {
      Intrinsics.checkNotNullParameter(other, "other");
      Map scenes = this.localizedNamesBySceneId;
      Integer size;
      if (scenes != null) {
         size = scenes.size();
      } else {
         size = null;
      }

      Map otherScenes = other.localizedNamesBySceneId;
      Integer otherSize;
      if (otherScenes != null) {
         otherSize = otherScenes.size();
      } else {
         otherSize = null;
      }

      return kotlin.comparisons.ComparisonsKt.compareValues(size, otherSize);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof LanguageScenes)) {
         return false;
      }
      LanguageScenes scenes = (LanguageScenes)other;
      if (!Intrinsics.areEqual(this.localizedNamesBySceneId, scenes.localizedNamesBySceneId)) {
         return false;
      }
      return true;
   }

   /**
    * A null map hashes to 0, matching equals, which treats two null maps as equal through
    * Intrinsics.areEqual.
    */
   public int hashCode() {
      Map scenes = this.localizedNamesBySceneId;
      int hash;
      if (scenes == null) {
         hash = 0;
      } else {
         hash = scenes.hashCode();
      }

      return hash;
   }

   public String toString() {
      // For a map {a=Alpha} this yields CmsLanguageScenesJson(localizedNamesBySceneId={a=Alpha}).
      StringBuilder who = new StringBuilder("CmsLanguageScenesJson(localizedNamesBySceneId=");
      who.append(this.localizedNamesBySceneId);
      who.append(")");
      return who.toString();
   }
}

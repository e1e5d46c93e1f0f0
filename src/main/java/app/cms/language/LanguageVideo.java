/*
 * Value type pairing a caption with a video file id; equals and hashCode use both fields while
 * ordering uses the caption alone.
 */
package app.cms.language;

import kotlin.jvm.internal.Intrinsics;


import kotlin.comparisons.ComparisonsKt;

import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageVideoJson$Companion;

public final class LanguageVideo implements Comparable<LanguageVideo> {
   public static final CmsLanguageVideoJson$Companion Companion = new CmsLanguageVideoJson$Companion();
   public final String caption;
   public final String videoFileId;

   public LanguageVideo(String caption, String videoFileId) {
      super();
      this.caption = caption;
      this.videoFileId = videoFileId;
   }

   /**
    * Sorts by caption with null first; two videos with the same caption but different file ids
    * compare as 0 though equals is false.
    */
   public int compareTo(LanguageVideo other) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
      return kotlin.comparisons.ComparisonsKt.compareValues(this.caption, other.caption);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof LanguageVideo)) {
         return false;
      }
      LanguageVideo video = (LanguageVideo)other;
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.caption, video.caption)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.videoFileId, video.videoFileId)) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      String value = this.caption;
      // empty is the 0 used when videoFileId is null.
      int empty = 0;
      int captionHash;
      if (value == null) {
         captionHash = 0;
      } else {
         captionHash = value.hashCode();
      }

      value = this.videoFileId;
      int fileIdHash = empty;
      if (value != null) {
         fileIdHash = value.hashCode();
      }

      // Example: caption "a" (hash 97) and a null file id give 97*31+0 = 3007; both null give 0.
      return captionHash * 31 + fileIdHash;
   }

   public String toString() {
      // For caption Intro and id f1 this returns CmsLanguageVideoJson(caption=Intro,
      // videoFileId=f1).
      StringBuilder who = new StringBuilder("CmsLanguageVideoJson(caption=");
      ((StringBuilder)who).append(this.caption);
      ((StringBuilder)who).append(", videoFileId=");
      return ((StringBuilder) who).append(this.videoFileId).append(")").toString();
   }
}

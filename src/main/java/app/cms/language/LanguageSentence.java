/*
 * Value type for one sentence record made of a name and two JSON-related strings, plus three
 * lazily computed views of them built by CoroutineCallable. The strings decide equals, hashCode,
 * compareTo and toString; the lazies hold the decoded sentences, a map built from them and the
 * parsed control list, each computed on first access.
 */
package app.cms.language;

import kotlin.jvm.internal.Intrinsics;


import kotlin.comparisons.ComparisonsKt;

import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageSentenceJson$Companion;

import kotlin.Lazy;

/**
 * Holds three source strings. The kotlin.Lazy fields derive values from them and take no part in equals,
 * hashCode or ordering.
 */
public final class LanguageSentence implements Comparable<LanguageSentence> {
   public static final CmsLanguageSentenceJson$Companion Companion = new CmsLanguageSentenceJson$Companion();
   public final kotlin.Lazy controlsList;
   public final String controlsJson;
   public final kotlin.Lazy lookupMap;
   public final String sentenceName;
   public final kotlin.Lazy sentencesData;
   public final String sentencesJson;

   public LanguageSentence(String sentenceName, String controlsJson, String sentencesJson) {
      super();
      this.sentenceName = sentenceName;
      this.controlsJson = controlsJson;
      this.sentencesJson = sentencesJson;
      // Each lazy captures this while the constructor runs but executes nothing until its first
      // getValue, by which time all three string fields are assigned.
      this.sentencesData = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0)(new CoroutineCallable(this, 2)));
      this.lookupMap = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0)(new CoroutineCallable(this, 1)));
      this.controlsList = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0)(new CoroutineCallable(this, 0)));
   }

   /**
    * Builds a new instance from the same three strings; the copy gets fresh lazies, so its derived
    * values are recomputed on first use rather than shared.
    */
   public static LanguageSentence copy(LanguageSentence sentence) {
      return new LanguageSentence(sentence.sentenceName, sentence.controlsJson, sentence.sentencesJson);
   }

   /**
    * Orders by sentenceName alone with a null name sorting first, so sentences with equal names
    * compare as 0 even if their JSON differs.
    */
   public int compareTo(LanguageSentence other) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
      return kotlin.comparisons.ComparisonsKt.compareValues(this.sentenceName, other.sentenceName);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof LanguageSentence)) {
         return false;
      }
      LanguageSentence sentence = (LanguageSentence)other;
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sentenceName, sentence.sentenceName)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.controlsJson, sentence.controlsJson)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sentencesJson, sentence.sentencesJson)) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      String value = this.sentenceName;
      int empty = 0;
      int nameHash;
      if (value == null) {
         nameHash = 0;
      } else {
         nameHash = value.hashCode();
      }

      value = this.controlsJson;
      int controlsHash;
      if (value == null) {
         controlsHash = 0;
      } else {
         controlsHash = value.hashCode();
      }

      int partial = nameHash * 31;
      String sentences = this.sentencesJson;
      int sentencesHash = empty;
      if (sentences != null) {
         sentencesHash = sentences.hashCode();
      }

      // A 31-based combination: all fields null gives 0; sentenceName "a" (hash 97) with the rest
      // null gives (97*31+0)*31+0 = 93217. Int overflow wraps silently.
      return (partial + controlsHash) * 31 + sentencesHash;
   }

   public String toString() {
      StringBuilder who = new StringBuilder("CmsLanguageSentenceJson(sentenceName=");
      ((StringBuilder)who).append(this.sentenceName);
      ((StringBuilder)who).append(", controlsJson=");
      ((StringBuilder)who).append(this.controlsJson);
      ((StringBuilder)who).append(", sentencesJson=");
      return ((StringBuilder) who).append(this.sentencesJson).append(")").toString();
   }
}

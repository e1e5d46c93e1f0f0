package app.cms.language;

import F7.l_2;

import K8.H_2;

import j4.q_2;

import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageSentenceJson$Companion;

import r7.p_2;

/**
 * Holds three source strings. The p_2 fields derive values from them and take no part in equals,
 * hashCode or ordering.
 */
public final class LanguageSentence implements Comparable<LanguageSentence> {
   public static final CmsLanguageSentenceJson$Companion Companion = new CmsLanguageSentenceJson$Companion();
   public final p_2 controlsList;
   public final String controlsJson;
   public final p_2 lookupMap;
   public final String sentenceName;
   public final p_2 sentencesData;
   public final String sentencesJson;

   public LanguageSentence(String sentenceName, String controlsJson, String sentencesJson) {
      super();
      this.sentenceName = sentenceName;
      this.controlsJson = controlsJson;
      this.sentencesJson = sentencesJson;
      // The mode-1 callable reads this.sentencesData, so this field is assigned before lookupMap.
      this.sentencesData = r7.a_2.d((E7.a_2)(new CoroutineCallable(this, 2)));
      this.lookupMap = r7.a_2.d((E7.a_2)(new CoroutineCallable(this, 1)));
      this.controlsList = r7.a_2.d((E7.a_2)(new CoroutineCallable(this, 0)));
   }

   /**
    * Only the three strings are carried over; the copy builds its own derived fields.
    */
   public static LanguageSentence copy(LanguageSentence sentence) {
      return new LanguageSentence(sentence.sentenceName, sentence.controlsJson, sentence.sentencesJson);
   }

   public int compareTo(LanguageSentence other) {
      l_2.e(other, "other");
      // Orders by sentenceName alone, so sentences differing only in their JSON compare as 0 yet
      // are not equal.
      return q_2.f(this.sentenceName, other.sentenceName);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof LanguageSentence)) {
         return false;
      }
      LanguageSentence sentence = (LanguageSentence)other;
      if (!l_2.a(this.sentenceName, sentence.sentenceName)) {
         return false;
      }
      if (!l_2.a(this.controlsJson, sentence.controlsJson)) {
         return false;
      }
      if (!l_2.a(this.sentencesJson, sentence.sentencesJson)) {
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

      // Combines as (31 * name + controls) * 31 + sentences, with null as 0. For example, only
      // sentencesJson "a" set gives 97.
      int partial = nameHash * 31;
      String sentences = this.sentencesJson;
      int sentencesHash = empty;
      if (sentences != null) {
         sentencesHash = sentences.hashCode();
      }

      return (partial + controlsHash) * 31 + sentencesHash;
   }

   public String toString() {
      StringBuilder who = new StringBuilder("CmsLanguageSentenceJson(sentenceName=");
      ((StringBuilder)who).append(this.sentenceName);
      ((StringBuilder)who).append(", controlsJson=");
      ((StringBuilder)who).append(this.controlsJson);
      ((StringBuilder)who).append(", sentencesJson=");
      return H_2.k((StringBuilder)who, this.sentencesJson, ")");
   }
}

/*
 * Combines an older and a newer model value field by field, with one shared instance per model
 * chosen by kind. For elements, sentences and videos the merge also handles null: if one whole
 * value is null, a new copy of the other is returned, and if both are null the result is null. For
 * common file ids, both values are handed to CmsCommonFileIdJson$Companion.merge instead.
 */
package app.cms.language;

import kotlin.jvm.internal.Lambda;

import app.cms.CmsCommonFileIdJson;

import org.jw.jwlanguage.data.json.cms.model.CmsCommonFileIdJson$Companion;

// Merges two values: each non-null field of the second wins over the first.
public final class ElementMerger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Arity 2 is passed to Lambda to match Function2. Kinds 0, 1 and 2 pick element, file-id and
     * sentence merging, and any other kind merges videos.
     */
    public static final ElementMerger elementMerger = new ElementMerger(2,0);
    public static final ElementMerger fileIdMerger = new ElementMerger(2,1);
    public static final ElementMerger controlsMerger = new ElementMerger(2,2);
    public static final ElementMerger videoMerger = new ElementMerger(2,3);

    public final int kind;

    public ElementMerger(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    /**
     * The older value comes first and the newer second, so swapping them reverses which side wins,
     * and a value of the wrong type throws ClassCastException on the casts. Example: old
     * textContent "a", audioId "x" with new textContent null, audioId "y" gives textContent "a",
     * audioId "y".
     */
    @Override
    public final Object m(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                LanguageElementJson oldelement = (LanguageElementJson) obj;
                LanguageElementJson newelement = (LanguageElementJson) obj2;
                LanguageElementJson.Companion.getClass();
                if (oldelement != null) {
                    if (newelement != null) {
                        String textContent = newelement.textContent;
                        // Only null falls back to the older value; an empty string in the newer
                        // element still replaces the older text.
                        if (textContent == null) textContent = oldelement.textContent;
                        String secondaryTextContent = newelement.secondaryTextContent;
                        if (secondaryTextContent == null) secondaryTextContent = oldelement.secondaryTextContent;
                        String romanizedTextContent = newelement.romanizedTextContent;
                        if (romanizedTextContent == null) romanizedTextContent = oldelement.romanizedTextContent;
                        String audioId = newelement.audioId;
                        if (audioId == null) audioId = oldelement.audioId;
                        String auxiliaryTextContent = newelement.auxiliaryTextContent;
                        if (auxiliaryTextContent == null) auxiliaryTextContent = oldelement.auxiliaryTextContent;
                        String romanizedAuxiliaryTextContent = newelement.romanizedAuxiliaryTextContent;
                        if (romanizedAuxiliaryTextContent == null) romanizedAuxiliaryTextContent = oldelement.romanizedAuxiliaryTextContent;
                        return new LanguageElementJson(textContent, secondaryTextContent, romanizedTextContent, audioId, auxiliaryTextContent, romanizedAuxiliaryTextContent);
                    }
                    else return LanguageElementJson.copy(oldelement);


                }
                else
                if (newelement != null)  return LanguageElementJson.copy(newelement);
                else return null;
            }
            case 1: {
                CmsCommonFileIdJson oldelement = (CmsCommonFileIdJson) obj;
                CmsCommonFileIdJson newelement = (CmsCommonFileIdJson) obj2;
                CmsCommonFileIdJson.Companion.getClass();
                // All file-id merging rules are in the companion's merge; this branch only casts
                // and forwards.
                return CmsCommonFileIdJson$Companion.merge(oldelement, newelement);
            }
            case 2: {
                LanguageSentence oldelement = (LanguageSentence) obj;
                LanguageSentence newelement = (LanguageSentence) obj2;
                LanguageSentence.Companion.getClass();
                if (oldelement != null) {
                    if (newelement != null) {
                        String sentenceName = newelement.sentenceName;
                        if (sentenceName == null) sentenceName = oldelement.sentenceName;
                        String controlsJson = newelement.controlsJson;
                        if (controlsJson == null) controlsJson = oldelement.controlsJson;
                        String sentencesJson = newelement.sentencesJson;
                        if (sentencesJson == null) sentencesJson = oldelement.sentencesJson;
                        return new LanguageSentence(sentenceName, controlsJson, sentencesJson);
                    }
                    else return LanguageSentence.copy(oldelement);
                }
                else
                if (newelement != null) return LanguageSentence.copy(newelement);
                else return null;
            }
            default: {
                LanguageVideo oldelement = (LanguageVideo) obj;
                LanguageVideo newelement = (LanguageVideo) obj2;
                LanguageVideo.Companion.getClass();
                if (oldelement != null) {
                    // The video branch starts from the older fields and overwrites each one the
                    // newer value sets. This gives the same newer-else-older result as the other
                    // branches.
                    String caption1 = oldelement.caption;
                    String videoid1 = oldelement.videoFileId;

                    if (newelement != null) {
                        String caption2 = newelement.caption;
                        if (caption2 != null) caption1 = caption2;
                        String videoid2 = newelement.videoFileId;
                        if (videoid2 != null) videoid1 = videoid2;
                        return new LanguageVideo(caption1, videoid1);
                    }
                    return new LanguageVideo(caption1, videoid1);
                }
                else
                    if (newelement != null) {
                        // With no older video, the newer one's fields are copied into a new
                        // instance rather than returned as is.
                        return new LanguageVideo(newelement.caption, newelement.videoFileId);
                    }
                    else
                        return null;
            }
        }
    }
}

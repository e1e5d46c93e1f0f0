/*
 * Packs several checks on one ContentKey into a single Function0, and kind chooses which check
 * runs when invoke is called. Kinds 0 to 4 return a boxed Boolean, and any other kind returns a
 * ContentIdentity, so callers must cast the Object result to match the kind they constructed.
 */
package app.downloads;

import org.jw.jwlanguage.data.model.ContentKey;

public final class ContentKeyCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ContentKey contentKey;

    public ContentKeyCheck(ContentKey contentKey, int kind) {
        super(0);
        this.kind = kind;
        this.contentKey = contentKey;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 uses the key's own phrase and picture predicates. Kinds 1 to 4 each match one
        // ContentType; for example, kind 3 is true only for Scene.
        switch (this.kind) {
            case 0:
                ContentKey contentKey = this.contentKey;
                return Boolean.valueOf(contentKey.isPhraseContent() || contentKey.isPictureContent());
            case 1:
                return Boolean.valueOf(this.contentKey.contentType == ContentType.PhraseDocument);
            case 2:
                return Boolean.valueOf(this.contentKey.contentType == ContentType.PictureDocument);
            case 3:
                return Boolean.valueOf(this.contentKey.contentType == ContentType.Scene);
            case 4:
                return Boolean.valueOf(this.contentKey.contentType == ContentType.Video);
            default:
                return new ContentIdentity(this.contentKey.contentId, this.contentKey.subId);
        }
    }
}

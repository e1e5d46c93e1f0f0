/*
 * Builds a content key for one lesson element, fixed at construction, each time it is invoked with
 * no arguments. It picks the picture or phrase content type from the element, then hands the
 * element id, that type and both language codes to the key factory.
 */
package app.content2;

import app.downloads.ContentType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.data.model.ContentKey;

public final class ContentKeyProvider extends Lambda implements Function0 {
    public final LessonElement source;

    public ContentKeyProvider(LessonElement lessonElement) {
        super(0);
        this.source = lessonElement;
    }

    @Override
    public final Object invoke() {
        LessonElement lessonElement = this.source;

        String targetLanguageCode = lessonElement.targetLanguageCode;

        ContentType contentType;
        if (lessonElement.isPictureElement()) {
            contentType = ContentType.PictureElement;
        } else {
            contentType = ContentType.PhraseElement;
        }

        return ContentKey.Companion.create(lessonElement.elementId, contentType, lessonElement.primaryLanguageCode, targetLanguageCode);
    }
}

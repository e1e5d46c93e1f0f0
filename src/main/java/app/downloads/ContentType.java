/*
 * Lists the content kinds a key can have. publicationResult lazily builds the enum serializer
 * through ContentTypeDescriptors kind 0; PUBLICATION mode may run initializers concurrently but
 * publishes a single result.
 */
package app.downloads;

import org.jw.jwlanguage.data.model.ContentTypeCompanion;

public enum ContentType {
    PhraseElement,
    PhraseDocument,
    PhraseCollection,
    PictureElement,
    PictureDocument,
    PictureCollection,
    Scene,
    Video;

    public static final ContentTypeCompanion Companion = new ContentTypeCompanion();
    public static final Object publicationResult = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, ContentTypeDescriptors.CONTENT_TYPE_DESCRIPTOR);
}

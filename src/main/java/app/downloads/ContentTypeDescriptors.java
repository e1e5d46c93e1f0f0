/*
 * Two lazily used factories share one Lambda class, and kind selects between them. Kind 0 builds
 * the kotlinx.serialization EnumSerializer for ContentType by registering one descriptor element
 * per constant. Any other kind loads the app strings for language "e" and turns them into a
 * LocalizedStringDictionary, using each key's English default wherever the stored text is null or
 * blank.
 */
package app.downloads;

import org.jw.jwlanguage.data.model.AppStringKey;

import app.content2.AppString;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


public final class ContentTypeDescriptors extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Both singletons have arity 0 and differ only in kind; ContentType's lazy serializer uses the
     * first one.
     */
    public static final ContentTypeDescriptors CONTENT_TYPE_DESCRIPTOR = new ContentTypeDescriptors(0, 0);
    public static final ContentTypeDescriptors LANGUAGE_DESCRIPTOR = new ContentTypeDescriptors(0, 1);
    public final int kind;

    public ContentTypeDescriptors(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ContentType[] values = ContentType.values();
                // The names follow the enum's declaration order. If the enum ever had more
                // constants than names, getOrNull would return null and the constant's own name()
                // would be used.
                String[] names = {"PhraseElement", "PhraseDocument", "PhraseCollection", "PictureElement", "PictureDocument", "PictureCollection", "Scene", "Video"};
                // Every entry is null, so no annotation is pushed for any element.
                Annotation[][] entryAnnotations = {null, null, null, null, null, null, null, null};
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "values");
                kotlinx.serialization.internal.EnumDescriptor descriptor = new kotlinx.serialization.internal.EnumDescriptor("org.jw.jwlanguage.data.model.ContentKey.ContentType", values.length);
                int index = 0;
                for (ContentType value : values) {
                    int nextIndex = index + 1;
                    String name = kotlin.collections.ArraysKt.getOrNull(names, index);
                    if (name == null) {
                        name = value.name();
                    }
                    // The second argument marks the element as not optional.
                    descriptor.addElement(name, false);
                    Annotation[] annotations = kotlin.collections.ArraysKt.getOrNull(entryAnnotations, index);
                    if (annotations != null) {
                        for (Annotation annotation : annotations) {
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(annotation, "annotation");
                            descriptor.pushAnnotation(annotation);
                        }
                    }
                    index = nextIndex;
                }
                // The serial name must be the same string given to the descriptor above.
                kotlinx.serialization.internal.EnumSerializer serializer = new kotlinx.serialization.internal.EnumSerializer("org.jw.jwlanguage.data.model.ContentKey.ContentType", values, descriptor);
                return serializer;
            }
            default: {
                LocalizedStringDictionary.Companion.getClass();
                Iterable iterable = (Iterable) LanguageDataLoader.queryEntries("e").entrySet();
                // mapCapacity sizes the map for its default load factor, and the result is raised
                // to at least 16. For example, 5 entries give mapCapacity 7, which becomes 16,
                // while 30 entries give 41.
                int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                // LinkedHashMap keeps the query's iteration order for the dictionary.
                for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
                    Object key = entry.getKey();
                    String str = ((AppString) entry.getValue()).textContent;
                    // A null or whitespace-only translation falls back to the key's English
                    // default text.
                    if (str == null || kotlin.text.StringsKt.isBlank(str)) {
                        str = ((AppStringKey) entry.getKey()).getEnglishDefault();
                    }
                    linkedHashMap.put(key, str);
                }
                return new LocalizedStringDictionary("e", linkedHashMap);
            }
        }
    }
}

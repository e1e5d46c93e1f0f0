/*
 * A no-argument function that builds a video ContentKey from one VideoLanguage. It passes the
 * selected CMS file id, the video id, the current language code from the Koin-provided ValueSource
 * and the video's own language code to ContentKey.createVideo.
 */
package app.content2;

import org.koin.java.KoinJavaComponent;

import app.content3.LanguageRepository;
import app.content3.ValueSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jw.jwlanguage.data.model.ContentKey;

public final class VideoContentKeyProvider extends Lambda implements Function0 {
    public final VideoLanguage videoLanguage;

    public VideoContentKeyProvider(VideoLanguage videoLanguage) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.videoLanguage = videoLanguage;
    }

    @Override
    public final Object invoke() {
        ContentKey.Companion companion = ContentKey.Companion;
        VideoLanguage videoLanguage = this.videoLanguage;
        String videoId = videoLanguage.videoId;
        // The lookup runs on each invoke, so the code reflects the language at call time. The
        // ValueSource that Koin supplies must be a LanguageRepository or the cast throws.
        String codeInUiLanguage = ((LanguageRepository) (ValueSource) KoinJavaComponent.get(ValueSource.class)).getLanguageCode();
        String str = videoLanguage.languageCode;
        // The int field is boxed here because createVideo takes an Integer.
        Integer num = videoLanguage.selectedCmsFileId;
        return companion.createVideo(num, videoId, codeInUiLanguage, str);
    }
}

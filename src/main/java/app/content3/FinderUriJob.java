/*
 * Coroutine body that builds the finder page Uri for the user's language. It reads the language
 * code from the repository, finds that language's entry through a ContentDao, and appends its MEPS
 * code as the wtlocale parameter. A null or blank value at either step yields the base link.
 */
package app.content3;

import timber.log.Timber;

import kotlin.ResultKt;

import android.net.Uri;
import app.content2.Language;
import app.support.work.AppSupportKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class FinderUriJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LanguageRepository repository;

    public FinderUriJob(LanguageRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each invoke binds a new instance to the given continuation, so one job object can be
        // started more than once.
        return ((FinderUriJob) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new FinderUriJob(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String languageCode = this.repository.getLanguageCode();
        String mepsCode = null;
        if (languageCode != null && !StringsKt.isBlank(languageCode)) {
            Language language = new app.database.ContentDao(null, true).findLanguage(languageCode);
            if (language != null) {
                mepsCode = language.mepsCode;
            }
        }
        Uri uri;
        // Falls back to the finder link without a locale when none is known or parsing fails.
        if (mepsCode != null && !StringsKt.isBlank(mepsCode)) {
            // The MEPS code is appended without escaping; for a code E the URL ends with
            // '&wtlocale=E'.
            String url = "http://www.publisher.example/finder?docid=802013067&wtlocale=" + mepsCode;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                Timber.e(e, "Could not create a URI from url='" + url + "'");
                uri = Uri.parse("http://www.publisher.example/finder?docid=802013067");
            }
        } else {
            uri = Uri.parse("http://www.publisher.example/finder?docid=802013067");
        }
        return uri;
    }
}

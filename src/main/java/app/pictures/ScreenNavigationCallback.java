/*
 * Single-argument handler that turns an event or value into a navigation step from the captured
 * BaseActivity, chosen by caseIndex. Cases 0 to 5 and 7 take a ChallengeEvent and act only when
 * getContent returns non-null. Case 0 finishes the activity, 1 and 7 open settings, 2 and 3 open a
 * scene by ContentKey id, 4 opens a phrase collection and 5 a picture collection by integer id.
 * Case 6 takes a DeckPreview and picks the collection screen from isPictureBook. Any other
 * caseIndex takes a ContentKey and opens a phrase document only for PhraseDocument content. Every
 * branch returns Unit.
 */
package app.pictures;

import app.category.SceneLauncher;
import app.content.PhraseCollectionLauncherKt;
import app.content.PhraseDocumentLauncher;
import app.content.uninstall.BaseActivity;
import app.deck.DeckPreview;
import app.challenge.ChallengeEvent;
import app.settings.SettingsLauncherKt;
import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.feature.phrases.PhraseCollectionActivity;
import org.jw.jwlanguage.feature.phrases.PhraseDocumentActivity;
import org.jw.jwlanguage.feature.pictures.PictureCollectionActivity;
import org.jw.jwlanguage.feature.scene.SceneActivity;
import org.jw.jwlanguage.feature.settings.SettingsActivity;

public final class ScreenNavigationCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final BaseActivity activityRef;

    public ScreenNavigationCallback(BaseActivity activityRef, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.activityRef = activityRef;
    }

    @Override
    public final Object invoke(Object p) {
        switch (caseIndex) {
            case 0:
                // Any non-null content triggers finish, and its actual value is not read.
                if (((ChallengeEvent) p).getContent() != null) {
                    activityRef.finish();
                }
                return kotlin.Unit.INSTANCE;

            case 1: {
                Object event = ((ChallengeEvent) p).getContent();
                if (event != null) {

                    Object launcher = SettingsActivity.Companion;
                    BaseActivity activity = this.activityRef;

                    launcher.getClass();
                    SettingsLauncherKt.startSettings(activity);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // The content is cast to ContentKey before the null test, so an event carrying
                // another type fails with ClassCastException instead of being skipped; a null
                // content casts without error.
                ContentKey key = (ContentKey) ((ChallengeEvent) p).getContent();
                if (key != null) {

                    Object launcher = SceneActivity.Companion;
                    BaseActivity activity = this.activityRef;

                    launcher.getClass();
                    // Only key.id reaches the launcher; the rest of the key is not used.
                    SceneLauncher.launch(activity, key.id);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                ContentKey key = (ContentKey) ((ChallengeEvent) p).getContent();
                if (key != null) {
                    Object launcher = SceneActivity.Companion;
                    BaseActivity activity = this.activityRef;

                    launcher.getClass();
                    SceneLauncher.launch(activity, key.id);
                }
                return kotlin.Unit.INSTANCE;
            }

            case 4: {
                // The unboxing to int happens only after the null test, so an empty event is
                // skipped rather than failing.
                Integer id = (Integer) ((ChallengeEvent) p).getContent();
                if (id != null) {
                    int intId = id;
                    Object launcher = PhraseCollectionActivity.Companion;
                    BaseActivity activity = this.activityRef;

                    launcher.getClass();
                    PhraseCollectionLauncherKt.openPhraseCollection(activity, intId);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                Integer id = (Integer) ((ChallengeEvent) p).getContent();
                if (id != null) {
                    int intId = id;
                    Object launcher = PictureCollectionActivity.Companion;
                    BaseActivity activity = this.activityRef;
                    launcher.getClass();
                    PictureCollectionLauncherKt.openPictureCollection(activity, intId);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                DeckPreview preview = (DeckPreview) p;

                // Here the argument itself must be non-null, unlike the event payloads of the
                // other cases, which may carry null content.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preview, "it");
                boolean isPictureBook = preview.isPictureBook;
                BaseActivity activity = this.activityRef;
                int deckId = preview.deckId;

                // isPictureBook chooses between the picture and phrase collection screens for the
                // same deckId. With a null activityRef neither opens, and the call still returns
                // Unit.
                if (isPictureBook) {
                    if (activity != null) {
                        PictureCollectionActivity.Companion.getClass();
                        PictureCollectionLauncherKt.openPictureCollection(activity, deckId);
                    }
                } else if (activity != null) {
                    PhraseCollectionActivity.Companion.getClass();
                    PhraseCollectionLauncherKt.openPhraseCollection(activity, deckId);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                Object event = ((ChallengeEvent) p).getContent();
                if (event != null) {
                    Object launcher = SettingsActivity.Companion;
                    BaseActivity activity = this.activityRef;
                    launcher.getClass();
                    SettingsLauncherKt.startSettings(activity);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ContentKey key = (ContentKey) p;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "contentKey");
                // Only PhraseDocument content opens anything. Every other content type falls to
                // the empty default, which does nothing.
                switch (key.getContentType() == app.downloads.ContentType.PhraseDocument ? 1 : 0) {
                    case 1: {
                        BaseActivity activity = this.activityRef;
                        if (activity != null) {
                            PhraseDocumentActivity.Companion.getClass();
                            // activityRef is null-checked first, so with no activity the key is
                            // simply ignored.
                            PhraseDocumentLauncher.launch(activity, key.id, null);
                        }
                        break;
                    }
                    default:
                        break;
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

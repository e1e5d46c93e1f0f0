/*
 * Turns UI events into navigation from one held activity: starting settings, scenes, challenges,
 * videos, phrase or picture collections and categories, or closing the activity. Which of these
 * one instance does is fixed by the int given to the constructor, and invoke branches on it each
 * time it is called. Most branches expect a ChallengeEvent, read its payload once through
 * getContentIfNotHandled(), and act only when that payload is non-null. Branches 5, 18 and 19
 * instead receive a model object directly. Every branch returns Unit.INSTANCE, so callers observe
 * only the side effect.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.UUID;

import app.galdara.GaldaRaLauncherKt;
import app.content.uninstall.BaseActivity;
import app.category2.CategoryNavigation;
import app.challenge.ChallengeLauncher;
import app.content.PhraseCollectionLauncherKt;
import app.content.PhraseDocumentLauncher;
import app.content2.CategoryTranslation;
import app.content2.FileInfo;
import app.content2.VideoCardItem;
import app.core.CmsFileStorage;
import app.core.ServiceConnectionOwner;
import app.deck.DeckPreview;
import app.challenge.ChallengeEvent;
import timber.log.Timber;
import app.pictures.PictureCollectionLauncherKt;
import app.category.SceneLauncher;
import app.settings.SettingsLauncherKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.feature.video.VideoActivity;

/**
 * One instance serves one callback site: both fields are final, so a site that needs a different
 * action must build a new instance with another case number.
 */
public final class ActivityNavigator extends Lambda implements Function1 {

    /**
     * Values 0 to 28 have their own case; any other value, negative ones included, falls to the
     * default branch, which behaves like case 0.
     */
    public final int switchingField;
    /**
     * Every case navigates from or finishes this activity; only cases 5, 18 and 19 check it for
     * null before use.
     */
    public final BaseActivity hostActivity;

    public ActivityNavigator(BaseActivity baseActivity, int i) {
        // The arity of 1 given to Kotlin's Lambda base matches the single parameter of
        // Function1.invoke.
        super(1);
        this.switchingField = i;
        this.hostActivity = baseActivity;
    }

    // Each case is a separate navigation callback, chosen by switchingField.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Held once so that every branch returns the same Unit singleton, as a Kotlin function
        // returning Unit must.
        Unit unit = Unit.INSTANCE;
        int i = this.switchingField;
        BaseActivity baseActivity = this.hostActivity;
        switch (i) {
            case 0:
                // The payload is cast to Unit only to check its type; its value is never used, so
                // any non-null payload opens settings and a payload of another type throws
                // ClassCastException.
                ChallengeEvent challengeEvent = (ChallengeEvent) p0;
                if ((Unit) challengeEvent.getContentIfNotHandled() != null) {
                    SettingsLauncherKt.startSettings(baseActivity);
                }
                return unit;
            case 1:
                ChallengeEvent challengeEvent2 = (ChallengeEvent) p0;
                // Only the id of the ContentKey is forwarded, so the scene to open is chosen by id
                // alone.
                ContentKey key = (ContentKey) challengeEvent2.getContentIfNotHandled();
                if (key != null) {
                    SceneLauncher.launch(baseActivity, key.id);
                }
                return unit;
            case 2:
                ChallengeEvent challengeEvent3 = (ChallengeEvent) p0;
                VideoCardItem videoCardItem = (VideoCardItem) challengeEvent3.getContentIfNotHandled();
                if (videoCardItem != null) {
                    Context context = baseActivity;
                    // A file not yet on disk is reported by logging an IllegalArgumentException
                    // through Timber rather than throwing it, so the observer keeps running and no
                    // activity starts.
                    if (!videoCardItem.isSelectedFileOnDisk()) {
                        IllegalArgumentException ex = new IllegalArgumentException("Selected video file is not yet installed or not on the file system");
                        Timber.e(ex);
                    } else {
                        Intent intent = new Intent(context, (Class<?>) VideoActivity.class);
                        // Restricting the explicit intent to a fixed package keeps the
                        // VideoActivity launch inside that package.
                        intent.setPackage("org.jw.jwlanguage");
                        FileInfo file = videoCardItem.selectedFile;
                        // Stays null when selectedFile is null, in which case the "VideoUri" extra
                        // is still put, with a null value.
                        Uri uri = null;
                        if (file != null) {
                            // The cast to CmsFileStorage throws ClassCastException if the returned
                            // Koin binding is any other implementation.
                            Object settingsKeysHost = org.koin.java.KoinJavaComponent.get(ServiceConnectionOwner.class);
                            String filePath = ((CmsFileStorage) settingsKeysHost).buildDataPath(file);
                            // Uri.parse does not validate its input, so a bare file path from
                            // buildDataPath yields a Uri with a null scheme and that path.
                            uri = Uri.parse(filePath);
                        }
                        intent.putExtra("VideoUri", uri);
                        // The analytics id comes from the card's video, not from the selected
                        // file, so it is sent even when uri is null.
                        intent.putExtra("AnalyticsVideoId", videoCardItem.video.videoId);
                        context.startActivity(intent);
                    }
                }
                return unit;
            case 3:
                ChallengeEvent challengeEvent4 = (ChallengeEvent) p0;
                // The payload must be a UUID; an Integer or other type here throws
                // ClassCastException before the null check runs.
                UUID id = (UUID) challengeEvent4.getContentIfNotHandled();
                if (id != null) {
                    ChallengeLauncher.launch(baseActivity, id);
                }
                return unit;
            case 4:
                ChallengeEvent challengeEvent5 = (ChallengeEvent) p0;
                Integer id2 = (Integer) challengeEvent5.getContentIfNotHandled();
                // The null check must come before intValue(), because unboxing a null Integer
                // throws NullPointerException.
                if (id2 != null) {
                    GaldaRaLauncherKt.launchGaldaRa(baseActivity, id2.intValue());
                }
                return unit;
            case 5:
                DeckPreview userCollectionCardModel = (DeckPreview) p0;
                // The same deckId feeds both targets; for example isPictureBook true with deckId 7
                // calls openPictureCollection(activity, 7), and false calls
                // openPhraseCollection(activity, 7).
                boolean isPictureBook = userCollectionCardModel.isPictureBook;
                int deckId = userCollectionCardModel.deckId;
                BaseActivity activity = baseActivity;
                if (isPictureBook) {
                    if (activity != null) {
                        PictureCollectionLauncherKt.openPictureCollection(activity, deckId);
                    }
                } else if (activity != null) {
                    PhraseCollectionLauncherKt.openPhraseCollection(activity, deckId);
                }
                return unit;
            // Cases 6, 12, 20 and 26 repeat case 3, and cases 7, 13, 21 and 27 repeat case 4, so
            // each call site can hold its own case number for the same action.
            case 6:
                ChallengeEvent challengeEvent6 = (ChallengeEvent) p0;
                UUID boxId = (UUID) challengeEvent6.getContentIfNotHandled();
                if (boxId != null) {
                    BaseActivity baseActivity2 = baseActivity;
                    ChallengeLauncher.launch(baseActivity2, boxId);
                }
                return unit;
            case 7:
                ChallengeEvent challengeEvent7 = (ChallengeEvent) p0;
                Integer id3 = (Integer) challengeEvent7.getContentIfNotHandled();
                if (id3 != null) {
                    int intValue = id3.intValue();
                    GaldaRaLauncherKt.launchGaldaRa(baseActivity, intValue);
                }
                return unit;
            case 8:
                ChallengeEvent challengeEvent8 = (ChallengeEvent) p0;
                // Here the event carries only a deck id, so unlike case 5 there is no picture-book
                // flag and the phrase collection is always opened.
                Integer deckId2 = (Integer) challengeEvent8.getContentIfNotHandled();
                if (deckId2 != null) {
                    int intValue2 = deckId2.intValue();
                    PhraseCollectionLauncherKt.openPhraseCollection(baseActivity, intValue2);
                }
                return unit;
            case 9:
                ChallengeEvent challengeEvent9 = (ChallengeEvent) p0;
                if ((Unit) challengeEvent9.getContentIfNotHandled() != null) {
                    SettingsLauncherKt.startSettings(baseActivity);
                }
                return unit;
            case 10:
                ChallengeEvent challengeEvent10 = (ChallengeEvent) p0;
                // Only nullness is tested, so a payload of Boolean false finishes the activity
                // just as true does.
                if ((Boolean) challengeEvent10.getContentIfNotHandled() != null) {
                    baseActivity.finish();
                }
                return unit;
            case 11:
                ChallengeEvent challengeEvent11 = (ChallengeEvent) p0;
                if ((Unit) challengeEvent11.getContentIfNotHandled() != null) {
                    baseActivity.finish();
                }
                return unit;
            case 12:
                ChallengeEvent challengeEvent12 = (ChallengeEvent) p0;
                UUID id4 = (UUID) challengeEvent12.getContentIfNotHandled();
                if (id4 != null) {
                    ChallengeLauncher.launch(baseActivity, id4);
                }
                return unit;
            case 13:
                ChallengeEvent challengeEvent13 = (ChallengeEvent) p0;
                Integer id5 = (Integer) challengeEvent13.getContentIfNotHandled();
                if (id5 != null) {
                    int intValue3 = id5.intValue();
                    GaldaRaLauncherKt.launchGaldaRa(baseActivity, intValue3);
                }
                return unit;
            case 14:
                ChallengeEvent challengeEvent14 = (ChallengeEvent) p0;
                Integer deckId3 = (Integer) challengeEvent14.getContentIfNotHandled();
                if (deckId3 != null) {
                    int intValue4 = deckId3.intValue();
                    PhraseCollectionLauncherKt.openPhraseCollection(baseActivity, intValue4);
                }
                return unit;
            case 15:
                ChallengeEvent challengeEvent15 = (ChallengeEvent) p0;
                if ((Unit) challengeEvent15.getContentIfNotHandled() != null) {
                    SettingsLauncherKt.startSettings(baseActivity);
                }
                return unit;
            case 16:
                ChallengeEvent challengeEvent16 = (ChallengeEvent) p0;
                if ((Unit) challengeEvent16.getContentIfNotHandled() != null) {
                    baseActivity.finish();
                }
                return unit;
            case 17:
                ChallengeEvent challengeEvent17 = (ChallengeEvent) p0;
                if ((Unit) challengeEvent17.getContentIfNotHandled() != null) {
                    SettingsLauncherKt.startSettings(baseActivity);
                }
                return unit;
            case 18:
                // Only categoryId is read from the translation; the rest of the object does not
                // affect where navigation goes.
                CategoryTranslation category = (CategoryTranslation) p0;
                BaseActivity activity2 = baseActivity;
                if (activity2 != null) {
                    CategoryNavigation.openCategory(activity2, category.categoryId);
                }
                return unit;
            case 19:
                ContentKey contentKey = (ContentKey) p0;
                // Only the PhraseDocument content type navigates, with null as the third argument;
                // every other type is ignored and the branch returns Unit.
                switch (contentKey.getContentType()) {
                    case PhraseDocument:
                        BaseActivity activity3 = baseActivity;
                        if (activity3 != null) {
                            PhraseDocumentLauncher.launch(activity3, contentKey.id, null);
                        }
                        break;
                    default:
                        break;
                }
                return unit;
            case 20:
                ChallengeEvent challengeEvent18 = (ChallengeEvent) p0;
                UUID id6 = (UUID) challengeEvent18.getContentIfNotHandled();
                if (id6 != null) {
                    BaseActivity baseActivity3 = baseActivity;
                    ChallengeLauncher.launch(baseActivity3, id6);
                }
                return unit;
            case 21:
                ChallengeEvent challengeEvent19 = (ChallengeEvent) p0;
                Integer id7 = (Integer) challengeEvent19.getContentIfNotHandled();
                if (id7 != null) {
                    int intValue5 = id7.intValue();
                    GaldaRaLauncherKt.launchGaldaRa(baseActivity, intValue5);
                }
                return unit;
            case 22:
                ChallengeEvent challengeEvent20 = (ChallengeEvent) p0;
                // Unlike the Integer deck cases 8 and 14, cases 22 and 28 open the picture
                // collection for the id they receive.
                Integer deckId4 = (Integer) challengeEvent20.getContentIfNotHandled();
                if (deckId4 != null) {
                    int intValue6 = deckId4.intValue();
                    PictureCollectionLauncherKt.openPictureCollection(baseActivity, intValue6);
                }
                return unit;
            case 23:
                ChallengeEvent challengeEvent21 = (ChallengeEvent) p0;
                if ((Unit) challengeEvent21.getContentIfNotHandled() != null) {
                    SettingsLauncherKt.startSettings(baseActivity);
                }
                return unit;
            case 24:
                ChallengeEvent challengeEvent22 = (ChallengeEvent) p0;
                if ((Boolean) challengeEvent22.getContentIfNotHandled() != null) {
                    baseActivity.finish();
                }
                return unit;
            case 25:
                ChallengeEvent challengeEvent23 = (ChallengeEvent) p0;
                if ((Unit) challengeEvent23.getContentIfNotHandled() != null) {
                    baseActivity.finish();
                }
                return unit;
            case 26:
                ChallengeEvent challengeEvent24 = (ChallengeEvent) p0;
                UUID id8 = (UUID) challengeEvent24.getContentIfNotHandled();
                if (id8 != null) {
                    ChallengeLauncher.launch(baseActivity, id8);
                }
                return unit;
            case 27:
                ChallengeEvent challengeEvent25 = (ChallengeEvent) p0;
                Integer id9 = (Integer) challengeEvent25.getContentIfNotHandled();
                if (id9 != null) {
                    int intValue7 = id9.intValue();
                    GaldaRaLauncherKt.launchGaldaRa(baseActivity, intValue7);
                }
                return unit;
            case 28:
                ChallengeEvent challengeEvent26 = (ChallengeEvent) p0;
                Integer deckId5 = (Integer) challengeEvent26.getContentIfNotHandled();
                if (deckId5 != null) {
                    int intValue8 = deckId5.intValue();
                    PictureCollectionLauncherKt.openPictureCollection(baseActivity, intValue8);
                }
                return unit;
            default:
                // Reached for any switchingField outside 0 to 28 and acts exactly like cases 0, 9,
                // 15, 17 and 23.
                ChallengeEvent event = (ChallengeEvent) p0;
                if ((Unit) event.getContentIfNotHandled() != null) {
                    SettingsLauncherKt.startSettings(baseActivity);
                }
                return unit;
        }
    }
}

/*
 * Renders one challenge item into a layout, either as an image (renderImage) or as one or two
 * lines of text (renderText). Backgrounds, paddings and text appearances come from the item's
 * highlight, response and audio states. Four services are held as static synchronized lazies,
 * built by ServiceProviderFunction on first use. renderImage clears the container, colours it,
 * then loads the picture file through ChallengeImageFactory, blocking on the IO dispatcher, and
 * adds the resulting view. renderText fills the two text views, then applyTextAppearance and
 * lineSpacing set each view's style and line spacing.
 */
package app.challenge;
import org.koin.java.KoinJavaComponent;
import org.koin.core.Koin;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import timber.log.Timber;
import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinComponent;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;

import app.audio.AudioServiceState;
import app.audio.AudioStateTracker;
import app.audio.AudioStateUtilsKt;
import app.playback.DispatchLambda;
import challenge.ChallengeItem;
import challenge.ElementDisplayType;
import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.FileType;
import app.content2.LessonElement;
import app.core.ContentLoader;
import app.core.ViewModelState;
import app.core.LazyHolder;
import app.content2.Language;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.content3.LanguageRepository;
import app.content3.ValueSource;
import app.database.ContentDao;
import app.network.CatalogService;
import app.network.CellularMonitor;
import app.downloads2.ElementStylePackage;

public final class ChallengeElementRenderer implements KoinComponent {
    public static final Object imageRepositoryHolder;
    public static final Object featureFlagsHolder;
    public static final Object textMetricsHolder;
    public static final Object settingsHolder;

    static {
        // The instance is used only as the argument of the four providers. SYNCHRONIZED mode runs
        // each provider once, even if several threads reach a holder's first getValue together.
        ChallengeElementRenderer renderer = new ChallengeElementRenderer();
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        settingsHolder = LazyKt.lazy(mode, new ServiceProviderFunction(renderer, 7));
        featureFlagsHolder = LazyKt.lazy(mode, new ServiceProviderFunction(renderer, 8));
        textMetricsHolder = LazyKt.lazy(mode, new ServiceProviderFunction(renderer, 9));
        imageRepositoryHolder = LazyKt.lazy(mode, new ServiceProviderFunction(renderer, 10));
    }

    public static void renderImage(RelativeLayout container, ChallengeItem challengeElementItem, boolean bordered,
            int width, int height, ImageView.ScaleType scaleType) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(challengeElementItem, "challengeElementItem");
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        // Removes every child except the progress indicator.
        for (int childCount = container.getChildCount(); childCount > 0; childCount--) {
            // Walking from the last index down keeps removeViewAt from shifting any child not yet
            // visited. With children [image, bar, text], index 2 is removed, index 1 is the bar
            // and is kept, and index 0 is removed.
            int index = childCount - 1;
            View childAt = container.getChildAt(index);
            if (childAt != null && !(childAt instanceof ProgressBar)) {
                container.removeViewAt(index);
            }
        }
        // A width or height of zero or less falls back to the default dimension resource, read in
        // pixels and truncated to int.
        int imageWidth = width > 0 ? width : (int) container.getResources().getDimension(2131166052);
        int imageHeight = height > 0 ? height : (int) container.getResources().getDimension(2131166051);
        LessonElement element = challengeElementItem.getElementPair();
        // getElementPair must not be null here; checkNotNull throws NullPointerException
        // otherwise, after the children have already been removed.
        Intrinsics.checkNotNull(element);
        int isPng = 0;
        int colorRes;
        // Bordered images take their colour from the highlight state. Unbordered ones get a
        // separate colour when the file is unknown or not downloaded and the device is not
        // connected.
        if (bordered) {
            colorRes = challengeElementItem.isShown() ? 2131100474 : 2131099714;
        } else {
            ArchiveFileStore repository = (ArchiveFileStore) ((Lazy) imageRepositoryHolder).getValue();
            String fileId = element.pictureFileId;
            FileInfo fileInfo = ((ContentRepository4) repository).findItemByCmsId(fileId);
            // For example, a ready file always gets the second colour whatever the network state,
            // while a missing file gets the first colour only when offline.
            colorRes = (fileInfo != null ? !fileInfo.isReady() : true)
                    && !((CellularMonitor) (CatalogService) ((Lazy) featureFlagsHolder).getValue())
                            .getCurrentState().connected ? 2131099805 : 2131099718;
        }
        container.setBackgroundColor(ContextCompat.getColor(container.getContext(), colorRes));
        int padding;
        if (bordered) {
            // The same border padding is passed to all four sides of the image through the
            // factory.
            padding = (int) container.getResources().getDimension(2131165275);
        } else {
            padding = 0;
        }
        LessonElement imageElement = challengeElementItem.getElementPair();
        Intrinsics.checkNotNull(imageElement);
        // The callback is invoked with the image view only after that view has been added to the
        // container.
        DispatchLambda callback = new DispatchLambda(12, challengeElementItem);
        ChallengeImageFactory loader = new ChallengeImageFactory(container, imageElement, imageWidth, imageHeight, scaleType,
                padding, padding, padding, padding, callback);
        FileInfo fileInfo;
        Exception error;
        try {
            ArchiveFileStore repository = (ArchiveFileStore) ((Lazy) loader.fileCache).getValue();
            String fileId = imageElement.pictureFileId;
            fileInfo = ((ContentRepository4) repository).findItemByCmsId(fileId);
            // With no file record the method returns, leaving the container empty apart from any
            // ProgressBar, with the background colour already set.
            if (fileInfo == null) {
                return;
            }
            FileType fileType = fileInfo.fileType;
            // getClass() acts as a null check: a null file type throws NullPointerException, which
            // the catch below logs before returning.
            fileType.getClass();
            // Only PNG files take the bitmap path; every other file type is loaded as SVG.
            if (fileType == FileType.PNG) {
                isPng = 1;
            }
        } catch (Exception e) {
            error = e;
            Timber.Forest.e(error);
            return;
        }
        Object scopeHolder = loader.mediaCache;
        try {
            SVGImageView imageView = null;
            if (isPng != 0) {
                ((LazyHolder) ((Lazy) scopeHolder).getValue()).getClass();
                // runBlocking holds the calling thread until the IO-dispatcher load finishes, so
                // the view is ready to add before this method returns.
                FileInfo loaded = (FileInfo) BuildersKt.runBlocking(Dispatchers.getIO(), new CacheClearCoroutine(fileInfo, null, loader));
                if (loaded != null) {
                    imageView = loader.createImageView(loaded);
                }
            } else {
                ((LazyHolder) ((Lazy) scopeHolder).getValue()).getClass();
                SVG svg = (SVG) BuildersKt.runBlocking(Dispatchers.getIO(), new SvgLoadTask(loader, null));
                if (svg != null) {
                    imageView = loader.createSvgView(svg);
                }
            }
            // A null load result from either path adds nothing and skips the callback.
            if (imageView != null) {
                container.addView(imageView, loader.createLayoutParams());
                callback.invoke(imageView);
            }
            return;
        } catch (Exception e) {
            error = e;
        }
        // Errors from loading or adding the view are logged, and the container keeps whatever the
        // earlier steps left in it.
        Timber.Forest.e(error);
    }

    public static void renderText(ViewGroup container, ChallengeItem challengeElementItem, boolean bordered,
            TextView mainTextView, TextView secondaryTextView, ElementStylePackage elementStylePackage) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(challengeElementItem, "challengeElementItem");
        Intrinsics.checkNotNullParameter(mainTextView, "mainTextView");
        Intrinsics.checkNotNullParameter(secondaryTextView, "secondaryTextView");
        LessonElement lessonElement = challengeElementItem.getElementPair();
        // An item without an element leaves every view untouched.
        if (lessonElement == null) {
            return;
        }
        ElementDisplayType elementDisplayType = challengeElementItem.getElementDisplayType();
        ElementDisplayType primaryText = ElementDisplayType.PRIMARY_TEXT;
        ElementStylePackage styles;
        // Without a caller-supplied package, primary-text items and all other items each get their
        // own built-in set of five styles.
        if (elementStylePackage == null) {
            if (elementDisplayType == primaryText) {
                ElementStylePackage.Companion.getClass();
                styles = new ElementStylePackage(2132017498, 2132017498, 2132017498, 2132017499, 2132017499);
            } else {
                ElementStylePackage.Companion.getClass();
                styles = new ElementStylePackage(2132017501, 2132017502, 2132017500, 2132017503, 2132017504);
            }
        } else {
            styles = elementStylePackage;
        }
        int verticalPadding = (int) container.getResources().getDimension(2131165292);
        int horizontalPadding = (int) container.getResources().getDimension(2131165294);
        ViewParent parent = container.getParent();
        View parentView;
        if (parent instanceof View) {
            parentView = (View) parent;
        } else {
            parentView = null;
        }
        // Bordered items with a View parent get a parent background from the highlight. An item
        // that is not shown keeps the default colour. A shown item changes it only when its
        // response state ordinal is 1 or 2, each with its own colour.
        if (bordered && parentView != null) {
            boolean highlighted = challengeElementItem.isShown();
            int colorRes = 2131099802;
            if (highlighted) {
                int ordinal = challengeElementItem.getResponseState().ordinal();
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        colorRes = 2131100475;
                    }
                } else {
                    colorRes = 2131100474;
                }
            }
            parentView.setBackgroundColor(ContextCompat.getColor(container.getContext(), colorRes));
        }
        AudioStateTracker tracker = (AudioStateTracker) KoinJavaComponent.get(AudioStateTracker.class);
        String currentElementId = tracker.mediaId;
        String elementId = lessonElement.elementId;
        // The tracked audio state belongs to this element only when the tracker's media id equals
        // the element id, with a null element id compared as an empty string. For example, a
        // tracker on id a and an element with id b give STOPPED.
        AudioServiceState audioServiceState = Intrinsics.areEqual(currentElementId, elementId == null ? "" : elementId)
                ? tracker.audioServiceState : AudioServiceState.STOPPED;
        // For every type except primary text, the audio-state colour is applied after the bordered
        // colour. It therefore replaces that colour on the parent and also fills the container.
        if (elementDisplayType != primaryText) {
            Context context = container.getContext();
            AudioServiceState.class.getClass();
            int color = ContextCompat.getColor(context, AudioServiceState.colorFor(audioServiceState));
            if (parentView != null) {
                parentView.setBackgroundColor(color);
            }
            container.setBackgroundColor(color);
        } else {
            Object companion = AudioServiceState.class;
        }
        ElementDisplayType targetText = ElementDisplayType.TARGET_TEXT;
        String mainText;
        if (elementDisplayType == targetText) {
            mainText = lessonElement.targetTextContent;
        } else {
            mainText = lessonElement.primaryTextContent;
        }
        mainTextView.setText(mainText);
        // Visibility 0 is VISIBLE and 8 is GONE, so blank main text takes no space.
        mainTextView.setVisibility(!StringsKt.isBlank(mainText) ? 0 : 8);
        Object textMetrics = textMetricsHolder;
        // Target text looks up its spacing by the repository's region code and other text by its
        // language code; both pass through lineSpacing.
        mainTextView.setLineSpacing(0.0F,
                lineSpacing(elementDisplayType == targetText
                        ? ((LanguageRepository) (ValueSource) ((Lazy) textMetrics).getValue()).getRegionCode()
                        : ((LanguageRepository) (ValueSource) ((Lazy) textMetrics).getValue()).getLanguageCode()));
        boolean locked = lessonElement.isLocked;
        int hasSecondary = 1;
        applyTextAppearance(mainTextView, true, lessonElement, locked, styles, audioServiceState);
        String secondaryText;
        // Target text shows a romanized line only while the setting enables romanization; every
        // other type uses the element's secondary text.
        if (elementDisplayType == targetText) {
            if (((ViewModelState) (ContentLoader) ((Lazy) settingsHolder).getValue()).isRomanizationEnabled()) {
                secondaryText = lessonElement.romanizedTextContent;
            } else {
                secondaryText = null;
            }
        } else {
            secondaryText = lessonElement.secondaryTextContent;
        }
        // The secondary line is shown only when its text is non-blank and the type is primary or
        // target text.
        if (secondaryText == null || StringsKt.isBlank(secondaryText)
                || elementDisplayType != primaryText && elementDisplayType != targetText) {
            hasSecondary = 0;
        }
        secondaryTextView.setText(secondaryText);
        secondaryTextView.setVisibility(hasSecondary != 0 ? 0 : 8);
        applyTextAppearance(secondaryTextView, false, lessonElement, locked, styles, audioServiceState);
        // When a secondary line is shown, the main view drops its bottom padding and wraps its
        // content (-2), and the secondary view supplies the bottom padding. Otherwise the main
        // view keeps its bottom padding and fills its parent (-1).
        mainTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, hasSecondary != 0 ? 0 : verticalPadding);
        secondaryTextView.setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding);
        mainTextView.getLayoutParams().height = hasSecondary != 0 ? -2 : -1;
        int borderPadding;
        if (bordered) {
            borderPadding = (int) container.getResources().getDimension(2131165275);
        } else {
            borderPadding = 0;
        }
        if (parentView != null) {
            // Bordered items pad the parent by the border dimension on all sides, and unbordered
            // ones reset that padding to zero.
            parentView.setPadding(borderPadding, borderPadding, borderPadding, borderPadding);
        }
    }

    /**
     * When stopped, main text uses the unavailable appearance only when the device is not
     * connected and the element has no resource. When playing or in any other state, the playing
     * appearances apply.
     */
    public static void applyTextAppearance(TextView textView, boolean main, LessonElement lessonElement, boolean locked,
            ElementStylePackage elementStylePackage, AudioServiceState audioServiceState) {
        int appearance;
        if (audioServiceState == AudioServiceState.STOPPED) {
            boolean connected = ((CellularMonitor) (CatalogService) ((Lazy) featureFlagsHolder).getValue())
                    .getCurrentState().connected;
            // hasResource is asked only when offline, and its value is unused online. Traced:
            // online main text gets the connected style, offline main text with a resource also
            // gets the connected style, offline main text without one gets the disconnected style,
            // and secondary text always gets the secondary style.
            boolean hasResource = !connected ? lessonElement.hasResource(locked) : false;
            appearance = main ? !connected && !hasResource ? elementStylePackage.disconnectedStyle
                    : elementStylePackage.connectedStyle : elementStylePackage.secondaryStyle;
        } else {
            appearance = main ? elementStylePackage.audibleStyle : elementStylePackage.secondaryAudibleStyle;
        }
        textView.setTextAppearance(appearance);
    }

    /**
     * The line spacing multiplier for text in the language: 1.2, 1.4 or 1.6 for its extra line
     * height 1, 2 or 3, and 1.0 otherwise (also for an unknown language).
     */
    static float lineSpacing(String languageCode) {
        // Each call builds a fresh ContentDao and looks the language up again, so this query runs
        // once for every renderText call.
        Language language = new ContentDao(null, true).findLanguage(languageCode);
        switch (language != null ? language.extraLineHeight : 0) {
            case 1:
                return 1.2F;
            case 2:
                return 1.4F;
            case 3:
                return 1.6F;
            default:
                return 1.0F;
        }
    }

    @Override
    public final Koin getKoin() {
        // Returns the globally started Koin instance; GlobalContext.get throws
        // IllegalStateException when Koin has not been started.
        return GlobalContext.INSTANCE.get();
    }
}

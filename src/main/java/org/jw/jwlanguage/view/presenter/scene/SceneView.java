/*
 * Shows a scene as an SVG inside a WebView and turns taps on its elements into a highlight, a text
 * snackbar and audio playback. The constructor builds the page: createHtmlFileSkeleton copies an
 * HTML scaffolding file and unzips the scene's gzipped SVG into rawXml, then createHtmlFile loads
 * the page and, once it has finished, passes the viewport settings and the SVG to the page's
 * JavaScript. The page calls back through onSceneElementTapped, which queues one Runnable per
 * accepted tap and runs the queue head on the UI thread while ignoreTapEvents blocks further taps.
 * When audio stops, or a fallback timer fires, stopPlayback removes the head, clears the
 * highlight, restores the controls and starts the next queued tap.
 */
package org.jw.jwlanguage.view.presenter.scene;

import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.util.DeviceUtil;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.FileType;
import org.jw.jwlanguage.data.model.publication.SceneElement;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.service.audio.AudioServiceEvent;
import org.jw.jwlanguage.service.audio.AudioServiceHandler;
import org.jw.jwlanguage.service.audio.AudioServiceListener;
import org.jw.jwlanguage.service.audio.AudioServiceState;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.task.content.DownloadSceneImagesTask;
import org.jw.jwlanguage.task.file.ReadGzipFileTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.BuildConfigUtil;
import org.jw.jwlanguage.util.FileSystemUtil;
import org.jw.jwlanguage.util.JWLLogger;

public class SceneView extends View implements AudioServiceListener {
    /**
     * Built around this listener. It is registered with the audio service in the constructor and
     * unregistered in onDestroyView, and it is handed to the snackbar and audio helper for each
     * tap.
     */
    private final AudioServiceHandler audioServiceHandler = new AudioServiceHandler(this);
    private SceneViewModel sceneViewModel;
    private WebView sceneWebView;
    private RelativeLayout sceneHelpTextLayout;
    private AppCompatButton sceneStartNewActivityButton;
    private Snackbar currentSnackbar;
    /**
     * FIFO of tap actions. The head stays in the queue while its tap is active and is removed only
     * by the poll in stopPlayback. A LinkedBlockingQueue is used because taps arrive on the
     * JavaScript bridge thread, while polling happens on the UI thread.
     */
    private Queue<Runnable> tapEventQueue;
    /**
     * Set just before a tap runs and cleared in stopPlayback. While it is true,
     * onSceneElementTapped drops new taps.
     */
    private boolean ignoreTapEvents;
    /**
     * Taken from the high-end device check. When false, the outline width and blur radius become 0
     * and the page is told not to highlight.
     */
    private boolean useHighlighting = true;
    /**
     * Decompressed SVG markup with the filter definitions injected. It is set by
     * createHtmlFileSkeleton and read later in onPageFinished.
     */
    private String rawXml;
    private File htmlFile;
    private CmsFile sceneImageFile;

    public SceneView(Context context, final ViewGroup viewContainer, final ScenePresenter presenter, final SceneViewModel viewModel) {
        super(context);
        this.sceneViewModel = viewModel;

        // Chooses the tablet or phone text styles and button margins below.
        boolean isTablet = DeviceUtil.INSTANCE.isDeviceSizeTablet();

        tapEventQueue = new LinkedBlockingQueue<>();

        if (App.getAudioService() != null) {
            App.getAudioService().registerHandler(audioServiceHandler);
        }

        useHighlighting = DeviceUtil.INSTANCE.isDeviceHighEnd();

        // Inflates straight into viewContainer, so all lookups below go through the container
        // rather than through this view.
        LayoutInflater.from(context).inflate(R.layout.scene_view, viewContainer);

        final View sceneContainer = viewContainer.findViewById(R.id.sceneContainer);
        // Hidden until the image is known to be installed; if it is not installed, the scene stays
        // invisible.
        sceneContainer.setVisibility(INVISIBLE);

        this.sceneWebView = (WebView) viewContainer.findViewById(R.id.sceneWebView);
        final WebSettings webSettings = this.sceneWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Exposes this object's @JavascriptInterface methods, such as onSceneElementTapped, to the
        // page under the name Android.
        this.sceneWebView.addJavascriptInterface(this, "Android");

        this.sceneWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Sends page console output to the debug log as message (source.line). Returning
                // true marks the message as handled.
                JWLLogger.logDebug(cm.message() + " (" + cm.sourceId() + "." + cm.lineNumber() + ")");
                return true;
            }
        });

        // Must run before the check below because it fills sceneImageFile. Its result is ignored;
        // if it fails, the check fails too, and the control fields stay null.
        createHtmlFile();

        // only set up the scene controls if the scene image is available
        if (isSceneImageFileInstalled()) {

            sceneHelpTextLayout = (RelativeLayout) viewContainer.findViewById(R.id.sceneHelpTextLayout);

            ImageView sceneExit = (ImageView) viewContainer.findViewById(R.id.sceneExit);
            sceneExit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    App.Companion.getCurrentMainActivity().onBackPressed();
                }
            });

            TextView sceneHelpText = (TextView) viewContainer.findViewById(R.id.sceneHelpText);
            sceneHelpText.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.SCENE_HELP));
            sceneHelpText.setTextAppearance(getContext(), isTablet ? R.style.JwlText_Scene_Help_Tablet : R.style.JwlText_Scene_Help);

            sceneStartNewActivityButton = (AppCompatButton) viewContainer.findViewById(R.id.sceneStartNewActivityButton);
            sceneStartNewActivityButton.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_START_ACTIVITY));
            sceneStartNewActivityButton.setTextAppearance(getContext(), isTablet ? R.style.JwlButton_Colored_GreenAccent_Tablet : R.style.JwlButton_Colored_GreenAccent);
            sceneStartNewActivityButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only opens the activities sheet when the view model has a scene.
                    if (viewModel != null && viewModel.getScenePairView() != null) {
                        presenter.showLearningActivitiesBottomSheet();
                    }
                }
            });

            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) sceneStartNewActivityButton.getLayoutParams();
            // Tablets get a larger right margin plus a bottom margin; phones get only a small
            // right margin.
            if (isTablet) {
                buttonParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.default_text_padding_three_quarters), (int) getResources().getDimension(R.dimen.default_text_padding_half));
            } else {
                buttonParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.default_text_padding_quarter), 0);
            }

            // The button starts shown only once the user has tapped an element at some point,
            // because onSceneElementTapped saves this preference. showHideNonSceneControls(true)
            // makes it visible after any tap.
            sceneStartNewActivityButton.setVisibility(RepositoryFactory.INSTANCE.getUserPreferenceRepository().getUserPreferenceAsBoolean(UserPreference.FEATURE_ACKNOWLEDGED_SCENES) ? View.VISIBLE : View.GONE);

            // fade the scene in
            sceneContainer.setAlpha(0);
            // Alpha is set to 0 before the view is made visible, so it fades from 0 to 1 over 2000
            // ms with no flash.
            sceneContainer.setVisibility(View.VISIBLE);
            sceneContainer.animate().alpha(1).setDuration(2000).start();
        }
    }

    /**
     * All three must hold: a repository record exists, it is marked installed, and a real file
     * exists at the production path. A record marked installed with no file still returns false.
     */
    boolean isSceneImageFileInstalled() {
        return sceneImageFile != null && sceneImageFile.isInstalled() && new File(FileSystemUtil.getProdDestination(sceneImageFile)).isFile();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean createHtmlFile() {
        boolean successful = false;

        if (createHtmlFileSkeleton()) {
            try {
                // High-end devices that are not on the legacy SDK may zoom to 2.0x; all others get
                // 1.0, which fixes the scale.
                final float maximumScale = DeviceUtil.INSTANCE.isDeviceHighEnd() && !BuildConfigUtil.isLegacySDK() ? 2.0f : 1.0f;
                final int outlineWidth = useHighlighting ? 20 : 0;
                final int highlightBlurRadius = useHighlighting ? 20 : 0;

                // load the HTML scaffolding; the SVG is handed to it once the page has finished loading
                String htmlFilePayload = AppUtils.readFile(htmlFile);
                String baseUrl = htmlFile.getParentFile().getAbsolutePath() + File.separator;
                sceneWebView.loadDataWithBaseURL("file://" + baseUrl, htmlFilePayload, "text/html", "UTF-8", null);
                sceneWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Builds nativeChangeViewport('device-width', 1.0, 1.0, max, 'yes'); on a
                        // high-end, non-legacy device max is 2.0.
                        String jsMethodNativeChangeViewport = "nativeChangeViewport";
                        jsMethodNativeChangeViewport += "(";
                        jsMethodNativeChangeViewport += "'";
                        jsMethodNativeChangeViewport += "device-width";
                        jsMethodNativeChangeViewport += "'";
                        jsMethodNativeChangeViewport += ", ";
                        jsMethodNativeChangeViewport += Float.toString(1.0f);
                        jsMethodNativeChangeViewport += ", ";
                        jsMethodNativeChangeViewport += Float.toString(1.0f);
                        jsMethodNativeChangeViewport += ", ";
                        jsMethodNativeChangeViewport += Float.toString(maximumScale);
                        jsMethodNativeChangeViewport += ", ";
                        jsMethodNativeChangeViewport += "'";
                        jsMethodNativeChangeViewport += "yes";
                        jsMethodNativeChangeViewport += "'";
                        jsMethodNativeChangeViewport += ")";
                        sceneWebView.evaluateJavascript(jsMethodNativeChangeViewport, null);

                        // The SVG goes in as a single-quoted JS string. escapeEcmaScript keeps
                        // quotes and line breaks in the markup from ending the literal. With
                        // highlighting, the call reads nativeLoadSVGString('<svg…>', true,
                        // '#28B249', 1.0, 20, 20, true); without it, false and 0, 0 replace true
                        // and 20, 20.
                        String jsMethodNativeLoadSVGString = "nativeLoadSVGString";
                        jsMethodNativeLoadSVGString += "(";
                        jsMethodNativeLoadSVGString += "'";
                        jsMethodNativeLoadSVGString += StringEscapeUtils.escapeEcmaScript(rawXml);
                        jsMethodNativeLoadSVGString += "'";
                        jsMethodNativeLoadSVGString += ", ";
                        jsMethodNativeLoadSVGString += Boolean.toString(useHighlighting);
                        jsMethodNativeLoadSVGString += ", ";
                        jsMethodNativeLoadSVGString += "'";
                        jsMethodNativeLoadSVGString += "#28B249";
                        jsMethodNativeLoadSVGString += "'";
                        jsMethodNativeLoadSVGString += ", ";
                        jsMethodNativeLoadSVGString += Float.toString(1.0f);
                        jsMethodNativeLoadSVGString += ", ";
                        jsMethodNativeLoadSVGString += Integer.toString(outlineWidth);
                        jsMethodNativeLoadSVGString += ", ";
                        jsMethodNativeLoadSVGString += Integer.toString(highlightBlurRadius);
                        jsMethodNativeLoadSVGString += ", ";
                        jsMethodNativeLoadSVGString += Boolean.toString(true);
                        jsMethodNativeLoadSVGString += ")";
                        sceneWebView.evaluateJavascript(jsMethodNativeLoadSVGString, null);
                    }
                });
                successful = true;

            } catch (Exception e) {
                // A failure such as being unable to read the HTML file is logged, and the method
                // returns false.
                JWLLogger.logException(new RuntimeException("Could not inject XML into HTML file: " + htmlFile.getAbsolutePath() + ": " + e));
                successful = false;
            }
        }

        return successful;
    }

    /**
     * Copy the HTML scaffolding file into place, and unzip the scene image file into memory for injection into the page
     *
     * @return true if the HTML file was created, false otherwise
     */
    private boolean createHtmlFileSkeleton() {
        // The HTML path comes from the scene id. Any old copy is deleted so the scaffolding copied
        // later starts fresh.
        String htmlFileName = RepositoryFactory.INSTANCE.getSceneRepository().getSceneHtmlFileName(sceneViewModel.getScenePairView().getSceneId());
        this.htmlFile = new File(htmlFileName);
        if (htmlFile.isFile()) {
            FileUtils.deleteQuietly(htmlFile);
        }

        // grab the scene image file info
        sceneImageFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(sceneViewModel.getScenePairView().getSceneCmsFileId());

        // if the scene image file isn't installed, download it
        if (sceneImageFile == null || !sceneImageFile.isInstalled()) {
            // Downloads only when hasStealthyInternet is true. call() runs the task on the current
            // thread, so the constructor waits for it. The record is then read again to pick up
            // the new install state.
            if (App.hasStealthyInternet()) {
                try {
                    DownloadSceneImagesTask.create(10).call();
                    sceneImageFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(sceneViewModel.getScenePairView().getSceneCmsFileId());
                } catch (Exception e) {
                    JWLLogger.logException(e);
                }
            }
        }

        // in the special case that the scene image file wasn't downloaded in a timely fashion, return false
        if (!isSceneImageFileInstalled()) {
            JWLLogger.logInfo("Can't render scene " + sceneViewModel.getScenePairView().getSceneName() + " because the image file is not installed");
            return false;
        }

        // the scene image files is installed; find the file and unzip it into memory
        File prodFile = new File(FileSystemUtil.getProdDestination(sceneImageFile));
        String tempFileName = FileSystemUtil.getProdDestination(sceneImageFile);
        // Swaps the SVGZ extension for SVG followed by GZ, so the copy sits beside the original
        // with a gzip-of-SVG name for the reader.
        tempFileName = tempFileName.replace("." + FileType.SVGZ.getNaturalKey(), "." + FileType.SVG.getNaturalKey() + "." + FileType.GZ.getNaturalKey());
        File tempFile = new File(tempFileName);

        try {
            // Any stale copy is removed before copying again.
            if (tempFile.isFile()) {
                FileUtils.deleteQuietly(tempFile);
            }

            FileUtils.copyFile(prodFile, tempFile);
            // ReadGzipFileTask decompresses the copy into a string synchronously.
            this.rawXml = ReadGzipFileTask.create(tempFile).call();

            // inject the SVG filters we need to highlight SVG elements
            String svgTagEnd = "</svg>";
            String svgFilters = "<defs class=\"svgDefinitions\">";
            svgFilters += "<filter id=\"css_brightness\"><feComponentTransfer><feFuncR type=\"linear\" slope=\"0.1\"/><feFuncG type=\"linear\" slope=\"0.1\"/><feFuncB type=\"linear\" slope=\"0.1\"/></feComponentTransfer></filter>";
            svgFilters += "<filter id=\"outline\"><feFlood flood-color=\"#92c535\" result=\"base\"/><feMorphology result=\"bigger\" in=\"SourceAlpha\" operator=\"dilate\" radius=\"15\"/><feGaussianBlur in=\"bigger\" stdDeviation=\"10\" /><feComposite result=\"drop\" in=\"base\" in2=\"mask\" operator=\"in\"/><feBlend in=\"SourceGraphic\" mode=\"normal\"/></filter>";
            svgFilters += "</defs>";
            svgFilters += svgTagEnd;
            // replaceFirst takes a regex, but "</svg>" holds no special characters. Only the first
            // closing tag gets the defs inserted before it, adding the css_brightness filter (RGB
            // scaled by 0.1) and the outline filter.
            rawXml = rawXml.replaceFirst(svgTagEnd, svgFilters);

            // The scaffolding ships with the app's web assets and is copied to htmlFile, which
            // createHtmlFile then reads.
            File htmlScaffoldingFile = new File(FileSystemUtil.getShippedWebAssetsDirectory() + File.separator + "test-scene.html");
            FileUtils.copyFile(htmlScaffoldingFile, this.htmlFile);

            return true;

        } catch (Exception e) {
            JWLLogger.logException(new RuntimeException("Could not unzip scene image file: " + tempFile.getAbsolutePath() + ": " + e));
            return false;
        } finally {
            // The temporary copy is removed on success and on failure alike.
            FileUtils.deleteQuietly(tempFile);
        }
    }

    /**
     * Called from the scene's JavaScript when the user taps a scene element
     * <p/>
     * Given the key of the element that was tapped, find its corresponding SceneElementPairView and use that
     * to highlight the element, play the audio and show the text to the user.
     *
     * @param elementKey The key of the scene element that was tapped
     */
    @JavascriptInterface
    public void onSceneElementTapped(String elementKey) {
        // Blank keys are ignored. Any other key records that scenes were acknowledged, even if the
        // tap is then dropped.
        if (StringUtils.isNotBlank(elementKey)) {
            // remember that the user has tapped a scene element
            RepositoryFactory.INSTANCE.getUserPreferenceRepository().saveUserPreference(UserPreference.FEATURE_ACKNOWLEDGED_SCENES, true);

            // Taps are dropped while one is active or while audio is playing or resumed, so only
            // one element is handled at a time.
            if (!ignoreTapEvents && App.getAudioService().getAudioServiceState() != AudioServiceState.PLAYING && App.getAudioService().getAudioServiceState() != AudioServiceState.RESUMED) {
                final SceneElementPairView sceneElement = getSceneViewModel().getSceneElementPairViewsByElementKey().get(elementKey);
                if (sceneElement == null) {
                    // An unknown key only logs; no tap is queued and the flag stays false.
                    ignoreTapEvents = false;
                    JWLLogger.logDebug("No scene element found for: " + elementKey);
                } else {
                    // Runs later on the UI thread through processNextTapEvent: highlight first,
                    // then the snackbar and audio.
                    tapEventQueue.add(new Runnable() {
                        @Override
                        public void run() {
                            highlightElement(sceneElement.getSceneElement());

                            // put up a text banner and play the audio
                            currentSnackbar = AppUtils.playAudioAndShowTextSnackbarForSceneElement(sceneElement, audioServiceHandler);

                            // if we're not able to begin playback, set a timer so we can release failed taps held in the event queue
                            if (!sceneElement.getElementPairView().isAudioInstalled(false) && !App.hasStealthyInternet()) {
                                TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                                    @Override
                                    public TaskPriority getPriority() {
                                        return TaskPriority.IMMEDIATE;
                                    }

                                    @Override
                                    public void run() {
                                        AppUtils.wait(3000);
                                        stopPlayback(0, true);
                                    }
                                });
                            }
                        }
                    });

                    // only start processing here if no other tap event is already pending in the queue
                    if (tapEventQueue.size() <= 1) {
                        processNextTapEvent();
                    }
                }
            }
        }
    }

    private void processNextTapEvent() {
        // peek rather than poll keeps the runnable at the head while its tap is active;
        // stopPlayback removes it.
        Runnable runnable = tapEventQueue.peek();
        if (runnable != null) {
            // Set before posting, so taps that arrive before the runnable runs are dropped.
            ignoreTapEvents = true;
            AppUtils.runOnUiThread(runnable);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void highlightElement(SceneElement sceneElement) {
        // trigger highlighting if we have a tapped element
        if (sceneElement != null && StringUtils.isNotBlank(sceneElement.getElementKey())) {
            // Dims the button and help text while an element is highlighted.
            showHideNonSceneControls(false);
            String javascriptMethod = "nativeHighlightDataName";
            javascriptMethod += "(";
            javascriptMethod += "'";
            // The key is escaped inside single quotes, as for the SVG string.
            javascriptMethod += StringEscapeUtils.escapeEcmaScript(sceneElement.getElementKey());
            javascriptMethod += "'";
            javascriptMethod += ")";
            sceneWebView.evaluateJavascript(javascriptMethod, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void clearHighlightedElement() {
        sceneWebView.evaluateJavascript("nativeTurnOffHighlight()", null);
    }

    @Override
    public void audioServiceStateChanged(AudioServiceEvent audioServiceEvent) {
        // Only STOPPED ends a tap. The 500 ms delay keeps the highlight and banner up briefly
        // after the audio ends.
        if (audioServiceEvent.getAudioServiceState() == AudioServiceState.STOPPED) {
            stopPlayback(500, true);
        }
    }

    /**
     * Posts to the UI thread after delayInMillis: 500 ms from the audio callback, 0 from the
     * fallback timer. The order is clear the highlight, dismiss the banner, stop audio, restore
     * the controls, then free the queue and optionally start the next tap.
     */
    private void stopPlayback(int delayInMillis, final boolean processNextTapEvent) {
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clearHighlightedElement();
                if (currentSnackbar != null) {
                    currentSnackbar.dismiss();
                }
                App.stopAudio();
                showHideNonSceneControls(true);

                // remove the current task from the queue and process the next one, if there's one available
                tapEventQueue.poll();
                ignoreTapEvents = false;

                if (processNextTapEvent) {
                    processNextTapEvent();
                }
            }
        }, delayInMillis);
    }

    /**
     * show=true fades from 0.2 to 1.0 and forces the button visible; false fades from 1.0 to 0.2,
     * each over 250 ms. The null checks cover scenes whose image was missing, where these fields
     * were never set.
     */
    private void showHideNonSceneControls(boolean show) {
        if (sceneStartNewActivityButton != null) {
            sceneStartNewActivityButton.setAlpha(show ? 0.2f : 1.0f);

            if (show) {
                sceneStartNewActivityButton.setVisibility(View.VISIBLE);
            }

            // A ViewPropertyAnimator starts by itself on the next frame, so no start() call is
            // needed.
            sceneStartNewActivityButton.animate().withLayer().alpha(show ? 1.0f : 0.2f).setInterpolator(new LinearInterpolator()).setDuration(250);
        }

        if (sceneHelpTextLayout != null) {
            sceneHelpTextLayout.setAlpha(show ? 0.2f : 1.0f);
            sceneHelpTextLayout.animate().withLayer().alpha(!show ? 0.2f : 1.0f).setInterpolator(new LinearInterpolator()).setDuration(250);
        }
    }

    /**
     * Stops audio and unregisters the handler, so no further state callbacks reach this view.
     */
    void onDestroyView() {
        App.stopAudio();
        if (App.getAudioService() != null) {
            App.getAudioService().unregisterHandler(audioServiceHandler);
        }
    }

    public SceneViewModel getSceneViewModel() {
        return sceneViewModel;
    }
}

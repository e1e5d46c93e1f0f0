/*
 * Runs the scene's two JavaScript snippets in the activity's scene WebView each time a page
 * finishes loading.
 */
package app.category;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.feature.scene.SceneActivity;

public final class SceneWebViewClient extends WebViewClient {
    public final SceneActivity activity;
    public final SceneJavascriptFunctions scripts;

    public SceneWebViewClient(SceneActivity sceneActivity, SceneJavascriptFunctions sceneJavascriptFunctions) {
        super();
        this.activity = sceneActivity;
        this.scripts = sceneJavascriptFunctions;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        SceneActivity sceneActivity = this.activity;
        // The scripts run in the activity's field, not in the view argument; a field that was
        // never assigned throws the uninitialized-property exception.
        WebView webView = sceneActivity.sceneWebView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sceneWebView");
            throw null;
        }
        SceneJavascriptFunctions sceneJavascriptFunctions = this.scripts;
        // The viewport script is submitted before the SVG load script each time a page finishes loading.
        webView.evaluateJavascript(sceneJavascriptFunctions.viewportScript, null);
        // The field is read and checked again before the second script is submitted.
        WebView webView2 = sceneActivity.sceneWebView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sceneWebView");
            throw null;
        }
        // Both calls pass a null result callback, so neither script's outcome is observed here.
        webView2.evaluateJavascript(sceneJavascriptFunctions.loadSvgScript, null);
    }
}

/*
 * Gives app-wide helpers backed by Koin: the application Context, ClipboardManager and
 * StringResolver are injected lazily, the AssetManager is derived lazily from that Context, and a
 * state flow holds a debug switch. buildVersionLabel reads the version name through the Context,
 * readAssetLines opens an asset through the AssetManager and returns its lines, and setDebugFlag
 * swaps the flow value with compareAndSet. No dependency is resolved until something first calls
 * getValue on it.
 */
package app.core;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetManager;

import app.support.work.AppSupportKt;
import kotlin.io.TextStreamsKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class AppEnvironment implements AppEnvironmentContract {
    /**
     * Resolved from Koin on first getValue, so a Context must be registered there before the first
     * version label or asset read; assetManager reads through this field.
     */
    public final Lazy appContext = KoinJavaComponent.inject(Context.class);
    public final Lazy assetManager = LazyKt.lazy(() -> ((Context) appContext.getValue()).getAssets());
    public final Object clipboardManager = KoinJavaComponent.inject(ClipboardManager.class);
    public final Object settingsStore = KoinJavaComponent.inject(StringResolver.class);
    /**
     * Starts as false; setDebugFlag replaces the value.
     */
    public final MutableStateFlow debugFlag = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public AppEnvironment() {
        new ArrayList<>();
    }

    public final String buildVersionLabel() {
        // Example: a version name of 2.1 gives "2.1", or "2.1 ('s QA Build)" when
        // BuildConstants.blankLiteralCheck is true.
        String s = new StringBuilder().append(AppSupportKt.getAppVersionName((Context) appContext.getValue())).append(BuildConstants.blankLiteralCheck ? " ('s QA Build)" : "")
                .toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    // Reads all lines of the given asset file
    public final ArrayList readAssetLines(String assetFileName) {
        // Any Throwable raised in this block, including the checked IOException from open, leaves
        // through rethrowUnchecked as the same object.
        try {
            Intrinsics.checkNotNullParameter(assetFileName, "assetFileName");
            InputStream stream = ((AssetManager) assetManager.getValue()).open(assetFileName);
            Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            // Decodes the asset with charset Charsets.UTF_8 through an 8192-character buffer.
            BufferedReader reader1 = new BufferedReader(reader, 8192);
            ArrayList list;
            try {
                // readLines drops line terminators, so an empty asset gives an empty list.
                list = (ArrayList) TextStreamsKt.readLines(reader1);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally closes the reader and, if close itself throws, attaches that
                    // failure to e as suppressed, so e stays the exception seen by the caller.
                    CloseableKt.closeFinally(reader1, e);
                }
            }
            // On success the reader is closed with no cause, so a failure in close propagates.
            CloseableKt.closeFinally(reader1, null);
            return list;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    public final void setDebugFlag(boolean flag) {
        MutableStateFlow atomic;
        Object o;
        do {
            // Retries compareAndSet until no other writer changed the flow between the read and
            // the swap; the old value is only cast, never used, so the value written is flag.
            atomic = this.debugFlag;
            Object value;
            o = value = atomic.getValue();
            ((Boolean) value).getClass();
        } while (!atomic.compareAndSet(o, flag));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast has no effect at runtime and the original object is thrown; the
        // method never returns, and its return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}

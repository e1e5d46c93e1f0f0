/*
 * Error callback for image loads that writes a debug log entry when
 * UiHelpers.shouldReportLoadError accepts the failure's throwable and URI. Variant 0 words its
 * message as a carousel item picture and every other variant as a document logo. Both messages
 * include the content description and the URI, and both branches return Unit.
 */
package app.ui;

import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.image.ErrorResult;
import app.logging.Logger3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.request.ErrorInfo;
import app.ui.screens.UiHelpers;

public final class ImageLoadErrorLogger extends Lambda implements Function1 {
    public final int variant;
    public final String contentDescription;
    public final Uri uri;

    public ImageLoadErrorLogger(Uri uri, String str, int variant) {
        super(1);
        this.variant = variant;
        this.uri = uri;
        this.contentDescription = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ErrorResult errorResult = (ErrorResult) obj;
                // The error must be non-null; a null argument throws before anything is logged.
                Intrinsics.checkNotNullParameter(errorResult, "error");
                ErrorInfo errorInfo = errorResult.errorInfo;
                Throwable th = errorInfo.throwable;
                Uri uri = this.uri;
                // Errors that shouldReportLoadError rejects are dropped with no log entry.
                if (UiHelpers.shouldReportLoadError(th, uri)) {
                    // The empty varargs array means no format arguments; the message is fully
                    // built by concatenation.
                    Logger3.INSTANCE.d(th, "Silent error rendering carousel item picture for '" + this.contentDescription + "' with URI: " + uri, new Object[0]);
                }
                return Unit.INSTANCE;
            default:
                ErrorResult errorResult2 = (ErrorResult) obj;
                Intrinsics.checkNotNullParameter(errorResult2, "error");
                ErrorInfo errorInfo2 = errorResult2.errorInfo;
                Throwable th2 = errorInfo2.throwable;
                Uri uri2 = this.uri;
                boolean shouldReportLoadError = UiHelpers.shouldReportLoadError(th2, uri2);
                // The throwable is read from errorInfo a second time for the log call; it is the
                // same field that was passed to the check.
                Throwable th3 = errorInfo2.throwable;
                if (shouldReportLoadError) {
                    Logger3.INSTANCE.d(th3, "Error rendering document logo with contentDescription='" + this.contentDescription + "' and URI='" + uri2 + "'", new Object[0]);
                }
                return Unit.INSTANCE;
        }
    }
}

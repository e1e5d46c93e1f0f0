/*
 * Handles image load errors for one picture: invoke receives a coil AsyncImagePainter error state,
 * takes its throwable, and logs it through Timber with the picture's text and URI when
 * UiHelpers.shouldReportLoadError returns true. All three switchId branches run identical code, so
 * the id only distinguishes instances.
 */
package app.pictures;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.downloads2.ElementItem;
import kotlin.Unit;

public final class PictureRenderErrorHandler extends Lambda implements Function1 {
    /**
     * Any value other than 0 or 1 takes the default branch, which behaves the same as the other
     * two.
     */
    public final int switchId;
    /**
     * Supplies the URI checked by the report filter and the text and URI placed in the log
     * message.
     */
    public final ElementItem picture;

    public PictureRenderErrorHandler(ElementItem elementItem, int switchId) {
        super(1);
        this.switchId = switchId;
        this.picture = elementItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchId) {
            case 0: {
                coil.compose.AsyncImagePainter.State.Error errorState = (coil.compose.AsyncImagePainter.State.Error) obj;
                Intrinsics.checkNotNullParameter(errorState, "error");
                coil.request.ErrorResult errorResult = errorState.b;
                Throwable throwable = errorResult.c;
                ElementItem elementItem = this.picture;
                // When the helper returns false the error is dropped without logging; Unit is
                // returned in both outcomes.
                if (app.ui.screens.UiHelpers.shouldReportLoadError(throwable, elementItem.pictureFileUri)) {
                    timber.log.Timber.Forest.e(errorResult.c, "Error rendering picture for '" + elementItem.primaryText + "' with URI: " + elementItem.pictureFileUri, new Object[0]);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                coil.compose.AsyncImagePainter.State.Error errorState2 = (coil.compose.AsyncImagePainter.State.Error) obj;
                Intrinsics.checkNotNullParameter(errorState2, "error");
                coil.request.ErrorResult errorResult2 = errorState2.b;
                Throwable throwable2 = errorResult2.c;
                ElementItem elementItem2 = this.picture;
                if (app.ui.screens.UiHelpers.shouldReportLoadError(throwable2, elementItem2.pictureFileUri)) {
                    timber.log.Timber.Forest.e(errorResult2.c, "Error rendering picture for '" + elementItem2.primaryText + "' with URI: " + elementItem2.pictureFileUri, new Object[0]);
                }
                return Unit.INSTANCE;
            }
            default: {
                coil.compose.AsyncImagePainter.State.Error errorState3 = (coil.compose.AsyncImagePainter.State.Error) obj;
                Intrinsics.checkNotNullParameter(errorState3, "error");
                coil.request.ErrorResult errorResult3 = errorState3.b;
                Throwable throwable3 = errorResult3.c;
                ElementItem elementItem3 = this.picture;
                if (app.ui.screens.UiHelpers.shouldReportLoadError(throwable3, elementItem3.pictureFileUri)) {
                    timber.log.Timber.Forest.e(errorResult3.c, "Error rendering picture for '" + elementItem3.primaryText + "' with URI: " + elementItem3.pictureFileUri, new Object[0]);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

package app.ui;

import app.content.PhrasesScreenCallbacks;
import app.content.PhrasesTab;
import app.messages.AlertModalMessage;
import app.messages.ModalMessageCallbacks;
import app.pictures.PicturesScreenCallbacks;
import app.pictures.PicturesTab;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument click callback that hands a fixed argument to one of a screen's callbacks (the
 * app's lambdas of the R8-merged DispatchFunction, under the same kinds). captured and argument
 * must be of the types the kind casts them to, or invoke throws ClassCastException.
 */
public final class BoundScreenCallback extends Lambda implements Function0 {
    /** Home: the nav-drawer item click callback, with a SortableItem. */
    public static final int NAV_DRAWER_ITEM = 3;
    /** Home: the selected-tab callback, with a DownloadStatus. */
    public static final int HOME_TAB = 4;
    /** Any screen: the alert dismiss callback of ModalMessageCallbacks, with the AlertModalMessage. */
    public static final int DISMISS_ALERT = 7;
    /** Words and phrases: the selected-tab callback, with a PhrasesTab. */
    public static final int PHRASES_TAB = 24;
    /** Pictures: the selected-tab callback, with a PicturesTab. */
    public static final int PICTURES_TAB = 29;

    public final int kind;
    public final Object captured;
    public final Object argument;

    public BoundScreenCallback(Object captured, int kind, Object argument) {
        super(0);
        this.kind = kind;
        this.captured = captured;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case NAV_DRAWER_ITEM:
                ((Function1) ((HomeScreenCallbacks) this.captured).onNavDrawerItemClicked).invoke((SortableItem) this.argument);
                return Unit.INSTANCE;
            case HOME_TAB:
                ((Function1) ((HomeScreenCallbacks) this.captured).onSelectedTabChanged).invoke((DownloadStatus) this.argument);
                return Unit.INSTANCE;
            case DISMISS_ALERT:
                ((ModalMessageCallbacks) this.captured).onDismissAlert.invoke((AlertModalMessage) this.argument);
                return Unit.INSTANCE;
            case PHRASES_TAB:
                ((Function1) ((PhrasesScreenCallbacks) this.captured).onSelectedTabChanged).invoke((PhrasesTab) this.argument);
                return Unit.INSTANCE;
            default:
                ((Function1) ((PicturesScreenCallbacks) this.captured).onSelectedTabChanged).invoke((PicturesTab) this.argument);
                return Unit.INSTANCE;
        }
    }
}

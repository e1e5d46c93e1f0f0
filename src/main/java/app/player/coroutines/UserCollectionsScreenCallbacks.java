package app.player.coroutines;

import app.messages.ModalMessageCallbacks;

/**
 * Holds the screen's navigation lambdas and its modal message callbacks. Instances are compared by
 * value.
 */
public final class UserCollectionsScreenCallbacks {
    public static final OverlayHolder Companion = new OverlayHolder();
    public final ModalMessageCallbacks modalMessageCallbacks;
    public final F7.n_2 onNavigateToHelp;
    public final F7.n_2 onNavigateToSettings;
    public final F7.n_2 onNavigateToUserCollection;

    static {
        // the lazy default instance is created but not kept
        r7.a_2.d(CallbacksProvider.callbacksFactory);
    }

    /**
     * The three function arguments are stored cast to F7.n_2. An argument of any other type throws
     * ClassCastException here.
     */
    public UserCollectionsScreenCallbacks(E7.a_2 function0, E7.a_2 function02, E7.k function1, ModalMessageCallbacks modalMessageCallbacks) {
        F7.l_2.e(modalMessageCallbacks, "modalMessageCallbacks");
        this.onNavigateToSettings = (F7.n_2) function0;
        this.onNavigateToHelp = (F7.n_2) function02;
        this.onNavigateToUserCollection = (F7.n_2) function1;
        this.modalMessageCallbacks = modalMessageCallbacks;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserCollectionsScreenCallbacks)) {
            return false;
        }
        UserCollectionsScreenCallbacks userCollectionsScreenCallbacks = (UserCollectionsScreenCallbacks) obj;
        // All four fields take part. The lambdas use their own equals, so two objects match only
        // when they hold equal lambdas.
        if (this.onNavigateToSettings.equals(userCollectionsScreenCallbacks.onNavigateToSettings) && this.onNavigateToHelp.equals(userCollectionsScreenCallbacks.onNavigateToHelp) && this.onNavigateToUserCollection.equals(userCollectionsScreenCallbacks.onNavigateToUserCollection) && F7.l_2.a(this.modalMessageCallbacks, userCollectionsScreenCallbacks.modalMessageCallbacks)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the same four fields as equals. Change both together so that equal objects keep
        // equal hashes.
        return this.modalMessageCallbacks.hashCode() + p3.b_2.h(this.onNavigateToUserCollection, p3.b_2.h(this.onNavigateToHelp, this.onNavigateToSettings.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        return "UserCollectionsScreenCallbacks(onNavigateToSettings=" + this.onNavigateToSettings + ", onNavigateToHelp=" + this.onNavigateToHelp + ", onNavigateToUserCollection=" + this.onNavigateToUserCollection + ", modalMessageCallbacks=" + this.modalMessageCallbacks + ")";
    }
}

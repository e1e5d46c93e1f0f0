/*
 * Groups the callbacks a user-collections screen receives: settings, help, opening a collection,
 * and the modal message callbacks. The three function values are held as Lambda, and equals,
 * hashCode and toString cover all four fields in that order. CallbacksProvider kind 2 builds a
 * default set of these from no-op callbacks.
 */
package app.player.coroutines;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;

import app.messages.ModalMessageCallbacks;

public final class UserCollectionsScreenCallbacks {
    public final ModalMessageCallbacks modalMessageCallbacks;
    public final Lambda onNavigateToHelp;
    public final Lambda onNavigateToSettings;
    public final Lambda onNavigateToUserCollection;

    static {
        // the lazy default instance is created but not kept
        LazyKt.lazy(CallbacksProvider.callbacksFactory);
    }

    /**
     * The three function arguments are stored cast to Lambda. An argument of any other type throws
     * ClassCastException here.
     */
    public UserCollectionsScreenCallbacks(Function0 function0, Function0 function02, Function1 function1, ModalMessageCallbacks modalMessageCallbacks) {
        // Only the modal callbacks are checked; a null function argument passes its cast and is
        // stored as null, so equals or hashCode later throw NullPointerException.
        Intrinsics.checkNotNullParameter(modalMessageCallbacks, "modalMessageCallbacks");
        this.onNavigateToSettings = (Lambda) function0;
        this.onNavigateToHelp = (Lambda) function02;
        this.onNavigateToUserCollection = (Lambda) function1;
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
        // Two sets are equal only when all four fields are equal, each compared through its own
        // equals.
        if (this.onNavigateToSettings.equals(userCollectionsScreenCallbacks.onNavigateToSettings) && this.onNavigateToHelp.equals(userCollectionsScreenCallbacks.onNavigateToHelp) && this.onNavigateToUserCollection.equals(userCollectionsScreenCallbacks.onNavigateToUserCollection) && Intrinsics.areEqual(this.modalMessageCallbacks, userCollectionsScreenCallbacks.modalMessageCallbacks)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: fields hashing to 1, 2, 3 and 4 give 4 + ((1*31 + 2)*31 + 3)*31 = 4 + 1026*31 =
        // 31810.
        return this.modalMessageCallbacks.hashCode() + ((((this.onNavigateToSettings.hashCode() * 31) + this.onNavigateToHelp.hashCode()) * 31) + this.onNavigateToUserCollection.hashCode()) * 31;
    }

    public final String toString() {
        // Prints each field in declaration order of the constructor.
        return "UserCollectionsScreenCallbacks(onNavigateToSettings=" + this.onNavigateToSettings + ", onNavigateToHelp=" + this.onNavigateToHelp + ", onNavigateToUserCollection=" + this.onNavigateToUserCollection + ", modalMessageCallbacks=" + this.modalMessageCallbacks + ")";
    }
}

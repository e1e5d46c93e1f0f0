/*
 * Turns a Parcel back into HomeScreenNavArgs, each flag stored as an int that reads as true when
 * nonzero.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads HomeScreenNavArgs back in the order writeToParcel wrote its three flags. */
public final class HomeScreenNavArgsCreator implements Parcelable.Creator<HomeScreenNavArgs> {
    @Override
    public HomeScreenNavArgs createFromParcel(Parcel parcel) {
        // A Parcel is read in sequence, so reordering these reads would swap the flags.
        boolean isAppLaunch = parcel.readInt() != 0;
        boolean hasNotificationPermissions = parcel.readInt() != 0;
        boolean installContentUpdates = parcel.readInt() != 0;
        return new HomeScreenNavArgs(isAppLaunch, hasNotificationPermissions, installContentUpdates);
    }

    @Override
    public HomeScreenNavArgs[] newArray(int size) {
        // Every slot starts null for the caller to fill.
        return new HomeScreenNavArgs[size];
    }
}

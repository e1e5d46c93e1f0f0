/*
 * Immutable holder of three home-screen launch flags, with equality, hashing and text over all
 * three, and a Parcelable form.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class HomeScreenNavArgs implements Parcelable {
    public final boolean isAppLaunch;
    public final boolean hasNotificationPermissions;
    public final boolean installContentUpdates;

    /**
     * Creator used by Android to rebuild instances from a parcel; it must read the three ints in
     * the order writeToParcel writes them.
     */
    public static final Creator<HomeScreenNavArgs> CREATOR = new HomeScreenNavArgsCreator();

    public HomeScreenNavArgs(boolean isAppLaunch, boolean hasNotificationPermissions, boolean installContentUpdates) {
        this.isAppLaunch = isAppLaunch;
        this.hasNotificationPermissions = hasNotificationPermissions;
        this.installContentUpdates = installContentUpdates;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeScreenNavArgs)) {
            return false;
        }
        HomeScreenNavArgs homeScreenNavArgs = (HomeScreenNavArgs) obj;
        return this.isAppLaunch == homeScreenNavArgs.isAppLaunch && this.hasNotificationPermissions == homeScreenNavArgs.hasNotificationPermissions && this.installContentUpdates == homeScreenNavArgs.installContentUpdates;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the hashes as (launch*31 + permissions)*31 + install; with every flag true that
        // is (1231*31 + 1231)*31 + 1231 = 1222383, and it uses the same fields that equals
        // compares.
        return Boolean.hashCode(this.installContentUpdates) + (Boolean.hashCode(this.isAppLaunch) * 31 + Boolean.hashCode(this.hasNotificationPermissions)) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomeScreenNavArgs(isAppLaunch=");
        sb.append(this.isAppLaunch);
        sb.append(", hasNotificationPermissions=");
        sb.append(this.hasNotificationPermissions);
        sb.append(", installContentUpdates=");
        return sb.append(this.installContentUpdates).append(")").toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Throws if the parcel is null, naming it out, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Each flag becomes one int, 1 for true and 0 for false, in field order.
        parcel.writeInt(this.isAppLaunch ? 1 : 0);
        parcel.writeInt(this.hasNotificationPermissions ? 1 : 0);
        parcel.writeInt(this.installContentUpdates ? 1 : 0);
    }
}

/*
 * Writes HomeScreenNavArgs to a Parcel and reads it back through its CREATOR, checking that the
 * copy equals the original and prints all three flags in data-class form.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenNavArgsTest {
    // The home screen's navigation arguments survive being written to and read from a Parcel.
    @Test
    public void flagsSurviveAParcelRoundTrip() {
        HomeScreenNavArgs args = new HomeScreenNavArgs(true, false, true);
        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        // Rewinds to the start; without it, reading would begin after the written data.
        parcel.setDataPosition(0);
        HomeScreenNavArgs read = HomeScreenNavArgs.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(args, read);
        assertEquals("HomeScreenNavArgs(isAppLaunch=true, hasNotificationPermissions=false, installContentUpdates=true)",
                read.toString());
    }
}

/*
 * Builds the settings screen's callbacks from plain Java lambdas typed as Kotlin function
 * interfaces and checks that two no-argument callbacks return the very objects passed.
 */
package app.settings;

import static org.junit.Assert.assertSame;

import app.messages.ModalMessageCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

/** The settings screen's callbacks take any function, not only Kotlin's compiled lambda classes. */
public class SettingsScreenCallbacksTest {

    @Test
    public void javaLambdasAreKeptAsGiven() {
        Function0 none = () -> Unit.INSTANCE;
        Function1 one = a -> Unit.INSTANCE;
        // Seventeen positional arguments; none fills places 1, 11, 12, 15 and 16.
        SettingsScreenCallbacks callbacks = new SettingsScreenCallbacks(none, one, one, one, one, one, one, one, one, one, none, none, one, one, none, none, new ModalMessageCallbacks(one, one, one, one, one));
        assertSame(none, callbacks.onNavigateToHelp);
        assertSame(none, callbacks.onRestoreBackupClick);
    }
}

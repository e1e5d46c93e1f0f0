/*
 * Checks that CategoryScreenCallbacks keeps plain Java lambdas, passed as Kotlin function types,
 * as the very same objects when read back through its fields.
 */
package app.category2;

import static org.junit.Assert.assertSame;

import app.messages.ModalMessageCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

/** The category screen's callbacks take any function, not only Kotlin's compiled lambda classes. */
public class CategoryScreenCallbacksTest {

    @Test
    public void javaLambdasAreKeptAsGiven() {
        Function1 ignore = value -> Unit.INSTANCE;
        Function0 settings = () -> Unit.INSTANCE;
        Function1 content = key -> Unit.INSTANCE;
        // One settings lambda fills all three no-argument slots, and content is the only distinct
        // one-argument function, so assertSame pins onNavigateToContent to its position.
        CategoryScreenCallbacks callbacks = new CategoryScreenCallbacks(new ModalMessageCallbacks(ignore, ignore, ignore, ignore, ignore), settings, settings, settings, content, ignore);
        assertSame(settings, callbacks.onNavigateToHelp);
        assertSame(content, callbacks.onNavigateToContent);
    }
}

/*
 * Builds the picture document screen's callbacks from plain Java lambdas typed as Kotlin function
 * interfaces, then checks by identity that two navigation callbacks hand back the very objects
 * passed in.
 */
package app.pictures;

import static org.junit.Assert.assertSame;

import app.messages.ModalMessageCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

/** The picture document's callbacks take any function, not only Kotlin's compiled lambda classes. */
public class PictureDocumentScreenCallbacksTest {

    @Test
    public void javaLambdasAreKeptAsGiven() {
        Function0 none = () -> Unit.INSTANCE;
        Function1 one = a -> Unit.INSTANCE;
        Function2 two = (a, b) -> Unit.INSTANCE;
        // Fourteen positional arguments, each lambda matching its parameter's arity, with a
        // three-argument lambda inline and the modal message callbacks last; the first two are
        // both none.
        PictureDocumentScreenCallbacks callbacks = new PictureDocumentScreenCallbacks(none, none, one, one, one, one, (a, b, c) -> Unit.INSTANCE, one, two, one, none, two, none, new ModalMessageCallbacks(one, one, one, one, one));
        assertSame(none, callbacks.onNavigateToSettings);
        assertSame(none, callbacks.onNavigateToHelp);
    }
}

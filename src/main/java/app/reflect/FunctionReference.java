/*
 * Open reference to a one-argument function whose calls go to the Caller in the referenced
 * FunctionGetter's signature; invoke delegates to get, which subclasses may override, and reflect
 * asks the shared factory.
 */
package app.reflect;

import app.deferred.Caller;
import app.ui.screens.FunctionGetter;
import app.ui.screens.FunctionLike;
import app.ui.screens.FunctionSignature;
import app.ui.screens.ReflectData;
import app.ui.screens.ReflectedProperty;

public class FunctionReference extends CallableReference implements FunctionGetter {
    public FunctionReference(FunctionLike functionLike, String str, String str2) {
        // The flag is 1 unless functionLike is a ReflectedProperty; functionLike must also be a
        // LessonCardState, which supplies the owner class.
        super(NoReceiver.NO_RECEIVER, ((LessonCardState) functionLike).getJClass(), str, str2, !(functionLike instanceof ReflectedProperty) ? 1 : 0);
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }

    @Override
    public final ReflectData reflect() {
        return ReflectionFactoryHolder.factory.reflectFunction(this);
    }

    @Override
    public Object get(Object obj) {
        return ((Caller) getSignature()).call(new Object[]{obj});
    }

    @Override
    public final FunctionSignature getSignature() {
        return ((FunctionGetter) getReference()).getSignature();
    }

    public FunctionReference(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}

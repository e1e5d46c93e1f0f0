/*
 * Property reference without a receiver whose reads go to the referenced PropertyGetter: get,
 * which invoke calls, passes its one argument to that getter's signature as a Caller, and
 * signature and property also come from that getter.
 */
package app.reflect;

import app.deferred.Caller;
import app.ui.screens.FunctionSignature;
import app.ui.screens.PropertyGetter;
import app.ui.screens.PropertyInfo;
import app.ui.screens.ReflectData;
import app.ui.screens.ReflectedProperty;
import java.util.Objects;

public final class BoundFunctionReference extends FunctionReferenceBase implements PropertyGetter {
    public BoundFunctionReference(ReflectedProperty obj, String str, String str2) {
        // obj must be a LessonCardState, because the owner class comes from its getJClass.
        super(NoReceiver.NO_RECEIVER, ((LessonCardState) obj).getJClass(), str, str2, !Objects.nonNull(obj) ? 1 : 0);
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }

    @Override
    public final ReflectData reflect() {
        return ReflectionFactoryHolder.factory.reflectProperty(this);
    }

    @Override
    public final Object get(Object obj) {
        return ((Caller) getSignature()).call(new Object[]{obj});
    }

    @Override
    public final FunctionSignature getSignature() {
        return ((PropertyGetter) getReference()).getSignature();
    }

    @Override
    public final PropertyInfo getProperty() {
        return ((PropertyGetter) getReference()).getProperty();
    }

    public BoundFunctionReference(Class cls, String str, String str2, int i) {
        // Passes the owner class, name, signature and flag straight to the base, with no receiver.
        super(NoReceiver.NO_RECEIVER, cls, str, str2, i);
    }
}

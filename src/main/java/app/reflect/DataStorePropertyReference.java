/*
 * Reference, with no receiver, to a dataStore getter that takes an Android Context and returns a
 * DataStore. invoke passes both arguments to the Caller from the referenced getter's signature;
 * reflect asks the shared factory.
 */
package app.reflect;

import app.deferred.Caller;
import app.ui.screens.DataStoreGetter;
import app.ui.screens.DataStoreSignature;
import app.ui.screens.ReflectData;

public final class DataStorePropertyReference extends CallableReference implements DataStoreGetter {
    public DataStorePropertyReference(Class cls) {
        super(NoReceiver.NO_RECEIVER, cls, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }

    @Override
    public final ReflectData reflect() {
        return ReflectionFactoryHolder.factory.reflectDataStore(this);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the signature is not a Caller.
        return ((Caller) getSignature()).call(new Object[]{obj, obj2});
    }

    @Override
    public final DataStoreSignature getSignature() {
        return ((DataStoreGetter) getReference()).getSignature();
    }
}

/*
 * Picks one shared factory when the class loads: a ReflectionFactoryImpl instance if it can be
 * created and cast, otherwise a plain ColorUpdateListener; createKClass delegates to it.
 */
package app.reflect;

import app.deferred.ReflectionFactoryImpl;
import app.ui.screens.ReflectedProperty;

public abstract class ReflectionFactoryHolder {
    public static final ColorUpdateListener factory;

    static {
        ColorUpdateListener colorUpdateListener = null;
        try {
            // Only the three caught exceptions lead to the fallback; anything else thrown by
            // newInstance makes this class's initialization fail.
            colorUpdateListener = (ColorUpdateListener) ReflectionFactoryImpl.class.newInstance();
        } catch (ClassCastException | InstantiationException | IllegalAccessException unused) {
        }
        // Falls back to the plain factory when the full implementation cannot be created.
        if (colorUpdateListener != null) {
            factory = colorUpdateListener;
        } else {
            factory = new ColorUpdateListener();
        }
    }

    public static final ReflectedProperty createKClass(Class cls) {
        return factory.createClass(cls);
    }
}

/*
 * Holds a single shared TypeKey constant. The class is abstract, so it cannot be instantiated
 * directly.
 */
package app.shared2;

import app.keys.TypeKey;

public abstract class AppConstants {

    public static final TypeKey typeKey = new TypeKey(13);
}

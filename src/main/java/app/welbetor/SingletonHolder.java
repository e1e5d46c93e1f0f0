/*
 * Holds one instance, created when the class initializes, which JsonTransformer exposes as
 * Companion.
 */
package app.welbetor;

public final class SingletonHolder {
    public static final SingletonHolder instance = new SingletonHolder();
}

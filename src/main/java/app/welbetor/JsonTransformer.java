/*
 * Exposes SingletonHolder.instance, which is created eagerly there, as the interface constant
 * Companion.
 */
package app.welbetor;

public interface JsonTransformer {
    public static final SingletonHolder Companion = SingletonHolder.instance;
}

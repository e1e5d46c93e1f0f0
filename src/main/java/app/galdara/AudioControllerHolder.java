/*
 * Holds a public, mutable reference to one AudioServiceListener.
 */
package app.galdara;

public final class AudioControllerHolder implements AudioServiceHolder {
    public AudioServiceListener controller;
}

/*
 * Callback that receives an int memory-trim level.
 */
package org.jw.jwlanguage.listener;

public interface LowMemoryListener {
    void onTrimMemory(int level);
}

/*
 * A read-only view of progress: the raw value, the maximum, and the percentage as a number and as
 * a string.
 */
package org.jw.jwlanguage.listener.progress;

public interface Progress {
    int getMax();

    int getProgress();

    int getProgressPercentage();

    String getProgressPercentageString();
}

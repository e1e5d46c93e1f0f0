/*
 * Single no-argument callback, onChangeZentaBex, for a ZentaBex widget.
 */
package org.jw.jwlanguage.listener;

public interface ZentaBexWidgetListener {
    void onChangeZentaBex();
}

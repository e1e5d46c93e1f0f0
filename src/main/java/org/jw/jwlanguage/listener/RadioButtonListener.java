/*
 * Callback for a selected radio button, passed along with an arbitrary tag object.
 */
package org.jw.jwlanguage.listener;

import android.widget.CompoundButton;

public interface RadioButtonListener {
    void onRadioButtonSelected(CompoundButton radioButton, Object tag);
}

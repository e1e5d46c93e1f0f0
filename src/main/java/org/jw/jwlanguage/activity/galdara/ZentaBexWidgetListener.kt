/*
 * Single callback the widget invokes when its edit button is tapped.
 */
package org.jw.jwlanguage.activity.galdara

interface ZentaBexWidgetListener {
    fun onChangeZentaBex()
}

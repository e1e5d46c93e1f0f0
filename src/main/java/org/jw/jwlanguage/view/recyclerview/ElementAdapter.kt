/*
 * Contract for refreshing element rows by id, finding their positions and exposing an optional
 * audio handler.
 */
package org.jw.jwlanguage.view.recyclerview

import org.jw.jwlanguage.service.audio.AudioServiceHandler

interface ElementAdapter {
    fun elementChanged(elementId: String)

    fun allElementsChanged()


    fun getPositionOfElement(elementId: String): Int

    fun getAudioServiceHandler(): AudioServiceHandler?
}

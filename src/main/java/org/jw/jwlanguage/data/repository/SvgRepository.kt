package org.jw.jwlanguage.data.repository

import com.caverock.androidsvg.SVG

import org.jw.jwlanguage.data.model.publication.ElementPairView

/**
 * Callers must expect null for any element whose SVG cannot be loaded, and fall back.
 */
interface SvgRepository {
    /**
     * Loads the [SVG] for an element.
     *
     * @param element the element to load
     *
     * @return the [SVG] of the element, or null if it could not be loaded
     */
    fun getSVG(element: ElementPairView?): SVG?
}

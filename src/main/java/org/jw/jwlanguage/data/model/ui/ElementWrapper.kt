/*
 * Parcelable contract for UI models that may carry an ElementPairView, possibly null.
 */
package org.jw.jwlanguage.data.model.ui

import android.os.Parcelable

import org.jw.jwlanguage.data.model.publication.ElementPairView

interface ElementWrapper : Parcelable {
    val element: ElementPairView?
}

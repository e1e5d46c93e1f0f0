/*
 * Distinguishes whether a CMS file's progress refers to downloading or installing.
 */
package org.jw.jwlanguage.listener.progress

enum class CmsFileProgressType {
    DOWNLOAD,
    INSTALL
}

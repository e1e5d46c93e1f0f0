/*
 * Names two language modes used by the languages presenter: STARTUP and DRAWER.
 */
package org.jw.jwlanguage.view.presenter.languages

enum class LanguageMode {
    STARTUP,
    DRAWER
}

/*
 * Carousel item kinds; their declaration order sets how CarouselItem sorts by type.
 */
package org.jw.jwlanguage.data.model.publication

enum class CarouselItemType {
    FEATURE,
    ELEMENT,
    DOCUMENT,
    ACTIVITY
}

/*
 * Declares fetching the carousel items for the home screen.
 */
package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.publication.CarouselItem

interface CarouselRepository {

    fun getCarouselItemsForHomeScreen(): List<CarouselItem>
}

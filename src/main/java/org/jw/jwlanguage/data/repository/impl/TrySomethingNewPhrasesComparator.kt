/*
 * Orders content metrics by ascending accessCount, so less-accessed entries sort first; counts 3
 * and 7 compare negative.
 */
package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.model.publication.ContentEntityMetric

internal class TrySomethingNewPhrasesComparator<T> : Comparator<ContentEntityMetric> {
    override fun compare(o1: ContentEntityMetric, o2: ContentEntityMetric): Int =
        compareValues(o1.accessCount, o2.accessCount)
}

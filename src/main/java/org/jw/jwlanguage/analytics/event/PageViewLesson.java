/*
 * Builds a PAGE_VIEW_FLASHCARD analytics event from a flashcard session summary plus a view
 * duration, turning every number into a decimal string attribute.
 */
package org.jw.jwlanguage.analytics.event;

import java.util.Map;
import java.util.TreeMap;

import javax.validation.constraints.NotNull;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.EventType;
import org.jw.jwlanguage.analytics.model.FlashcardsAnalyticsModel;

public class PageViewLesson extends AbstractJWLAnalyticsEvent {

    /**
     * Every value goes through Integer.toString, so the map holds only strings; for example a
     * duration of 42 and progress of 7 become "42" and "7".
     */
    public static PageViewLesson create(@NotNull FlashcardsAnalyticsModel flashcardsAnalyticsModel, final int pageViewDuration) {
        final Map<String, String> attributes = new TreeMap<String, String>();
        // The duration is passed through unchanged, in whatever unit the caller measured it.
        attributes.put(EventAttribute.DURATION.getKey(), Integer.toString(pageViewDuration));
        attributes.put(EventAttribute.PROGRESS.getKey(), Integer.toString(flashcardsAnalyticsModel.getProgress()));
        attributes.put(EventAttribute.CARDS_TOTAL.getKey(), Integer.toString(flashcardsAnalyticsModel.getTotalCards()));
        attributes.put(EventAttribute.CARDS_FILTERED_TOTAL.getKey(), Integer.toString(flashcardsAnalyticsModel.getLessonCards()));
        // Direction is stored as its raw int value.
        attributes.put(EventAttribute.DIRECTION.getKey(), Integer.toString(flashcardsAnalyticsModel.getDirection()));
        attributes.put(EventAttribute.CARDS_VIEWED.getKey(), Integer.toString(flashcardsAnalyticsModel.getCardsViewed()));
        attributes.put(EventAttribute.REVEALED_COUNT.getKey(), Integer.toString(flashcardsAnalyticsModel.getCardsRevealed()));
        attributes.put(EventAttribute.RANKED_COUNT.getKey(), Integer.toString(flashcardsAnalyticsModel.getCardsRanked()));
        return new PageViewLesson(attributes);
    }

    private PageViewLesson(final Map<String, String> attributes) {
        super(EventType.PAGE_VIEW_FLASHCARD, attributes);
    }

}

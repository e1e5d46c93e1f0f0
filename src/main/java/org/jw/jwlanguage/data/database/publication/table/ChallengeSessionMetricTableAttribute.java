/*
 * Lists the ChallengeSessionMetric table name and its twelve column names. Each constant carries
 * one literal, set once in the constructor and returned by getAttributeValue.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the ChallengeSessionMetric table attributes.
 */
public enum ChallengeSessionMetricTableAttribute {

    TABLE("ChallengeSessionMetric"),

    COLUMN_CHALLENGE_SESSION_METRIC_ID("challengeSessionMetricId"),
    COLUMN_ENTITY_TYPE("entityType"),
    COLUMN_ENTITY_ID("entityId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_CHALLENGE_SESSION_TYPE("challengeSessionType"),
    /**
     * The literal is "completedDatetime" with a lowercase t, although the constant name splits
     * DATE_TIME. Match the literal, not the constant name, wherever this column is spelled out as
     * text.
     */
    COLUMN_COMPLETED_DATE_TIME("completedDatetime"),
    COLUMN_DURATION("duration"),
    COLUMN_NBR_CORRECT("nbrCorrect"),
    COLUMN_NBR_INCORRECT("nbrIncorrect"),
    COLUMN_NBR_CHALLENGES_COMPLETED("nbrChallengesCompleted"),
    COLUMN_NBR_CHALLENGES_VIEWED("nbrChallengesViewed"),
    COLUMN_NBR_CHALLENGES_TOTAL("nbrChallengesTotal");

    private String attributeValue = null;

    ChallengeSessionMetricTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}

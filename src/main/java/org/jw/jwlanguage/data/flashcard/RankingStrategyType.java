/*
 * Enumerates ranking strategies, each with a string code and a flag marking the default. There is
 * one constant, LEVEL_3, and it carries the default flag. getDefault and valueOfCode both scan the
 * constants in declaration order and throw IllegalArgumentException when nothing matches, so
 * callers never receive null.
 */
package org.jw.jwlanguage.data.flashcard;

public enum RankingStrategyType {
    LEVEL_3("LEVEL_3", true)

    ;
    private String code;
    private boolean defaultType;
    private RankingStrategyType(String code, boolean defaultType) {
        this.code = code;
        this.defaultType = defaultType;
    }

    public String getCode() {
        return code;
    }

    public boolean isDefaultType() {
        return defaultType;
    }

    /**
     * Returns the first constant in declaration order whose flag is set; if none is flagged it
     * throws instead of returning null.
     */
    public static RankingStrategyType getDefault() {
        for (RankingStrategyType enumValue : RankingStrategyType.values()) {
            if (enumValue.isDefaultType()) {
                return enumValue;
            }
        }
        throw new IllegalArgumentException(RankingStrategyType.class.getSimpleName() + "#getDefault: no default " + RankingStrategyType.class.getSimpleName() + " exists!");
    }

    /**
     * Matches the code exactly and case-sensitively, so "level_3" throws; a null code matches
     * nothing and also throws IllegalArgumentException.
     */
    public static RankingStrategyType valueOfCode(String code) {
        for (RankingStrategyType enumValue : RankingStrategyType.values()) {
            if (enumValue.getCode().equals(code)) {
                return enumValue;
            }
        }
        throw new IllegalArgumentException(RankingStrategyType.class.getSimpleName() + "#valueOfCode: no " + RankingStrategyType.class.getSimpleName() + " exists for code: " + code);
    }

}

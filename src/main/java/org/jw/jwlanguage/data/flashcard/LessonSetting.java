/*
 * Describes one configurable lesson option: which localized label it shows, what kind of widget
 * presents it, and whether its value is a boolean, an integer or nothing (a heading). The typed
 * value accessors do not hold the value in the object; they read and write it through App's
 * settings store, keyed by the label's name, and only when the value type matches. Identity,
 * hashing and ordering all depend on the label alone. WidgetType and ValueType give each constant
 * a numeric ID and turn an ID back into a constant, throwing for unknown IDs.
 */
package org.jw.jwlanguage.data.flashcard;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.util.DataUtils;

/**
 * An in-memory, mutable lesson setting whose value is stored in the app settings under its label's name.
 */
public class LessonSetting implements Comparable<LessonSetting> {
/*
////	Static
*/
    public static boolean isLevel1Visible(EnumSet<RankingValue> rankingValues) {
        rankingValues.contains(RankingValue.HARD);
        rankingValues.contains(EnumSet.of(RankingValue.HARD));
        return true;
    }

    /**
     * Builds a new empty list on each call, so nothing is shared between callers.
     */
    public static List<LessonSetting> getLessonSettings() {
        return new ArrayList<>();
    }

/*
////	Instance Variables
*/

    /**
     * The message shown in the UI
     */
    private LocalizationTableKey label;
    /**
     * The UI element type
     */
    private WidgetType widgetType;
    /**
     * Chooses which typed accessor pair is active; the other pair returns its fallback and ignores
     * writes.
     */
    private ValueType valueType;
    /**
     * Stored and printed by toString, but the value accessors key the settings store on the
     * label's name, not on this string.
     */
    private String valueKey;

/*
////	Construction
*/
    public LessonSetting() {
        super();
    }

    public LessonSetting(LocalizationTableKey label, WidgetType widgetType, ValueType valueType, String valueKey) {
        super();
        this.label = label;
        this.widgetType = widgetType;
        this.valueType = valueType;
        this.valueKey = valueKey;
    }

/*
////	Overrides
*/
    @Override
    public boolean equals(Object o) {
        // Only the label counts, compared by reference: two settings with the same label but
        // different widget or value types are equal, and hashCode hashes that same label to stay
        // consistent.
        return
                this == o
                        ||  o instanceof LessonSetting
                        &&  this.getLabel() == ((LessonSetting)o).getLabel()
        ;
    }

    @Override
    public int hashCode() {
        return DataUtils.hash(this.getLabel());
    }

    @Override
    public String toString() {
        // Gives the label name, value key, widget type and value type joined by ", ", for example
        // "LABEL, key, SWITCH, BOOLEAN_VALUE"; an instance from the no-argument constructor throws
        // NullPointerException here because name() is called on null fields.
        return StringUtils.join(
                new Object[]{
                        this.getLabel().name(),
                        this.getValueKey(),
                        this.getWidgetType().name(),
                        this.getValueType().name()
                }
                ,", "
        );
    }

    @Override
    public int compareTo(LessonSetting object) {
        // Orders by label only, so settings that are equal also compare as 0; a null argument
        // throws NullPointerException.
        return
                this == object
                        ? 0
                        : this.getLabel().compareTo(object.getLabel())
                ;
    }

/*
////	Public Methods
*/
    public boolean isHeading() {
        // With the constant on the left, a null widget type yields false instead of throwing.
        return WidgetType.HEADING == this.getWidgetType();
    }

/*
////	Inner Types
*/
    /**
     * Used to specify the UI element type
     */
    public static enum WidgetType {
        /**
         * The IDs 0, 1 and 2 are what valueOfID matches on, so changing one changes which constant
         * a stored ID maps to.
         */
        HEADING(0)
        ,SWITCH(1)
        ,MENU(2)
        ;
        private int id = 0;
        private WidgetType(int id) {
            this.id = id;
        };
        public int getID() {
            return this.id;
        }
        /**
         * Linear search over the constants; an ID with no match, such as 3, throws
         * IllegalArgumentException rather than returning null.
         */
        public static WidgetType valueOfID(int id) {
            for (WidgetType enumValue : WidgetType.values()) {
                if (id == enumValue.getID()) {
                    return enumValue;
                }
            }
            throw new IllegalArgumentException("No " + WidgetType.class.getSimpleName() + " exists for ID: " + id);
        }
    }

    /**
     * This specifies the type of value to pull from a {@link LessonSetting}'s key
     */
    public static enum ValueType {
        /**
         * Numeric IDs 0 to 2 are matched by valueOfID; HEADING makes both value accessor pairs
         * inert.
         */
        HEADING(0)
        ,BOOLEAN_VALUE(1)
        ,INTEGER_VALUE(2)
        ;
        private int id = 0;
        private ValueType(int id) {
            this.id = id;
        };
        public int getID() {
            return this.id;
        }
        /**
         * Same lookup as WidgetType.valueOfID: an unknown ID throws IllegalArgumentException.
         */
        public static ValueType valueOfID(int id) {
            for (ValueType enumValue : ValueType.values()) {
                if (id == enumValue.getID()) {
                    return enumValue;
                }
            }
            throw new IllegalArgumentException("No " + ValueType.class.getSimpleName() + " exists for ID: " + id);
        }
    }

/*
////	Get/Set
*/
    public LocalizationTableKey getLabel() {
        return label;
    }

    public void setLabel(LocalizationTableKey label) {
        this.label = label;
    }

    public WidgetType getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(WidgetType widgetType) {
        this.widgetType = widgetType;
    }

    public ValueType getValueType() {
        return valueType;
    }

    public void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }

    public String getValueKey() {
        return valueKey;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }

    public boolean getBooleanValue() {
        // For a BOOLEAN_VALUE setting, asks App for the entry named after the label, passing false
        // as the default; for any other value type it returns false without consulting the store.
        return
                valueType == ValueType.BOOLEAN_VALUE
                        ? App.getSetting(this.label.name(), false)
                        : false;
    }

    public void setBooleanValue(boolean newValue) {
        // Writes are dropped without error unless the value type is BOOLEAN_VALUE, so a SWITCH set
        // up with INTEGER_VALUE never persists a boolean.
        if (valueType == ValueType.BOOLEAN_VALUE) {
            App.saveSetting(this.label.name(), newValue);
        }
    }

    public int getIntValue() {
        // -1 is both the default passed to the store and the result for non-integer settings, so a
        // caller cannot tell those two cases apart by the returned value.
        return valueType == ValueType.INTEGER_VALUE ? App.getSetting(this.label.name(), -1) : -1;
    }

    public void setIntValue(int newValue) {
        // Persists under the label's name only for INTEGER_VALUE settings; other value types
        // ignore the call.
        if (valueType == ValueType.INTEGER_VALUE) {
            App.saveSetting(this.label.name(), newValue);
        }
    }

}

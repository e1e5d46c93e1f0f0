/*
 * Builds a ContentStatusType ordinal table sized to its constant count; ordinal 0 maps to case 1,
 * every other entry stays 0.
 */
package app.content;

// Ordinal lookup table for switching over ContentStatusType.
public abstract class ContentStatusMappings {
    public static final int[] $SwitchMap$content$ContentStatusType;

    static {
        int[] mapping = new int[ContentStatusType.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$content$ContentStatusType = mapping;
    }
}

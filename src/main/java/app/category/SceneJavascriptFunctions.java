/*
 * Turns a scene's SVG markup into three ready-made JavaScript call strings: one sets the viewport,
 * one loads the SVG and one turns off highlighting. The scale, scalability and style settings are
 * fixed in the constructor and spliced into the scripts there, so an instance never changes.
 * Equality and hashing compare the settings and the markup, not the derived script strings.
 */
package app.category;

import kotlin.jvm.internal.Intrinsics;

public final class SceneJavascriptFunctions {
    public final String rawXml;
    public final float initialScale;
    public final float minimumScale;
    public final float maximumScale;
    public final String userScalable;
    public final boolean useOutlineStyle;
    public final boolean useSvgFilters;
    public final boolean removeShadowsForPerformance;
    public final String viewportScript;
    public final String loadSvgScript;
    public final String turnOffHighlightScript;

    /**
     * rawXml must not be null, because it is escaped here and later hashed without a null check.
     */
    public SceneJavascriptFunctions(String rawXml) {
        this.rawXml = rawXml;
        this.initialScale = 1.0f;
        this.minimumScale = 1.0f;
        this.maximumScale = 2.0f;
        this.userScalable = "yes";
        this.useOutlineStyle = true;
        this.useSvgFilters = true;
        this.removeShadowsForPerformance = true;
        // Floats print with a decimal point, so this yields nativeChangeViewport('device-width',
        // 1.0, 1.0, 2.0, 'yes').
        this.viewportScript = "nativeChangeViewport('device-width', " + this.initialScale + ", " + this.minimumScale + ", " + this.maximumScale + ", '" + this.userScalable + "')";
        // The markup goes inside a single-quoted literal, which is why it is escaped. Booleans
        // print as true. '#0FF', 20 and 10 are the same literals used for the flood colour, dilate
        // radius and blur deviation in the outline filter that SceneLoadCoroutine adds to the SVG.
        this.loadSvgScript = "nativeLoadSVGString('" + escapeForSingleQuotedScript(this.rawXml) + "', " + this.useSvgFilters + ", '#0FF', 1.0, 20, 10, true, " + this.removeShadowsForPerformance + ")";
        this.turnOffHighlightScript = "nativeTurnOffHighlight()";
    }

    /**
     * Makes text fit inside a single-quoted JavaScript string. Backslashes are doubled, and quotes
     * and line breaks become escape sequences. U+2028 and U+2029, which end a line inside older
     * JavaScript string literals, are escaped as well. For example, a'b\ becomes a\'b\\.
     */
    private static String escapeForSingleQuotedScript(String value) {
        // Capacity starts at the input length because escaping only ever makes the output longer.
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SceneJavascriptFunctions)) {
            return false;
        }
        SceneJavascriptFunctions other = (SceneJavascriptFunctions) o;
        if (!Intrinsics.areEqual(this.rawXml, other.rawXml) || Float.compare(this.initialScale, other.initialScale) != 0 || Float.compare(this.minimumScale, other.minimumScale) != 0 || Float.compare(this.maximumScale, other.maximumScale) != 0 || !Intrinsics.areEqual(this.userScalable, other.userScalable) || this.useOutlineStyle != other.useOutlineStyle) {
            return false;
        }
        if (this.useSvgFilters != other.useSvgFilters) {
            return false;
        }
        if (this.removeShadowsForPerformance != other.removeShadowsForPerformance) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.removeShadowsForPerformance) + ((((((((((((this.rawXml.hashCode() * 31) + java.util.Objects.hashCode(this.initialScale)) * 31) + java.util.Objects.hashCode(this.minimumScale)) * 31) + java.util.Objects.hashCode(this.maximumScale)) * 31) + java.util.Objects.hashCode(this.userScalable)) * 31) + java.util.Objects.hashCode(this.useOutlineStyle)) * 31) + java.util.Objects.hashCode(this.useSvgFilters)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("SceneJavascriptFunctions(rawXml=");
        text.append(this.rawXml);
        text.append(", initialScale=");
        text.append(this.initialScale);
        text.append(", minimumScale=");
        text.append(this.minimumScale);
        text.append(", maximumScale=");
        text.append(this.maximumScale);
        text.append(", userScalable=");
        text.append(this.userScalable);
        text.append(", useOutlineStyle=");
        text.append(this.useOutlineStyle);
        text.append(", useSvgFilters=");
        text.append(this.useSvgFilters);
        text.append(", removeShadowsForPerformance=");
        text.append(this.removeShadowsForPerformance);
        text.append(")");
        return text.toString();
    }
}

/*
 * Produces one snippet of a SceneElement when invoked, for the three lazy holders that
 * SceneElement creates with indexes 0, 1 and 2. Every branch follows one rule: it returns the
 * snippet if AppSupportKt.containsAngleBracket returns true for it, and null otherwise.
 */
package app.search;

import app.support.work.AppSupportKt;

// Index selects the snippet: 0 primary, 1 romanized target, otherwise target.
public final class OptionalSnippet extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public OptionalSnippet(final SceneElement sceneElement, final int i) {
        super(0);
        this.index = i;
        this.sceneElement = sceneElement;
    }

    @Override
    public final Object invoke() {
        // Index 2, used for targetSnippetOrNull, has no case of its own and reaches the default
        // branch.
        switch (this.index) {
            case 0:
            {
                final SceneElement sceneElement = this.sceneElement;
                String s = sceneElement.primaryLanguageSnippet;
                if (!AppSupportKt.containsAngleBracket(s)) {
                    s = null;
                }
                return s;
            }
            case 1:
            {
                final SceneElement sceneElement = this.sceneElement;
                String s = sceneElement.targetLanguageRomanizedSnippet;
                if (!AppSupportKt.containsAngleBracket(s)) {
                    s = null;
                }
                return s;
            }
            default:
            {
                final SceneElement sceneElement = this.sceneElement;
                String s = sceneElement.targetLanguageSnippet;
                if (!AppSupportKt.containsAngleBracket(s)) {
                    s = null;
                }
                return s;
            }
        }
    }

    public final int index;
    /**
     * The element's fields are read at each invoke instead of being copied in. Those fields are
     * final, so repeated calls return the same result.
     */
    public final SceneElement sceneElement;
}

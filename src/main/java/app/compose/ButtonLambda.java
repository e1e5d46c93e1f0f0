package app.compose;

import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import app.compose.content.ContentUtils;
import app.ui.CommonComposables;

/**
 * Restart body shared by three composables. variant picks the target and how model, content and
 * onClick are cast back. The Object fields let one class hold both argument shapes.
 */
public final class ButtonLambda extends F7.n_2 implements E7.n_2 {
    public final int variant;
    public final Object model;
    public final Object content;
    public final r7.e_2 onClick;
    public final boolean enabled;
    public final int $$changed;
    public final int $$default;

    /**
     * Used for variants 0 and 1: model is a modifier, content a String, onClick a no-argument
     * callback. Passing 2 here would send a String into the ContentState cast and throw
     * ClassCastException.
     */
    public ButtonLambda(e0.p_2 p_2, String str, E7.a_2 function0, boolean flag, int i5, int i6, int i) {
        super(2);
        this.variant = i;
        this.model = p_2;
        this.content = str;
        this.onClick = function0;
        this.enabled = flag;
        this.$$changed = i5;
        this.$$default = i6;
    }

    @Override
    public final Object m(Object p1, Object p1Int) {
        // Every branch sets bit 0 of $$changed before S.d_2.V and passes $$default unchanged.
        switch (this.variant) {
            case 0:
                {
                    S.p_2 composer = (S.p_2) p1;
                    ((Number) p1Int).intValue();
                    int changed = S.d_2.V($$changed | 1);
                    String description = (String) content;
                    com.bumptech.glide.d_2.h((e0.p_2) model, description, (E7.a_2) onClick, enabled, composer,
                            changed, $$default);
                    return r7.A_2.a;
                }
            case 1:
                {
                    S.p_2 composer = (S.p_2) p1;
                    ((Number) p1Int).intValue();
                    int changed = S.d_2.V($$changed | 1);
                    String description = (String) content;
                    CommonComposables.ActionButton((e0.p_2) model, description, (E7.a_2) onClick, enabled, composer,
                            changed, $$default);
                    return r7.A_2.a;
                }
            default:
                {
                    S.p_2 composer = (S.p_2) p1;
                    ((Number) p1Int).intValue();
                    int changed = S.d_2.V($$changed | 1);
                    ContentState fileTag = (ContentState) content;
                    // Here enabled carries highPriority, and onClick is cast back to E7.k, the
                    // type the variant-2 constructor takes.
                    ContentUtils.contentStatusContent((LocalizedStringDictionary) model, fileTag, enabled,
                            (E7.k) onClick, composer, changed, $$default);
                    return r7.A_2.a;
                }
        }
    }

    /**
     * Always builds variant 2, so the casts in the default branch match the stored types.
     */
    public ButtonLambda(LocalizedStringDictionary localizedStrings, ContentState fileTag, boolean highPriority,
            E7.k onAction, int i5, int i6) {
        super(2);
        this.variant = 2;
        this.model = localizedStrings;
        this.content = fileTag;
        this.enabled = highPriority;
        this.onClick = onAction;
        this.$$changed = i5;
        this.$$default = i6;
    }
}

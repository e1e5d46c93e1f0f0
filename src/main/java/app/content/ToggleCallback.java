/*
 * Forwards a checked-state change for one element to the toggle callback as the element id and the
 * new Boolean; every kind does the same thing.
 */
package app.content;

import app.downloads2.ElementItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Passes the new checked state of the item to the toggle callback
public final class ToggleCallback extends Lambda implements Function1 {
    /**
     * Values 0 to 2 and the default branch share one body, so no kind changes the result.
     */
    public final int kind;
    public final Function2 $onToggle;
    public final ElementItem $setting;

    public ToggleCallback(Function2 function2, ElementItem elementItem, int i) {
        super(1);
        this.kind = i;
        this.$onToggle = function2;
        this.$setting = elementItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean newState = (Boolean) obj;
                // Unboxing here throws a NullPointerException for a null argument, before the
                // callback is called.
                newState.booleanValue();
                // The boxed Boolean is passed on as received, not the unboxed value.
                this.$onToggle.invoke(this.$setting.elementId, newState);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean newState = (Boolean) obj;
                newState.booleanValue();
                this.$onToggle.invoke(this.$setting.elementId, newState);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean newState = (Boolean) obj;
                newState.booleanValue();
                this.$onToggle.invoke(this.$setting.elementId, newState);
                return Unit.INSTANCE;
            }
            default: {
                Boolean newState = (Boolean) obj;
                newState.booleanValue();
                this.$onToggle.invoke(this.$setting.elementId, newState);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Reports one element to a callback when invoked: kinds 1 and 7 wrap the element id in a one-item
 * set, and every other kind passes the id itself.
 */
package app.content;

import app.downloads2.ElementItem;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Passes the element id, or a set holding it, to the callback
public final class SettingCallbackAction extends Lambda implements Function0 {
    /**
     * Chooses the argument shape; kind 0 and any unlisted value take the default path and pass the
     * bare id.
     */
    public final int kind;
    /**
     * Receives either a Set or a single id depending on kind, so it must accept the matching type.
     */
    public final Function1 $callback;
    public final ElementItem $setting;

    public SettingCallbackAction(Function1 function1, ElementItem elementItem, int i) {
        super(0);
        this.kind = i;
        this.$callback = function1;
        this.$setting = elementItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                // setOf with a single id gives a read-only set of size one.
                Set set = SetsKt.setOf(this.$setting.elementId);
                this.$callback.invoke(set);
                return Unit.INSTANCE;
            }
            case 2:
                this.$callback.invoke(this.$setting.elementId);
                return Unit.INSTANCE;
            case 3:
                this.$callback.invoke(this.$setting.elementId);
                return Unit.INSTANCE;
            case 4:
                this.$callback.invoke(this.$setting.elementId);
                return Unit.INSTANCE;
            case 5:
                this.$callback.invoke(this.$setting.elementId);
                return Unit.INSTANCE;
            case 6:
                this.$callback.invoke(this.$setting.elementId);
                return Unit.INSTANCE;
            case 7: {
                Set set = SetsKt.setOf(this.$setting.elementId);
                this.$callback.invoke(set);
                return Unit.INSTANCE;
            }
            default:
                this.$callback.invoke(this.$setting.elementId);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Handles a tap on an element. In selection mode it reports the element id with the opposite of
 * its current selected flag; otherwise it reports the id to the select callback. Every kind runs
 * the same code, so kind does not change the outcome.
 */
package app.content;

import app.downloads2.ElementItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Toggles the item in selection mode, otherwise selects it
public final class SettingToggleAction extends Lambda implements Function0 {
    /**
     * Every value, including values above 3, leads to the same branch body.
     */
    public final int kind;
    /**
     * Called with the element id and the new selected flag.
     */
    public final Function2 $onToggle;
    /**
     * Called with the element id when the element is not in selection mode.
     */
    public final Function1 $onSelect;
    public final ElementItem $setting;

    /**
     * The element comes first, then the toggle and select callbacks, then the kind.
     */
    public SettingToggleAction(ElementItem elementItem, Function2 function2, Function1 function1, int i) {
        super(0);
        this.kind = i;
        this.$setting = elementItem;
        this.$onToggle = function2;
        this.$onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ElementItem setting = this.$setting;
                if (setting.isSelectionMode) {
                    // The flag is inverted from the captured item, not a live value; for example,
                    // a selected element yields false.
                    this.$onToggle.invoke(setting.elementId, Boolean.valueOf(!setting.isSelected));
                } else {
                    this.$onSelect.invoke(setting.elementId);
                }
                return Unit.INSTANCE;
            case 1:
                ElementItem setting2 = this.$setting;
                if (setting2.isSelectionMode) {
                    this.$onToggle.invoke(setting2.elementId, Boolean.valueOf(!setting2.isSelected));
                } else {
                    this.$onSelect.invoke(setting2.elementId);
                }
                return Unit.INSTANCE;
            case 2:
                ElementItem setting3 = this.$setting;
                if (setting3.isSelectionMode) {
                    this.$onToggle.invoke(setting3.elementId, Boolean.valueOf(!setting3.isSelected));
                } else {
                    this.$onSelect.invoke(setting3.elementId);
                }
                return Unit.INSTANCE;
            case 3:
                ElementItem setting4 = this.$setting;
                if (setting4.isSelectionMode) {
                    this.$onToggle.invoke(setting4.elementId, Boolean.valueOf(!setting4.isSelected));
                } else {
                    this.$onSelect.invoke(setting4.elementId);
                }
                return Unit.INSTANCE;
            default:
                ElementItem setting5 = this.$setting;
                if (setting5.isSelectionMode) {
                    this.$onToggle.invoke(setting5.elementId, Boolean.valueOf(!setting5.isSelected));
                } else {
                    this.$onSelect.invoke(setting5.elementId);
                }
                return Unit.INSTANCE;
        }
    }
}

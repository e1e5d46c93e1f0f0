/*
 * Immutable value describing one settings dropdown: whether it shows, its label, its items, the
 * selected item and help text. Only the item list must be non-null; equals, hashCode and toString
 * cover all five fields, so two dropdowns with equal contents compare and hash alike.
 */
package app.settings;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsDropdown {
    public final boolean showDropdown;
    public final String dropdownLabel;
    public final List dropdownItems;
    public final Object selectedItem;
    public final String helpText;

    public SettingsDropdown(boolean showDropdown, String dropdownLabel, List dropdownItems, Object selectedItem, String helpText) {
        // The only required argument; a null list fails here, while a null label, selection or
        // help text is stored as is.
        Intrinsics.checkNotNullParameter(dropdownItems, "dropdownItems");
        this.showDropdown = showDropdown;
        this.dropdownLabel = dropdownLabel;
        this.dropdownItems = dropdownItems;
        this.selectedItem = selectedItem;
        this.helpText = helpText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsDropdown)) {
            return false;
        }
        SettingsDropdown settingsDropdown = (SettingsDropdown) obj;
        if (this.showDropdown != settingsDropdown.showDropdown) {
            return false;
        }
        String labelKey = this.dropdownLabel;
        String labelKey2 = settingsDropdown.dropdownLabel;
        // Items are compared with List.equals, element by element in order, so the same items in
        // another order do not match.
        if (!Intrinsics.areEqual(labelKey, labelKey2) || !Intrinsics.areEqual(this.dropdownItems, settingsDropdown.dropdownItems) || !Intrinsics.areEqual(this.selectedItem, settingsDropdown.selectedItem)) {
            return false;
        }
        String helpText = this.helpText;
        String otherHelpText = settingsDropdown.helpText;
        return Intrinsics.areEqual(helpText, otherHelpText);
    }

    @Override
    public final int hashCode() {
        // Worked example: showDropdown true, an empty list and every nullable field null gives
        // 1231*31 = 38161, then (38161*31 + 1)*31 = 36672752 since an empty List hashes to 1, then
        // 36672752*31 = 1136855312, plus 0 for helpText.
        int hashCode = Boolean.hashCode(this.showDropdown) * 31;
        String dropdownLabel = this.dropdownLabel;
        int itemsHash = (((hashCode + (dropdownLabel == null ? 0 : dropdownLabel.hashCode())) * 31) + java.util.Objects.hashCode(this.dropdownItems)) * 31;
        Object selectedItem = this.selectedItem;
        int hashCode2 = (itemsHash + (selectedItem == null ? 0 : selectedItem.hashCode())) * 31;
        String helpText = this.helpText;
        return hashCode2 + (helpText != null ? helpText.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SettingsDropdown(showDropdown=");
        sb.append(this.showDropdown);
        sb.append(", dropdownLabel=");
        sb.append(this.dropdownLabel);
        sb.append(", dropdownItems=");
        sb.append(this.dropdownItems);
        sb.append(", selectedItem=");
        sb.append(this.selectedItem);
        sb.append(", helpText=");
        sb.append(this.helpText);
        sb.append(")");
        return sb.toString();
    }
}

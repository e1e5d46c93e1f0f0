/*
 * Immutable bundle of the phrases screen's thirteen callbacks, passed around as one value. equals,
 * hashCode and toString all cover the same thirteen fields in declaration order, so two bundles
 * are equal only when every callback compares equal under its own equals. Only
 * modalMessageCallbacks is null-checked on construction.
 */
package app.content;

import app.messages.ModalMessageCallbacks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhrasesScreenCallbacks {
    public static final EmptyHolder Companion = new EmptyHolder();
    /**
     * Five fields are stored as Lambda through a cast: the four navigation callbacks and
     * onDeleteContent. The rest are stored as Object exactly as passed.
     */
    public final Lambda onNavigateToSettings;
    public final Lambda onNavigateToHelp;
    public final Lambda onNavigateToCategory;
    public final Lambda onNavigateToContent;
    public final Object onDownloadContent;
    public final Object onDownloadAll;
    public final Object onSelectedTabChanged;
    public final Lambda onDeleteContent;
    public final Object toggleSelectionMode;
    public final Object onSelectAll;
    public final Object onContentSelectionChanged;
    public final Object onDeleteSelectedContent;
    public final ModalMessageCallbacks modalMessageCallbacks;

    static {
        kotlin.LazyKt.lazy(FactoryLambda.viewModelProvider);
    }

    public PhrasesScreenCallbacks(Function0 onNavigateToSettings, Function0 onNavigateToHelp, Function1 onNavigateToCategory, Function1 onNavigateToContent, Function1 onDownloadContent, Function0 onDownloadAll, Function1 onSelectedTabChanged, Function1 onDeleteContent, Function1 toggleSelectionMode, Function0 onSelectAll, Function2 onContentSelectionChanged, Function0 onDeleteSelectedContent, ModalMessageCallbacks modalMessageCallbacks) {
        // Only this parameter is checked. A null callback elsewhere makes equals throw
        // NullPointerException when it reaches that field. A null onNavigateToSettings also makes
        // hashCode throw, while toString prints null.
        Intrinsics.checkNotNullParameter(modalMessageCallbacks, "modalMessageCallbacks");
        // Each cast requires the argument to extend kotlin.jvm.internal.Lambda; a function object
        // implemented any other way throws ClassCastException here.
        this.onNavigateToSettings = (Lambda) onNavigateToSettings;
        this.onNavigateToHelp = (Lambda) onNavigateToHelp;
        this.onNavigateToCategory = (Lambda) onNavigateToCategory;
        this.onNavigateToContent = (Lambda) onNavigateToContent;
        this.onDownloadContent = onDownloadContent;
        this.onDownloadAll = onDownloadAll;
        this.onSelectedTabChanged = onSelectedTabChanged;
        this.onDeleteContent = (Lambda) onDeleteContent;
        this.toggleSelectionMode = toggleSelectionMode;
        this.onSelectAll = onSelectAll;
        this.onContentSelectionChanged = onContentSelectionChanged;
        this.onDeleteSelectedContent = onDeleteSelectedContent;
        this.modalMessageCallbacks = modalMessageCallbacks;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhrasesScreenCallbacks)) {
            return false;
        }
        PhrasesScreenCallbacks phrasesScreenCallbacks = (PhrasesScreenCallbacks) obj;
        // Fields are compared one by one, and the first mismatch returns false, so later fields
        // are not examined.
        if (!onNavigateToSettings.equals(phrasesScreenCallbacks.onNavigateToSettings)) {
            return false;
        }
        if (!onNavigateToHelp.equals(phrasesScreenCallbacks.onNavigateToHelp)) {
            return false;
        }
        if (!onNavigateToCategory.equals(phrasesScreenCallbacks.onNavigateToCategory)) {
            return false;
        }
        if (!onNavigateToContent.equals(phrasesScreenCallbacks.onNavigateToContent)) {
            return false;
        }
        if (!onDownloadContent.equals(phrasesScreenCallbacks.onDownloadContent)) {
            return false;
        }
        if (!onDownloadAll.equals(phrasesScreenCallbacks.onDownloadAll)) {
            return false;
        }
        if (!onSelectedTabChanged.equals(phrasesScreenCallbacks.onSelectedTabChanged)) {
            return false;
        }
        if (!onDeleteContent.equals(phrasesScreenCallbacks.onDeleteContent)) {
            return false;
        }
        if (!toggleSelectionMode.equals(phrasesScreenCallbacks.toggleSelectionMode)) {
            return false;
        }
        if (!onSelectAll.equals(phrasesScreenCallbacks.onSelectAll)) {
            return false;
        }
        if (!onContentSelectionChanged.equals(phrasesScreenCallbacks.onContentSelectionChanged)) {
            return false;
        }
        if (!onDeleteSelectedContent.equals(phrasesScreenCallbacks.onDeleteSelectedContent)) {
            return false;
        }
        // Intrinsics.areEqual accepts null on either side, although the constructor already
        // rejects null for this field.
        if (!Intrinsics.areEqual(modalMessageCallbacks, phrasesScreenCallbacks.modalMessageCallbacks)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier hash, with modalMessageCallbacks added last and not
        // multiplied. onNavigateToSettings ends up multiplied by 31 twelve times and
        // onDeleteSelectedContent once. For example, two fields hashing to 1 and 2 plus a modal
        // hash of 5 would give (1*31+2)*31+5 = 1028. Int overflow wraps silently.
        return modalMessageCallbacks.hashCode() + ((((((((((((((((((((((onNavigateToSettings.hashCode() * 31) + java.util.Objects.hashCode(onNavigateToHelp)) * 31) + java.util.Objects.hashCode(onNavigateToCategory)) * 31) + java.util.Objects.hashCode(onNavigateToContent)) * 31) + java.util.Objects.hashCode(onDownloadContent)) * 31) + java.util.Objects.hashCode(onDownloadAll)) * 31) + java.util.Objects.hashCode(onSelectedTabChanged)) * 31) + java.util.Objects.hashCode(onDeleteContent)) * 31) + java.util.Objects.hashCode(toggleSelectionMode)) * 31) + java.util.Objects.hashCode(onSelectAll)) * 31) + java.util.Objects.hashCode(onContentSelectionChanged)) * 31) + java.util.Objects.hashCode(onDeleteSelectedContent)) * 31;
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in declaration order, each through its own toString.
        return "PhrasesScreenCallbacks(onNavigateToSettings=" + onNavigateToSettings + ", onNavigateToHelp=" + onNavigateToHelp + ", onNavigateToCategory=" + onNavigateToCategory + ", onNavigateToContent=" + onNavigateToContent + ", onDownloadContent=" + onDownloadContent + ", onDownloadAll=" + onDownloadAll + ", onSelectedTabChanged=" + onSelectedTabChanged + ", onDeleteContent=" + onDeleteContent + ", toggleSelectionMode=" + toggleSelectionMode + ", onSelectAll=" + onSelectAll + ", onContentSelectionChanged=" + onContentSelectionChanged + ", onDeleteSelectedContent=" + onDeleteSelectedContent + ", modalMessageCallbacks=" + modalMessageCallbacks + ")";
    }
}

package app.search2;

import app.coroutines.WindowSettings;
import app.downloads.LocalizedStringDictionary;

/**
 * Calls AppScreens.SearchBar again with every captured value. The incoming int is ignored in favour of the stored
 * changedFlags.
 */
public final class SearchScreenComposable extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    // Fields
    public final Object onCancel;
    public final WindowSettings dataSource;
    public final LocalizedStringDictionary stringProvider;
    public final SearchBarUiState state;
    public final Object onClose;
    public final Object onQueryChanged;
    public final Object onItemClick;
    public final Object onBack;
    public final boolean isEnabled;
    public final int changedFlags;

    // Constructor
    public SearchScreenComposable(WindowSettings windowSettings, LocalizedStringDictionary localizedStringDictionary, SearchBarUiState searchBarUiState, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function1 function12, boolean z, kotlin.jvm.functions.Function0 function03, int i) {
        super(2);
        this.dataSource = windowSettings;
        this.stringProvider = localizedStringDictionary;
        this.state = searchBarUiState;
        this.onClose = function0;
        this.onQueryChanged = function1;
        this.onCancel = function02;
        this.onItemClick = function12;
        this.isEnabled = z;
        this.onBack = function03;
        this.changedFlags = i;
    }

    // Execution
    @Override
    public final Object invoke(Object o, Object o2) {

        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) o;
        ((Number) o2).intValue();
        // Sets the lowest bit before RecomposeScopeImplKt.updateChangedFlags. For example, 4 becomes 5, and 5 stays 5.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) this.onBack;
        kotlin.jvm.functions.Function1 onItemClick = (kotlin.jvm.functions.Function1) this.onItemClick;
        kotlin.jvm.functions.Function0 onCancel = (kotlin.jvm.functions.Function0) this.onCancel;
        kotlin.jvm.functions.Function1 onQueryChanged = (kotlin.jvm.functions.Function1) this.onQueryChanged;
        kotlin.jvm.functions.Function0 onClose = (kotlin.jvm.functions.Function0) this.onClose;
        // Argument order must match AppScreens.SearchBar. onClose holds the first kotlin.jvm.functions.Function0 given to the constructor
        // and onCancel holds the second, so swapping them swaps behaviour.
        app.compose.AppScreens.SearchBar(dataSource, stringProvider, state, onClose, onQueryChanged, onCancel, onItemClick, isEnabled, onBack, $composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}

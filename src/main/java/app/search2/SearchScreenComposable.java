package app.search2;

import app.coroutines.WindowSettings;
import app.downloads.LocalizedStringDictionary;

/**
 * Calls c_2.n again with every captured value. The incoming int is ignored in favour of the stored
 * changedFlags.
 */
public final class SearchScreenComposable extends F7.n_2 implements E7.n_2 {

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
    public SearchScreenComposable(WindowSettings windowSettings, LocalizedStringDictionary localizedStringDictionary, SearchBarUiState searchBarUiState, E7.a_2 function0, E7.k function1, E7.a_2 function02, E7.k function12, boolean z, E7.a_2 function03, int i) {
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
    public final Object m(Object o, Object o2) {

        S.p_2 $composer = (S.p_2) o;
        ((Number) o2).intValue();
        // Sets the lowest bit before S.d_2.V. For example, 4 becomes 5, and 5 stays 5.
        int changedFlags = S.d_2.V(this.changedFlags | 1);
        E7.a_2 onBack = (E7.a_2) this.onBack;
        E7.k onItemClick = (E7.k) this.onItemClick;
        E7.a_2 onCancel = (E7.a_2) this.onCancel;
        E7.k onQueryChanged = (E7.k) this.onQueryChanged;
        E7.a_2 onClose = (E7.a_2) this.onClose;
        // Argument order must match c_2.n. onClose holds the first E7.a_2 given to the constructor
        // and onCancel holds the second, so swapping them swaps behaviour.
        com.bumptech.glide.c_2.n(dataSource, stringProvider, state, onClose, onQueryChanged, onCancel, onItemClick, isEnabled, onBack, $composer, changedFlags);
        return r7.A_2.a;
    }
}

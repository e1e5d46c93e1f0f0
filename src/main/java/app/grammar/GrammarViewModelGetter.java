/*
 * Supplies the ViewModel plumbing of the fragment's host activity, chosen by index, so a
 * GrammarTagsFragment uses view models scoped to the activity. Index 0 gives the store, index 1
 * the creation extras, and any other value the factory.
 */
package app.grammar;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class GrammarViewModelGetter extends Lambda implements Function0 {
    public final int index;
    public final GrammarTagsFragment fragment;

    public GrammarViewModelGetter(GrammarTagsFragment grammarTagsFragment, int i8) {
        super(0);
        this.index = i8;
        this.fragment = grammarTagsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // requireActivity throws when the fragment is not attached, so these must be
                // invoked only after attachment.
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}

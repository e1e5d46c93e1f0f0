package app.grammar;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 returns the activity's view model store, kind 1 its creation extras, and any other kind its
 * view model factory.
 */
public final class ViewModelProviderFunction extends Lambda implements Function0 {

    public final int kind;
    public final SentencesFragment owner;

    public ViewModelProviderFunction(SentencesFragment fragment, int type) {
        super(0);
        this.kind = type;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.requireActivity().getViewModelStore();
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}

/*
 * Handles clicks for ZentaBexFragment, with the action chosen by mode. Modes 0 and 1 open the
 * fragment's popup menu anchored at the clicked view, and mode 2 pops the activity's back stack.
 * Any other mode saves the view model's sequence on the io scheduler and then pops the back stack
 * on the main thread. The subscription for the save is added to the fragment's view disposables.
 */
package app.audio3;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;


import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import app.galdara.SwitchRunnable;


import android.view.View;

import java.util.Objects;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * 0 and 1 both show the popup menu, 2 goes back, and any other value saves and then goes back.
     */
    public final int mode;
    public final ZentaBexFragment fragment;

    public ViewClickListener(ZentaBexFragment zentaBexFragment, int i10) {
        this.mode = i10;
        this.fragment = zentaBexFragment;
    }

    @Override
    public final void onClick(View view) {
        ZentaBexViewModel zentaBexViewModel;
        switch (this.mode) {
            case 0:
                ZentaBexFragment zentaBexFragment = this.fragment;
                Intrinsics.checkNotNullParameter(zentaBexFragment, "this$0");
                // The popup needs an anchor, so a null view throws here.
                Intrinsics.checkNotNull(view);
                zentaBexFragment.showPopupMenu(view);
                return;
            case 1:
                ZentaBexFragment zentaBexFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(zentaBexFragment2, "this$0");
                Intrinsics.checkNotNull(view);
                zentaBexFragment2.showPopupMenu(view);
                return;
            case 2:
                Fragment z_2Var = this.fragment;
                Intrinsics.checkNotNullParameter(z_2Var, "this$0");
                // getActivity returns null when the fragment has no host, and then the click does
                // nothing. The cast requires the host to be an AppCompatActivity.
                AppCompatActivity i_2Var = (AppCompatActivity) z_2Var.getActivity();
                if (i_2Var != null) {
                    FragmentManager q_2Var = i_2Var.getSupportFragmentManager();
                    if (q_2Var != null) {
                        q_2Var.popBackStack();
                    }
                }
                return;
            default:
                ZentaBexFragment zentaBexFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(zentaBexFragment3, "this$0");
                zentaBexViewModel = zentaBexFragment3.viewModel;
                // A missing view model throws before any save starts.
                if (zentaBexViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ZentaBexViewModel savedViewModel = zentaBexViewModel;
                // The save runs on io. Once it has succeeded the list is refreshed on the main
                // thread from the saved sequence; a failure is logged and ends like a success, and
                // either way the editor is closed on the main thread.
                Disposable callbackObserver = Single.fromCallable(new SequenceSaveTask(zentaBexViewModel))
                        .doOnSuccess(saved -> AndroidSchedulers.mainThread().scheduleDirect(new SwitchRunnable(5, savedViewModel)))
                        .doOnError(SaveErrorLogger.INSTANCE)
                        .onErrorReturn(error -> Unit.INSTANCE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(saved -> {
                            AppCompatActivity activity = (AppCompatActivity) zentaBexFragment3.getActivity();
                            // Nothing is popped if the fragment has lost its activity by the time
                            // the save ends.
                            if (activity != null) {
                                activity.getSupportFragmentManager().popBackStack();
                            }
                        });
                // The observer is kept with the fragment's view disposables, so leaving the view
                // before the save ends drops the refresh and the exit.
                zentaBexFragment3.getViewDisposables().add(callbackObserver);
                return;
        }
    }
}

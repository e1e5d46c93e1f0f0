package app.audio3;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;


import Ga.B_2;


import android.view.View;

import java.util.Objects;

/**
 * The mode selects the action. Modes 0 and 1 both open the popup menu anchored at the clicked
 * view, mode 2 works through the fragment's s() and p() and does nothing when either is null, and
 * any other mode starts the save chain.
 */
public final class ViewClickListener implements View.OnClickListener {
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
                if (zentaBexViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                g7.a_2 option = new g7.a_2(1, new B_2(4, zentaBexViewModel));
                g7.a_2 a_2Var = new g7.a_2(0, new g7.b_2(option, new n.l_2(18, zentaBexViewModel)));
                f5.b_2 onClick2 = new f5.b_2(21);
                g7.c_2 loadTasks = new g7.c_2(a_2Var, onClick2, null);
                Scheduler reportError2 = Schedulers.io();
                // Fails at once with a clear message if the scheduler field has not been set yet.
                Objects.requireNonNull(reportError2, "scheduler is null");
                Scheduler beginGeneration = AndroidSchedulers.mainThread();
                n3.c_2 onSubscribe2 = new n3.c_2(17, zentaBexFragment3);
                c7.c_2 callbackObserver = new c7.c_2(onSubscribe2);
                try {
                    V6.j_2 c_2Var = new e7.c_2(callbackObserver, beginGeneration);
                    try {
                        g7.d_2 d_2Var = new g7.d_2(c_2Var, loadTasks);
                        c_2Var.c(d_2Var);
                        W6.b_2 e10 = reportError2.b(d_2Var);
                        W6.c_2 c_2Var2 = d_2Var.x;
                        c_2Var2.getClass();
                        Z6.a_2.h(c_2Var2, e10);
                    } catch (NullPointerException e11) {
                        throw e11;
                    } catch (Throwable th) {
                        com.bumptech.glide.d_2.k0(th);
                        NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                        nullPointerException.initCause(th);
                        throw nullPointerException;
                    }
                } catch (NullPointerException e12) {
                    throw e12;
                } catch (Throwable th2) {
                    com.bumptech.glide.d_2.k0(th2);
                    NullPointerException nullPointerException2 = new NullPointerException("subscribeActual failed");
                    nullPointerException2.initCause(th2);
                    throw nullPointerException2;
                }
                // The observer is recorded only after subscription set up without throwing; a
                // failure above leaves pendingEvents untouched.
                zentaBexFragment3.pendingEvents.b(callbackObserver);
                return;
        }
    }
}

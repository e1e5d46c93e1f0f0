package app.ui;

import androidx.compose.material3.DrawerState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The home screen's navigation drawer item click (the app's lambda of the R8-merged DispatchLambda,
 * its case 1): launches RefreshLoopTask, which closes the drawer and then hands the item to the
 * nav-drawer click callback. Returns without waiting for the task.
 */
public final class DrawerItemClickHandler extends Lambda implements Function1 {
    public final CoroutineScope coroutineScope;
    public final HomeScreenCallbacks homeScreenCallbacks;
    public final DrawerState navDrawerState;

    public DrawerItemClickHandler(CoroutineScope coroutineScope, HomeScreenCallbacks homeScreenCallbacks, DrawerState navDrawerState) {
        super(1);
        this.coroutineScope = coroutineScope;
        this.homeScreenCallbacks = homeScreenCallbacks;
        this.navDrawerState = navDrawerState;
    }

    @Override
    public final Object invoke(Object arg) {
        SortableItem navDrawerItem = (SortableItem) arg;
        Intrinsics.checkNotNullParameter(navDrawerItem, "navDrawerItem");
        RefreshLoopTask refreshLoopTask = new RefreshLoopTask(this.homeScreenCallbacks, navDrawerItem, this.navDrawerState);
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, TaskBlocks.block(refreshLoopTask));
        return Unit.INSTANCE;
    }
}

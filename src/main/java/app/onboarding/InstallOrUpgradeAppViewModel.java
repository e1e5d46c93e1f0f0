/*
 * Enqueues a one-time install-or-upgrade job as soon as it is built, then follows that job's
 * WorkInfo updates and turns them into outcome values in installState. The job's tag is built from
 * the current instant, and the same tag is used to look up progress, so only this request is
 * observed. Collection runs on the IO dispatcher for as long as the view-model scope lives.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelKt;

import app.content.uninstall.ExtensionHolder;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Lazy;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.ui.DelegatingFlow;
import app.ui.LazyStateValue;
import androidx.work.WorkManager;
import androidx.work.Data;
import androidx.work.WorkRequest;
import androidx.work.OneTimeWorkRequest;

import java.time.Instant;
import java.util.HashMap;

import org.jw.jwlanguage.feature.onboarding.InstallOrUpgradeAppWorker;

public final class InstallOrUpgradeAppViewModel extends ExtensionHolder {
    public final MutableStateFlow installState;
    public final boolean isUpgrade;

    public final Lazy workInfoSource;

    public InstallOrUpgradeAppViewModel(boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
        this.workInfoSource = kotlin.LazyKt.lazy(new LazyStateValue(16, this));
        // The state starts idle until InstallStateCollector handles the first update.
        this.installState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(InstallIdle.INSTANCE);


        InstallOrUpgradeAppWorker.Companion.getClass();
        // Each construction makes a new tag, so each view-model instance queues its own job
        // instead of following an earlier one.
        String workName = "InstallOrUpgradeAppWork-" + Instant.now();
        Object lazyWorkManagerValue = InstallOrUpgradeAppWorker.Companion.getWorkManager();


        WorkManager workManager = (WorkManager) ((Lazy) lazyWorkManagerValue).getValue();
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(InstallOrUpgradeAppWorker.class);
        OneTimeWorkRequest.Builder taggedBuilder = builder.addTag(workName);




        HashMap linkedHashMap = new HashMap();
        // The worker reads the flag from its input data under the key "isUpgrade".
        linkedHashMap.put("isUpgrade", isUpgrade);
        Data build = new Data(linkedHashMap);
        Data.toByteArrayInternalV1(build);
        taggedBuilder.setInputData(build);

        workManager.enqueue((WorkRequest) taggedBuilder.build());
        Flow workInfosByTagFlow = ((WorkManager) ((Lazy) lazyWorkManagerValue).getValue()).getWorkInfosByTagFlow(workName);


        Intrinsics.checkNotNullExpressionValue(workInfosByTagFlow, "getWorkInfosByTagFlow(...)");

        DelegatingFlow delegatingFlow = new DelegatingFlow(workInfosByTagFlow, 1);


        InstallStateCollector stateCollector = new InstallStateCollector(this, null);


        // InstallStateCollector runs for each emitted value and writes installState itself, so
        // nothing downstream consumes the values.
        Flow collectingFlow = kotlinx.coroutines.flow.FlowKt.onEach(delegatingFlow, stateCollector);
        getDispatchers().getClass();

        Flow onBackground = kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow, Dispatchers.getIO());

        // launchIn ties collection to the view-model scope, so it stops when that scope is
        // cancelled.
        kotlinx.coroutines.flow.FlowKt.launchIn(onBackground, ViewModelKt.getViewModelScope(this));
    }
}

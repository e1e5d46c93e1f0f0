package app.onboarding;

import androidx.lifecycle.ViewModelKt;

import app.content.uninstall.ExtensionHolder;
import app.coroutines.AppDependencies;
import app.flowutil.AtomicStateRef;
import app.flowutil.CollectingFlow;
import app.flowutil.Flow;
import app.flowutil.FlowCollector;
import app.lazy.LazyFactory;
import app.lazy.LazyValue;
import app.lazy.LazyValue2;
import kotlin.jvm.internal.Intrinsics;
import app.ui.DelegatingFlow;
import app.ui.SwitchActionDispatcher;
import app.work.ContentUpdateWorkerDependencyKey;
import app.work.OutputData;
import app.work.WorkRequest;
import app.work.WorkRequestBuilder2;
import app.work.WorkRequestBuilderBase;

import java.time.Instant;
import java.util.HashMap;

import org.jw.jwlanguage.feature.onboarding.InstallOrUpgradeAppWorker;

/**
 * Enqueues one install or upgrade work request and mirrors its progress into installState.
 */
public final class InstallOrUpgradeAppViewModel extends ExtensionHolder {
    public final AtomicStateRef installState;
    public final boolean isUpgrade;

    public final LazyValue2 workInfoSource;

    public InstallOrUpgradeAppViewModel(boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
        this.workInfoSource = LazyFactory.lazy(new SwitchActionDispatcher(16, this));
        // Must exist before collection starts, because the collector writes to it.
        this.installState = FlowCollector.createStateFlow(InstallIdle.INSTANCE);


        InstallOrUpgradeAppWorker.Companion.getClass();
        // The time stamp makes the tag unique per view model. The later flow therefore observes
        // only work with this tag.
        String workName = "InstallOrUpgradeAppWork-" + Instant.now();
        Object lazyWorkManagerValue = InstallOrUpgradeAppWorker.workManagerLazy;


        ContentUpdateWorkerDependencyKey contentUpdateWorkerDependencyKey = (ContentUpdateWorkerDependencyKey) ((LazyValue) lazyWorkManagerValue).getValue();
        WorkRequestBuilder2 builder = new WorkRequestBuilder2(InstallOrUpgradeAppWorker.class);
        WorkRequestBuilder2 taggedBuilder = (WorkRequestBuilder2) builder.addTag(workName);


        WorkRequestBuilderBase builder2 = (WorkRequestBuilder2) taggedBuilder.getBuilder();
        String key2 = "isUpgrade";
        boolean value2 = isUpgrade;


        HashMap linkedHashMap = new HashMap();
        // The worker reads the upgrade flag from input data under the key "isUpgrade".
        linkedHashMap.put(key2, value2);
        OutputData build = new OutputData(linkedHashMap);
        OutputData.validate(build);
        builder2.workSpec.input = build;

        // The request is enqueued before the flow is built, and it is observed by the same tag.
        contentUpdateWorkerDependencyKey.enqueue((WorkRequest) builder2.build());
        Flow workInfosByTagFlow = ((ContentUpdateWorkerDependencyKey) ((LazyValue) lazyWorkManagerValue).getValue()).getWorkInfosByTagFlow(workName);


        Intrinsics.checkNotNullExpressionValue(workInfosByTagFlow, "getWorkInfosByTagFlow(...)");

        DelegatingFlow delegatingFlow = new DelegatingFlow(workInfosByTagFlow, 1);


        InstallStateCollector stateCollector = new InstallStateCollector(this, null);


        CollectingFlow collectingFlow = new CollectingFlow(delegatingFlow, stateCollector);
        getSettingsStore().getClass();

        // Collection runs on the AppDependencies context and is bound to the view model scope, so
        // it stops when the view model is cleared.
        Flow onBackground = FlowCollector.flowOn(collectingFlow, AppDependencies.INSTANCE);

        FlowCollector.launchIn(onBackground, ViewModelKt.getViewModelScope(this));
    }
}

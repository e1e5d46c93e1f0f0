package app.onboarding;

import androidx.lifecycle.ViewModelKt;

import app.content.uninstall.ExtensionHolder;
import app.coroutines.AppDependencies;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Lazy;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.ui.DelegatingFlow;
import app.ui.LazyStateValue;
import app.work.ContentUpdateWorkerDependencyKey;
import androidx.work.Data;
import androidx.work.WorkRequest;
import app.work.WorkRequestBuilder2;
import app.work.WorkRequestBuilderBase;

import java.time.Instant;
import java.util.HashMap;

import org.jw.jwlanguage.feature.onboarding.InstallOrUpgradeAppWorker;

/**
 * Enqueues one install or upgrade work request and mirrors its progress into installState.
 */
public final class InstallOrUpgradeAppViewModel extends ExtensionHolder {
    public final MutableStateFlow installState;
    public final boolean isUpgrade;

    public final Lazy workInfoSource;

    public InstallOrUpgradeAppViewModel(boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
        this.workInfoSource = kotlin.LazyKt.lazy(new LazyStateValue(16, this));
        // Must exist before collection starts, because the collector writes to it.
        this.installState = FlowCollector.createStateFlow(InstallIdle.INSTANCE);


        InstallOrUpgradeAppWorker.Companion.getClass();
        // The time stamp makes the tag unique per view model. The later flow therefore observes
        // only work with this tag.
        String workName = "InstallOrUpgradeAppWork-" + Instant.now();
        Object lazyWorkManagerValue = InstallOrUpgradeAppWorker.workManagerLazy;


        ContentUpdateWorkerDependencyKey contentUpdateWorkerDependencyKey = (ContentUpdateWorkerDependencyKey) ((Lazy) lazyWorkManagerValue).getValue();
        WorkRequestBuilder2 builder = new WorkRequestBuilder2(InstallOrUpgradeAppWorker.class);
        WorkRequestBuilder2 taggedBuilder = (WorkRequestBuilder2) builder.addTag(workName);


        WorkRequestBuilderBase builder2 = (WorkRequestBuilder2) taggedBuilder.getBuilder();
        String key2 = "isUpgrade";
        boolean value2 = isUpgrade;


        HashMap linkedHashMap = new HashMap();
        // The worker reads the upgrade flag from input data under the key "isUpgrade".
        linkedHashMap.put(key2, value2);
        Data build = new Data(linkedHashMap);
        Data.validate(build);
        builder2.workSpec.input = build;

        // The request is enqueued before the flow is built, and it is observed by the same tag.
        contentUpdateWorkerDependencyKey.enqueue((WorkRequest) builder2.build());
        Flow workInfosByTagFlow = ((ContentUpdateWorkerDependencyKey) ((Lazy) lazyWorkManagerValue).getValue()).getWorkInfosByTagFlow(workName);


        Intrinsics.checkNotNullExpressionValue(workInfosByTagFlow, "getWorkInfosByTagFlow(...)");

        DelegatingFlow delegatingFlow = new DelegatingFlow(workInfosByTagFlow, 1);


        InstallStateCollector stateCollector = new InstallStateCollector(this, null);


        Flow collectingFlow = new Flow(delegatingFlow, stateCollector);
        getSettingsStore().getClass();

        // Collection runs on the AppDependencies context and is bound to the view model scope, so
        // it stops when the view model is cleared.
        Flow onBackground = FlowCollector.flowOn(collectingFlow, AppDependencies.INSTANCE);

        FlowCollector.launchIn(onBackground, ViewModelKt.getViewModelScope(this));
    }
}

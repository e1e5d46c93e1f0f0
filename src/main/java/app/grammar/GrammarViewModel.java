/*
 * Backs the grammar screen for one Sentence. It orders the sentence's control lists by tag key,
 * resolves a Locale from the stored region code, and picks the current SentencePermutationPairView
 * by turning the selected control coordinates into a comma-joined key. Its collaborators are
 * injected lazily through Koin. Two flow subscriptions run in viewModelScope on
 * Dispatchers.Default: the TtsManager state flow, handled by ScopeSetter, and the ContentLoader's
 * grammarSpeedFlow, handled by FloatValueForwarder. onCleared stops the speech engine and shuts it
 * down.
 */
package app.grammar;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;

import app.content2.Sentence;
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import app.content2.SentencePermutationPairView;
import app.core.ContentLoader;
import app.core.ContentRepository;
import app.core.LazyHolder;
import app.core.ViewModelState;
import app.content3.LanguageRepository;
import app.content3.ValueSource;

import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class GrammarViewModel extends ViewModel {

    public final Sentence sentencePairView;
    public final boolean isGrammarOverview;
    /**
     * Keyed by selected value coordinates joined with commas in ascending control order, the
     * format that findControl builds for its lookup.
     */
    public final Map controlsByKey;
    /**
     * Tag lists in ascending key order; keys whose list is missing are left out.
     */
    public final ArrayList sentenceControls;
    /**
     * Built by PermutationListProvider kind 0 on first access and cached afterwards.
     * buildCoordinateMap treats its elements as ControlAdapter.
     */
    public final Lazy controlsLazy;
    public final Lazy tabletLazy;
    /**
     * The Koin lazies are stored as Object and cast back to Lazy each time they are read.
     */
    public final Object ttsHolder;
    public final Object voiceHolder;
    public final Object viewModelHolder;
    public final Locale locale;
    public final MutableLiveData liveState;
    /**
     * Starts as Bootstrapping.
     */
    public TtsState state;
    public final Object pageHolder;
    public final Object settings;
    /**
     * Both permutations are set from the same initial selection in the constructor.
     */
    public SentencePermutationPairView firstSentenceControl;
    public SentencePermutationPairView secondSentenceControl;
    /** One-shot messages for the screen, such as a LanguageMessage when the target language cannot be spoken. */
    public final MutableLiveData messages = new MutableLiveData();

    public GrammarViewModel(
            Sentence sentencePairView, Map tags,
            Map controlsByKey, boolean isGrammarOverview
    ) {
        Intrinsics.checkNotNullParameter(sentencePairView, "sentencePairView");
        super();
        this.sentencePairView = sentencePairView;
        this.controlsByKey = controlsByKey;
        this.isGrammarOverview = isGrammarOverview;
        this.ttsHolder = KoinJavaComponent.inject(LazyHolder.class);
        this.settings = KoinJavaComponent.inject(ValueSource.class);
        this.viewModelHolder = KoinJavaComponent.inject(TtsController.class);
        this.pageHolder = KoinJavaComponent.inject(ContentLoader.class);
        this.voiceHolder = KoinJavaComponent.inject(ContentRepository.class);
        // Keys are sorted ascending before lookup, so keys {2, 0} add the list for 0 and then the
        // list for 2. tags.get receives a boxed Integer, so the map's keys must be Integer for
        // lookups to match.
        Iterable iterable = (Iterable) CollectionsKt.sorted((Iterable) CollectionsKt.toList((Iterable) tags.keySet()));
        ArrayList list = new ArrayList();
        for (Number number : (Iterable<Number>) iterable) {
            List list1 = (List) tags.get(number.intValue());
            if (list1 != null) {
                list.add(list1);
            }
        }
        this.sentenceControls = list;
        this.controlsLazy = LazyKt.lazy(new PermutationListProvider(this, 0));
        ValueSource dataHolder = (ValueSource) ((Lazy) this.settings).getValue();
        String pref = ((LanguageRepository) (ValueSource) ((Lazy) this.settings).getValue()).getRegionCode();
        Locale currentLocale = ((LanguageRepository) dataHolder).toLocale(pref);
        // Falls back to the device default locale when the region code yields no Locale.
        this.locale = currentLocale == null ? Locale.getDefault() : currentLocale;
        // getControls forces controlsLazy here, which happens after sentenceControls has been
        // assigned.
        this.firstSentenceControl = findControl(buildCoordinateMap());
        this.secondSentenceControl = findControl(buildCoordinateMap());
        this.state = TtsState.Bootstrapping;
        this.liveState = new MutableLiveData();
        this.tabletLazy = LazyKt.lazy(new PermutationListProvider(this, 1));
        // The state flow is read through TtsManager, which getViewModelHolder's result is cast to.
        MutableStateFlow sharedTtsFlow = ((TtsManager) this.getViewModelHolder()).stateFlow;

        Flow flowAdapter = FlowKt.asStateFlow(sharedTtsFlow);
        ScopeSetter scopeSetter = new ScopeSetter(this, null);
        Flow collectingFlow = FlowKt.onEach(flowAdapter, scopeSetter);
        ((LazyHolder) ((Lazy) this.ttsHolder).getValue()).getClass();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // launchIn on viewModelScope ties the collection to this view model, so it is cancelled
        // when the view model is cleared.
        FlowKt.launchIn(FlowKt.flowOn(collectingFlow, defaultDispatcher), ViewModelKt.getViewModelScope(this));
        MutableStateFlow sharedFlow = (MutableStateFlow) ((ViewModelState) (ContentLoader) ((Lazy) this.pageHolder).getValue()).grammarSpeedFlow.getValue();

        // drop(1) skips the value the state flow already holds, so only later changes reach
        // FlowDelegate kind 10. filterNotNull then drops null results before they reach
        // FloatValueForwarder.
        Flow sampleExternalStateFlow = FlowKt.drop(FlowKt.asStateFlow(sharedFlow), 1);
        Flow quizSettingsFlow = FlowKt.filterNotNull(new FlowDelegate(sampleExternalStateFlow, 10));

        FloatValueForwarder floatValueForwarder = new FloatValueForwarder(this, null);
        Flow collectingFlow2 = FlowKt.onEach(quizSettingsFlow, floatValueForwarder);
        ((LazyHolder) ((Lazy) this.ttsHolder).getValue()).getClass();
        FlowKt.launchIn(FlowKt.flowOn(collectingFlow2, defaultDispatcher), ViewModelKt.getViewModelScope(this));
    }

    @Override
    public final void onCleared() {
        // A null speech engine is skipped. Otherwise speech is stopped and the engine is then shut
        // down.
        TextToSpeech tts = ((TtsManager) this.getViewModelHolder()).speech;
        if (tts != null) {
            tts.stop();
        }
        TtsManager holder = (TtsManager) this.getViewModelHolder();
        TextToSpeech tts2 = holder.speech;
        if (tts2 != null) {
            tts2.stop();
        }
        TextToSpeech tts3 = holder.speech;
        if (tts3 != null) {
            tts3.shutdown();
        }
    }

    public final List getControls() {
        return (List) this.controlsLazy.getValue();
    }

    public final TtsController getViewModelHolder() {
        return (TtsController) ((Lazy) this.viewModelHolder).getValue();
    }

    /**
     * Returns null for an empty coordinate map, an empty controlsByKey, or a map whose size
     * differs from the number of controls. A size mismatch is logged through Timber as a
     * RuntimeException naming the sentence, not thrown.
     */
    public final SentencePermutationPairView findControl(TreeMap treeMap) {
        if (!treeMap.isEmpty()) {
            Map map = this.controlsByKey;
            if (!map.isEmpty()) {
                if (treeMap.size() != this.getControls().size()) {
                    Timber.Forest dispatcher = Timber.Forest;
                    int size = treeMap.size();
                    int size1 = this.getControls().size();
                    dispatcher.e(new RuntimeException("Number of coordinates (" + size + ") does not match the number of controls (" + size1 + ") for sentenceId: " + this.sentencePairView.sentenceId + ": (" + this.sentencePairView.primarySentenceName + ")"));
                    return null;
                }
                TreeMap coordinateMap = treeMap;
                if (coordinateMap.isEmpty()) {
                    coordinateMap = this.buildCoordinateMap();
                }
                // Coordinates are sorted by control index and their values joined. For example,
                // {1→0, 0→2} gives the key "2,0".
                Iterable iterable = (Iterable) CollectionsKt.sorted((Iterable) CollectionsKt.toList((Iterable) coordinateMap.keySet()));
                ArrayList list = new ArrayList();
                for (Number number : (Iterable<Number>) iterable) {
                    Integer num = (Integer) coordinateMap.get(number.intValue());
                    if (num != null) {
                        list.add(num);
                    }
                }
                // Controls are keyed by their selected value coordinates joined with commas
                return (SentencePermutationPairView) map.get(CollectionsKt.joinToString(list, ",", "", "", -1, "...", null));
            }
        }
        return null;
    }

    /**
     * Maps each control's primary control coordinate to the value coordinate of its selected item.
     * Controls with no usable selection are left out, so the map can be smaller than the control
     * list, which makes findControl log the mismatch and return null. If two controls report the
     * same coordinate, the later one overwrites the earlier in the TreeMap.
     */
    public final TreeMap buildCoordinateMap() {
        TreeMap map = new TreeMap();
        for (ControlAdapter controlAdapter : (List<ControlAdapter>) this.getControls()) {
            ArrayList items = controlAdapter.items;
            int selectedControlIndex = -1;
            int selectedValueIndex = -1;
            if (!items.isEmpty()) {
                Iterator iterator = items.iterator();
                // The scan stops at the first selected item whose value coordinate is 0 or more.
                // The control coordinate is always taken from the first selected item seen, even
                // if the scan continues past it.
                while (selectedControlIndex < 0 && iterator.hasNext()) {
                    SentenceControlViewItem item = (SentenceControlViewItem) iterator.next();
                    if (item.getSelected()) {
                        SentenceControlValuePairView svp = item.getSentenceControlValuePairView();
                        if (selectedValueIndex < 0) {
                            selectedValueIndex = svp.getPrimaryControlCoordinate();
                        }
                        selectedControlIndex = svp.getPrimaryControlValueCoordinate();
                    }
                }
            }
            // Both coordinates must be non-negative; -1 means nothing usable was found.
            if (selectedValueIndex > -1 && selectedControlIndex > -1) {
                map.put(selectedValueIndex, selectedControlIndex);
            }
        }
        return map;
    }
}

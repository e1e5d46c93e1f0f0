/*
 * Runs one of seven unrelated background jobs chosen by kind, each casting the single stored
 * target to the type its case needs. The jobs build stage-two learning-activity criteria, hand out
 * the next alarm manager id from a WorkManager database, pass a snapshot of a Crashlytics key map
 * to the metadata store, look up a lesson's flashcard element, save a ZentaBex sequence from an
 * adapter's segments, apply the saved lesson audio speed, and load grammar tutorial content into a
 * Success or a Failure.
 */
package app.category;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.measurement.P;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.audio2.AudioInjections;
import app.audio2.ZentaBexRepository;
import app.audio2.SequenceRepositoryBase;
import app.audio3.ZentaBexItemsMetaData;
import app.audio3.ZentaBexViewModel;
import app.galdara.LessonViewModel;
import app.challenge.AudioPlayerControls;
import app.content2.GrammarContent;
import app.content3.DataSpeedRepository;
import app.content3.ElementRepository;
import app.content3.ElementRepositoryBase;
import app.content3.ObserveContentAction;
import app.content3.TutorialRepository;
import app.core.ContentLoader;
import app.core.ViewModelState;
import app.data.lesson.BaseDao;
import app.database.queries.ZentaBexItemDao;
import app.database.queries.FlashcardSql;
import app.deck.AppSettingKey;
import app.deck.ZentaBex;
import app.deck.Card;
import app.deck.PlaybackSegment;
import app.downloads2.LearningActivityCriteriaStage1;
import app.downloads2.LearningActivityCriteriaStage2;
import app.downloads2.LearningActivityCriteriaStage2Factory;
import app.grammar.GrammarViewModel2;
import app.logging.LogTree;
import app.logging.Logger3;
import app.media.AudioSpeed;
import app.media.AudioSpeedLookup;
import app.media.AudioSpeedPreset;
import app.result.Failure;
import app.result.LoadResult;
import app.result.Success;
import app.ui.util.ComposeUiUtilKt;
import app.util.OptionalValue;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredTask implements Callable {
    /**
     * Values 0 to 5 have their own cases; any other value runs the grammar tutorial load.
     */
    public final int kind;
    public final Object target;

    public DeferredTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                LearningActivityCriteriaStage1 criteria = (LearningActivityCriteriaStage1) this.target;
                LearningActivityCriteriaStage2.Companion.getClass();
                // The target must be the stage-one criteria; the factory derives the stage-two
                // object from it.
                return LearningActivityCriteriaStage2Factory.create(criteria);
            }
            case 1: {
                WorkDatabase workDatabase = (WorkDatabase) ((androidx.work.impl.utils.IdGenerator) this.target).x;
                Long lastId = workDatabase.m().A("next_alarm_manager_id");
                // A null lookup gives 0, so the first call ever returns 0 and stores 1.
                int id = lastId != null ? (int) lastId.longValue() : 0;
                // Wraps around to 0 once the id space is exhausted
                int nextId = id != Integer.MAX_VALUE ? id + 1 : 0;
                androidx.work.impl.model.PreferenceDao preferenceDao = workDatabase.m();
                // Worked values: a stored 41 returns 41 and saves 42; a stored Integer.MAX_VALUE
                // returns MAX_VALUE and saves 0.
                preferenceDao.C(new androidx.work.impl.model.Preference("next_alarm_manager_id", Long.valueOf(nextId)));
                // The value returned is the one that was read, not the one just saved.
                return Integer.valueOf(id);
            }
            case 2: {
                com.google.firebase.crashlytics.internal.metadata.UserMetadata.SerializeableKeysMap keysMap = (com.google.firebase.crashlytics.internal.metadata.UserMetadata.SerializeableKeysMap) this.target;
                ((AtomicReference) keysMap.c).set(null);
                Map map;
                synchronized (keysMap) {
                    // Only a marked reference yields a copy, and the mark is cleared under the
                    // same lock, so a second call with no new mark in between finds it unmarked
                    // and writes nothing.
                    if (((AtomicMarkableReference) keysMap.b).isMarked()) {
                        com.google.firebase.crashlytics.internal.metadata.KeysMap reference = (com.google.firebase.crashlytics.internal.metadata.KeysMap) ((AtomicMarkableReference) keysMap.b).getReference();
                        synchronized (reference) {
                            // Copying under the KeysMap lock and wrapping the copy as unmodifiable
                            // keeps later changes to reference.a out of the snapshot being
                            // written.
                            map = Collections.unmodifiableMap(new HashMap<>(reference.a));
                        }
                        AtomicMarkableReference markable = (AtomicMarkableReference) keysMap.b;
                        markable.set((com.google.firebase.crashlytics.internal.metadata.KeysMap) markable.getReference(), false);
                    } else {
                        map = null;
                    }
                }
                // The write runs after both locks are released; a null map, meaning the reference
                // was not marked, skips it.
                if (map != null) {
                    com.google.firebase.crashlytics.internal.metadata.UserMetadata writer = (com.google.firebase.crashlytics.internal.metadata.UserMetadata) keysMap.d;
                    ((com.google.firebase.crashlytics.internal.metadata.MetaDataStore) writer.y).writeKeyData((String) writer.x, map, keysMap.a);
                }
                return null;
            }
            case 3: {
                LessonViewModel this$0 = (LessonViewModel) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                OptionalValue emptyOptional = OptionalValue.EMPTY;
                ElementRepositoryBase elementRepositoryBase = (ElementRepositoryBase) ((kotlin.Lazy) this$0.repositoryLazy).getValue();
                int lessonId = this$0.lesson.lessonId;
                ElementRepository elementRepository = (ElementRepository) elementRepositoryBase;
                elementRepository.getClass();
                // The lesson id is the only query argument, and only the first row, if any, is
                // read into a Card.
                BaseDao database = ElementRepository.openDatabase();
                String query = FlashcardSql.SELECT_FLASHCARD_BY_ID;
                String[] strArr = {Integer.toString(lessonId)};
                Card flashcard = null;
                Cursor cursor = null;
                try {
                    cursor = database.database.rawQuery(query, strArr);
                    if (cursor.moveToNext()) {
                        flashcard = FlashcardSql.readFlashcard(cursor);
                    }
                } catch (Exception e) {
                    Logger3.reportException(e);
                } finally {
                    // cursor is still null if rawQuery throws, so the check keeps close from
                    // running on nothing.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Both cases, no card or a card whose element is null, pass null to
                // wrapValueOrNull.
                return ComposeUiUtilKt.wrapValueOrNull(flashcard != null ? flashcard.element : null);
            }
            case 4: {
                ZentaBexViewModel this$02 = (ZentaBexViewModel) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                SequenceRepositoryBase sequenceRepositoryBase = (SequenceRepositoryBase) ((kotlin.Lazy) AudioInjections.collectionDefinition).getValue();
                int sequenceId = this$02.metaData.sequenceId;
                // toList copies the list but not the segments, so the renumbering below changes
                // the same PlaybackSegment objects the adapter holds.
                List segments = kotlin.collections.CollectionsKt.toList(this$02.adapter.currentList);
                ZentaBexRepository zentaBexRepository = (ZentaBexRepository) sequenceRepositoryBase;
                zentaBexRepository.getClass();
                boolean empty = segments.isEmpty();
                ZentaBex zentaBex = null;
                // Four outcomes. An existing sequence (id above 0) with no segments left is
                // pruned. A new sequence (id below 1) is created and selected only when there are
                // segments. A new id with no segments does nothing. Both empty outcomes leave
                // zentaBex null and end in the empty metadata form.
                if (sequenceId > 0 && empty) {
                    zentaBexRepository.pruneSequences(sequenceId);
                } else if (sequenceId < 1) {
                    if (!empty) {
                        zentaBex = zentaBexRepository.createSequence(segments, false);
                        zentaBexRepository.selectSequence(zentaBex);
                    }
                } else {
                    // Renumbers the segments and stores them under the existing sequence
                    ArrayList arrayList = new ArrayList<>();
                    int sortOrder = 0;
                    for (PlaybackSegment segment : (List<PlaybackSegment>) segments) {
                        // Each segment's id is reset to 0 and its sort order follows its list
                        // position, so three segments get 0, 1 and 2.
                        segment.id = 0;
                        segment.sequenceId = sequenceId;
                        segment.sortOrder = sortOrder;
                        arrayList.add(segment);
                        sortOrder++;
                    }
                    ZentaBexItemDao itemDao = ZentaBexRepository.itemDb();
                    // The sequence's old items are deleted before the new ones are inserted, so
                    // the stored order is exactly the order of the list.
                    itemDao.deleteBySequenceIds(kotlin.collections.CollectionsKt.listOf(sequenceId));
                    itemDao.insertItems(arrayList);
                    // The sequence is reloaded after the insert and selected only if it is found;
                    // if it is not found, the metadata falls back to the empty form.
                    zentaBex = zentaBexRepository.loadSequence(sequenceId);
                    if (zentaBex != null) {
                        zentaBexRepository.selectSequence(zentaBex);
                    }
                }
                ZentaBexItemsMetaData zentaBexItemsMetaData;
                if (zentaBex == null) {
                    // The empty form has no items, 0 in the id slot and -1 where the item count
                    // otherwise goes.
                    zentaBexItemsMetaData = new ZentaBexItemsMetaData(kotlin.collections.CollectionsKt.emptyList(), 0, -1);
                } else {
                    List items = zentaBex.items;
                    // The count comes from countItems() on the repository, not from the size of
                    // items.
                    int itemCount = ((ZentaBexRepository) (SequenceRepositoryBase) ((kotlin.Lazy) AudioInjections.collectionDefinition).getValue()).countItems();
                    int id = zentaBex.id;
                    zentaBexItemsMetaData = new ZentaBexItemsMetaData(items, id, itemCount);
                }
                // metaData is replaced on every call, so the next call reads this outcome. For
                // example, after a prune the id becomes 0, and the next save with segments creates
                // a new sequence.
                this$02.metaData = zentaBexItemsMetaData;
                return Unit.INSTANCE;
            }
            case 5: {
                AudioPlayerControls this$03 = (AudioPlayerControls) this.target;
                AudioPlayerControls.Companion.getClass();
                Object settingsProvider = AudioPlayerControls.settingsProvider;
                ViewModelState viewModelState = (ViewModelState) (ContentLoader) ((kotlin.Lazy) settingsProvider).getValue();
                viewModelState.getClass();
                // The stored lesson speed id picks a preset, and the preset's natural key maps to
                // the AudioSpeed used for the controls' display mode.
                int speedId = viewModelState.getIntSetting(AppSettingKey.AUDIO_SPEED_LESSON);
                AudioSpeedPreset preset = ((DataSpeedRepository) viewModelState.getSpeedRepository()).findSpeedOrDefault(speedId);
                AudioSpeedLookup lookup = AudioSpeed.Companion;
                String naturalKey = preset.naturalKey;
                lookup.getClass();
                this$03.setDisplayMode(AudioSpeedLookup.findByNaturalKey(naturalKey));
                // The lazy is read again but returns the same cached instance, so the returned
                // speed settings come from the same ViewModelState.
                return ((ViewModelState) (ContentLoader) ((kotlin.Lazy) settingsProvider).getValue()).loadSpeedSettings();
            }
            default: {
                GrammarViewModel2 this$04 = (GrammarViewModel2) this.target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                LoadResult result;
                try {
                    // Any Throwable, errors included, is caught. It is recorded wrapped in a
                    // RuntimeException built from its message, while the Failure keeps the
                    // original throwable.
                    GrammarContent content = ((TutorialRepository) (ObserveContentAction) ((kotlin.Lazy) this$04.userSettings).getValue()).loadTutorial();
                    result = new Success(content);
                } catch (Throwable th) {
                    LogTree log = Logger3.log;
                    String message = P.v("Exception when getting GrammarContent: ", th.getMessage());
                    log.record(new RuntimeException(message));
                    result = new Failure(th);
                }
                return result;
            }
        }
    }
}

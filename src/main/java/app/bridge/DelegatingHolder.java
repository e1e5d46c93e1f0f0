package app.bridge;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.actionmode.ActionModeWrapper;
import app.analytics.PageViewTimer;
import app.analytics.PlaybackListener;
import app.appcompat.FadeOutListener;
import app.appcompat.ViewStateSource;
import app.arraymap.ArrayMapCompat;
import app.bounds.ViewBoundsCheck;
import app.builtins.BuiltInsProtocol;
import app.cache.CmsFileIndex;
import app.cache.InstallOptions;
import app.cacheutil.HexChars;
import app.cacheutil.MemoryLruCache;
import app.canvas.CanvasScope;
import app.cards.CardItem;
import app.cards.CardType;
import app.checks.EnumChecks;
import app.clock.ClockSource;
import app.cms.CmsCommonFileIdJson;
import app.cms.CmsCommonFileJson;
import app.cms2.CmsCommonElementJson;
import app.collections.CollectionUtils;
import app.collections.EmptyItemList;
import app.collections.IterableSizes;
import app.collections.ListBuilders;
import app.collections.MapCapacity;
import app.collections.TaskResults;
import app.common.CommonUtil;
import app.consumer.ValueConsumer;
import app.content2.ContentTypeLookup;
import app.content2.CrudType;
import app.content2.Element;
import app.content2.ElementType;
import app.content2.ElementTypeCompanion;
import app.content2.EntityType;
import app.content2.FileInfo;
import app.content2.FilePurpose;
import app.content2.FileStatus;
import app.content2.FileType;
import app.content2.SceneTypeLookup;
import app.crash.ReportController;
import app.data.lesson.CmsFileDao;
import app.data.lesson.ElementDao;
import app.descriptors.ModuleHandle;
import app.descriptors.SupportActionMode;
import app.deserialization.AnnotationLoader;
import app.deserialization.ClassContainer;
import app.deserialization.ProtoContainer;
import app.digest.DigestHolder;
import app.downloads.PictureDownload;
import app.engine.CacheStrategy;
import app.engine.FetchCallback;
import app.engine.OriginalKey;
import app.engine.SourceFetcher;
import app.enums.EnumOrdinals;
import app.factory.PoolFactory;
import app.factory.ProtoExtensions;
import app.fetch.FailureRunnable;
import app.fetch.FetchResult;
import app.inject.ValueProvider;
import app.keys.CacheKey;
import app.welbetor.CmsCommonElementTransformation;
import app.welbetor.ElementChangeTransformer;
import app.layout.MeasurePolicy;
import app.lazy.Initializer;
import app.lesson.LessonHost;
import app.lesson.LessonState;
import app.loader.ViewCallbackAdapter;
import app.logging.Logger3;
import app.media.ArraySearch;
import app.media.AudioUtils;
import app.menu.MenuWrapper;
import app.menu.SupportMenu;
import app.metadata.AnnotationProto;
import app.metadata.AnnotationValueProto;
import app.metadata.ConstructorProto;
import app.metadata.EnumEntryProto;
import app.metadata.FunctionProto;
import app.metadata.PropertyProto;
import app.metadata.TypeParameterProto;
import app.metadata.TypeProto;
import app.metadata.ValueParameterProto;
import app.modelload.LoadData;
import app.nameres.NameResolver;
import app.node.NodeOwner;
import app.numeric.StringUtils;
import app.observe.ObserveFlagsAction;
import app.playback.PlaybackRunnable;
import app.pools.Pools;
import app.preconditions.Preconditions;
import app.prefs.AppPreferences;
import app.protolite.ExtendableMessage;
import app.protolite.FieldDescriptor;
import app.protolite.FieldSet;
import app.protolite.FieldType;
import app.protolite.GeneratedExtension;
import app.protolite.MessageLite;
import app.protowire.CardPagerAdapter;
import app.provide.ComponentProvider;
import app.recycler.Language;
import app.reflect.Intrinsics;
import app.runnables.ResultRunnable;
import app.runtime.RuntimeComponents;
import app.runtime.RuntimeDefaults;
import app.runtime.UploaderRef;
import app.serialization.SerializerProtocol;
import app.settings.AppSettings;
import app.sqlite.PooledQuery;
import app.stacktrace.StackTraceTrimmer;
import app.state.AppMeasurementHost;
import app.state.EqualityPolicies;
import app.state.StateFactory;
import app.subtitle.SubtitleTrack;
import app.subtitle.TextCue;
import app.support.work.AppSupportKt;
import app.support.work.Processor;
import app.support.work.WorkSpecId;
import app.taskexec.TaskExecutor;
import app.tasks.PendingTask;
import app.tasks.TaskContinuation;
import app.numeric.SearchHelper;
import app.text.SearchIndexHelper;
import app.time.TimeSource;
import app.trace.MiddleTrimmer;
import app.transform.Change;
import app.transform.ChangeCompanion;
import app.transform.ChangeFactory;
import app.transform.CmsFileJsonTransformation;
import app.transform.FileChangeTransformer;
import app.types.KotlinType;
import app.types.StringBuilderUtil;
import app.ui.fade.FadeAnimator;
import app.viewcompat.ContentRepository;
import app.viewcompat.CountDownTimer2;
import app.viewcompat.InsetsRequester;
import app.workops.StopWorkRunnable;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.F1_2;
import com.google.android.gms.internal.measurement.G1_2;
import com.google.android.gms.internal.measurement.K2_2;
import com.google.android.gms.internal.measurement.N1_2;
import com.google.android.gms.internal.measurement.n2_2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;

import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson;

/**
 * Multi-purpose holder whose behaviour depends on {@link #kind}; {@link #first} and {@link #second}
 * hold the collaborators of the selected role.
 */
public final class DelegatingHolder implements AnnotationLoader, PlaybackListener, SubtitleTrack, ValueProvider,
        FileChangeTransformer, ElementChangeTransformer, TaskContinuation, com.bumptech.glide.load.data.DataFetcher.DataCallback,
        StackTraceTrimmer, ValueConsumer {
    /**
     * Role tag fixed at construction; toString is the only method that branches on it, printing
     * the lower and upper bounds for kind 3 and the default form otherwise.
     */
    public final int kind;
    /**
     * First collaborator slot, typed by the constructor: Resources for kind 17, a Language for 19,
     * a Processor for 6, a trimmer array for 25, the protocol for 4, an extension iterator for 23,
     * a MemoryLruCache for 22, the database for 0.
     */
    public Object first;
    /**
     * Second slot; besides collaborators it holds mutable or lazily built state, such as the
     * backend name map from findBackendFactory, the PageViewTimer from touchTimestamp, the pending
     * extension entry for writeFields, or the shared ViewBoundsCheck for kind 19.
     */
    public Object second;

    /**
     * Leaves second null, which is the starting state touchTimestamp and findBackendFactory test
     * for before they create their own second value.
     */
    public DelegatingHolder(int kind, Object first) {
        this.kind = kind;
        this.first = first;
        this.second = null;
    }

    /**
     * The marker argument only selects this overload; note that second comes before first in the
     * argument list, unlike the three-argument overload below.
     */
    public DelegatingHolder(int kind, Object second, Object first, boolean marker) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Both slots stay null; the marker keeps this overload apart from DelegatingHolder(int), which
     * would fill both slots with maps.
     */
    public DelegatingHolder(int kind, boolean marker) {
        this.kind = kind;
    }

    /**
     * Argument order here is first, kind, second, so callers switching between overloads must
     * watch which object lands in which slot.
     */
    public DelegatingHolder(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the kind 17 lookup used by findStringResource: first keeps the Resources and second
     * the package name that owns the given resource id, so later lookups search that package only.
     */
    public DelegatingHolder(Context context) {
        this.kind = 17;
        Preconditions.checkNotNull(context);
        Resources r = context.getResources();
        this.first = r;
        this.second = r.getResourcePackageName(2131951666);
    }

    /**
     * Builds the kind 19 checker: the single ViewBoundsCheck made here is overwritten by every
     * findViewByBounds and checkViewBounds call, so concurrent calls on one holder would overwrite
     * each other's bounds.
     */
    public DelegatingHolder(Language language) {
        this.kind = 19;
        this.first = language;
        ViewBoundsCheck boundsCheck = new ViewBoundsCheck();
        boundsCheck.flags = 0;
        this.second = boundsCheck;
    }

    /**
     * Kind 6 for stopWork; requireParameter rejects a null processor or executor at construction,
     * naming the parameter in the failure.
     */
    public DelegatingHolder(Processor processor, TaskExecutor taskExecutor) {
        this.kind = 6;
        Intrinsics.requireParameter(processor, "processor");
        Intrinsics.requireParameter(taskExecutor, "workTaskExecutor");
        this.first = processor;
        this.second = taskExecutor;
    }

    /**
     * Kind 25 for trim: first holds the trimmer chain and second a MiddleTrimmer built with 24,
     * used as the fallback when a trace is still longer than 1024 frames.
     */
    public DelegatingHolder(StackTraceTrimmer[] trimmers) {
        this.kind = 25;
        this.first = trimmers;
        this.second = new MiddleTrimmer(24);
    }

    public DelegatingHolder(NodeOwner node, MeasurePolicy measurePolicy) {
        this.kind = 2;
        this.first = node;
        // The measure policy is wrapped in a state object compared structurally; getMeasurePolicy
        // reads it back through the AppMeasurementHost cast.
        this.second = StateFactory.createState(measurePolicy, EqualityPolicies.STRUCTURAL);
    }

    /**
     * Kind 4 annotation loader: first holds the protocol whose extensions pick which annotation
     * list each load method reads, and second an ArchiveDownloadPipeline built from module and
     * bridge that deserializes each AnnotationProto and resolves constants; bridge itself is not
     * null-checked.
     */
    public DelegatingHolder(ModuleHandle module, ActionModeBridge bridge, BuiltInsProtocol protocol) {
        this.kind = 4;
        Intrinsics.requireParameter(module, "module");
        Intrinsics.requireParameter(protocol, "protocol");
        this.first = protocol;
        this.second = new ArchiveDownloadPipeline(module, bridge);
    }

    /**
     * Kind 23 extension writer: first keeps an iterator over the message's extension entries and
     * second the next entry to write, left null when there are none; writeFields depends on that
     * entry being primed here.
     */
    public DelegatingHolder(ExtendableMessage message) {
        this.kind = 23;
        FieldSet extensions = message.extensions;
        // getClass on a null extensions set throws NullPointerException, so a message without
        // extensions fails here rather than later in writeFields.
        extensions.getClass();
        // Entries come in the map's iteration order, and writeFields stops at the first entry
        // whose number reaches its limit, so it assumes ascending field numbers.
        Iterator it = ((Set) extensions.fields.entrySet()).iterator();
        this.first = it;
        if (it.hasNext()) {
            this.second = (Map.Entry) it.next();
        }
    }

    /**
     * Kind 22 gets a MemoryLruCache built with 1000 and a thread-safe pool of 10 from
     * PoolFactory(11), the cache and digest pool that hashKey uses; every other kind gets two
     * empty TreeMaps, the primary and secondary maps that applyTreeMap walks in key order.
     */
    public DelegatingHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                this.first = new MemoryLruCache(1000L);
                this.second = Pools.threadSafe(10, new PoolFactory(11));
                return;
            default:
                this.first = new TreeMap();
                this.second = new TreeMap();
                return;
        }
    }

    /**
     * Kind 0: first keeps the database for getDependentWorkIds and second a BaseDao built over the
     * same database.
     */
    public DelegatingHolder(WorkDatabase_Impl workDatabase) {
        this.kind = 0;
        this.first = workDatabase;
        this.second = new BaseDao(workDatabase, 0);
    }

    /**
     * Kind 3: both platform bounds are converted once here, and toString prints them as lower and
     * upper.
     */
    public DelegatingHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 3;
        this.first = ViewCallbackAdapter.fromPlatform(bounds.getLowerBound());
        this.second = ViewCallbackAdapter.fromPlatform(bounds.getUpperBound());
    }

    /**
     * Looks up a string resource by name within the package captured at construction;
     * getIdentifier returns 0 for an unknown name, which becomes null here instead of letting
     * getString throw Resources.NotFoundException.
     */
    public final String findStringResource(String str) {
        Resources resources = (Resources) this.first;
        String resourcePackageName = (String) this.second;
        int identifier = resources.getIdentifier(str, "string", resourcePackageName);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Scans children from index from toward to, excluding to, stepping by +1 or -1 by direction,
     * and returns the first child that passes the preferred check; failing that, the last child
     * that passed the acceptable check, or null. For from=0 and to=3 it visits 0, 1, 2; if none is
     * preferred but 0 and 2 are acceptable, child 2 is returned. A zero flag set skips that check,
     * and equal from and to return null at once.
     */
    public final View findViewByBounds(int from, int to, int preferredFlags, int acceptableFlags) {
        Language language = (Language) this.first;
        int parentStart = language.getParentStart();
        int parentEnd = language.getParentEnd();
        int step = to > from ? 1 : -1;
        View view = null;
        while (from != to) {
            View child = language.getChildAt(from);
            int childStart = language.getChildStart(child);
            int childEnd = language.getChildEnd(child);
            ViewBoundsCheck boundsCheck = (ViewBoundsCheck) this.second;
            // The parent range is read once before the loop but copied into the shared check on
            // every pass, because that object is reused for each child.
            boundsCheck.parentStart = parentStart;
            boundsCheck.parentEnd = parentEnd;
            boundsCheck.childStart = childStart;
            boundsCheck.childEnd = childEnd;
            if (preferredFlags != 0) {
                boundsCheck.flags = preferredFlags;
                if (boundsCheck.passes()) {
                    return child;
                }
            }
            // Runs after the preferred test and does not stop the scan, so a later acceptable
            // child replaces an earlier one in view.
            if (acceptableFlags != 0) {
                boundsCheck.flags = acceptableFlags;
                if (boundsCheck.passes()) {
                    view = child;
                }
            }
            from += step;
        }
        return view;
    }

    @Override
    public final int size() {
        // Count of cue times for the subtitle role, which keeps a long[] of times in second and a
        // matching TextCue[] in first; getLongAt, getCues and getNextEventIndex read the same
        // arrays.
        return ((long[]) this.second).length;
    }

    /**
     * Tests one view against the parent range with a fixed flag set, overwriting the shared
     * ViewBoundsCheck the same way findViewByBounds does.
     */
    public final boolean checkViewBounds(View view) {
        Language language = (Language) this.first;
        int parentStart = language.getParentStart();
        int parentEnd = language.getParentEnd();
        int childStart = language.getChildStart(view);
        int childEnd = language.getChildEnd(view);
        ViewBoundsCheck boundsCheck = (ViewBoundsCheck) this.second;
        boundsCheck.parentStart = parentStart;
        boundsCheck.parentEnd = parentEnd;
        boundsCheck.childStart = childStart;
        boundsCheck.childEnd = childEnd;
        boundsCheck.flags = 24579;
        return boundsCheck.passes();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                return "Bounds{lower=" + ((ViewCallbackAdapter) this.first) + " upper=" + ((ViewCallbackAdapter) this.second) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Ends an action mode: the app callback is told first through the bridge, then any popup or
     * bar view is torn down, actionMode is cleared and insets are requested again; second must be
     * the ViewStateSource that owns those views.
     */
    public final void finishActionMode(SupportActionMode mode) {
        ActionModeBridge bridge = (ActionModeBridge) this.first;
        ActionModeWrapper wrapper = bridge.wrap(mode);
        ((ActionMode.Callback) bridge.callback).onDestroyActionMode(wrapper);
        ViewStateSource viewStateSource = (ViewStateSource) this.second;
        // A pending show of the popup is removed from the decor view so it cannot appear after the
        // mode has ended.
        if (viewStateSource.actionModePopup != null) {
            viewStateSource.window.getDecorView().removeCallbacks(viewStateSource.showActionModePopup);
        }
        if (viewStateSource.actionModeView != null) {
            // A fade still running is cancelled before the fade to alpha 0 starts, so two fades do
            // not drive the same view; the new one is stored in fadeAnimation so the next call can
            // cancel it too.
            CountDownTimer2 countDownTimer2 = viewStateSource.fadeAnimation;
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
            }
            CountDownTimer2 fadeOut = ContentRepository.animate(viewStateSource.actionModeView);
            fadeOut.alpha(0.0f);
            viewStateSource.fadeAnimation = fadeOut;
            fadeOut.setListener(new FadeOutListener(2, this));
        }
        viewStateSource.actionMode = null;
        ViewGroup viewGroup = viewStateSource.subDecor;
        WeakHashMap animatorMap = ContentRepository.animatorMap;
        InsetsRequester.requestApplyInsets(viewGroup);
        viewStateSource.updateBackCallback();
    }

    /**
     * Requests insets, then passes the app callback a wrapped mode and a platform Menu and returns
     * its answer; each SupportMenu is wrapped once and cached in the bridge's ArrayMapCompat, so
     * repeated prepares hand over the same Menu object.
     */
    public final boolean prepareActionMode(SupportActionMode mode, SupportMenu supportMenu) {
        ViewGroup viewGroup = ((ViewStateSource) this.second).subDecor;
        WeakHashMap animatorMap = ContentRepository.animatorMap;
        InsetsRequester.requestApplyInsets(viewGroup);
        ActionModeBridge bridge = (ActionModeBridge) this.first;
        ActionModeWrapper wrapper = bridge.wrap(mode);
        ArrayMapCompat menus = (ArrayMapCompat) bridge.menus;
        Menu menu = (Menu) menus.get(supportMenu);
        if (menu == null) {
            menu = new MenuWrapper((Context) bridge.context, supportMenu);
            menus.put(supportMenu, menu);
        }
        return ((ActionMode.Callback) bridge.callback).onPrepareActionMode(wrapper, menu);
    }

    /**
     * Turns a map of file changes keyed by CMS key into FileInfo rows for a
     * CmsFileJsonTransformation. A DELETE change marks every stored file of that key
     * PENDING_DELETE; any other change yields one row per URL in its files map, merged with the
     * stored row for the same key and URL. first must be the SQLiteDatabase and second the string
     * written into each new row.
     */
    public final CmsFileJsonTransformation buildDownloadRecords(Map map) {
        // The LinkedHashSet keeps rows in the order they are built and drops any row equal to one
        // already added.
        Set linkedHashSet = new LinkedHashSet<>();
        CmsFileDao fileDao = AppSupportKt.cmsFileDao((SQLiteDatabase) this.first, false);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            CrudType requestedCrudType = ((Change) (ChangeCompanion) entry.getValue()).crudType;
            CrudType delete = CrudType.DELETE;
            if (requestedCrudType == delete) {
                for (FileInfo fileInfo : (ArrayList<FileInfo>) fileDao.findByKeys(CommonUtil.singletonList(key))) {
                    Intrinsics.requireNonNull(fileInfo);
                    // Each stored row is copied with its status set to PENDING_DELETE and its crud
                    // type set to DELETE.
                    linkedHashSet.add(FileInfo.copy(fileInfo, null, FileStatus.PENDING_DELETE, delete, 65527));
                }
            } else {
                CmsCommonFileIdJson fileIdJson = (CmsCommonFileIdJson) ((Change) (ChangeCompanion) entry.getValue()).value;
                if (fileIdJson != null) {
                    Map files = fileIdJson.files;
                    if (files != null) {
                        Set urls = files.keySet();
                        if (urls != null) {
                            for (String url : (Set<String>) urls) {
                                FileInfo existing;
                                // A blank key or URL skips the lookup, so the row is built as new
                                // with id 0 and only JSON values.
                                if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(url)) {
                                    existing = fileDao.findOne(CmsFileDao.SELECT_BY_KEY_AND_URL, new String[]{key, url});
                                } else {
                                    existing = null;
                                }
                                CmsCommonFileJson fileJson = (CmsCommonFileJson) files.get(url);
                                CrudType crudType;
                                // A URL whose JSON value is null is treated as a delete of that
                                // file even inside an insert or update change; otherwise the row
                                // is UPDATE when a stored row exists and INSERT when not.
                                if (fileJson == null) {
                                    crudType = delete;
                                } else {
                                    crudType = existing != null ? CrudType.UPDATE : CrudType.INSERT;
                                }
                                int id = existing != null ? existing.id : 0;
                                FileStatus fileStatus;
                                // Deletes become PENDING_DELETE; updates keep the stored status,
                                // with AVAILABLE when that is null; new files start AVAILABLE.
                                if (crudType == delete) {
                                    fileStatus = FileStatus.PENDING_DELETE;
                                } else if (existing != null) {
                                    fileStatus = existing.status;
                                    if (fileStatus == null) {
                                        fileStatus = FileStatus.AVAILABLE;
                                    }
                                } else {
                                    fileStatus = FileStatus.AVAILABLE;
                                }
                                // Purpose is resolved in order: the JSON name, then the stored
                                // purpose, then a guess from the URL ending, then UNKNOWN. For
                                // example '/media/Clip.MP3' lowercases to '/media/clip.mp3' and
                                // becomes AUDIO, and endings svgz or svg give PICTURE.
                                ContentTypeLookup purposeLookup = FilePurpose.Companion;
                                String purposeName = fileJson != null ? fileJson.purpose : null;
                                purposeLookup.getClass();
                                FilePurpose filePurpose = ContentTypeLookup.fromName(purposeName);
                                FilePurpose unknownPurpose = FilePurpose.UNKNOWN;
                                // The assignment inside the condition takes the stored purpose
                                // when there is one, so the URL guess runs only when neither the
                                // JSON nor the stored row gives a purpose.
                                if (filePurpose == unknownPurpose && (existing == null || (filePurpose = existing.purpose) == null)) {
                                    Intrinsics.requireParameter(url, "url");
                                    FilePurpose guessedPurpose;
                                    if (!SearchHelper.isBlank(url)) {
                                        Locale locale = Locale.ENGLISH;
                                        Intrinsics.requireValue(locale, "ENGLISH");
                                        // The ending tests run on the lowercased URL, so the
                                        // extension's case does not matter.
                                        String lowerCase = url.toLowerCase(locale);
                                        Intrinsics.requireValue(lowerCase, "toLowerCase(...)");
                                        SceneTypeLookup unusedTypeLookup = FileType.Companion;
                                        if (SearchHelper.endsWith(lowerCase, "mp3", false) || SearchHelper.endsWith(lowerCase, "aac", false)) {
                                            guessedPurpose = FilePurpose.AUDIO;
                                        } else if (SearchHelper.endsWith(lowerCase, "mp4", false)) {
                                            guessedPurpose = FilePurpose.VIDEO;
                                        } else if (SearchHelper.endsWith(lowerCase, "svgz", false) || SearchHelper.endsWith(lowerCase, "svg", false)) {
                                            guessedPurpose = FilePurpose.PICTURE;
                                        } else {
                                            guessedPurpose = null;
                                        }
                                    } else {
                                        guessedPurpose = null;
                                    }
                                    filePurpose = guessedPurpose == null ? unknownPurpose : guessedPurpose;
                                }
                                // Type follows the same order: the JSON name, the stored type,
                                // then the first entry of FileType.KNOWN_TYPES whose extension
                                // ends the URL, then VIDEO_MP4 for an mp4 ending, and UNKNOWN
                                // last.
                                SceneTypeLookup typeLookup = FileType.Companion;
                                String typeName = fileJson != null ? fileJson.type : null;
                                typeLookup.getClass();
                                FileType fileType = SceneTypeLookup.fromName(typeName);
                                if (fileType == FileType.UNKNOWN && (existing == null || (fileType = existing.type) == null)) {
                                    Intrinsics.requireParameter(url, "url");
                                    if (!SearchHelper.isBlank(url)) {
                                        Locale locale2 = Locale.ENGLISH;
                                        Intrinsics.requireValue(locale2, "ENGLISH");
                                        String lowerCase2 = url.toLowerCase(locale2);
                                        Intrinsics.requireValue(lowerCase2, "toLowerCase(...)");
                                        // The loop stops at the first matching type, so the order
                                        // of KNOWN_TYPES decides between types whose extensions
                                        // overlap.
                                        Iterator it = FileType.KNOWN_TYPES.iterator();
                                        Object candidate;
                                        do {
                                            if (!it.hasNext()) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = it.next();
                                        } while (!SearchHelper.endsWith(lowerCase2, ((FileType) candidate).extension, false));
                                        fileType = (FileType) candidate;
                                        if (fileType == null) {
                                            if (SearchHelper.endsWith(lowerCase2, "mp4", false)) {
                                                fileType = FileType.VIDEO_MP4;
                                            } else {
                                                fileType = null;
                                            }
                                        }
                                    } else {
                                        fileType = null;
                                    }
                                    if (fileType == null) {
                                        fileType = FileType.UNKNOWN;
                                    }
                                }
                                // Numeric fields prefer the JSON value, then the stored value,
                                // then 0; size widens the JSON Integer to long.
                                Integer sizeValue;
                                long size;
                                if (fileJson != null && (sizeValue = fileJson.size) != null) {
                                    size = sizeValue.intValue();
                                } else {
                                    size = existing != null ? existing.size : 0L;
                                }
                                Integer widthValue;
                                int width;
                                if (fileJson != null && (widthValue = fileJson.width) != null) {
                                    width = widthValue;
                                } else {
                                    width = existing != null ? existing.width : 0;
                                }
                                Integer heightValue;
                                int height;
                                if (fileJson != null && (heightValue = fileJson.height) != null) {
                                    height = heightValue;
                                } else {
                                    height = existing != null ? existing.height : 0;
                                }
                                // checksum and title fall back the same way, but to null when
                                // neither source has one.
                                String checksum;
                                if (fileJson == null || (checksum = fileJson.checksum) == null) {
                                    if (existing != null) {
                                        checksum = existing.checksum;
                                    } else {
                                        checksum = null;
                                    }
                                }
                                String title;
                                if (fileJson == null || (title = fileJson.title) == null) {
                                    title = existing != null ? existing.title : null;
                                }
                                // The path is the URL itself when it starts with the file
                                // separator, cut before any '#', and otherwise the path part of a
                                // parsed URL. For example '/files/a.mp3#t=1' gives '/files/a.mp3'.
                                // A malformed URL is logged and gives an empty path instead of
                                // failing the whole batch.
                                CmsCommonFileIdJson.Companion.getClass();
                                Intrinsics.requireParameter(url, "remoteUrl");
                                String separator = File.separator;
                                Intrinsics.requireValue(separator, "separator");
                                String path;
                                if (SearchHelper.startsWith(url, separator, false)) {
                                    if (SearchIndexHelper.contains(url, "#", false)) {
                                        path = url.substring(0, SearchIndexHelper.indexOf(url, "#", 0, false, 6));
                                        Intrinsics.requireValue(path, "substring(...)");
                                    } else {
                                        path = url;
                                    }
                                } else {
                                    try {
                                        path = new URL(url).getPath();
                                    } catch (MalformedURLException e) {
                                        Logger3.tree.debug(e,
                                                StringBuilderUtil.join("Could not create CmsFile record for remoteUrl '", url,
                                                "' because of a malformed URL"));
                                        path = "";
                                    }
                                }
                                Intrinsics.requireNonNull(path);
                                String separator1 = File.separator;
                                Intrinsics.requireValue(separator1, "separator");
                                // fileName is the text after the last separator, so '/files/a.mp3'
                                // gives 'a.mp3'.
                                String fileName = path.substring(SearchIndexHelper.lastIndexOf(6, path, separator1) + 1);
                                Intrinsics.requireValue(fileName, "substring(...)");
                                linkedHashSet.add(new FileInfo(id, key, (String) this.second, fileStatus, filePurpose, fileType, url, path,
                                        fileName, size, width, height, checksum, title, 0, null, crudType));
                            }
                        }
                    }
                }
            }
        }
        // The collected rows are converted with CollectionUtils.toSet before they are wrapped.
        return new CmsFileJsonTransformation(CollectionUtils.toSet(linkedHashSet));
    }

    /**
     * Builds Element rows from the elements map of a CMS JSON document, merging each with the
     * stored element of the same id. Entries become Change objects and are keyed by the Change
     * key, so entries that produce the same key keep only the later one. Elements whose type
     * resolves to ElementType.Unknown are skipped, and when second holds install options, a
     * changed picture file also queues a picture download.
     */
    public final CmsCommonElementTransformation buildElementRecords(CmsCommonJson cmsCommonJson) {
        Set linkedHashSet = new LinkedHashSet<>();
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.first;
        ElementDao elementDao = AppSupportKt.elementDao(sQLiteDatabase, false);
        CmsFileDao fileDao = AppSupportKt.cmsFileDao(sQLiteDatabase, false);
        Map jsonElements = cmsCommonJson.elements;
        // A null elements map leaves the set empty, so an empty transformation is returned.
        if (jsonElements != null) {
            int size = jsonElements.size();
            ArrayList changes = new ArrayList<>(size);
            for (Map.Entry entry : (Set<Map.Entry>) jsonElements.entrySet()) {
                ChangeFactory changeFactory = ChangeCompanion.Companion;
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                changeFactory.getClass();
                changes.add(ChangeFactory.create(value, key));
            }
            // The map is sized for the number of changes with a floor of 16; this affects only its
            // capacity, not its content.
            int capacity = MapCapacity.mapCapacity(IterableSizes.collectionSizeOrDefault(changes, 10));
            int initialCapacity = capacity < 16 ? 16 : capacity;
            LinkedHashMap linkedHashMap = new LinkedHashMap<>(initialCapacity);
            for (Object change : changes) {
                linkedHashMap.put(((Change) (ChangeCompanion) change).key, change);
            }
            for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                Element existing = elementDao.findById((String) entry2.getKey());
                CrudType requestedCrudType = ((Change) (ChangeCompanion) entry2.getValue()).crudType;
                CrudType delete = CrudType.DELETE;
                CrudType crudType;
                // DELETE stays DELETE; any other change becomes UPDATE when the element is stored
                // and INSERT otherwise, whatever crud type the change asked for.
                if (requestedCrudType == delete) {
                    crudType = delete;
                } else if (existing != null) {
                    crudType = CrudType.UPDATE;
                } else {
                    crudType = CrudType.INSERT;
                }
                // Deleting an element that is not stored adds nothing, while a stored one is
                // copied field by field with DELETE as its crud type.
                if (crudType == delete) {
                    if (existing != null) {
                        String elementId = existing.elementId;
                        Intrinsics.requireParameter(elementId, "elementId");
                        String firstTag = existing.firstTag;
                        String secondTag = existing.secondTag;
                        String text = existing.text;
                        Integer level = existing.level;
                        Integer typeId = existing.typeId;
                        String pictureFile = existing.pictureFile;
                        int sequence = existing.sequence;
                        linkedHashSet.add(new Element(elementId, text, level, typeId, pictureFile, sequence, firstTag, secondTag, delete));
                    }
                    continue;
                }
                String key = ((Change) (ChangeCompanion) entry2.getValue()).key;
                Object value = ((Change) (ChangeCompanion) entry2.getValue()).value;
                Intrinsics.requireNonNull(value);
                CmsCommonElementJson elementJson = (CmsCommonElementJson) value;
                String newPictureFile = null;
                // Each field prefers the JSON value and falls back to the stored one; level and
                // sequence then default to 0, and the other fields to null.
                String text = elementJson.text;
                if (text == null) {
                    if (existing != null) {
                        text = existing.text;
                    } else {
                        text = null;
                    }
                }
                Integer levelValue = elementJson.level;
                int level;
                if (levelValue == null) {
                    if (existing != null) {
                        levelValue = existing.level;
                    } else {
                        levelValue = null;
                    }
                    if (levelValue == null) {
                        level = 0;
                    } else {
                        level = levelValue;
                    }
                } else {
                    level = levelValue;
                }
                Integer typeId = elementJson.typeId;
                if (typeId == null) {
                    if (existing != null) {
                        typeId = existing.typeId;
                    } else {
                        typeId = null;
                    }
                }
                ElementType.Companion.getClass();
                // The type comes from the merged typeId, so a JSON element without a type keeps
                // the stored element's type.
                ElementType elementType = ElementTypeCompanion.fromCode(typeId);
                String jsonPictureFile = elementJson.pictureFile;
                String pictureFile = jsonPictureFile == null ? existing != null ? existing.pictureFile : null : jsonPictureFile;
                Integer sequenceValue = elementJson.sequence;
                int sequence;
                if (sequenceValue == null) {
                    if (existing != null) {
                        sequenceValue = existing.sequence;
                    } else {
                        sequenceValue = null;
                    }
                    if (sequenceValue == null) {
                        sequence = 0;
                    } else {
                        sequence = sequenceValue;
                    }
                } else {
                    sequence = sequenceValue;
                }
                String firstTag = elementJson.firstTag;
                if (firstTag == null) {
                    if (existing != null) {
                        firstTag = existing.firstTag;
                    } else {
                        firstTag = null;
                    }
                }
                String secondTag = elementJson.secondTag;
                if (secondTag == null) {
                    if (existing != null) {
                        secondTag = existing.secondTag;
                    } else {
                        secondTag = null;
                    }
                }
                // Unknown types are skipped entirely, so neither a row nor a picture download is
                // produced for them.
                if (elementType != ElementType.Unknown) {
                    Integer boxedLevel = level;
                    Integer typeCode = elementType.code;
                    // The row stores the code of the resolved ElementType rather than the raw
                    // typeId read above.
                    linkedHashSet.add(new Element(key, text, boxedLevel, typeCode, pictureFile, sequence, firstTag, secondTag, crudType));
                    // second may be null for this role, and then picture changes are not tracked.
                    InstallOptions installOptions = (InstallOptions) this.second;
                    if (installOptions != null) {
                        String existingPicture;
                        if (existing != null) {
                            existingPicture = existing.pictureFile;
                        } else {
                            existingPicture = null;
                        }
                        String oldPictureFile;
                        if (existingPicture != null && !SearchHelper.isBlank(existingPicture) && existing != null) {
                            oldPictureFile = existing.pictureFile;
                        } else {
                            oldPictureFile = null;
                        }
                        if (jsonPictureFile != null && !SearchHelper.isBlank(jsonPictureFile)) {
                            newPictureFile = jsonPictureFile;
                        }
                        // A download is queued only when the stored and JSON picture names are
                        // both non-blank and differ, so adding a first picture or clearing one
                        // queues nothing.
                        if (oldPictureFile != null && !SearchHelper.isBlank(oldPictureFile) && newPictureFile != null
                                && !SearchHelper.isBlank(newPictureFile) && !oldPictureFile.equals(newPictureFile)) {
                            ContentTypeLookup unusedPurposeLookup = FilePurpose.Companion;
                            // Candidate files are keyed by remote URL in a sorted map, so the one
                            // picked below is the first in URL order among stored ElementPicture
                            // files with the old name.
                            ConcurrentSkipListMap concurrentSkipListMap = new ConcurrentSkipListMap<>();
                            if (!StringUtils.isEmpty(oldPictureFile)) {
                                String[] args = {oldPictureFile, "ElementPicture"};
                                for (FileInfo fileInfo : (ArrayList<FileInfo>) fileDao.findAll(CmsFileDao.SELECT_BY_NAME_AND_PURPOSE, args)) {
                                    // Rows without a remote URL are left out of the candidates.
                                    if (StringUtils.isNotEmpty(fileInfo.remoteUrl)) {
                                        concurrentSkipListMap.put(fileInfo.remoteUrl, fileInfo);
                                    }
                                }
                            }
                            if (!concurrentSkipListMap.isEmpty()) {
                                FileInfo picture = (FileInfo) CollectionUtils.firstOrNull((Iterable) concurrentSkipListMap.values());
                                if (picture != null) {
                                    EntityType entityType = EntityType.ELEMENT;
                                    FilePurpose filePurpose = FilePurpose.PICTURE;
                                    int pictureId = picture.id;
                                    // The download reuses the old picture's file id but targets
                                    // the new file name, and it is stored in pendingDownloads
                                    // under that new name.
                                    PictureDownload download = new PictureDownload(entityType, key, filePurpose, pictureId, newPictureFile, null);
                                    ((CmsFileIndex) installOptions).pendingDownloads.put(newPictureFile, download);
                                }
                            }
                        }
                    }
                }
            }
        }
        Set elements = CollectionUtils.toSet(linkedHashSet);
        return new CmsCommonElementTransformation(elements);
    }

    /** Writes the pending extension fields whose number is below {@code limit}, advancing the iterator. */
    public final void writeFields(int limit, CardPagerAdapter output) {
        // Each pass writes the pending entry, then moves second to the next entry or to null; the
        // loop ends when nothing is left or the pending number is at least limit, leaving that
        // entry for a later call. For pending numbers 3, 7 and 12 with limit 10, fields 3 and 7
        // are written and 12 stays pending.
        while (true) {
            Map.Entry entry = (Map.Entry) this.second;
            if (entry != null && ((FieldDescriptor) entry.getKey()).number < limit) {
                FieldDescriptor descriptor = (FieldDescriptor) ((Map.Entry) this.second).getKey();
                Object value = ((Map.Entry) this.second).getValue();
                FieldSet defaultFieldSet = FieldSet.DEFAULT_INSTANCE;
                FieldType fieldType = descriptor.type;
                boolean repeated = descriptor.repeated;
                int number = descriptor.number;
                // Repeated fields hold a List, and each element gets its own tag.
                if (repeated) {
                    for (Object element : (List) value) {
                        // Groups use the protocol buffer group encoding: a start-group tag with
                        // wire type 3, the message body, then an end-group tag with wire type 4
                        // and the same number; other types write one tag with the type's wire type
                        // and then the value.
                        if (fieldType == FieldType.GROUP) {
                            MessageLite message = (MessageLite) element;
                            output.writeTag(number, 3);
                            message.writeTo(output);
                            output.writeTag(number, 4);
                        } else {
                            output.writeTag(number, fieldType.wireType);
                            FieldSet.writeElement(output, fieldType, element);
                        }
                    }
                } else if (fieldType == FieldType.GROUP) {
                    MessageLite message = (MessageLite) value;
                    output.writeTag(number, 3);
                    message.writeTo(output);
                    output.writeTag(number, 4);
                } else {
                    output.writeTag(number, fieldType.wireType);
                    FieldSet.writeElement(output, fieldType, value);
                }
                // The iterator advances only after the field is written, so an exception while
                // writing leaves the same entry pending.
                Iterator it = (Iterator) this.first;
                if (it.hasNext()) {
                    this.second = (Map.Entry) it.next();
                } else {
                    this.second = null;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Reads one string setting, keyed by the string in second, through a process-wide cache,
     * falling back to a single read through the content resolver. The resolver comes from a
     * Context reached through first. Null is returned when the key has no value, when a read
     * fails, or when null is what the cache holds.
     */
    public final Object lookupGservicesValue() {
        N1_2 source = (N1_2) this.first;
        String key = (String) this.second;
        ContentResolver contentResolver = ((Context) source.x).getContentResolver();
        F1_2 cache = C1_2.a;
        // A missing resolver throws IllegalStateException instead of returning null.
        if (contentResolver == null) {
            cache.getClass();
            throw new IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()");
        }
        Object generation;
        String result;
        // All cache bookkeeping runs under the cache's monitor, while the single-key read further
        // down runs outside it.
        synchronized (cache) {
            // The first use creates the string map and registers a content observer; later, a
            // raised invalidation flag clears every map, resets the bulk-loaded flag and starts a
            // new generation object.
            if (cache.b == null) {
                cache.a.set(false);
                cache.b = new HashMap<>(16, 1.0F);
                cache.g = new Object();
                contentResolver.registerContentObserver(E1_2.a, true, new ObserveFlagsAction(2, cache));
            } else if (cache.a.getAndSet(false)) {
                cache.b.clear();
                cache.c.clear();
                cache.d.clear();
                cache.e.clear();
                cache.f.clear();
                cache.g = new Object();
                cache.h = false;
            }
            // The generation snapshot lets the write after the unlocked read detect an
            // invalidation that happened in between.
            generation = cache.g;
            boolean containsKey = cache.b.containsKey(key);
            result = null;
            // A cached key returns at once, and a cached null comes back as null without another
            // read.
            if (containsKey) {
                String cached = (String) cache.b.get(key);
                if (cached != null) {
                    result = cached;
                }
                return result;
            }
            String[] prefixes = cache.i;
            // Keys under a bulk prefix are answered from one bulk load per generation; once that
            // load has run, a key it did not contain returns null without a single-key read.
            for (String prefix : prefixes) {
                if (key.startsWith(prefix)) {
                    if (!cache.h) {
                        String[] bulkPrefixes = cache.i;
                        load: {
                            HashMap loaded;
                            try {
                                n2_2 reader = cache.j;
                                n2_2 readerArgument = new n2_2(2);
                                reader.getClass();
                                loaded = n2_2.e(contentResolver, bulkPrefixes, readerArgument);
                            } catch (G1_2 e) {
                                // A failed bulk load leaves the loaded flag unset, so the next key
                                // under a prefix triggers another attempt.
                                break load;
                            }
                            if (!loaded.isEmpty()) {
                                // Keys already present in the four other maps are removed from the
                                // bulk result, so they are not added to the string map.
                                Set loadedKeys = loaded.keySet();
                                loadedKeys.removeAll(cache.c.keySet());
                                loadedKeys.removeAll(cache.d.keySet());
                                loadedKeys.removeAll(cache.e.keySet());
                                loadedKeys.removeAll(cache.f.keySet());
                            }
                            if (!loaded.isEmpty()) {
                                // An empty string map is replaced by the loaded map instead of
                                // being copied into.
                                if (cache.b.isEmpty()) {
                                    cache.b = loaded;
                                } else {
                                    cache.b.putAll(loaded);
                                }
                            }
                            cache.h = true;
                        }
                        if (cache.b.containsKey(key)) {
                            String cached = (String) cache.b.get(key);
                            if (cached != null) {
                                result = cached;
                            }
                            return result;
                        }
                    }
                    return result;
                }
            }
        }
        // The single-key read happens outside the lock; a failure returns null and caches nothing.
        String value;
        try {
            cache.j.getClass();
            value = n2_2.d(contentResolver, key);
        } catch (G1_2 e) {
            return result;
        }
        if (value != null && value.equals(null)) {
            value = null;
        }
        synchronized (cache) {
            // The value is cached only if no invalidation happened since the snapshot, so a stale
            // value cannot enter a new generation.
            if (generation == cache.g) {
                cache.b.put(key, value);
            }
        }
        if (value != null) {
            result = value;
        }
        return result;
    }

    /**
     * Evaluates every entry of first and then of second in ascending integer key order, each with
     * a one-element argument list that wraps canvasScope. For entries of first, the scope state is
     * cloned before the call and restored unless the call returned an h_2 whose derived code is
     * neither 2 nor -1; a result of any other type counts as -1 and is rolled back. Entries of
     * second are evaluated without any rollback.
     */
    public final void applyTreeMap(StringBase stringBase, CanvasScope canvasScope) {
        K2_2 argument = new K2_2(canvasScope);
        TreeMap primary = (TreeMap) this.first;
        for (Integer index : (Set<Integer>) primary.keySet()) {
            com.google.android.gms.internal.measurement.c_2 saved = (com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) canvasScope.state)
                    .clone();
            com.google.android.gms.internal.measurement.o_2 evaluated = ((com.google.android.gms.internal.measurement.p_2) primary.get(index))
                    .a(stringBase, Collections.singletonList(argument));
            int code;
            if (evaluated instanceof com.google.android.gms.internal.measurement.h_2) {
                code = com.google.android.gms.internal.measurement.T_2.j(((com.google.android.gms.internal.measurement.h_2) evaluated).w);
            } else {
                code = -1;
            }
            if (code != 2 && code != -1) {
                continue;
            }
            canvasScope.state = saved;
        }
        TreeMap secondary = (TreeMap) this.second;
        for (Integer index : (Set<Integer>) secondary.keySet()) {
            com.google.android.gms.internal.measurement.o_2 evaluated = ((com.google.android.gms.internal.measurement.p_2) secondary.get(index))
                    .a(stringBase, Collections.singletonList(argument));
            if (evaluated instanceof com.google.android.gms.internal.measurement.h_2) {
                com.google.android.gms.internal.measurement.T_2.j(((com.google.android.gms.internal.measurement.h_2) evaluated).w);
            }
        }
    }

    /**
     * The first call creates the PageViewTimer with duration 0 and reports onStarted; later calls
     * only reset its start time and report onResumed, both sent to the listener in first.
     */
    public final void touchTimestamp() {
        if (((PageViewTimer) this.second) == null) {
            PageViewTimer pageViewTimer = new PageViewTimer();
            this.second = pageViewTimer;
            pageViewTimer.startTime = System.currentTimeMillis();
            pageViewTimer.duration = 0L;
            onStarted();
            return;
        }
        ((PageViewTimer) this.second).startTime = System.currentTimeMillis();
        onResumed();
    }

    /**
     * Hands the stop to the executor in second as a StopWorkRunnable that carries the processor
     * from first, the work id, false and the reason.
     */
    public final void stopWork(WorkSpecId workSpecId, int reason) {
        Intrinsics.requireParameter(workSpecId, "workSpecId");
        ((TaskExecutor) this.second).execute(new StopWorkRunnable((Processor) this.first, workSpecId, false, reason));
    }

    /**
     * Status 0 posts the value to the PlaybackRunnable in a ResultRunnable; any other status posts
     * a FailureRunnable carrying that status. Both are queued on the handler instead of running
     * inline.
     */
    public final void dispatchResult(FetchResult fetchResult) {
        int status = fetchResult.status;
        Handler handler = (Handler) this.second;
        PlaybackRunnable playbackRunnable = (PlaybackRunnable) this.first;
        if (status == 0) {
            handler.post(new ResultRunnable(playbackRunnable, 1, fetchResult.value));
        } else {
            handler.post(new FailureRunnable(playbackRunnable, status, 0));
        }
    }

    @Override
    public final long getLongAt(int index) {
        // The index must lie in the range from 0 to size() minus 1, and both ends are checked
        // before the array is read.
        AudioUtils.checkArgument(index >= 0);
        long[] times = (long[]) this.second;
        AudioUtils.checkArgument(index < times.length);
        return times[index];
    }

    /**
     * Drops both collaborators, so a later method that uses a slot will fail on the null.
     */
    public final void clearReferences() {
        this.first = null;
        this.second = null;
    }

    @Override
    public final void accept(Object obj) {
        ((Number) obj).longValue();
        // When animations are enabled, each target view of the card in second gets a scale pulse:
        // picture cards pulse their picture view, and other cards their highlight views, with a
        // null list treated as empty.
        if (!((AppPreferences) ((LessonHost) this.first).getPreferences()).areAnimationsDisabled()) {
            Object lessonState = LessonState.INSTANCE;
            CardItem cardItem = (CardItem) this.second;
            List views;
            if (cardItem.getCardType() == CardType.PICTURE) {
                views = ListBuilders.listOf(cardItem.getPictureView());
            } else {
                views = cardItem.getHighlightViews();
                if (views == null) {
                    views = EmptyItemList.INSTANCE;
                }
            }
            for (View view : (List<View>) views) {
                int animationFlags = FadeAnimator.animationFlags;
                Intrinsics.requireParameter(view, "view");
                // Scales from 1 to 1.15 about the view centre (relative pivots of 0.5) over 250
                // ms, then plays once in reverse (one repeat, REVERSE mode), so each pulse lasts
                // 500 ms and ends at normal size.
                Animation scaleAnimation = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f, 1, 0.5f, 1, 0.5f);
                scaleAnimation.setDuration(250L);
                scaleAnimation.setRepeatCount(1);
                scaleAnimation.setRepeatMode(2);
                scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                view.startAnimation(scaleAnimation);
            }
        }
    }

    /**
     * Maps a backend name to a factory class named in the discovery service's metadata and builds
     * it by reflection. The name-to-class map is built on the first call and cached in second; a
     * missing PackageManager, service info or metadata caches an empty map, so later calls return
     * null without trying again.
     */
    public final CctBackendFactory findBackendFactory(String str) {
        if (((Map) this.second) == null) {
            Context context = (Context) this.first;
            BaseBundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                this.second = Collections.emptyMap();
            } else {
                HashMap hashMap = new HashMap();
                for (String metadataKey : bundle.keySet()) {
                    Object obj = bundle.get(metadataKey);
                    // Only string values under keys starting with 'backend:' count; each value is
                    // a comma-separated list of names, each trimmed, and each name maps to the key
                    // minus its 8-character prefix. For example 'backend:com.x.Factory' set to
                    // 'cct, cct2 ' maps both 'cct' and 'cct2' to 'com.x.Factory'.
                    if ((obj instanceof String) && metadataKey.startsWith("backend:")) {
                        for (String name : ((String) obj).split(",", -1)) {
                            String trimmed = name.trim();
                            if (!trimmed.isEmpty()) {
                                hashMap.put(trimmed, metadataKey.substring(8));
                            }
                        }
                    }
                }
                this.second = hashMap;
            }
        }
        String className = (String) ((Map) this.second).get(str);
        if (className == null) {
            return null;
        }
        // Reflection failures are logged and give null; the class needs a no-argument constructor
        // and must extend CctBackendFactory, since asSubclass throws ClassCastException otherwise,
        // which is not caught here.
        try {
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException e10) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e10);
            return null;
        } catch (InstantiationException e11) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e11);
            return null;
        } catch (NoSuchMethodException e12) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e12);
            return null;
        } catch (InvocationTargetException e13) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e13);
            return null;
        }
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals the given id,
     * in cursor order; a null id binds SQL NULL, which '=' does not match, so the list comes back
     * empty.
     */
    public final ArrayList getDependentWorkIds(String str) {
        PooledQuery query = PooledQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(str, 1);
        }
        WorkDatabase database = (WorkDatabase_Impl) this.first;
        database.b();
        Cursor cursor = CommonUtil.query(database, query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reads the current value of the state object created in the kind 2 constructor.
     */
    public final MeasurePolicy getMeasurePolicy() {
        return (MeasurePolicy) ((AppMeasurementHost) this.second).getValue();
    }

    /** Returns the cached hex digest of {@code cacheKey}, computing and caching it on a miss. */
    public final String hashKey(CacheKey cacheKey) {
        // Cache access is locked separately from hashing, so two threads missing the same key may
        // both compute it; the results are equal, and the later put simply overwrites the earlier.
        String str;
        synchronized (((MemoryLruCache) this.first)) {
            str = (String) ((MemoryLruCache) this.first).get(cacheKey);
        }
        if (str == null) {
            // A digest holder is borrowed from the pool in second and handed back on both the
            // normal and the exception path, so a failed hash does not leak it.
            DigestHolder digestHolder = (DigestHolder) ((GrammarViewModel) this.second).acquire();
            try {
                cacheKey.updateDigest(digestHolder.digest);
                byte[] digest = digestHolder.digest.digest();
                char[] buffer = HexChars.HASH_BUFFER;
                // The shared hex buffer is locked while it is filled and copied to a String; each
                // byte becomes two hex digits, high nibble first, so byte 0x3C gives the digits
                // for 3 and then 12. new String copies the whole buffer, so its length has to
                // match twice the digest length.
                synchronized (buffer) {
                    for (int i = 0; i < digest.length; i++) {
                        byte b = digest[i];
                        int offset = i * 2;
                        char[] hexDigits = HexChars.HEX_DIGITS;
                        buffer[offset] = hexDigits[(b & 0xff) >>> 4];
                        buffer[offset + 1] = hexDigits[b & 0xf];
                    }
                    str = new String(buffer);
                }
                ((GrammarViewModel) this.second).release(digestHolder);
            } catch (Throwable th) {
                ((GrammarViewModel) this.second).release(digestHolder);
                throw th;
            }
        }
        synchronized (((MemoryLruCache) this.first)) {
            ((MemoryLruCache) this.first).put(cacheKey, str);
        }
        return str;
    }

    @Override
    public final PendingTask sendCachedReports(Object obj) {
        PendingTask pendingTask;
        // Null settings log a warning and give a completed task with a null result; otherwise the
        // report controller reached through second is prepared, all stored reports are sent on the
        // executor in first, and the unsent-reports task is completed with null.
        if ((AppSettings) obj == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            pendingTask = TaskResults.forResult(null);
        } else {
            WorkTask workTask = (WorkTask) this.second;
            ReportController.prepare((ReportController) ((ArchiveDownloadPipeline) workTask.second).second);
            ArchiveDownloadPipeline pipeline = (ArchiveDownloadPipeline) workTask.second;
            ((ReportController) pipeline.second).reportSender.sendAll((ExecutorService) this.first, null);
            ((ReportController) pipeline.second).unsentReportsTask.trySetResult(null);
            pendingTask = TaskResults.forResult(null);
        }
        return pendingTask;
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        // Traces of at most 1024 frames are returned unchanged; longer ones go to the first
        // trimmer in first, and if still longer than 1024, to the MiddleTrimmer in second.
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceTrimmer[] trimmers = (StackTraceTrimmer[]) this.first;
        StackTraceElement[] trimmed = elements;
        for (int i = 0; i < 1; i++) {
            StackTraceTrimmer trimmer = trimmers[i];
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = trimmer.trim(elements);
        }
        return trimmed.length > 1024 ? ((MiddleTrimmer) this.second).trim(trimmed) : trimmed;
    }

    @Override
    public final List loadBackingFieldAnnotations(ProtoContainer container, PropertyProto proto) {
        // Deserializes each entry of EmptyItemList.INSTANCE with the container's name resolver;
        // proto is only checked for null.
        Intrinsics.requireParameter(proto, "proto");
        ((BuiltInsProtocol) this.first).getClass();
        Iterable annotations = (Iterable) EmptyItemList.INSTANCE;
        ArrayList list = new ArrayList<>(IterableSizes.collectionSizeOrDefault(annotations, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) annotations) {
            list.add(((ArchiveDownloadPipeline) this.second).deserializeAnnotation(annotation, (NameResolver) container.nameResolver));
        }
        return list;
    }

    @Override
    public final List loadCallableAnnotations(ProtoContainer container, ExtendableMessage proto, int kind) {
        // Picks the annotation list by message type: the constructor or function extension, or for
        // a property the property, getter or setter extension chosen by the ordinal of kind (1, 2
        // or 3). Any other message type or ordinal throws IllegalStateException, a missing list
        // counts as empty, and each entry is deserialized with the container's name resolver.
        Intrinsics.requireParameter(proto, "proto");
        EnumChecks.requireKind("kind", kind);
        boolean isConstructor = proto instanceof ConstructorProto;
        SerializerProtocol protocol = (BuiltInsProtocol) this.first;
        List annotations;
        if (isConstructor) {
            annotations = (List) ((ConstructorProto) proto).getExtension(protocol.constructorAnnotation);
        } else if (proto instanceof FunctionProto) {
            annotations = (List) ((FunctionProto) proto).getExtension(protocol.functionAnnotation);
        } else {
            if (!(proto instanceof PropertyProto)) {
                throw new IllegalStateException(("Unknown message: " + proto).toString());
            }
            int ordinal = EnumOrdinals.ordinal(kind);
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new IllegalStateException("Unsupported callable kind with property proto");
                    }
                    annotations = (List) ((PropertyProto) proto).getExtension(protocol.propertySetterAnnotation);
                } else {
                    annotations = (List) ((PropertyProto) proto).getExtension(protocol.propertyGetterAnnotation);
                }
            } else {
                annotations = (List) ((PropertyProto) proto).getExtension(protocol.propertyAnnotation);
            }
        }
        Iterable iterable = (Iterable) (annotations == null ? EmptyItemList.INSTANCE : annotations);
        ArrayList list = new ArrayList<>(IterableSizes.collectionSizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            list.add(((ArchiveDownloadPipeline) this.second).deserializeAnnotation(annotation, (NameResolver) container.nameResolver));
        }
        return list;
    }

    /**
     * Playback events here and in the other callbacks are passed straight to the listener held in
     * first.
     */
    @Override
    public final void onStarted() {
        ((PlaybackListener) this.first).onStarted();
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        // The failure is forwarded only when this holder's LoadData is still the fetcher's current
        // one by identity, so callbacks from a replaced load are dropped.
        SourceFetcher sourceFetcher = (SourceFetcher) this.second;
        LoadData loadData = (LoadData) this.first;
        LoadData currentLoadData = sourceFetcher.loadData;
        if (currentLoadData != null && currentLoadData == loadData) {
            SourceFetcher fetcher = (SourceFetcher) this.second;
            LoadData data = (LoadData) this.first;
            FetchCallback callback = fetcher.callback;
            OriginalKey originalKey = fetcher.originalKey;
            com.bumptech.glide.load.data.DataFetcher dataFetcher = data.fetcher;
            callback.onFetchFailed(originalKey, exception, dataFetcher, dataFetcher.getDataSource());
        }
    }

    @Override
    public final List getCues(long timeUs) {
        // Looks up the index floorIndex finds for timeUs in the sorted times; -1, or the EMPTY cue
        // at that index, gives an empty list, otherwise a one-cue list.
        int index = ArraySearch.floorIndex((long[]) this.second, timeUs, false);
        if (index != -1) {
            TextCue cue = ((TextCue[]) this.first)[index];
            if (cue != TextCue.EMPTY) {
                return Collections.singletonList(cue);
            }
        }
        return Collections.emptyList();
    }

    @Override
    public final List loadValueParameterAnnotations(ProtoContainer container, ExtendableMessage callableProto, int kind,
            int parameterIndex, ValueParameterProto proto) {
        // The list comes from the parameter proto alone; callableProto and kind are only checked,
        // and a missing extension yields an empty list.
        Intrinsics.requireParameter(callableProto, "callableProto");
        EnumChecks.requireKind("kind", kind);
        List annotations = (List) proto.getExtension(((BuiltInsProtocol) this.first).parameterAnnotation);
        Iterable iterable = (Iterable) (annotations == null ? EmptyItemList.INSTANCE : annotations);
        ArrayList list = new ArrayList<>(IterableSizes.collectionSizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            list.add(((ArchiveDownloadPipeline) this.second).deserializeAnnotation(annotation, (NameResolver) container.nameResolver));
        }
        return list;
    }

    @Override
    public final Object get() {
        // Every call builds a new RuntimeComponents with new clock and time sources, the shared
        // defaults, the uploader from the provider in first and the initializer in second.
        ClockSource clock = new ClockSource(24);
        TimeSource timeSource = new TimeSource(23);
        RuntimeDefaults defaults = RuntimeDefaults.INSTANCE;
        Object uploader = ((ComponentProvider) this.first).get();
        return new RuntimeComponents(clock, timeSource, defaults, (UploaderRef) uploader, (Initializer) this.second);
    }

    @Override
    public final int getNextEventIndex(long timeUs) {
        long[] times = (long[]) this.second;
        // The index from ceilIndex becomes -1 when it reaches or passes the end of the times
        // array, meaning there is no later event.
        int index = ArraySearch.ceilIndex(times, timeUs, false);
        return index >= times.length ? -1 : index;
    }

    @Override
    public final ArrayList loadClassAnnotations(ClassContainer container) {
        // Reads the class annotation extension from the container's class proto, with a missing
        // list giving an empty result.
        Intrinsics.requireParameter(container, "container");
        GeneratedExtension classAnnotation = ((BuiltInsProtocol) this.first).classAnnotation;
        List annotations = (List) container.classProto.getExtension(classAnnotation);
        Iterable iterable = (Iterable) (annotations == null ? EmptyItemList.INSTANCE : annotations);
        ArrayList list = new ArrayList<>(IterableSizes.collectionSizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            list.add(((ArchiveDownloadPipeline) this.second).deserializeAnnotation(annotation, (NameResolver) container.nameResolver));
        }
        return list;
    }

    @Override
    public final void onDataReady(Object data) {
        // Ignored unless this holder's LoadData is still current. Non-null data that the cache
        // strategy accepts is kept in dataToCache and the job is rescheduled with 2; otherwise,
        // including null data, it goes straight to onFetchReady with the source key and the
        // original key.
        SourceFetcher sourceFetcher = (SourceFetcher) this.second;
        LoadData loadData = (LoadData) this.first;
        LoadData currentLoadData = sourceFetcher.loadData;
        if (currentLoadData != null && currentLoadData == loadData) {
            SourceFetcher fetcher = (SourceFetcher) this.second;
            LoadData current = (LoadData) this.first;
            CacheStrategy cacheStrategy = fetcher.helper.cacheStrategy;
            if (data != null && cacheStrategy.isDataCacheable(current.fetcher.c())) {
                fetcher.dataToCache = data;
                fetcher.callback.reschedule(2);
            } else {
                FetchCallback callback = fetcher.callback;
                CacheKey sourceKey = current.sourceKey;
                com.bumptech.glide.load.data.DataFetcher dataFetcher = current.fetcher;
                callback.onFetchReady(sourceKey, data, dataFetcher, dataFetcher.getDataSource(), fetcher.originalKey);
            }
        }
    }

    @Override
    public final ArrayList loadTypeAnnotations(TypeProto proto, NameResolver nameResolver) {
        // Uses the resolver passed in rather than a container's, and both arguments must be
        // non-null.
        Intrinsics.requireParameter(proto, "proto");
        Intrinsics.requireParameter(nameResolver, "nameResolver");
        List annotations = (List) proto.getExtension(((BuiltInsProtocol) this.first).typeAnnotation);
        Iterable iterable = (Iterable) (annotations == null ? EmptyItemList.INSTANCE : annotations);
        ArrayList list = new ArrayList<>(IterableSizes.collectionSizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            list.add(((ArchiveDownloadPipeline) this.second).deserializeAnnotation(annotation, nameResolver));
        }
        return list;
    }

    @Override
    public final Object loadAnnotationDefaultValue(ProtoContainer container, PropertyProto proto, KotlinType expectedType) {
        // Returns null for every property, so annotation default values are not produced by this
        // loader.
        Intrinsics.requireParameter(proto, "proto");
        return null;
    }

    @Override
    public final void onProgress(int value) {
        ((PlaybackListener) this.first).onProgress(value);
    }

    @Override
    public final List loadEnumEntryAnnotations(ClassContainer container, EnumEntryProto proto) {
        // Reads the enum entry annotation extension, deserialized with the container's name
        // resolver; a missing list gives an empty result.
        Intrinsics.requireParameter(container, "container");
        List annotations = (List) proto.getExtension(((BuiltInsProtocol) this.first).enumEntryAnnotation);
        Iterable iterable = (Iterable) (annotations == null ? EmptyItemList.INSTANCE : annotations);
        ArrayList list = new ArrayList<>(IterableSizes.collectionSizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            list.add(((ArchiveDownloadPipeline) this.second).deserializeAnnotation(annotation, (NameResolver) container.nameResolver));
        }
        return list;
    }

    @Override
    public final ArrayList loadTypeParameterAnnotations(TypeParameterProto proto, NameResolver nameResolver) {
        // Like loadTypeAnnotations, uses the passed resolver, here with the type parameter
        // annotation extension.
        Intrinsics.requireParameter(proto, "proto");
        Intrinsics.requireParameter(nameResolver, "nameResolver");
        List annotations = (List) proto.getExtension(((BuiltInsProtocol) this.first).typeParameterAnnotation);
        Iterable iterable = (Iterable) (annotations == null ? EmptyItemList.INSTANCE : annotations);
        ArrayList list = new ArrayList<>(IterableSizes.collectionSizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            list.add(((ArchiveDownloadPipeline) this.second).deserializeAnnotation(annotation, nameResolver));
        }
        return list;
    }

    @Override
    public final void onPaused() {
        ((PlaybackListener) this.first).onPaused();
    }

    @Override
    public final List loadDelegateFieldAnnotations(ProtoContainer container, PropertyProto proto) {
        // Deserializes each entry of EmptyItemList.INSTANCE the same way
        // loadBackingFieldAnnotations does; proto is only checked for null.
        Intrinsics.requireParameter(proto, "proto");
        ((BuiltInsProtocol) this.first).getClass();
        Iterable annotations = (Iterable) EmptyItemList.INSTANCE;
        ArrayList list = new ArrayList<>(IterableSizes.collectionSizeOrDefault(annotations, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) annotations) {
            list.add(((ArchiveDownloadPipeline) this.second).deserializeAnnotation(annotation, (NameResolver) container.nameResolver));
        }
        return list;
    }

    @Override
    public final List loadExtensionReceiverParameterAnnotations(ProtoContainer container, ExtendableMessage proto, int kind) {
        // Checks the message and kind like loadCallableAnnotations, throwing IllegalStateException
        // for other message types or for property kinds whose ordinal is outside 1 to 3, with the
        // kind's name in the message; the entries deserialized come from EmptyItemList.INSTANCE.
        Intrinsics.requireParameter(proto, "proto");
        EnumChecks.requireKind("kind", kind);
        boolean isFunction = proto instanceof FunctionProto;
        BuiltInsProtocol protocol = (BuiltInsProtocol) this.first;
        if (isFunction) {
            protocol.getClass();
        } else {
            if (!(proto instanceof PropertyProto)) {
                throw new IllegalStateException(("Unknown message: " + proto).toString());
            }
            int ordinal = EnumOrdinals.ordinal(kind);
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                throw new IllegalStateException("Unsupported callable kind with property proto for receiver annotations: "
                        .concat(kind != 1
                        ? kind != 2 ? kind != 3 ? kind != 4 ? "null" : "PROPERTY_SETTER" : "PROPERTY_GETTER" : "PROPERTY"
                        : "FUNCTION").toString());
            }
            protocol.getClass();
        }
        Iterable annotations = (Iterable) EmptyItemList.INSTANCE;
        ArrayList list = new ArrayList<>(IterableSizes.collectionSizeOrDefault(annotations, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) annotations) {
            list.add(((ArchiveDownloadPipeline) this.second).deserializeAnnotation(annotation, (NameResolver) container.nameResolver));
        }
        return list;
    }

    @Override
    public final Object loadPropertyConstant(ProtoContainer container, PropertyProto proto, KotlinType expectedType) {
        // Null when the property carries no compile-time value extension; otherwise the pipeline
        // in second resolves that value against expectedType and the container's names.
        Intrinsics.requireParameter(proto, "proto");
        AnnotationValueProto value = (AnnotationValueProto) ProtoExtensions.getExtensionOrNull(proto,
                ((BuiltInsProtocol) this.first).compileTimeValue);
        return value == null ? null
                : ((ArchiveDownloadPipeline) this.second).resolveConstant(expectedType, value, (NameResolver) container.nameResolver);
    }

    @Override
    public final void onResumed() {
        ((PlaybackListener) this.first).onResumed();
    }
}

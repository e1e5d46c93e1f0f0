/*
 * Implements many small interfaces in one class: the final kind field picks the role for the
 * methods that switch on it, and the other methods act the same for every instance. Most roles
 * give fixed answers: an empty chunk iterator, an identity converter, a zero pixel size, language
 * state factories and a clock over SystemClock. apply with kind 19 turns an enabled flag and an
 * optional lesson element into a boolean from an installed check on the element's files,
 * createChannel opens a pair of channels on neighbouring ports, and get assembles scheduler
 * settings per priority. The static scheduleTimeout and takeNextTimedOut share a time-ordered
 * linked queue of WatchedTimeout nodes behind a sentinel head: the first inserts nodes and starts
 * a watchdog thread, and the second waits for the earliest node and removes it once due.
 */
package app.shape;

import android.os.SystemClock;

import app.bridge.ArchiveDownloadPipeline;
import app.channel.ChannelFactory;
import app.channel.ContentDocument;
import app.channel.DataChannel;
import app.clock.ClockAdapter;
import app.cms.install.CmsFilesInstalledCheck;
import app.collections.ArrayUtils;
import app.common.StorageConstants;
import app.common.StorageManager;
import app.compose.content.FileSizeFormatter;
import app.content2.FileInfo;
import app.content2.LessonElement;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.density.ScreenDensity;
import app.errors.DeferredException;
import app.errors.ErrorHandler;
import app.events.EventCallback;
import app.functions.Mapper;
import app.functions.Operator;
import app.inject.ConfigProvider;
import app.language.LanguageMode;
import app.language.LanguageOptions;
import app.language.LanguageState;
import app.language.LanguageStateFactory;
import app.layout.CornerSizing;
import app.lazy.LazyValue;
import app.media.AudioServiceListener;
import app.media.ChannelOpenException;
import app.media.DataSpec;
import app.media.LanguageStateProvider;
import app.options.OptionDefaults;
import app.options.OptionSet;
import app.options.OptionsRegistry;
import app.pipeline.PipelineOptions;
import app.playback.ChunkIterator;
import app.reflect.Intrinsics;
import app.scheduling.ScheduleFlag;
import app.scheduling.ScheduleValue;
import app.scheduling.SchedulerSettings;
import app.time.Clock;
import app.time.TimeConverter;
import app.timeout.WatchdogThread;
import app.timeout.WatchedTimeout;
import app.transport.EventPriority;
import app.util.OptionalValue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class MultiRoleHelper implements ChunkIterator, Mapper, EventCallback, Clock, LanguageStateFactory, ChannelFactory, ErrorHandler, TimeConverter, Operator, ConfigProvider, AudioServiceListener, CornerSizing {

    public static MultiRoleHelper instance;

    // Selects which of the merged roles this instance plays.
    public final int kind;

    /**
     * Builds an instance for whatever role the number selects; apply acts on 19, toString on 4 and
     * 20, and every other value takes their fallback branches.
     */
    public MultiRoleHelper(int kind) {
        this.kind = kind;
    }

    public MultiRoleHelper() {
        this.kind = 12;
        new OptionsRegistry();
        OptionSet options = new OptionSet();
        options.first = (OptionDefaults.first);
        options.second = (OptionDefaults.second);
        options.count = (0);
    }

    public MultiRoleHelper(StorageManager storageManager) {
        this.kind = 1;
        // Throws on a null storageManager, so no kind-1 instance is ever built from null.
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        String name = StorageConstants.DEFAULT_NAME;
        new ConcurrentHashMap(3, 1.0F, 2);
    }

    public MultiRoleHelper(ArchiveDownloadPipeline pipeline, PipelineOptions options) {
        this.kind = 3;
    }

    /**
     * There is never a current chunk, so both time getters throw NoSuchElementException instead of
     * returning a value.
     */
    @Override
    public long getStartTime() {
        throw new NoSuchElementException();
    }

    @Override
    public Object apply(Object o) {
        // Only kind 19 transforms its input; every other kind returns o unchanged, the identity
        // role that toString names for kind 20.
        switch (this.kind) {
            case 19:
                // Expects exactly two entries, a Boolean flag and then an OptionalValue holding a
                // LessonElement or null; any other length throws, and wrong types fail the casts
                // with ClassCastException.
                Object[] values = (Object[]) o;
                if (values.length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + values.length);
                } else {
                    boolean result = false;
                    Object first = values[0];
                    Object second = values[1];
                    boolean enabled = (Boolean) first;
                    LessonElement element = (LessonElement) ((OptionalValue) second).value;
                    // installed is true only when the source file for textOrder and the target
                    // file for targetTextOrder are both found and CmsFilesInstalledCheck passes on
                    // the pair; a null element or either missing file leaves it false.
                    boolean installed;
                    if (element != null) {
                        Object chapterService = element.chapterService;
                        // The store comes from the element's lazy chapterService, which is read
                        // again for the target lookup below.
                        ArchiveFileStore store = (ArchiveFileStore) ((LazyValue) chapterService).getValue();
                        Integer textOrder = element.textOrder;
                        FileInfo sourceFile = ((ContentRepository4) store).findItemById(textOrder);
                        if (sourceFile != null) {
                            ArchiveFileStore targetStore = (ArchiveFileStore) ((LazyValue) chapterService).getValue();
                            Integer targetTextOrder = element.targetTextOrder;
                            ContentRepository4 repository = (ContentRepository4) targetStore;
                            FileInfo targetFile = repository.findItemById(targetTextOrder);
                            if (targetFile != null) {
                                installed = new CmsFilesInstalledCheck(ArrayUtils.asList(new FileInfo[]{sourceFile, targetFile})).call();
                            } else {
                                installed = false;
                            }
                        } else {
                            installed = false;
                        }
                    } else {
                        installed = false;
                    }

                    // The result is true only for enabled, element present and not installed; e.g.
                    // (true, element whose target file is missing) gives true, while (true, empty
                    // optional) or (false, anything) gives false.
                    boolean matches = result;
                    if (enabled) {
                        matches = result;
                        if (element != null) {
                            matches = result;
                            if (!installed) {
                                matches = true;
                            }
                        }
                    }

                    return matches;
                }
            default:
                return o;
        }
    }

    @Override
    public void run() {
    }

    @Override
    public void accept(Object o) {
    }

    @Override
    public float toPx(long size, ScreenDensity configuration) {
        return 0.0F;
    }

    @Override
    public long getEndTime() {
        throw new NoSuchElementException();
    }

    @Override
    public DataChannel createChannel(int index) throws ChannelOpenException {
        // Both channels are created before the try so the catch block can pass both on, however
        // far the opening got.
        ContentDocument firstChannel = new ContentDocument();
        ContentDocument secondChannel = new ContentDocument();

        int isEven;
        try {
            isEven = 0;
            // The first channel opens with a spec built from 0, and its actual local port then
            // decides how the pair is laid out.
            DataSpec spec = FileSizeFormatter.createDataSpec(0);
            firstChannel.dataSource.open(spec);
            int port = firstChannel.getLocalPort();
            // Port 6000 opens the second channel at 6001 and returns the first; port 6001 opens
            // the second at 6000 and returns that one, so the returned channel is the one opened
            // on the even number, with the other as its pairedChannel.
            if (port % 2 == 0) {
                isEven = 1;
            }

            // The second channel takes the neighbouring port of the pair.
            spec = FileSizeFormatter.createDataSpec(isEven != 0 ? port + 1 : port - 1);
            secondChannel.dataSource.open(spec);
            if (isEven != 0) {
                firstChannel.pairedChannel = secondChannel;
                return firstChannel;
            }
        } catch (IOException e) {
            // Either open or getLocalPort can fail; both channels go through this call before the
            // same IOException is rethrown to the caller.
            com.bumptech.glide.d_2.t(firstChannel);
            com.bumptech.glide.d_2.t(secondChannel);
            throw e;
        }

        secondChannel.pairedChannel = firstChannel;
        return secondChannel;
    }

    @Override
    public Object handle(DeferredException error) {
        // Rethrows the deferred error itself, unwrapped, so this method never returns normally.
        try {
            throw error;
        } catch (Throwable thrown) {
            // rethrowUnchecked throws before any result exists; the throw keyword here only lets
            // the method end without a return value.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public long convert(long value) {
        // Identity conversion: the value comes back unchanged.
        return value;
    }

    @Override
    public Object get() {
        // Builds one ScheduleValue per EventPriority: DEFAULT with 30000 and 86400000, HIGHEST
        // with 1000 and 86400000, and VERY_LOW with 86400000 twice plus the DEVICE_IDLE flag; the
        // first two get empty flag sets.
        ClockAdapter builder = new ClockAdapter(24);
        Map targetBackends = new HashMap();
        EventPriority backendType = EventPriority.DEFAULT;
        Set capabilities = Collections.emptySet();
        if (capabilities == null) {
            throw new NullPointerException("Null flags");
        } else {
            targetBackends.put(backendType, new ScheduleValue(30000L, 86400000L, capabilities));
            backendType = EventPriority.HIGHEST;
            capabilities = Collections.emptySet();
            if (capabilities == null) {
                throw new NullPointerException("Null flags");
            } else {
                targetBackends.put(backendType, new ScheduleValue(1000L, 86400000L, capabilities));
                backendType = EventPriority.VERY_LOW;
                capabilities = Collections.emptySet();
                if (capabilities == null) {
                    throw new NullPointerException("Null flags");
                } else {
                    ScheduleFlag[] flags = new ScheduleFlag[]{ScheduleFlag.DEVICE_IDLE};
                    // The flag set is wrapped as unmodifiable, so it cannot be changed through the
                    // settings that hold it.
                    capabilities = Collections.unmodifiableSet(new HashSet(Arrays.asList(flags)));
                    if (capabilities == null) {
                        throw new NullPointerException("Null flags");
                    } else {
                        targetBackends.put(backendType, new ScheduleValue(86400000L, 86400000L, capabilities));
                        // Every EventPriority constant needs an entry; a constant added to the
                        // enum without a matching put above makes this throw
                        // IllegalStateException.
                        if (targetBackends.keySet().size() < EventPriority.values().length) {
                            throw new IllegalStateException("Not all priorities have been configured");
                        } else {
                            new HashMap();
                            return new SchedulerSettings(builder, targetBackends);
                        }
                    }
                }
            }
        }
    }

    @Override
    public long elapsedRealtime() {
        // Milliseconds since boot from Android's monotonic clock, which keeps counting through
        // deep sleep and ignores wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public LanguageStateProvider createDefault() {
        // The default state uses LanguageMode.DEFAULT with null options; create passes both of its
        // arguments through unchanged.
        return new LanguageState(LanguageMode.DEFAULT, (LanguageOptions) null);
    }

    @Override
    public LanguageStateProvider create(LanguageMode mode, LanguageOptions options) {
        return new LanguageState(mode, options);
    }

    /**
     * Always false, so this iterator has no chunks at all.
     */
    @Override
    public boolean next() {
        return false;
    }

    @Override
    public String toString() {
        // Only kinds 4 and 20 have their own names; every other kind falls back to Object's
        // class-and-hash form.
        switch (this.kind) {
            case 4:
                return "ZeroCornerSize";
            case 20:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }

    // Inserts the timeout into the queue ordered by remaining time, starting the watchdog on first use.
    public static final void scheduleTimeout(WatchedTimeout timeout, long timeoutNanos, boolean hasDeadline) {
        // Condition signal and await need the calling thread to hold the lock the condition was
        // created from, so callers should hold it around this method and takeNextTimedOut.
        ReentrantLock lock = WatchedTimeout.lock;
        // The head is a sentinel created on first use, which is also when the watchdog thread
        // starts; as a daemon thread it does not keep the process alive on its own.
        if (WatchedTimeout.head == null) {
            WatchedTimeout.head = new WatchedTimeout();
            Thread watchdog = new WatchdogThread("Okio Watchdog");
            watchdog.setDaemon(true);
            watchdog.start();
        }

        long now = System.nanoTime();
        // With both a timeout and a deadline the earlier wins: now 100, timeoutNanos 50 and
        // deadline 120 give min(50, 20) + 100 = 120; a zero timeoutNanos means no timeout, and
        // with neither set the code throws AssertionError.
        if (timeoutNanos != 0L && hasDeadline) {
            timeout.timeoutAt = Math.min(timeoutNanos, timeout.deadlineNanoTime() - now) + now;
        } else if (timeoutNanos != 0L) {
            timeout.timeoutAt = timeoutNanos + now;
        } else {
            if (!hasDeadline) {
                throw new AssertionError();
            }

            timeout.timeoutAt = timeout.deadlineNanoTime();
        }

        // Order is kept by comparing remaining times relative to now instead of raw timeoutAt
        // values, so comparisons stay correct when nanoTime values wrap around.
        long remaining = timeout.timeoutAt - now;
        WatchedTimeout previous = WatchedTimeout.head;
        Intrinsics.checkNotNull(previous);

        WatchedTimeout following;
        while (true) {
            following = previous.next;
            // Strict less-than places a node after any node with the same remaining time, so ties
            // keep insertion order.
            if (following == null || remaining < following.timeoutAt - now) {
                timeout.next = following;
                previous.next = timeout;
                // Only a new first node changes how long the watchdog must wait, so only that case
                // wakes it.
                if (previous == WatchedTimeout.head) {
                    WatchedTimeout.condition.signal();
                }

                return;
            }

            Intrinsics.checkNotNull(following);
            previous = following;
        }
    }

    // Returns the expired timeout, the head when the queue stayed idle, or null after waiting.
    public static WatchedTimeout takeNextTimedOut() throws InterruptedException {
        WatchedTimeout head = WatchedTimeout.head;
        Intrinsics.checkNotNull(head);
        WatchedTimeout node = head.next;
        WatchedTimeout result = null;
        // Empty queue: wait up to idleTimeoutMillis; if it is still empty after at least
        // idleTimeoutNanos the head itself is returned, otherwise null, including when a node
        // arrived during the wait.
        if (node == null) {
            long startNanos = System.nanoTime();
            WatchedTimeout.condition.await(WatchedTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            WatchedTimeout currentHead = WatchedTimeout.head;
            Intrinsics.checkNotNull(currentHead);
            if (currentHead.next == null) {
                if (System.nanoTime() - startNanos >= WatchedTimeout.idleTimeoutNanos) {
                    result = WatchedTimeout.head;
                }

                return result;
            }

            return null;
        } else {
            long now = System.nanoTime();
            // The first node is the earliest; if it is not due yet, wait until its timeoutAt and
            // return null so the caller checks again, since a signal or an earlier insert can cut
            // the wait short.
            long waitNanos = node.timeoutAt - now;
            if (waitNanos > 0L) {
                WatchedTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
                return null;
            } else {
                WatchedTimeout currentHead = WatchedTimeout.head;
                Intrinsics.checkNotNull(currentHead);
                // A due node is unlinked from the front and given state 2 before it is returned.
                currentHead.next = node.next;
                node.next = null;
                node.state = 2;
                return node;
            }
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable error) throws T {
        // Generic types are erased at runtime, so the cast to T is never checked and any
        // Throwable, checked or not, is thrown as it is.
        throw (T) error;
    }
}

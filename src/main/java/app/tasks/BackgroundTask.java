package app.tasks;

import analytics.CallContext;
import analytics.ComponentChecks;
import analytics.DataStore;
import analytics.ServiceBinder;
import analytics.ServiceHost;
import analytics.StatusHolder;

import cache.DiskCache;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.measurement.c2_2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import logging.AppLog;

import streams.BufferedStream;
import streams.ByteStore;
import streams.ChainedSource;

import work.Job;

/**
 * A Callable whose action depends on kind; target holds the object that action works on.
 */
public final class BackgroundTask implements Callable {

    public final int kind;
    public Object target;

    public BackgroundTask(final int kind) {
        this.kind = kind;
    }

    /**
     * Returns null when target is null, is not a regular file, or cannot be read. Read errors are
     * reported rather than thrown.
     */
    public String readFileText() {
        File file = (File) this.target;
        if (file != null && file.isFile()) {
            BufferedStream source = null;
            try {
                source = d_2.n(new ChainedSource(d_2.n(d_2.h0(file))));
                ByteStore buffer = source.buffer;
                buffer.writeAll(source.upstream);
                return buffer.readText();
            } catch (Exception e) {
                AppLog.report(e);
                return null;
            } finally {
                // Closing in finally releases the file on every path. A close error is ignored
                // because the result is already decided.
                if (source != null) {
                    try {
                        source.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return readFileText();
            case 1: {
                DiskCache cache = (DiskCache) this.target;
                // Locking the cache keeps the trim and rebuild check from interleaving with other
                // code synchronized on it.
                synchronized (cache) {
                    DiskCache current = (DiskCache) this.target;
                    // Maintenance is skipped while the journal is null.
                    if (current.journal != null) {
                        current.trim();
                        // pendingOperations is reset only after a rebuild, not after a trim alone.
                        if (((DiskCache) this.target).needsRebuild()) {
                            ((DiskCache) this.target).rebuild();
                            ((DiskCache) this.target).pendingOperations = 0;
                        }
                    }
                }
                return null;
            }
            case 2:
                ((Job) this.target).run();
                return null;
            case 3:
                return new c2_2(((StatusHolder) this.target).status);
            default: {
                // Kind 4 and above check that the service is ready, then always throw
                // IllegalStateException; this branch never returns a value.
                ServiceBinder binder = (ServiceBinder) this.target;
                binder.service.ensureReady();
                DataStore store = binder.service.store;
                ComponentChecks.requireInitialized(store);
                store.verifyReady();
                ((ServiceHost) store.owner).getClass();
                throw new IllegalStateException("Unexpected call on client side");
            }
        }
    }

    public BackgroundTask(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    public BackgroundTask(final ServiceBinder target, final CallContext context, final String name) {
        // This constructor always yields kind 4, the default branch of call.
        this.kind = 4;
        this.target = target;
    }
}

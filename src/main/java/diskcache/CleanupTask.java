/*
 * Callable that shrinks a DiskLruCache to its size limit and rewrites its journal when the cache
 * reports it needs this. It holds the cache's monitor throughout, so it never interleaves with
 * other work synchronized on the same cache.
 */
package diskcache;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CleanupTask implements Callable {
    public final DiskLruCache cache;

    public CleanupTask(DiskLruCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object call() throws IOException {
        synchronized (cache) {
            // Nothing to do once the cache has been closed.
            if (cache.journalWriter != null) {
                cache.trimToSize();
                if (cache.journalRebuildRequired()) {
                    cache.rebuildJournal();
                    // The counter is reset after the rebuild, so journalRebuildRequired counts
                    // redundant operations afresh.
                    cache.redundantOpCount = 0;
                }
            }
        }
        return null;
    }
}

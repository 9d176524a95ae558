/*
 * Bundles one request's parameters with counters it shares with other holders that feed the same
 * pending AdResult. Each new holder increments the shared refCount, and each release decrements
 * it. When a release delivers, it hands the executor a ResultTask carrying the elapsed
 * milliseconds since startNanos and the current request count. Holders sort by ascending priority.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.util.DataSource;

public class ResultHolder implements Comparable {
    public final DataSource source;
    public final int priority;
    public final String cacheKey;
    public final String url;
    public final String label;

    public final AtomicInteger refCount;
    public final AtomicReference<AdResult> pending;

    public final long startNanos;
    public final AtomicInteger requestCount;

    @Override
    public int compareTo(Object o) {
        // For example, priority 1 compared with 5 gives -4, so lower values sort first. A
        // non-ResultHolder argument throws ClassCastException.
        return priority - ((ResultHolder) o).priority;
    }

    public void release(Executor executor, boolean flag) {
        // Delivers once the last sharing holder releases, or at once when flag is false;
        // getAndSet(null) lets only one caller post the result.
        if (refCount.decrementAndGet() == 0 || !flag) {
            AdResult result = pending.getAndSet(null);
            if (result != null) {
                // The conversion truncates, so 2,700,000 ns elapsed reports 2 ms.
                int elapsedMillis = (int) TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.startNanos);
                executor.execute(new ResultTask(result, flag, elapsedMillis, requestCount.get()));
            }
        }
    }

    public ResultHolder(DataSource dataSource, int priority, String cacheKey, String url, String label, AtomicInteger refCount, AtomicReference<AdResult> pending, long startNanos, AtomicInteger requestCount) {
        this.source = dataSource;
        this.priority = priority;
        this.cacheKey = cacheKey;
        this.url = url;
        this.label = label;
        this.refCount = refCount;
        this.pending = pending;
        this.startNanos = startNanos;
        this.requestCount = requestCount;
        // Each holder counts itself here, to match the single decrement it makes in release.
        refCount.incrementAndGet();
    }
}

package app.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class ResultHolderTest {
    private final List<String> delivered = new ArrayList<>();
    private final AtomicInteger refCount = new AtomicInteger();
    private final AtomicReference<AdResult> pending = new AtomicReference<>(new AdResult((result, flag, ms, count) -> delivered.add(flag + " " + count)));

    private ResultHolder holder() {
        return new ResultHolder(null, 0, "key", "url", "label", refCount, pending, System.nanoTime(), new AtomicInteger(3));
    }

    @Test
    public void sharedResultIsDeliveredOnceByTheLastRelease() {
        ResultHolder first = holder();
        ResultHolder second = holder();
        first.release(Runnable::run, true);
        assertEquals(0, delivered.size());
        second.release(Runnable::run, true);
        second.release(Runnable::run, true);
        assertEquals(List.of("true 3"), delivered);
    }

    @Test
    public void releaseWithFalseDeliversAtOnce() {
        ResultHolder first = holder();
        ResultHolder second = holder();
        first.release(Runnable::run, false);
        second.release(Runnable::run, true);
        assertEquals(List.of("false 3"), delivered);
    }
}

package com.google.android.play.core.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private final List<String> received = new ArrayList<>();
    private final List<Boolean> onMainThread = new ArrayList<>();

    private a_2<String> listener(final String name) {
        return new a_2<String>() {
            @Override
            public void aE(String result) {
                received.add(name + ":" + result);
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            }
        };
    }

    @Test
    public void listenersBeforeAndAfterCompletionReceiveTheResultOnTheMainLooper() throws Exception {
        h<String> source = new h<>();
        c<String> task = source.tK();
        task.a(listener("before"));
        Thread completer = new Thread(() -> source.aF("info"));
        completer.start();
        completer.join();
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        task.a(listener("after"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("before:info", "after:info"), received);
        assertEquals(List.of(true, true), onMainThread);
        assertTrue(task.tJ());
        assertEquals("info", task.getResult());
    }

    @Test
    public void aFailedTaskCallsNoListenerAndACompletedTaskRefusesASecondCompletion() {
        h<String> failed = new h<>();
        failed.tK().a(listener("failed"));
        assertTrue(failed.d(new IllegalStateException("store unreachable")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(failed.tK().tJ());
        assertTrue(received.isEmpty());
        assertFalse(failed.aF("late"));

        h<String> done = new h<>();
        assertTrue(done.aF("first"));
        assertFalse(done.aF("second"));
        assertFalse(done.d(new IllegalStateException()));
        assertEquals("first", done.tK().getResult());
    }
}

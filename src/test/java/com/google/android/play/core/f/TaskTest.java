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

    private OnSuccessListener<String> listener(final String name) {
        return new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                received.add(name + ":" + result);
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            }
        };
    }

    @Test
    public void listenersBeforeAndAfterCompletionReceiveTheResultOnTheMainLooper() throws Exception {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Task<String> task = source.getTask();
        task.addOnSuccessListener(listener("before"));
        Thread completer = new Thread(() -> source.setResult("info"));
        completer.start();
        completer.join();
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        task.addOnSuccessListener(listener("after"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("before:info", "after:info"), received);
        assertEquals(List.of(true, true), onMainThread);
        assertTrue(task.isSuccessful());
        assertEquals("info", task.getResult());
    }

    @Test
    public void aFailedTaskCallsNoListenerAndACompletedTaskRefusesASecondCompletion() {
        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        failed.getTask().addOnSuccessListener(listener("failed"));
        assertTrue(failed.setException(new IllegalStateException("store unreachable")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(failed.getTask().isSuccessful());
        assertTrue(received.isEmpty());
        assertFalse(failed.setResult("late"));

        TaskCompletionSource<String> done = new TaskCompletionSource<>();
        assertTrue(done.setResult("first"));
        assertFalse(done.setResult("second"));
        assertFalse(done.setException(new IllegalStateException()));
        assertEquals("first", done.getTask().getResult());
    }
}

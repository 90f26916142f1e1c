/*
 * Checks LiveDataBus delivery on one channel: a value posted before anyone observes it must not be
 * delivered, and a value posted from another thread must arrive on the main thread.
 */
package com.tangxg.libcommon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.tangxg.libcommon.utils.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveDataBusTest {

    /** A post from a worker reaches the observer on the main thread; one posted before it doesn't. */
    @Test
    public void deliversOnlyWhatIsPostedAfterObserving() throws Exception {
        // Posting and then idling the looper sets the value before the observer exists, so a bus
        // that replays the last value would add "1@…" to the list.
        LiveDataBus.get().with("event_socket_process").postValue("1");
        shadowOf(Looper.getMainLooper()).idle();
        ComponentActivity screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<String> received = new ArrayList<>();
        LiveDataBus.get().with("event_socket_process").observe(screen,
                value -> received.add(value + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker")));
        Thread worker = new Thread(() -> LiveDataBus.get().with("event_socket_process").postValue("0"));
        worker.start();
        // join makes sure the post has happened before the idle below runs the main-thread
        // delivery.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("0@main"), received);
    }
}

/*
 * Checks cases 5 to 8 of MultiActionTask, each given one target: running and clearing a pending
 * runnable, rebuilding an activity's options menu, loading emoji font metadata, and moving a
 * lifecycle to paused and then stopped. A minimal OpenType font is written to a temp file, so the
 * metadata path runs without a real font. The main looper is idled where a task's effect is posted
 * rather than immediate.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Menu;

import androidx.activity.ComponentActivity;
import androidx.activity.PendingRunnableOwner;
import androidx.emoji2.text.FontMetadataLoader;
import androidx.lifecycle.CountingLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.bumptech.glide.MetadataLoaderCallback;

import fonts.FontResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiActionTaskTest {
    @Test
    public void case5RunsAndClearsThePendingRunnable() {
        PendingRunnableOwner owner = new PendingRunnableOwner();
        int[] runs = {0};
        owner.pendingRunnable = () -> runs[0]++;
        new MultiActionTask(5, owner).run();
        assertEquals(1, runs[0]);
        assertNull(owner.pendingRunnable);
        owner.pendingRunnable = () -> {
            throw new IllegalStateException();
        };
        // A throwing runnable passes its exception on and stays pending, which shows the field is
        // cleared only after the run returns.
        try {
            new MultiActionTask(5, owner).run();
            fail();
        } catch (IllegalStateException expected) {
            assertNotNull(owner.pendingRunnable);
        }
    }

    public static class MenuActivity extends ComponentActivity {
        int menusCreated;

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            menusCreated++;
            return true;
        }
    }

    @Test
    public void case6RebuildsTheOptionsMenu() {
        MenuActivity activity = Robolectric.setupActivity(MenuActivity.class);
        for (int i = 0; i < 2; i++) {
            activity.openOptionsMenu();
            activity.closeOptionsMenu();
            // Idling lets each menu close fully; two openings create the menu only once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(1, activity.menusCreated);
        // Task 6 makes the next opening create the menu again, bringing the count to 2.
        new MultiActionTask(6, activity).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.openOptionsMenu();
        assertEquals(2, activity.menusCreated);
    }

    /** An OpenType file whose one table is 'meta', with one data map of 4 bytes under tag. */
    static File font(String tag) throws Exception {
        // Bytes 0-11 are the header with one table; the record at 12 tags 'meta' with offset 28
        // and length 32; the table at 28 holds one map (its count is at 40); that map at 44
        // carries the tag, data offset 28 and length 4, so the data sits at 56 and the buffer ends
        // at 60.
        ByteBuffer font = ByteBuffer.allocate(60).putInt(0x00010000).putShort((short) 1).putShort((short) 0)
                .putInt(0).putInt(0x6D657461).putInt(0).putInt(28).putInt(32)
                .putInt(1).putInt(0).putInt(0).putInt(1)
                .put(tag.getBytes("US-ASCII")).putInt(28).putInt(4).putInt(0x01020304);
        File file = File.createTempFile("font", ".ttf", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), font.array());
        return file;
    }

    @Test
    public void case7LoadsEmojiMetadataOrHandsOverTheError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MetadataLoaderCallback callback = new MetadataLoaderCallback();
        FontMetadataLoader loader = new FontMetadataLoader(context, font("Emji"), callback);
        new MultiActionTask(7, loader).run();
        assertNotNull(callback.loaded.typeface);
        // Reads the four data bytes back through the slice, which checks readMetadata's offset
        // arithmetic.
        assertEquals(0x01020304, ((ByteBuffer) callback.loaded.metadata).getInt(0));
        // A finished load drops its callback.
        assertNull(loader.callback);

        // An unreadable file and a font whose one map is not 'Emji' must both report failed and
        // never loaded.
        for (File bad : new File[]{new File("/missing.ttf"), font("dlng")}) {
            MetadataLoaderCallback failing = new MetadataLoaderCallback();
            new MultiActionTask(7, new FontMetadataLoader(context, bad, failing)).run();
            assertNotNull(failing.failed);
            assertNull(failing.loaded);
        }

        int[] loads = {0};
        new MultiActionTask(7, new FontMetadataLoader(context, font("Emji"), null) {
            @Override
            public FontResult retrieveFontInfo() {
                loads[0]++;
                return super.retrieveFontInfo();
            }
        }).run();
        // With a null callback the task makes no font lookup at all.
        assertEquals(0, loads[0]);
    }

    @Test
    public void case8PausesThenStopsTheProcessLifecycle() {
        CountingLifecycleOwner owner = new CountingLifecycleOwner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        List<Lifecycle.Event> events = new ArrayList<>();
        owner.registry.addObserver((LifecycleEventObserver) (source, event) -> events.add(event));
        // addObserver replays the events up to RESUMED, so the list is cleared before the checks.
        events.clear();
        // The started and resumed counts are both 1, so the first run dispatches nothing.
        owner.startedCounter = 1;
        owner.resumedCounter = 1;
        new MultiActionTask(8, owner).run();
        assertTrue(events.isEmpty());
        // Resumed at 0 with started at 1 gives ON_PAUSE only; started at 0 then adds ON_STOP.
        owner.resumedCounter = 0;
        new MultiActionTask(8, owner).run();
        assertEquals(Arrays.asList(Lifecycle.Event.ON_PAUSE), events);
        assertTrue(owner.pauseSent && !owner.stopSent);
        owner.startedCounter = 0;
        new MultiActionTask(8, owner).run();
        assertEquals(Arrays.asList(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), events);
        assertTrue(owner.stopSent);
    }
}

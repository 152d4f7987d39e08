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
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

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
        androidx.activity.h_2 owner = new androidx.activity.h_2();
        int[] runs = {0};
        owner.c = () -> runs[0]++;
        new MultiActionTask(5, owner).run();
        assertEquals(1, runs[0]);
        assertNull(owner.c);
        owner.c = () -> {
            throw new IllegalStateException();
        };
        try {
            new MultiActionTask(5, owner).run();
            fail();
        } catch (IllegalStateException expected) {
            assertNotNull(owner.c);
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(1, activity.menusCreated);
        new MultiActionTask(6, activity).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.openOptionsMenu();
        assertEquals(2, activity.menusCreated);
    }

    /** An OpenType file whose one table is 'meta', with one data map of 4 bytes under tag. */
    static File font(String tag) throws Exception {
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
        com.bumptech.glide.c_2 callback = new com.bumptech.glide.c_2();
        androidx.emoji2.text.r_2 loader = new androidx.emoji2.text.r_2(context, font("Emji"), callback);
        new MultiActionTask(7, loader).run();
        assertNotNull(callback.loaded.typeface);
        assertEquals(0x01020304, ((ByteBuffer) callback.loaded.metadata).getInt(0));
        assertNull(loader.i);

        for (File bad : new File[]{new File("/missing.ttf"), font("dlng")}) {
            com.bumptech.glide.c_2 failing = new com.bumptech.glide.c_2();
            new MultiActionTask(7, new androidx.emoji2.text.r_2(context, bad, failing)).run();
            assertNotNull(failing.failed);
            assertNull(failing.loaded);
        }

        int[] loads = {0};
        new MultiActionTask(7, new androidx.emoji2.text.r_2(context, font("Emji"), null) {
            @Override
            public FontResult d() {
                loads[0]++;
                return super.d();
            }
        }).run();
        assertEquals(0, loads[0]);
    }

    @Test
    public void case8PausesThenStopsTheProcessLifecycle() {
        androidx.lifecycle.D_2 owner = new androidx.lifecycle.D_2();
        owner.g.setCurrentState(Lifecycle.State.RESUMED);
        List<Lifecycle.Event> events = new ArrayList<>();
        owner.g.addObserver((LifecycleEventObserver) (source, event) -> events.add(event));
        events.clear();
        owner.b = 1;
        owner.c = 1;
        new MultiActionTask(8, owner).run();
        assertTrue(events.isEmpty());
        owner.c = 0;
        new MultiActionTask(8, owner).run();
        assertEquals(Arrays.asList(Lifecycle.Event.ON_PAUSE), events);
        assertTrue(owner.d && !owner.e_2);
        owner.b = 0;
        new MultiActionTask(8, owner).run();
        assertEquals(Arrays.asList(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), events);
        assertTrue(owner.e_2);
    }
}

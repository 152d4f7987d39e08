/*
 * Robolectric tests that drive MainActivity the way a remote would, with key events, focus
 * changes, clicks and long clicks, and then check the channel panel, the auto-hide fragment, row
 * colors, favorites and the saved position. start can write a channel list to channels.json in the
 * app's files directory before the activity is built, so tests that pass LIST begin with three
 * channels loaded. key and the explicit idle calls drain the main looper after each action so that
 * posted and delayed work has run before the assertions. prefs opens the same "settings"
 * preferences the activity is checked against, so values put there before start set the initial
 * state.
 */
package com.almevia.mytv1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.ChannelConfig;
import app.ui.ChannelViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Three channels at positions 0, 1 and 2; favorites are stored by the name field, so position
     * 2 is saved as "c".
     */
    public static final String LIST = "[{\"name\":\"a\",\"title\":\"One\"},{\"name\":\"b\",\"title\":\"Two\"},"
            + "{\"name\":\"c\",\"title\":\"Three\"}]";

    /**
     * Other test classes import this, so seeding and reading preferences goes through the same
     * file everywhere.
     */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    /**
     * With null, this method writes no channels.json, and the activity starts with nothing to
     * load.
     */
    public static MainActivity start(String savedList) throws Exception {
        if (savedList != null) {
            Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "channels.json").toPath(),
                    savedList.getBytes("UTF-8"));
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Draining the looper lets work that start-up posted, such as loading the saved list,
        // finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static boolean key(MainActivity activity, int keyCode) {
        // Only ACTION_DOWN is sent; the return value reports whether the activity consumed the
        // key.
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** The start: README's start command. */
    @Test
    public void start() throws Exception {
        MainActivity activity = start(null);
        assertEquals("MyTV", activity.binding.titleView.getText().toString());
        assertTrue(activity.panelFragment.isHidden());
        assertFalse(activity.autoHideFragment.isHidden());
        // no saved list: nothing is loading
        assertEquals(View.GONE, activity.autoHideFragment.binding.image.getVisibility());
        assertEquals(View.GONE, activity.autoHideFragment.binding.progress.getVisibility());
    }

    @Test
    public void panelShowsRowsAndFocusesSavedPosition() throws Exception {
        // Seeding position_group with 2 makes the panel open focused on the third row, "Three".
        prefs().edit().putInt("position_group", 2).commit();
        MainActivity activity = start(LIST);
        // With a list loaded, the auto-hide fragment is hidden, unlike the start with no saved
        // list.
        assertTrue(activity.autoHideFragment.isHidden());
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        RecyclerView list = activity.panelFragment.adapter.recyclerView;
        ChannelViewHolder row = (ChannelViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("Three", ((TextView) row.binding.label).getText().toString());
        assertTrue(row.itemView.hasFocus());
        // Only the focused row's label takes row_focused_text; every other row keeps row_text.
        assertEquals(activity.getColor(R.color.row_focused_text), ((TextView) row.binding.label).getCurrentTextColor());
        ChannelViewHolder other = (ChannelViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("One", ((TextView) other.binding.label).getText().toString());
        assertEquals(activity.getColor(R.color.row_text), ((TextView) other.binding.label).getCurrentTextColor());

        // Moving focus to row 0 sets the view model's position to 0 and returns the old row's
        // label to row_text.
        other.itemView.requestFocus();
        assertEquals(0, activity.viewModel.position.getValue());
        assertEquals(activity.getColor(R.color.row_text), ((TextView) row.binding.label).getCurrentTextColor());

        assertEquals(R.drawable.ic_not_favorite, icon(row));
        // A long click toggles the favorite: the icon switches and the channel name is added to,
        // or later removed from, the "favorites" string set.
        row.itemView.performLongClick();
        assertEquals(R.drawable.ic_favorite, icon(row));
        assertTrue(prefs().getStringSet("favorites", null).contains("c"));
        // Rebinding every row and waiting one second checks that the favorite icon survives a
        // rebind.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.ic_favorite, icon((ChannelViewHolder) list.findViewHolderForAdapterPosition(2)));
        row.itemView.performLongClick();
        assertEquals(R.drawable.ic_not_favorite, icon(row));
        assertFalse(prefs().getStringSet("favorites", null).contains("c"));

        // Loading a one-channel config replaces the list, so the adapter shrinks to a single row.
        ChannelConfig.loadConfig("[{\"name\":\"d\",\"title\":\"Four\"}]");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getChildCount());
        View four = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Four", ((TextView) four.findViewById(R.id.label)).getText().toString());
        // a position that is not in the list: row 0 is selected and focused when the panel is shown
        key(activity, KeyEvent.KEYCODE_BACK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Position 5 lies outside the one-row list, which is the case the comment above describes.
        activity.viewModel.setPosition(5);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(four.hasFocus() && four.isSelected());
    }

    /**
     * Reads the resource id the row icon's drawable was created from, through Robolectric's
     * drawable shadow.
     */
    static int icon(ChannelViewHolder row) {
        return shadowOf(((android.widget.ImageView) row.binding.icon).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void keysShowAndHideThePanelWithCooldown() throws Exception {
        MainActivity activity = start(LIST);
        // ENTER opens the panel and starts a cooldown during which BACK is ignored; after 500 ms
        // the cooldown has ended.
        assertTrue(key(activity, KeyEvent.KEYCODE_ENTER));
        assertFalse(activity.panelFragment.isHidden());
        assertTrue(activity.inCooldown);
        key(activity, KeyEvent.KEYCODE_BACK);
        assertFalse("ignored during the cooldown", activity.panelFragment.isHidden());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.inCooldown);

        // Focusing row 1 before BACK makes hiding the panel save position_group 1.
        activity.panelFragment.adapter.recyclerView.findViewHolderForAdapterPosition(1).itemView.requestFocus();
        key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.panelFragment.isHidden());
        assertEquals(1, prefs().getInt("position_group", -1));
        // Waits out the cooldown so the next DPAD_CENTER is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View row = activity.panelFragment.adapter.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        // Clicking row 2 shows its title in the subtitle, hides the panel, sets its view to GONE
        // and saves position 2.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Three", activity.binding.subtitleView.getText().toString());
        assertTrue(activity.panelFragment.isHidden());
        assertEquals(View.GONE, activity.panelFragment.getView().getVisibility());
        assertEquals(2, prefs().getInt("position_group", -1));
    }
}

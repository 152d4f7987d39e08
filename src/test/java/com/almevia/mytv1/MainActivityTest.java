package com.almevia.mytv1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The start: README's start command. */
    @Test
    public void startShowsHeaderAndLoadingScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MyTV", activity.binding.titleView.getText().toString());
        assertTrue(activity.panelFragment.isHidden());
        assertFalse(activity.autoHideFragment.isHidden());
        assertEquals(View.GONE, activity.autoHideFragment.binding.progress.getVisibility());
    }
}

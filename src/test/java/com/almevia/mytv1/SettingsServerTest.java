package com.almevia.mytv1;

import static app.channel.ChannelImportTest.file;
import static com.almevia.mytv1.MainActivityTest.LIST;
import static com.almevia.mytv1.MainActivityTest.prefs;
import static com.almevia.mytv1.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.channel.ChannelConfig;
import com.almevia.mytv1.data.Global;
import com.almevia.mytv1.data.RespSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsServerTest {
    /**
     * Set by each test through start before http is called; http reads the port from it.
     */
    MainActivity activity;

    RespSettings http(String method, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
                + activity.server.getListeningPort() + "/api/settings").openConnection();
        connection.setRequestMethod(method);
        // GET passes a null body, so no output stream is opened and no content type is set.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request and waits for the complete reply.
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Idling after the reply lets main-thread work triggered by the request run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return Global.getGson().fromJson(answer, RespSettings.class);
    }

    @Test
    public void readsAndWritesSettings() throws Exception {
        prefs().edit().putInt("server_port", 0).putString("config_url", "file:///saved.json").commit();
        activity = start(LIST);
        // GET reports default channel 0, the saved config_url and the text of the loaded list.
        assertEquals(new RespSettings(0, "file:///saved.json", LIST), http("GET", null));
        // POSTing channel 3 answers with the updated settings and stores "channel" in the
        // preferences.
        assertEquals(new RespSettings(3, "file:///saved.json", LIST), http("POST", "{\"channel\":3}"));
        assertEquals(3, prefs().getInt("channel", -1));
        // A channel of -1 is not stored; the earlier 3 stays.
        http("POST", "{\"channel\":-1}");
        assertEquals(3, prefs().getInt("channel", -1));

        String list = "[{\"name\":\"z\",\"title\":\"Z\"}]";
        // file(list) gives the URI of a file holding the one-channel list; posting it as uri
        // reloads the channels from that file.
        String uri = file(list).toString();
        http("POST", "{\"uri\":\"" + uri + "\"}");
        assertEquals(new RespSettings(3, uri, list), http("GET", null));
        assertEquals("Z", activity.viewModel.getChannel(0).getTitle());
    }

    @Test
    public void dialogShowsTheAddressAndDismissesItself() throws Exception {
        prefs().edit().putInt("server_port", 0).commit();
        activity = start(null);
        String address = activity.server.address();
        RoboMenu menu = new RoboMenu(activity);
        // The menu's first item is titled with the server's address.
        activity.onCreateOptionsMenu(menu);
        assertEquals(address, menu.getItem(0).getTitle().toString());
        // Clicking that item shows a fragment tagged "settings" whose view is a TextView holding
        // the same address.
        shadowOf(activity).clickMenuItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = (TextView) activity.getSupportFragmentManager().findFragmentByTag("settings").getView();
        assertEquals(address, shown.getText().toString());
        // After a minute the fragment has been removed on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("settings"));
    }
}

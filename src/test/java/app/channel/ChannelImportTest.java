/*
 * Imports channel lists from a temp file and from a local NanoHTTPD server, then checks the toast,
 * the saved file, the stored config_url, the channel count and the renumbered ids, and that an
 * activity started again reads the saved list back. Refused input (text that is not JSON, an empty
 * array, a missing file) must show the error toast and leave no file, no URL and no channels. The
 * activity, the preferences and the LIST text come from MainActivityTest.
 */
package app.channel;

import static com.almevia.mytv1.MainActivityTest.LIST;
import static com.almevia.mytv1.MainActivityTest.prefs;
import static com.almevia.mytv1.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import app.ui.MultiActionTask;
import com.almevia.mytv1.MainActivity;

import fi.iki.elonen.NanoHTTPD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ChannelImportTest {
    /**
     * The toast texts expected for a successful and a refused import, compared as they stand.
     */
    static final String OK = "\u9891\u9053\u5bfc\u5165\u6210\u529f";
    static final String ERROR = "\u9891\u9053\u5bfc\u5165\u9519\u8bef";

    /** MultiActionTask 2 as the settings server runs it: off the main thread. */
    public static void importFrom(Uri uri) throws Exception {
        Thread thread = new Thread(new MultiActionTask(2, uri));
        thread.start();
        thread.join();
        // Runs whatever the worker thread posted to the main looper, so the import has finished
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Uri file(String text) throws Exception {
        File file = File.createTempFile("list", ".json", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return Uri.fromFile(file);
    }

    @Test
    public void importsFromFileAndHttpAndReadsTheListBackAtStart() throws Exception {
        MainActivity activity = start(null);
        String served = "[{\"name\":\"x\",\"title\":\"X\"},{\"name\":\"y\",\"title\":\"Y\"}]";
        // Port 0 lets the system pick a free port, read back through getListeningPort.
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return newFixedLengthResponse(served);
            }
        };
        server.start();
        Uri http = Uri.parse("http://127.0.0.1:" + server.getListeningPort() + "/list.json");
        // Each row holds a source, the expected saved text and the expected channel count: LIST
        // gives 3 channels and served gives 2.
        for (Object[] source : new Object[][]{{file(LIST), LIST, 3}, {http, served, 2}}) {
            importFrom((Uri) source[0]);
            assertEquals(OK, ShadowToast.getTextOfLatestToast());
            assertEquals(source[1], ChannelConfig.savedText());
            assertEquals(source[0].toString(), prefs().getString("config_url", null));
            assertEquals(source[2], activity.viewModel.getChannelCount());
            // Ids follow list order, so the second channel has id 1 whatever the source.
            assertEquals(1, activity.viewModel.getChannel(1).getId());
            assertTrue(activity.autoHideFragment.isHidden());
        }
        server.stop();

        MainActivity restarted = start(null);
        assertEquals("Y", restarted.viewModel.getChannel(1).getTitle());
        assertTrue(restarted.autoHideFragment.isHidden());
    }

    @Test
    public void refusedTextShowsTheErrorAndStoresNothing() throws Exception {
        MainActivity activity = start(null);
        // The missing file makes the read fail, which imports an empty string that is refused like
        // the other two.
        for (Uri uri : new Uri[]{file("not json"), file("[]"), Uri.parse("file:///missing.json")}) {
            importFrom(uri);
            assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
            assertFalse(ChannelConfig.savedFile().exists());
            assertNull(prefs().getString("config_url", null));
            assertEquals(0, activity.viewModel.getChannelCount());
        }
    }
}

package app.channel;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import tools.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class ChannelSource {
    /**
     * Runs off the main thread: reads the text behind uri, then imports it on the main thread. A
     * read that fails imports "", which the import refuses.
     */
    public static void loadFromUri(Uri uri) {
        String text;
        String scheme = uri.getScheme();
        try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                ? new URL(uri.toString()).openConnection().getInputStream()
                : AppUtils.context.getContentResolver().openInputStream(uri)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            text = "";
        }
        ChannelConfig.serverUrl = uri.toString();
        String input = text;
        new Handler(Looper.getMainLooper()).post(
                () -> new ChannelImportTask(input, ChannelConfig.savedFile(), null).invoke(null, null));
    }
}

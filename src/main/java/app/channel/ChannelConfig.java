package app.channel;

import com.almevia.mytv1.data.Global;
import com.almevia.mytv1.data.TV;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public final class ChannelConfig {
    /**
     * The app's files folder, set at start; the saved channel list is one file in it.
     */
    public static File dataDir;

    /**
     * The URI that the channel list was last taken from.
     */
    public static String serverUrl;

    /**
     * The app's channel list, set at start.
     */
    public static ChannelListViewModel model;

    public static File savedFile() {
        return new File(dataDir, "channels.json");
    }

    /**
     * The saved list's text, or "" when there is none.
     */
    public static String savedText() {
        try {
            return new String(Files.readAllBytes(savedFile().toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Text that is not a JSON array of channels, or an empty one, changes nothing and gives false.
     * Otherwise the channels are numbered in list order and replace the model's list.
     */
    public static boolean loadConfig(String text) {
        List<TV> channels;
        try {
            channels = Global.getGson().fromJson(text, Global.getTvListType());
        } catch (JsonParseException e) {
            return false;
        }
        if (channels == null || channels.isEmpty()) {
            return false;
        }
        model.channels.setValue(null);
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).setId(i);
            model.addChannel(channels.get(i));
        }
        return true;
    }
}

/*
 * NanoHTTPD calls serve for each request on its own thread, and a path other than /api/settings
 * gets 404. A POST first parses the body, hands the raw text to MultiActionTask 3 and, when the
 * uri field is non-empty, hands the parsed Uri to MultiActionTask 2, which imports the list behind
 * it. Every method then gets the current channel, config_url and saved list text as JSON.
 */
package com.almevia.mytv1;

import android.content.SharedPreferences;
import android.net.Uri;

import app.channel.ChannelConfig;
import app.ui.MultiActionTask;
import com.almevia.mytv1.data.Global;
import com.almevia.mytv1.data.ReqSettings;
import com.almevia.mytv1.data.RespSettings;
import com.bumptech.glide.AppPreferences;

import fi.iki.elonen.NanoHTTPD;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The settings that a remote client reads (GET) and writes (POST) at /api/settings, served on all
 * addresses.
 */
public final class SettingsServer extends NanoHTTPD {
    public static final String PATH = "/api/settings";

    public SettingsServer(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (!PATH.equals(session.getUri())) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "");
        }
        if (session.getMethod() == Method.POST) {
            // parseBody fills this map, and the body text is read back under the postData key.
            Map<String, String> files = new HashMap<>();
            try {
                session.parseBody(files);
            } catch (Exception e) {
                return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "");
            }
            String body = files.get("postData");
            new MultiActionTask(3, body).run();
            // Tasks 2 and 3 run on this server thread, so the import starts off the main thread.
            String uri = Global.getGson().fromJson(body, ReqSettings.class).getUri();
            if (uri != null && !uri.isEmpty()) {
                new MultiActionTask(2, Uri.parse(uri)).run();
            }
        }
        SharedPreferences sp = AppPreferences.sp;
        // Built after any POST work, so it shows the result; channel defaults to 0 and config_url
        // to empty.
        RespSettings settings = new RespSettings(sp.getInt("channel", 0), sp.getString("config_url", ""),
                ChannelConfig.savedText());
        return newFixedLengthResponse(Response.Status.OK, "application/json", Global.getGson().toJson(settings));
    }

    /**
     * The address to use from another device: this device's first non-loopback IPv4 address.
     */
    public String address() {
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        // Returns on the first match, so with several interfaces the one the
                        // system lists first wins.
                        return "http://" + address.getHostAddress() + ":" + getListeningPort() + PATH;
                    }
                }
            }
        } catch (SocketException e) {
            // no network interfaces: this device alone
        }
        return "http://localhost:" + getListeningPort() + PATH;
    }
}

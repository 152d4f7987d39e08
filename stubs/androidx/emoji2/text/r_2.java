package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import fonts.FontResult;

import java.io.File;

/**
 * Stand-in for the emoji2 font metadata loader under an obfuscated name, and for the device's font
 * provider behind it: the font is a file given at construction. MultiActionTask 7 loads it.
 */
public class r_2 {
    /** The lock for the callback. */
    public final Object e = new Object();
    public com.bumptech.glide.c_2 i;
    public final Context b;
    /** The helper object that builds the typeface. */
    public final Object d = new Object();
    public final File font;

    public r_2(Context b, File font, com.bumptech.glide.c_2 callback) {
        this.b = b;
        this.font = font;
        this.i = callback;
    }

    /**
     * Result code 0 with the file's uri when the font file is there, 1 (not found) when it isn't.
     */
    public FontResult d() {
        return font.exists() ? new FontResult(0, Uri.fromFile(font)) : new FontResult(1, null);
    }

    /**
     * Drops the callback once loading has ended.
     */
    public void b() {
        synchronized (e) {
            i = null;
        }
    }
}

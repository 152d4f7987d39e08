package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

import com.bumptech.glide.MetadataLoaderCallback;

import fonts.FontResult;

import java.io.File;

/**
 * Stand-in for the emoji2 font metadata loader, which no served library has publicly, and for the
 * device's font provider behind it: the font is a file given at construction. MultiActionTask 7
 * loads it.
 */
public class FontMetadataLoader {
    public final Object lock = new Object();
    public MetadataLoaderCallback callback;
    public final Context context;
    public final File font;

    public FontMetadataLoader(Context context, File font, MetadataLoaderCallback callback) {
        this.context = context;
        this.font = font;
        this.callback = callback;
    }

    /**
     * The file's uri when the font file is there, or a not-found result when it isn't.
     */
    public FontResult retrieveFontInfo() {
        return font.exists() ? new FontResult(FontsContractCompat.Columns.RESULT_CODE_OK, Uri.fromFile(font))
                : new FontResult(FontsContractCompat.Columns.RESULT_CODE_FONT_NOT_FOUND, null);
    }

    /**
     * Drops the callback once loading has ended.
     */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}

/*
 * Helpers for colours, read-only file mapping and emoji font metadata: mapFile gives the kind of
 * buffer readMetadata reads, and readMetadata walks the OpenType table directory to the 'Emji'
 * data map inside the 'meta' table.
 */
package util;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.ContextCompat;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class Utils {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Maps the file behind uri read-only; null when it can't be opened.
     */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            FileChannel channel = in.getChannel();
            // The mapping stays valid after try-with-resources closes the channel and the
            // descriptor.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Finds the OpenType 'meta' table through the table directory and gives its 'Emji' data map.
     */
    public static ByteBuffer readMetadata(MappedByteBuffer buffer) throws IOException {
        // The duplicate and absolute reads leave the caller's buffer position and limit untouched.
        ByteBuffer font = buffer.duplicate();
        int tables = font.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            // Records are 16 bytes after a 12-byte header (tag, checksum, offset, length), so
            // record+8 is the table's offset.
            int record = 12 + 16 * i;
            if (font.getInt(record) != 0x6D657461) { // 'meta'
                continue;
            }
            int meta = font.getInt(record + 8);
            int maps = font.getInt(meta + 12);
            for (int j = 0; j < maps; j++) {
                // Maps are 12 bytes, starting 16 bytes into the table: tag, offset from the table
                // start, length.
                int map = meta + 16 + 12 * j;
                if (font.getInt(map) == 0x456D6A69) { // 'Emji'
                    font.position(meta + font.getInt(map + 4));
                    font.limit(font.position() + font.getInt(map + 8));
                    // slice gives a buffer whose index 0 is the map's first byte and whose
                    // capacity is its length.
                    return font.slice();
                }
            }
        }
        throw new IOException("The font has no Emji metadata");
    }
}

/*
 * Per-key bookkeeping of a DiskLruCache. For each of the cache's valueCount values it keeps a
 * length and the paths of a clean file and a temporary file in the cache directory. It also
 * records whether the entry is readable and which Editor is currently writing it.
 */
package diskcache;

import com.bumptech.glide.manager.Editor;

import java.io.File;

public final class Entry {
    public boolean readable;
    public Editor currentEditor;
    public final DiskLruCache cache;
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;

    public Entry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[cache.valueCount];
        this.cleanFiles = new File[cache.valueCount];
        this.dirtyFiles = new File[cache.valueCount];
        // Clean files are named "key.i", dirty ones "key.i.tmp".
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        // This position sits just after "key.", so each pass cuts back to it; e.g. key "a" yields
        // a.0 and a.0.tmp, then a.1 and a.1.tmp.
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < cache.valueCount; i++) {
            fileBuilder.append(i);
            this.cleanFiles[i] = new File(cache.directory, fileBuilder.toString());
            fileBuilder.append(".tmp");
            this.dirtyFiles[i] = new File(cache.directory, fileBuilder.toString());
            fileBuilder.setLength(truncateTo);
        }
    }

    /**
     * Each length is preceded by one space, e.g. lengths {3, 10} give " 3 10"; the result is empty
     * when valueCount is 0.
     */
    public final String lengthsToString() {
        StringBuilder sb = new StringBuilder();
        for (long len : this.lengths) {
            sb.append(' ').append(len);
        }
        return sb.toString();
    }
}

package diskcache;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;

/**
 * A cache of files in one directory, each entry valueCount files, kept within maxSize bytes by
 * dropping the least recently used entries. Every change is a line in the journal file.
 */
public final class DiskLruCache implements Closeable {
    public final File directory;
    public final int valueCount;
    public final long maxSize;
    public final File journalFile;
    public final File journalFileTmp;

    /**
     * In access order, so the eldest entry comes first.
     */
    public final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;
    public int redundantOpCount;
    public Writer journalWriter;

    public DiskLruCache(File directory, int valueCount, long maxSize) throws IOException {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.journalFile = new File(directory, "journal");
        this.journalFileTmp = new File(directory, "journal.tmp");
        directory.mkdirs();
        this.journalWriter = openJournal(journalFile, true);
    }

    private static Writer openJournal(File file, boolean append) throws IOException {
        return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8));
    }

    public synchronized void trimToSize() throws IOException {
        while (size > maxSize) {
            Entry eldest = lruEntries.values().iterator().next();
            for (int i = 0; i < valueCount; i++) {
                Files.deleteIfExists(eldest.cleanFiles[i].toPath());
                size -= eldest.lengths[i];
                eldest.lengths[i] = 0;
            }
            redundantOpCount++;
            journalWriter.append("REMOVE ").append(eldest.key).append('\n');
            lruEntries.remove(eldest.key);
        }
        journalWriter.flush();
    }

    /**
     * The journal is compacted only once its redundant lines are many and outnumber the entries.
     */
    public boolean journalRebuildRequired() {
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
    }

    /**
     * Writes a journal of the current entries alone and puts it in place of the old one.
     */
    public synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        try (Writer writer = openJournal(journalFileTmp, false)) {
            writer.write("diskcache.DiskLruCache " + valueCount + "\n");
            for (Entry entry : lruEntries.values()) {
                writer.write(entry.currentEditor != null ? "DIRTY " + entry.key + "\n"
                        : "CLEAN " + entry.key + entry.lengthsToString() + "\n");
            }
        }
        Files.move(journalFileTmp.toPath(), journalFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        journalWriter = openJournal(journalFile, true);
    }

    @Override
    public synchronized void close() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
            journalWriter = null;
        }
    }
}

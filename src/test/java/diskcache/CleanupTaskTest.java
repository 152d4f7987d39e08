/*
 * Tests CleanupTask against a DiskLruCache built by hand in a temporary folder. cache() makes a
 * cache with a 10-byte limit and puts entries a, b and c into lruEntries in that order. It writes
 * each entry's 4-byte clean file and raises size directly, so size starts at 12, over the limit.
 * The tests check trimming from the eldest entry, the REMOVE line and redundant-op count, the
 * journal rebuild once the count passes a threshold, and that a closed cache is left alone.
 */
package diskcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.manager.Editor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class CleanupTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A cache of 10 bytes holding entries a, b and c of 4 bytes each, a the eldest. */
    DiskLruCache cache() throws Exception {
        DiskLruCache cache = new DiskLruCache(folder.getRoot(), 1, 10);
        for (String key : new String[]{"a", "b", "c"}) {
            Entry entry = new Entry(cache, key);
            Files.write(entry.cleanFiles[0].toPath(), new byte[4]);
            entry.lengths[0] = 4;
            cache.lruEntries.put(key, entry);
            // Entries are put directly with no journal lines, so size has to be raised by hand to
            // match the files.
            cache.size += 4;
        }
        return cache;
    }

    String journal() throws Exception {
        return new String(Files.readAllBytes(new File(folder.getRoot(), "journal").toPath()), "UTF-8");
    }

    @Test
    public void trimsTheEldestEntries() throws Exception {
        DiskLruCache cache = cache();
        // Size 12 exceeds 10, and removing a leaves 8, so b and c stay; that single removal writes
        // one REMOVE line and counts one redundant op.
        new CleanupTask(cache).call();
        assertFalse(new File(folder.getRoot(), "a.0").exists());
        assertTrue(new File(folder.getRoot(), "b.0").exists() && new File(folder.getRoot(), "c.0").exists());
        assertEquals(Arrays.asList("b", "c"), Arrays.asList(cache.lruEntries.keySet().toArray()));
        assertEquals(8, cache.size);
        assertEquals(1, cache.redundantOpCount);
        assertEquals("REMOVE a\n", journal());
    }

    @Test
    public void rebuildsTheJournalPastTheThreshold() throws Exception {
        DiskLruCache cache = cache();
        // 1999 plus the removal of a puts the count past the rebuild threshold, so the journal is
        // rewritten and the count returns to 0.
        cache.redundantOpCount = 1999;
        // An entry with a current editor is written as DIRTY in the rebuilt journal; idle entries
        // are written as CLEAN with their length.
        cache.lruEntries.get("c").currentEditor = new Editor();
        new CleanupTask(cache).call();
        assertEquals(0, cache.redundantOpCount);
        assertEquals("diskcache.DiskLruCache 1\nCLEAN b 4\nDIRTY c\n", journal());
        // After the rebuild, journalWriter appends to the new journal file.
        cache.journalWriter.append("REMOVE b\n").flush();
        assertTrue(journal().endsWith("REMOVE b\n"));
    }

    @Test
    public void leavesAClosedCacheAsItIs() throws Exception {
        DiskLruCache cache = cache();
        // Once the cache is closed, call changes nothing: all three entries and a's file remain.
        cache.close();
        new CleanupTask(cache).call();
        assertEquals(3, cache.lruEntries.size());
        assertTrue(new File(folder.getRoot(), "a.0").exists());
    }
}

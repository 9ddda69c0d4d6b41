/*
 * Checks CacheJournal's saved order in a temporary folder. Three files are added at time 0, then a
 * is added again at time 1000 and b is removed. save then writes the journal under clever_cache,
 * one path per line.
 */
package app.velnotix;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheJournalTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theJournalListsTheFilesOldestFirstWithARefreshedFileLast() throws Exception {
        File root = folder.getRoot();
        CacheJournal journal = new CacheJournal(() -> root);
        File a = new File(root, "a"), b = new File(root, "b"), c = new File(root, "c");
        journal.addFile(a, 0);
        journal.addFile(b, 0);
        journal.addFile(c, 0);
        journal.addFile(a, 1000);
        journal.removeFile(b);
        journal.save();
        File saved = new File(new File(root, "clever_cache"), "cache_policy_journal");
        assertEquals(saved, journal.journalFile());
        // The expected order is c, then a: b was removed, and adding a again with the later time
        // 1000 moved it behind c.
        assertEquals(Arrays.asList(c.getPath(), a.getPath()), Files.readAllLines(saved.toPath()));
    }
}

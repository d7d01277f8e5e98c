/*
 * Writes a small archive to disk in which the folder is stored as an entry of its own. It then
 * unzips the archive into a temporary folder and expects only the file back, both in the returned
 * names and on disk.
 */
package cn.com.xy.sms.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unzipping an archive that lists its folders as entries of their own. */
@RunWith(RobolectricTestRunner.class)
public class ZipManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipsFilesInsideDirectoryEntries() throws Exception {
        File zip = tmp.newFile("data.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // A name ending in a slash makes ZipEntry.isDirectory true; the entry holds no data, so it
        // is closed at once.
        out.putNextEntry(new ZipEntry("lib/"));
        out.closeEntry();
        out.putNextEntry(new ZipEntry("lib/a.txt"));
        out.write("abc".getBytes("UTF-8"));
        out.closeEntry();
        out.close();
        File target = tmp.newFolder("out");

        // The target path is passed with a trailing separator, so entry names are appended to it
        // directly.
        List<String> names = ZipManager.unzipFiles(zip.getPath(), target.getPath() + File.separator);

        // The folder entry is left out of the list, which holds only the file entry. The file must
        // also exist at its full relative path under the target.
        assertEquals(Collections.singletonList("lib/a.txt"), names);
        assertTrue(new File(target, "lib/a.txt").isFile());
    }
}

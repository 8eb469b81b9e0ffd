/*
 * Tests ZipUtil by building archives in memory and unpacking them into folders that do not exist
 * yet, once from a file and once from a stream, and checks that an entry name climbing out of the
 * destination is refused.
 */
package com._1c.chassis.gears.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void unzipsFileAndStreamIntoNewFolder() throws IOException
    {
        // Arguments alternate name and content. "dir/" with empty content is a folder entry, and
        // "dir/a.txt" goes inside it.
        byte[] zip = zip("dir/", "", "dir/a.txt", "a", "b.txt", "bb");
        File zipFile = temp.newFile("test.zip");
        Files.write(zipFile.toPath(), zip);

        File fromFile = new File(temp.getRoot(), "from/file");
        ZipUtil.unzip(zipFile, fromFile);
        File fromStream = new File(temp.getRoot(), "from/stream");
        ZipUtil.unzip(new ByteArrayInputStream(zip), fromStream);

        // Both sources must produce the same tree: the folder, the nested file and the top-level
        // file with their contents.
        for (File folder : new File[] { fromFile, fromStream })
        {
            assertTrue(new File(folder, "dir").isDirectory());
            assertEquals("a", FileUtilTest.read(new File(folder, "dir/a.txt")));
            assertEquals("bb", FileUtilTest.read(new File(folder, "b.txt")));
        }
    }

    @Test
    public void refusesEntryOutsideFolder() throws IOException
    {
        File folder = new File(temp.getRoot(), "out");
        // "../evil.txt" resolves to the temp root, one level above "out", which is where the final
        // assertion checks that nothing was written.
        byte[] zip = zip("../evil.txt", "evil");

        ZipException e = assertThrows(ZipException.class,
                () -> ZipUtil.unzip(new ByteArrayInputStream(zip), folder));
        assertEquals("Entry \"../evil.txt\" is outside the destination directory.", e.getMessage());
        assertFalse(new File(temp.getRoot(), "evil.txt").exists());
    }

    /**
     * Expects an even number of arguments, in name and content pairs. Try-with-resources closes
     * the zip output before toByteArray so the archive is complete when its bytes are taken.
     */
    private static byte[] zip(String... namesAndContents) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        try (ZipOutputStream output = new ZipOutputStream(bytes))
        {
            for (int i = 0; i < namesAndContents.length; i += 2)
            {
                output.putNextEntry(new ZipEntry(namesAndContents[i]));
                output.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                output.closeEntry();
            }
        }

        return bytes.toByteArray();
    }
}

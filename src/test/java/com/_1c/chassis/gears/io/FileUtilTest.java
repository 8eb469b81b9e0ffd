/*
 * Tests FileUtil inside a JUnit temporary folder that is removed after each test. The tests cover
 * copying single files and whole trees into destinations whose parents do not exist yet, the exact
 * messages for a missing source and for file-to-folder or folder-to-file copies, temp file and
 * folder naming, converting file URLs, and replacing a file's content from a stream.
 */
package com._1c.chassis.gears.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void copiesFileAndFolderTreeThenDeletesIt() throws IOException
    {
        File source = temp.newFolder("source");
        write(new File(source, "a.txt"), "a");
        new File(source, "sub").mkdir();
        write(new File(source, "sub/b.txt"), "b");

        // "new/tree" has no existing parent, so the copy must create both levels; the nested "sub"
        // folder is checked as well.
        File tree = new File(temp.getRoot(), "new/tree");
        FileUtil.copy(source, tree);
        assertEquals("a", read(new File(tree, "a.txt")));
        assertEquals("b", read(new File(tree, "sub/b.txt")));

        File file = new File(temp.getRoot(), "other/c.txt");
        FileUtil.copy(new File(source, "a.txt"), file);
        assertEquals("a", read(file));

        // Deleting "new" must remove the whole nested tree, not just an empty folder.
        FileUtil.delete(new File(temp.getRoot(), "new"));
        assertFalse(new File(temp.getRoot(), "new").exists());
    }

    @Test
    public void copiesFileToNameWithoutFolder() throws IOException
    {
        File source = temp.newFile("a.txt");
        write(source, "a");
        // A bare relative name has a null parent file, so this covers a destination with no folder
        // part. The copy lands in the working directory, and nanoTime makes a name clash unlikely.
        File destination = new File("copy-" + System.nanoTime() + ".txt");

        try
        {
            FileUtil.copy(source, destination);
            assertEquals("a", read(destination));
        }
        finally
        {
            // The working directory is outside the rule's folder, so the copy is removed here.
            destination.delete();
        }
    }

    @Test
    public void copyRefusesMissingSourceAndMismatchedKinds() throws IOException
    {
        File missing = new File(temp.getRoot(), "missing");
        File file = temp.newFile("f.txt");
        File folder = temp.newFolder("d");

        // Three refused cases: a missing source, a file onto an existing folder, and a folder onto
        // an existing file. Each message quotes the absolute path.
        assertEquals("Source \"" + missing.getAbsolutePath() + "\" not found.",
                assertThrows(FileNotFoundException.class, () -> FileUtil.copy(missing, folder)).getMessage());
        assertEquals("Destination \"" + folder.getAbsolutePath() + "\" is a directory.",
                assertThrows(IOException.class, () -> FileUtil.copy(file, folder)).getMessage());
        assertEquals("Destination \"" + file.getAbsolutePath() + "\" is a file.",
                assertThrows(IOException.class, () -> FileUtil.copy(folder, file)).getMessage());
    }

    @Test
    public void createsTempFilesAndFolders() throws IOException
    {
        // Canonical form is used because the test requires the created file's parent to equal it
        // exactly.
        File parent = temp.getRoot().getCanonicalFile();

        File file = FileUtil.createTempFile(parent, "ab.c");
        assertEquals(parent, file.getParentFile());
        // For "ab.c" the name keeps "ab" followed by an underscore and keeps the extension ".c",
        // with other characters between them.
        assertTrue(file.isFile() && file.getName().startsWith("ab_") && file.getName().endsWith(".c"));
        assertTrue(FileUtil.createTempFolder(parent, "x").isDirectory());

        File defaultFile = FileUtil.createTempFile("a");
        File defaultFolder = FileUtil.createTempFolder("folder");
        try
        {
            assertEquals(new File(System.getProperty("java.io.tmpdir")).getCanonicalFile(),
                    defaultFile.getParentFile());
            // "a" has no extension, so the name starts with "a__" and ends with the default
            // ".tmp".
            assertTrue(defaultFile.getName().startsWith("a__") && defaultFile.getName().endsWith(".tmp"));
            assertTrue(defaultFolder.isDirectory() && defaultFolder.getName().startsWith("folder"));
        }
        finally
        {
            // These are created in the system temp directory, outside the rule's folder, so they
            // must be deleted by hand.
            FileUtil.delete(defaultFile);
            FileUtil.delete(defaultFolder);
        }
    }

    @Test
    public void convertsFileUrlAndRefusesOtherSchemes() throws IOException
    {
        // The spaces are percent-encoded in the URL, so the check also covers decoding them back
        // to the canonical file.
        File file = temp.newFile("u r l.txt");

        assertEquals(file.getCanonicalFile(), FileUtil.fromUrl(file.toURI().toURL()));
        // Only file URLs are converted; an http URL string fails with an IOException.
        assertEquals("URI \"http://localhost/x\" has invalid schema.",
                assertThrows(IOException.class, () -> FileUtil.fromUrl("http://localhost/x")).getMessage());
    }

    @Test
    public void writesStreamToFile() throws IOException
    {
        File file = temp.newFile("w.txt");
        // The old content is longer than the new, which shows that write replaces the file rather
        // than overwriting its start.
        write(file, "longer old content");

        FileUtil.write(file, new ByteArrayInputStream("new".getBytes(StandardCharsets.UTF_8)));
        assertEquals("new", read(file));
    }

    /**
     * These helpers are shared with ZipUtilTest. Using UTF-8 on both sides keeps the text
     * comparisons exact.
     */
    static void write(File file, String text) throws IOException
    {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File file) throws IOException
    {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}

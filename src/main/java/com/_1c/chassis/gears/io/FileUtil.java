package com._1c.chassis.gears.io;

import com._1c.g5.i18n.DefaultString;
import com._1c.g5.i18n.Localizable;
import com._1c.g5.i18n.LocalizableFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.channels.FileChannel;

/**
 * Utility class for files.
 */

public final class FileUtil
{
    /**
     * Copy file or folder from source to destination.
     * 
     * @param source
     *            the source file or folder
     * @param destination
     *            the destination file or folder
     * @throws FileNotFoundException
     *             if the source file or folder not found
     * @throws IOException
     *             if destination is a folder whereas source is a file, or i/o error occurs
     */

    public static void copy(File source, File destination) throws FileNotFoundException, IOException
    {
        // A missing source fails before any destination folder is created.
        if (!source.exists())
        {
            throw new FileNotFoundException(IMessagesList.Messages.source__0__not_found(source.getAbsolutePath()));
        }
        if (source.isFile())
        {
            if (destination.isDirectory())
            {
                throw new IOException(IMessagesList.Messages.destination_is_a_folder(destination.getAbsolutePath()));
            }

            // Creates the destination's parent first so a file can be copied into a folder that
            // does not exist yet.
            FileUtil.mkdirs(destination.getAbsoluteFile().getParentFile());
            FileUtil.transfer(source, destination);
        }
        else
        {
            // A folder is copied recursively into the destination. Files already there with the
            // same names are overwritten, and other files are kept.
            if (destination.isFile())
                throw new IOException(IMessagesList.Messages.destination_is_a_file(destination.getAbsolutePath()));

            FileUtil.mkdirs(destination);

            // Children are copied in whatever order listFiles returns. A failure stops the copy
            // partway.
            for (File file : source.listFiles())
            {
                FileUtil.copy(file, new File(destination, file.getName()));
            }
        }
    }

    /**
     * Create temporary file.
     * 
     * @param baseName
     *            the base name of the file to be created
     * @return temporary file
     * @throws IOException
     *             if I/O error occurs while creating the file
     */

    public static File createTempFile(File parentFolder, String baseName) throws IOException
    {
        // The prefix is padded because File.createTempFile rejects prefixes shorter than three
        // characters.
        String[] prefixAndSuffix = FileUtil.extractTempFilePrefixAndSuffix(baseName);
        File result = File.createTempFile(prefixAndSuffix[0], prefixAndSuffix[1], parentFolder);

        // Returns the canonical path, so callers get a resolved, absolute location.
        return result.getCanonicalFile();
    }

    /**
     * Create temporary file.
     * 
     * @param baseName
     *            the base name of the file to be created
     * @return temporary file
     * @throws IOException
     *             if I/O error occurs while creating the file
     */

    public static File createTempFile(String baseName) throws IOException
    {
        String[] prefixAndSuffix = FileUtil.extractTempFilePrefixAndSuffix(baseName);
        File result = File.createTempFile(prefixAndSuffix[0], prefixAndSuffix[1]);

        return result.getCanonicalFile();
    }

    /**
     * Create temporary folder.
     * 
     * @param baseName
     *            the base name of the folder to be created
     * @return temporary folder
     * @throws IOException
     *             if I/O error occurs while creating the folder
     */

    public static File createTempFolder(File parentFolder, String baseName) throws IOException
    {
        File result = FileUtil.createTempFile(parentFolder, baseName);
        // A unique name is reserved by creating a file, which is then replaced by a folder of the
        // same name.
        FileUtil.delete(result);
        FileUtil.mkdirs(result);

        return result;
    }

    /**
     * Create temporary folder.
     * 
     * @param baseName
     *            the base name of the folder to be created
     * @return temporary folder
     * @throws IOException
     *             if I/O error occurs while creating the folder
     */

    public static File createTempFolder(String baseName) throws IOException
    {
        File result = FileUtil.createTempFile(baseName);
        // Same reservation trick as above, in the default temporary folder.
        FileUtil.delete(result);
        FileUtil.mkdirs(result);

        return result;
    }

    /**
     * Delete file or folder.
     * 
     * @param file
     *            file to be deleted
     * @throws IOException
     *             if an I/O error occurs
     */

    public static void delete(File file) throws IOException
    {
        // A path that does not exist is silently ignored.
        if (file.exists())
        {
            if (file.isDirectory())
            {
                // Children go first because File.delete fails on a non-empty folder. A failure
                // aborts and leaves part of the tree deleted.
                for (File child : file.listFiles())
                {
                    FileUtil.delete(child);
                }
            }

            if (!file.delete())
            {
                throw new IOException(IMessagesList.Messages.failed_to_delete_file__0(file.getAbsolutePath()));
            }
        }
    }

    /**
     * Create file from URL string.
     * 
     * @param urlString
     *            URL string so create file path from
     * @return file corresponding to the URL
     * @throws IOException
     *             if I/O error occurs
     */

    public static File fromUrl(String urlString) throws IOException
    {
        return FileUtil.fromUrl(new URL(urlString));
    }

    /**
     * Create file from URL.
     * 
     * @param url
     *            URL to create file path from
     * @return file corresponding to the URL
     * @throws IOException
     *             if I/O error occurs
     */

    public static File fromUrl(URL url) throws IOException
    {
        File result;

        try
        {
            // A URL that is not valid URI syntax falls back to its raw path below.
            URI uri = url.toURI();

            try
            {
                result = new File(uri).getCanonicalFile();
            }
            catch (IllegalArgumentException e)
            {
                // new File(URI) rejects URIs that do not denote a local file, such as those with a
                // scheme other than "file".
                throw new IOException(IMessagesList.Messages.uri__0__has_invalid_schema(uri.toString()), e);
            }
        }
        catch (URISyntaxException e)
        {
            // The path from getFile is used as is, without decoding percent escapes.
            result = new File(url.getFile()).getCanonicalFile();
        }

        return result;
    }

    /**
     * Write content to file.
     * 
     * @param file
     *            destination file
     * @param content
     *            content to write to file
     * @throws IOException
     *             if I/O error occurs
     */

    public static void write(File file, InputStream content) throws IOException
    {
        // An existing file is truncated. The content stream is not closed here, so it stays owned
        // by the caller.
        OutputStream output = new FileOutputStream(file);

        try
        {
            StreamUtil.transfer(content, output);
        }
        finally
        {
            output.close();
        }
    }

    private FileUtil()
    {
        super();
    }

    /**
     * Splits at the last dot and pads the prefix to three characters. Examples: "report.txt" gives
     * "report" and ".txt"; "ab.c" gives "ab_" and ".c"; "a" gives "a__" and null, so
     * createTempFile applies its default ".tmp"; ".cfg" gives "___" and ".cfg".
     */
    private static String[] extractTempFilePrefixAndSuffix(String baseName)
    {
        StringBuilder buffer = new StringBuilder();
        String suffix = null;
        int dotIndex = baseName.lastIndexOf('.');

        if (dotIndex > -1)
        {
            buffer.append(baseName.substring(0, dotIndex));
            suffix = baseName.substring(dotIndex);
        }
        else
            buffer.append(baseName);

        while (buffer.length() < 3)
            buffer.append('_');

        return new String[] { buffer.toString(), suffix };
    }

    private static void mkdirs(File folder) throws IOException
    {
        // A path that already exists is accepted as it is.
        if (!folder.exists() && !folder.mkdirs())
        {
            throw new IOException(IMessagesList.Messages.failed_to_create_folder__0(folder.getAbsolutePath()));
        }
    }

    private static void transfer(File source, File destination) throws FileNotFoundException, IOException
    {
        try (FileInputStream input = new FileInputStream(source);
                FileOutputStream output = new FileOutputStream(destination))
        {
            FileChannel sourceChannel = input.getChannel();
            FileChannel destinationChannel = output.getChannel();
            // Copies the whole source from position 0 through a channel transfer rather than a
            // user buffer.
            sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
        }
    }

    @Localizable
    interface IMessagesList
    {
        IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

        /**
         * destination is a file <destination>
         */
        @DefaultString("Destination \"{0}\" is a file.")
        String destination_is_a_file(String destination);

        /**
         * destination is a folder <destination>
         */
        @DefaultString("Destination \"{0}\" is a directory.")
        String destination_is_a_folder(String destination);

        /**
         * failed to create folder <folder>
         */
        @DefaultString("Failed to create directory \"{0}\".")
        String failed_to_create_folder__0(String folder);

        /**
         * failed to delete file <file>
         */
        @DefaultString("Failed to delete file \"{0}\".")
        String failed_to_delete_file__0(String file);

        /**
         * source not found <source>
         */
        @DefaultString("Source \"{0}\" not found.")
        String source__0__not_found(String source);

        /**
         * URI has invalid schema <uri>
         */
        @DefaultString("URI \"{0}\" has invalid schema.")
        String uri__0__has_invalid_schema(String uri);
    }
}

/*
 * Extracts a ZIP archive, from a file or from a stream, into a destination folder, creating that
 * folder and any subfolders as needed. Both entry points hand a ZipInputStream to doUnzip. doUnzip
 * walks the entries in archive order and rejects any entry whose canonical path falls outside the
 * destination. It makes folders for directory entries and writes file entries through
 * FileUtil.write.
 */
package com._1c.chassis.gears.io;

import com._1c.g5.i18n.DefaultString;
import com._1c.g5.i18n.Localizable;
import com._1c.g5.i18n.LocalizableFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

public final class ZipUtil
{
    public static void unzip(File zipFile, File destinationFolder) throws ZipException, FileNotFoundException, IOException
    {
        try (ZipInputStream input = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile))))
        {
            ZipUtil.doUnzip(input, destinationFolder);
        }
    }

    /**
     * Unlike the file overload, this one does not close the ZipInputStream it creates.
     */
    public static void unzip(InputStream zipStream, File destinationFolder) throws ZipException, IOException
    {
        ZipUtil.doUnzip(new ZipInputStream(zipStream), destinationFolder);
    }

    private ZipUtil()
    {
    }

    private static void doUnzip(ZipInputStream input, File destinationFolder) throws ZipException, IOException
    {
        // noinspection ConstantConditions
        if (!destinationFolder.exists() && !destinationFolder.mkdirs())
        {
            throw new IOException(IMessagesList.Messages.failed_to_create_folder__0(destinationFolder.getAbsolutePath()));
        }

        // The canonical form resolves .. segments and links, so entry paths can be compared to it
        // by prefix.
        String folderPath = destinationFolder.getCanonicalPath();
        ZipEntry entry;

        while ((entry = input.getNextEntry()) != null)
        {
            File file = new File(destinationFolder, entry.getName());

            // entries must not escape the destination folder
            String filePath = file.getCanonicalPath();
            // Appending the separator stops a sibling such as /tmp/outdir from passing as inside
            // /tmp/out. An entry ../x under /tmp/out resolves to /tmp/x and is rejected.
            if (!filePath.equals(folderPath) && !filePath.startsWith(folderPath + File.separator))
            {
                throw new ZipException(IMessagesList.Messages.entry__0__is_outside_folder(entry.getName()));
            }

            if (entry.isDirectory())
            {
                if (!file.isDirectory() && !file.mkdirs())
                {
                    throw new IOException(IMessagesList.Messages.failed_to_create_folder__0(file.getAbsolutePath()));
                }
            }
            else
            {
                // noinspection ConstantConditions
                file.getParentFile().mkdirs();
                // Parent folders are created first because an archive need not list directory
                // entries before their files. ZipInputStream reports end of data at the end of the
                // current entry, so only this entry's bytes are written.
                FileUtil.write(file, input);
            }

            input.closeEntry();
        }
    }

    @Localizable
    interface IMessagesList
    {
        IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

        /**
         * failed to create destination directory <file>
         */
        @DefaultString("Failed to create destination directory \"{0}\".")
        String failed_to_create_folder__0(String file);

        /**
         * archive entry <entry> points outside the destination directory
         */
        @DefaultString("Entry \"{0}\" is outside the destination directory.")
        String entry__0__is_outside_folder(String entry);
    }
}

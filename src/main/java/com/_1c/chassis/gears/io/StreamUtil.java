package com._1c.chassis.gears.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class for streams.
 */

public final class StreamUtil
{
    /**
     * Copy all that remains in the input to the output. Neither stream is closed.
     * 
     * @param input
     *            the stream to read from
     * @param output
     *            the stream to write to
     * @throws IOException
     *             if I/O error occurs
     */

    public static void transfer(InputStream input, OutputStream output) throws IOException
    {
        byte[] buffer = new byte[8192];
        int count;

        while ((count = input.read(buffer)) > -1)
        {
            output.write(buffer, 0, count);
        }
    }

    private StreamUtil()
    {
    }
}

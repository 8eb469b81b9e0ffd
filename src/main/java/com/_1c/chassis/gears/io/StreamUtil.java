package com._1c.chassis.gears.io;

import com.google.common.io.ByteStreams;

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
        ByteStreams.copy(input, output);
    }

    private StreamUtil()
    {
    }
}

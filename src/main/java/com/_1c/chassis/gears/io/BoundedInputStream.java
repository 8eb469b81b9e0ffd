/*
 * Limits a wrapped stream so that at most length bytes can be read or skipped from it. bytesRead
 * counts what has been consumed, and every read, skip and available call clips its request to
 * length minus bytesRead. Once the limit is reached, reads return -1 without touching the wrapped
 * stream. mark and reset save and restore the counter along with the wrapped stream's position,
 * and close reaches the wrapped stream only when closeable is set.
 */
package com._1c.chassis.gears.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BoundedInputStream extends FilterInputStream
{
    public BoundedInputStream(InputStream source, long length)
    {
        // By default, closing this stream also closes the wrapped one.
        this(source, length, true);
    }

    public BoundedInputStream(InputStream source, long length, boolean closeable)
    {
        super(source);
        this.length = length;
        this.closeable = closeable;
    }

    @Override
    public int available() throws IOException
    {
        int result = 0;

        if (bytesRead < length)
        {
            result = super.available();

            if (result > length - bytesRead)
                result = (int) (length - bytesRead);
        }

        return result;
    }

    @Override
    public void close() throws IOException
    {
        if (closeable)
            super.close();
    }

    @Override
    public void mark(int readlimit)
    {
        if (readlimit > length - bytesRead)
            readlimit = (int) (length - bytesRead);

        super.mark(readlimit);
        markBytesRead = bytesRead;
    }

    @Override
    public int read() throws IOException
    {
        int result = -1;

        if (bytesRead < length)
        {
            result = super.read();

            if (result > -1)
                ++bytesRead;
        }

        return result;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        int result = -1;

        if (bytesRead < length)
        {
            // Clip the request to the remaining budget: with length 10 and 7 bytes already read, a
            // request for 8 becomes 3. The cast fits because the remainder is below len.
            if (len > length - bytesRead)
                len = (int) (length - bytesRead);

            result = super.read(b, off, len);

            if (result > 0)
                bytesRead += result;
        }

        return result;
    }

    @Override
    public void reset() throws IOException
    {
        super.reset();
        // Rewinding the counter keeps the limit in step with the wrapped stream's rewound
        // position.
        bytesRead = markBytesRead;
    }

    @Override
    public long skip(long n) throws IOException
    {
        long result = 0;

        if (bytesRead < length)
        {
            n = Math.min(n, length - bytesRead);
            result = super.skip(n);
            bytesRead += result;
        }

        return result;
    }

    private final long length;

    private long bytesRead;
    private long markBytesRead;
    private final boolean closeable;
}

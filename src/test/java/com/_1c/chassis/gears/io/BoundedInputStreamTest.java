/*
 * Checks that a stream bounded to 6 of 10 source bytes shows only bytes 0 to 5 through available,
 * read, skip, mark/reset and bulk read. It also checks that closing a stream built with false as
 * the third argument leaves the source open, with the source's next byte being 6.
 */
package com._1c.chassis.gears.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class BoundedInputStreamTest
{
    @Test
    public void exposesAtMostLengthBytes() throws IOException
    {
        boolean[] closed = { false };
        InputStream source = new ByteArrayInputStream(new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 })
        {
            @Override
            public void close()
            {
                closed[0] = true;
            }
        };
        BoundedInputStream stream = new BoundedInputStream(source, 6, false);
        byte[] buffer = new byte[10];

        assertEquals(6, stream.available());
        assertEquals(0, stream.read());
        stream.mark(100);
        // Asks for 100 but gets 5, because one of the six bytes was already read.
        assertEquals(5, stream.skip(100));
        assertEquals(-1, stream.read());
        assertEquals(0, stream.available());

        stream.reset();
        // After reset the stream is back at the mark, so the same 5 bytes are readable again.
        assertEquals(5, stream.read(buffer, 0, 10));
        assertEquals(5, buffer[4]);
        assertEquals(-1, stream.read(buffer, 0, 10));

        stream.close();
        assertFalse(closed[0]);
        assertEquals(6, source.read());
    }
}

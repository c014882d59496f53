/*
 * Builds DER-style output in a ByteArrayOutputStream: raw bytes, encoded objects, big-endian
 * 32-bit integers and tag-length-value items. encodedLength gives the size such an item will take.
 * Callers write in the order the bytes must appear, then wrap the buffer with toStream(). A buffer
 * passed to the constructor is written to directly, not copied.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.util.Encodable;

public class DerEncoder
{
    public final ByteArrayOutputStream buffer;

    public DerEncoder()
    {
        buffer = new ByteArrayOutputStream();
    }

    public DerEncoder(ByteArrayOutputStream buffer)
    {
        this.buffer = buffer;
    }

    public void writeDerLengthOctets(
        int dataLength)
        throws IOException
    {
        // Lengths below 128 use the single-byte short form.
        if (dataLength < 128)
        {
            buffer.write(dataLength);
            return;
        }

        // Five bytes fit up to four length bytes of an int plus the 0x80|count prefix byte. For
        // 300 (0x012C) the loop writes 0x2C, then 0x01, then the prefix 0x82, and emits those
        // three bytes.
        byte lenBytes[] = new byte[5];
        int pos = lenBytes.length;
        lenBytes[--pos] = (byte)dataLength;
        int size = 1;
        while ((dataLength >>>= 8) != 0)
        {
            lenBytes[--pos] = (byte)dataLength;
            ++size;
        }
        lenBytes[--pos] = (byte)(0x80 | size);
        ++size;

        buffer.write(lenBytes, pos, size);
    }

    public void writeEncodable(Encodable encodable)
    {
        try
        {
            // Any exception from getEncoded is rethrown unchecked, keeping its message and cause.
            buffer.write(encodable.getEncoded());
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public void writeBytes(byte[] bytes)
    {
        try
        {
            buffer.write(bytes);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public void writeInt32(int number)
    {
        // Big-endian: 0x01020304 is written as 01 02 03 04.
        buffer.write((byte)(number >>> 24));
        buffer.write((byte)(number >>> 16));
        buffer.write((byte)(number >>> 8));
        buffer.write((byte)number);
    }

    public void writeTaggedBytes(int tag, byte[] tagData)
    {
        try
        {
            buffer.write(tag);
            writeDerLengthOctets(tagData.length);
            buffer.write(tagData, 0, tagData.length);
        }
        catch (IOException e)
        {
            // sneakyThrow never returns; it rethrows the IOException itself unchecked, and the
            // throw here only satisfies the compiler.
            throw DerEncoder.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Size of a tag-length-value item: one tag byte, the length octets, and the content. For 300
     * the loop raises n from 2 to 3, giving 3 + 1 + 300 = 304.
     */
    public static int encodedLength(int contentLength)
    {
        int n, i;
        if (contentLength < 128)
        {
            n = 1;
        }
        else
        {
            n = 2;
            i = contentLength;

            while ((i >>>= 8) != 0)
            {
                ++n;
            }
        }
        return n + 1 + contentLength;
    }

    public DerStream toStream()
    {
        return new DerStream(buffer);
    }

    // Rethrows the original exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}

/*
 * Reads a whole stream into one byte array by filling a series of growing chunks and then copying
 * them together; it also wraps a stream so that reading stops at a byte limit.
 */
package stream.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class ByteStreams {
    private static final OutputStream nullOutputStream=new NullOutputStream();
    public static byte[] toByteArray(InputStream in) throws IOException {
        // Chunks are queued in read order, and joinChunks later consumes them front to back.
        ArrayDeque chunks=new ArrayDeque(20);
        int bufferSize=8192;
        int totalRead=0;
        // The total is capped at 2147483639 bytes. Chunk sizes start at 8192 and double, and each
        // chunk is filled completely before the next is allocated. For 20000 bytes, chunk one
        // takes 8192, chunk two of 16384 takes the remaining 11808, then read returns -1 and 20000
        // bytes are joined.
        while(totalRead<2147483639) {
            int chunkSize=Math.min(bufferSize,2147483639-totalRead);
            byte[] chunk=new byte[chunkSize];
            chunks.add(chunk);
            int offset=0;
            while(true) {
                if(offset>=chunkSize) {
                    break;
                }

                int read=in.read(chunk,offset,chunkSize-offset);
                if(read==-1) {
                    // An empty stream returns here on the first read with totalRead 0, which gives
                    // an empty array.
                    return ByteStreams.joinChunks(chunks,totalRead);
                }

                offset=offset+read;
                totalRead=totalRead+read;
            }

            // Doubles the buffer size, saturating at the int range.
            long doubled=((long)bufferSize)+((long)bufferSize);
            if(doubled>Integer.MAX_VALUE) {
                bufferSize=Integer.MAX_VALUE;
            }
            else if(doubled<Integer.MIN_VALUE) {
                bufferSize=Integer.MIN_VALUE;
            }
            else {
                bufferSize=((int)doubled);
            }
        }

        // Once the cap is reached, one extra byte is probed; any further data means the input
        // cannot fit.
        if(in.read()!=-1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }

        return ByteStreams.joinChunks(chunks,2147483639);
    }
    private static byte[] joinChunks(Queue list,
    int totalLength) {
        byte[] result=new byte[totalLength];
        int count;
        int offset;
        // The last chunk may be only partly filled, so each copy takes only what is still needed;
        // the loop stops once totalLength reaches zero and leaves any later chunks untouched.
        for(offset=0;totalLength>0;offset+=count) {
            byte[] chunk=((byte[])list.remove());
            count=Math.min(totalLength,chunk.length);
            System.arraycopy(chunk,
            0,
            result,
            offset,
            count);
            totalLength-=count;
        }

        return result;
    }
    public static InputStream limit(InputStream in,
    long limit) {
        // The returned stream ends after limit bytes of in. in must not be null.
        return new LimitInputStream(in,
        limit);
    }
}

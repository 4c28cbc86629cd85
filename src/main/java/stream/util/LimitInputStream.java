package stream.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that returns end of stream once a fixed number of bytes has been read.
 */
final class LimitInputStream
extends FilterInputStream {
    /**
     * Budget saved by mark, restored by reset. It stays -1 until mark is first called.
     */
    private long remainingAtMark;
    /**
     * Bytes still allowed to be read. It starts at the given limit, drops with each read and skip, and
     * only reset raises it again.
     */
    private long remaining;
    LimitInputStream(InputStream input,
    long byteLimit) {
        super(input);
        // The byte budget starts at the given limit.
        this.remaining=byteLimit;
        this.remainingAtMark=-1L;
        // The null check runs after super(input), so a null input throws NullPointerException once
        // the field is already set.
        if(input!=null) {
            return;
        }

        throw new NullPointerException();
    }
    @Override public int available() throws IOException {
        // Never reports more bytes than the remaining budget.
        return ((int)Math.min(this.in.available(),this.remaining));
    }
    @Override public synchronized void mark(int readlimit) {
        this.in.mark(readlimit);
        // Saving the budget lets reset rewind both the stream position and the count.
        this.remainingAtMark=this.remaining;
    }
    @Override public int read() throws IOException {
        int result;
        // Once the budget is spent this returns end of stream without reading the wrapped stream.
        if(this.remaining==0) {
            result=-1;
        }
        else {
            result=this.in.read();
            if(result!=-1) {
                this.remaining=this.remaining-1;
            }
        }

        return result;
    }
    @Override public int read(byte[] b,
    int off,
    int len) throws IOException {
        if(this.remaining==0L) {
            return -1;
        }

        // The cast is safe because the min is at most len. The wrapped stream may return fewer
        // bytes than asked.
        int count=this.in.read(b,off,((int)Math.min(
        ((long)len),
        this.remaining)));
        if(count!=-1) {
            this.remaining=this.remaining-((long)count);
        }

        return count;
    }
    @Override public synchronized void reset() throws IOException {
        if(!this.in.markSupported()) {
            throw new IOException("Mark not supported");
        }

        // A budget of -1 means mark was never called.
        if(this.remainingAtMark==-1L) {
            throw new IOException("Mark not set");
        }

        this.in.reset();
        this.remaining=this.remainingAtMark;
    }
    @Override public long skip(long n) throws IOException {
        // Skips at most the remaining budget and charges only the bytes actually skipped.
        long toSkip=Math.min(n,this.remaining);
        long skipped=this.in.skip(toSkip);
        this.remaining=this.remaining-skipped;
        return skipped;
    }
}

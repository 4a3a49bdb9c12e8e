package c;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okio.BufferedSink;

/**
 * Subclasses must keep a() equal to the bytes c() writes, or return -1 when the count is unknown.
 */
public abstract class c0 {

    /** Returns the Content-Type header for this body. */
    @Nullable
    public abstract MediaType b();

    /**
     * Returns the number of bytes that will be written to {@code sink} in a call to {@link #c},
     * or -1 if that count is unknown.
     */
    public long a() {
        return -1;
    }

    /** Writes the content of this request to {@code sink}. */
    public abstract void c(BufferedSink sink) throws IOException;
}

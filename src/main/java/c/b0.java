package c;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okio.BufferedSink;

/**
 * Body over a slice of a byte array. The array is kept by reference, not copied, and no bounds are
 * checked.
 */
public class b0 extends c0 {

    public final MediaType a;
    public final byte[] c;
    public final int b;
    public final int d;

    /**
     * Arguments arrive in a different order from the fields: byteCount goes to b, offset to d.
     */
    public b0(MediaType contentType, int byteCount,
            byte[] content, int offset) {
        this.a = contentType;
        this.b = byteCount;
        this.c = content;
        this.d = offset;
    }

    /** Returns the Content-Type header for this body. */
    @Override @Nullable public MediaType b() {
        return a;
    }

    @Override
    public long a() {
        return b;
    }

    /** Writes the content of this request to {@code sink}. */
    @Override public void c(BufferedSink sink) throws IOException {
        // Writes b bytes from index d. For example, d=4 and b=10 sends c[4] through c[13].
        sink.write(c, d, b);
    }
}

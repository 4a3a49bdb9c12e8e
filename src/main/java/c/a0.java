package c;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okio.BufferedSink;
import okio.ByteString;

/**
 * Body backed by a ByteString. a() returns its size, so the length is always known.
 */
public class a0 extends c0 {

    public final MediaType a;
    public final ByteString b;

    public a0(MediaType contentType, ByteString content) {
        this.a = contentType;
        this.b = content;
    }

    /** Returns the Content-Type header for this body. */
    @Override @Nullable public MediaType b() {
        return a;
    }

    @Override
    public long a() {
        return b.size();
    }

    /** Writes the content of this request to {@code sink}. */
    @Override public void c(BufferedSink sink) throws IOException {
        sink.write(b);
    }
}

package c;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;

/**
 * Body backed by a ByteString. contentLength() returns its size, so the length is always known.
 */
public class ByteStringRequestBody extends RequestBody {

    public final MediaType contentType;
    public final ByteString content;

    public ByteStringRequestBody(MediaType contentType, ByteString content) {
        this.contentType = contentType;
        this.content = content;
    }

    /** Returns the Content-Type header for this body. */
    @Override @Nullable public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return content.size();
    }

    /** Writes the content of this request to {@code sink}. */
    @Override public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }
}

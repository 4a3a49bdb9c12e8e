package c;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Body over a slice of a byte array. The array is kept by reference, not copied, and no bounds are
 * checked.
 */
public class ByteArrayRequestBody extends RequestBody {

    public final MediaType contentType;
    public final byte[] content;
    public final int byteCount;
    public final int offset;

    /**
     * Arguments arrive in a different order from the fields: byteCount comes before content.
     */
    public ByteArrayRequestBody(MediaType contentType, int byteCount,
            byte[] content, int offset) {
        this.contentType = contentType;
        this.byteCount = byteCount;
        this.content = content;
        this.offset = offset;
    }

    /** Returns the Content-Type header for this body. */
    @Override @Nullable public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return byteCount;
    }

    /** Writes the content of this request to {@code sink}. */
    @Override public void writeTo(BufferedSink sink) throws IOException {
        // For example, offset=4 and byteCount=10 sends content[4] through content[13].
        sink.write(content, offset, byteCount);
    }
}

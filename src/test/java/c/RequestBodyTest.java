/*
 * Writes each request body into an in-memory okio Buffer and checks its content type, its declared
 * length and the bytes it actually sends.
 */
package c;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

public class RequestBodyTest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @Test
    public void byteStringBodyWritesItsBytes() throws Exception {
        ByteStringRequestBody body = new ByteStringRequestBody(JSON, ByteString.encodeUtf8("{\"line\":3}"));
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals(JSON, body.contentType());
        // {"line":3} is ten ASCII characters, so its UTF-8 size is 10.
        assertEquals(10, body.contentLength());
        assertEquals("{\"line\":3}", sink.readUtf8());
    }

    @Test
    public void byteArrayBodyWritesTheSliceFromItsOffset() throws Exception {
        byte[] content = "0123456789abcdef".getBytes("UTF-8");
        // byteCount 10 is passed before the array. Starting at offset 4 of "0123456789abcdef", the
        // slice covers characters 4 to 13, which is "456789abcd".
        ByteArrayRequestBody body = new ByteArrayRequestBody(JSON, 10, content, 4);
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals(JSON, body.contentType());
        assertEquals(10, body.contentLength());
        assertEquals("456789abcd", sink.readUtf8());
    }
}

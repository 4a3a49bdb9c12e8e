/*
 * Runnable that asks the transit API for one line's info each time it runs, handing the answer to
 * the callback given at construction. The Retrofit service is built once in the constructor, so
 * repeated runs reuse one client.
 */
package app.network;

import app.dto.LineinfoDTO;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

import java.util.concurrent.TimeUnit;

public class LineInfoRequest implements Runnable {

    private static final String TAG = LineInfoRequest.class.getSimpleName();

    private LineInfoService lineInfoService;

    private Callback<LineinfoDTO> callback;

    private int lineIdToRequest;

    public LineInfoRequest(Callback<LineinfoDTO> callback, int lineId) {
        this.callback = callback;
        this.lineIdToRequest = lineId;

        // both client timeouts are set to 2 seconds
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(2, TimeUnit.SECONDS);
        clientBuilder.readTimeout(2, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL comes from the transit.api.url system property, or else a built-in default;
        // Retrofit requires it to end with a slash.
        retrofitBuilder.baseUrl(System.getProperty("transit.api.url", "https://transit-api.example/server/"));
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();

        lineInfoService = retrofit.create(LineInfoService.class);
    }

    @Override
    public void run() {
        // enqueue returns at once, so a scheduler tick never blocks; a new call starts on every
        // run even if the previous one is still pending.
        lineInfoService.getLineinfo(lineIdToRequest).enqueue(callback);
    }

    public interface LineInfoService {
        @GET("lineinfo/{lineId}")
        Call<LineinfoDTO> getLineinfo(@Path("lineId") long lineId);
    }
}

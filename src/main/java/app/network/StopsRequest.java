/*
 * Runnable that requests the stop list of one line each time it runs and passes the result to the
 * callback supplied at construction.
 */
package app.network;

import app.dto.StopDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

import java.util.List;

public class StopsRequest implements Runnable {

    private static final String TAG = StopsRequest.class.getSimpleName();

    private StopsService stopsService;

    private Callback<List<StopDTO>> callback;

    private int lineIdToRequest;

    public StopsRequest(Callback<List<StopDTO>> callback, int lineId) {
        this.callback = callback;
        this.lineIdToRequest = lineId;

        // No custom OkHttp client is set, so Retrofit's default client and its timeouts apply
        // instead of the 2-second ones used for line info.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(System.getProperty("transit.api.url", "https://transit-api.example/server/"));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();

        stopsService = retrofit.create(StopsService.class);
    }

    @Override
    public void run() {
        // The call is asynchronous: each run enqueues a fresh call and returns immediately.
        stopsService.getStops(lineIdToRequest).enqueue(callback);
    }

    public interface StopsService {
        @GET("stop/{lineId}")
        Call<List<StopDTO>> getStops(@Path("lineId") long lineId);
    }
}

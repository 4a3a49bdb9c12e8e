/*
 * Fetches the current ongoing-work notice once per call and reports it through the default
 * EventBus. The constructor builds a Retrofit service with 2-second timeouts and keeps the
 * context, which the failure path needs for a connectivity check. A successful response is copied
 * into an OngoingWork model and posted as OngoingWorkFetchedEvent. An error status is routed into
 * the failure handler, which posts ConnectionUnavailableEvent only when the device is offline.
 */
package app.network;

import android.content.Context;

import app.shuttle.tracker.dto.OngoingWorkDTO;
import app.shuttle.tracker.map2.ConnectivityUtils;
import app.shuttle.tracker.model.OngoingWork;

import com.daldator.shuttletracker.events.ConnectionUnavailableEvent;
import com.daldator.shuttletracker.events.OngoingWorkFetchedEvent;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import java.util.concurrent.TimeUnit;

public class OngoingWorkFetcher {

    private static final String TAG = OngoingWorkFetcher.class.getSimpleName();

    private OngoingWorkService ongoingWorkService;

    /**
     * Used only by ConnectivityUtils.isOnline in the failure callback.
     */
    private Context context;

    public interface OngoingWorkService {
        @GET("ongoingWork")
        Call<OngoingWorkDTO> getOngoingWork();
    }

    public OngoingWorkFetcher(Context context) {
        // both client timeouts are set to 2 seconds
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(2, TimeUnit.SECONDS);
        clientBuilder.readTimeout(2, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(System.getProperty("transit.api.url", "https://transit-api.example/server/"));
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();
        this.context = context;
        ongoingWorkService = retrofit.create(OngoingWorkService.class);
    }

    public void getOngoingWorkAsync() {
        // The request runs off the calling thread, so this method returns before any event is
        // posted.
        ongoingWorkService.getOngoingWork().enqueue(new Callback<OngoingWorkDTO>() {

            @Override
            public void onFailure(Call<OngoingWorkDTO> call, Throwable t) {
                // A failure while the device still reports being online posts no event at all.
                if (!ConnectivityUtils.isOnline(OngoingWorkFetcher.this.context)) {
                    EventBus.getDefault().post(new ConnectionUnavailableEvent());
                }
            }

            @Override
            public void onResponse(Call<OngoingWorkDTO> call, Response<OngoingWorkDTO> response) {
                if (response.isSuccessful()) {
                    // A successful response with an empty body posts no event.
                    if (response.body() != null) {
                        OngoingWork work = new OngoingWork();
                        work.setId(response.body().getId());
                        work.setMessage(response.body().getMessage());
                        EventBus.getDefault().post(new OngoingWorkFetchedEvent(work));
                    }
                } else {
                    // Reuses onFailure so that HTTP errors get the same offline check as network
                    // errors; the Throwable is never inspected there.
                    onFailure(call, new Throwable("HTTP code : " + response.code()));
                }
            }
        });
    }
}

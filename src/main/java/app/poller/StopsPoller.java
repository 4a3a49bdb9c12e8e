/*
 * Singleton that polls a line's stop list every 5 seconds until one good answer arrives. activate
 * schedules a StopsRequest with this poller as its callback. The first 200 response for the
 * current line is posted as StopsReceptionEvent and then the polling is cancelled, so stops are
 * fetched once per activation.
 */
package app.poller;

import app.dto.StopDTO;
import app.network.StopsRequest;

import com.daldator.shuttletracker.events.StopsReceptionEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class StopsPoller implements Callback<List<StopDTO>> {

    private static final String TAG = StopsPoller.class.getSimpleName();

    private static StopsPoller INSTANCE = new StopsPoller();

    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    private ScheduledFuture future;

    private Integer lineId;

    private StopsPoller() {

    }

    public static StopsPoller getInstance() {
        return INSTANCE;
    }

    public void activate(Integer lineId) {
        StopsRequest request = new StopsRequest(this, lineId);
        this.lineId = lineId;
        // Polling starts at once and repeats every 5 seconds until deactivate cancels it.
        future = scheduler.scheduleAtFixedRate(request, 0, 5, TimeUnit.SECONDS);
    }

    public void deactivate() {
        if (future != null) {
            future.cancel(true);
        }
    }

    @Override
    public void onFailure(Call<List<StopDTO>> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<List<StopDTO>> call, Response<List<StopDTO>> response) {
        // Non-200 responses, and answers for a line activated before the current one, are dropped
        // silently and polling continues.
        if (response.code() == 200 && call.request().url().encodedPath().endsWith("/" + lineId)) {
            EventBus.getDefault().post(new StopsReceptionEvent(response.body()));
            // Cancelling here stops further ticks; fetching again needs another call to activate.
            deactivate();
        }
    }
}

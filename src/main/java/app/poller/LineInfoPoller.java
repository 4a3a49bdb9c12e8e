/*
 * Process-wide singleton that polls a line's info every 5 seconds and turns the answers into
 * EventBus events. activate builds a LineInfoRequest with this poller as its callback and
 * schedules it on a one-thread scheduler starting at once; deactivate cancels that schedule.
 * Responses for the line last activated go out as LineOutOfServiceEvent or LineinfoReceptionEvent,
 * and repeated failures raise either a failure event or a no-connection event.
 */
package app.poller;

import android.content.Context;

import app.dto.LineinfoDTO;
import app.shuttle.tracker.map2.ConnectivityUtils;
import app.model.ShuttleStatus;
import app.network.LineInfoRequest;

import com.daldator.shuttletracker.events.ConnectionUnavailableEvent;
import com.daldator.shuttletracker.events.LineOutOfServiceEvent;
import com.daldator.shuttletracker.events.LineinfoReceptionEvent;
import com.daldator.shuttletracker.events.LineinfoReceptionFailureEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LineInfoPoller implements Callback<LineinfoDTO> {
    private static final String TAG = LineInfoPoller.class.getSimpleName();
    private static LineInfoPoller INSTANCE = new LineInfoPoller();
    private ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1);
    private ScheduledFuture future;
    /**
     * Counts failures since the last 200 response; only onResponse resets it.
     */
    private int consecutiveFailedRequest = 0;
    private final int maxFailedBeforeError = 2;
    private Context context;
    private Integer lineId;

    private LineInfoPoller() {
    }

    public static LineInfoPoller getINSTANCE() {
        return INSTANCE;
    }

    public void activate(Integer lineId, Context context) {
        LineInfoRequest request = new LineInfoRequest(this, lineId);
        // The first request goes out with no delay and then every 5 seconds; because a run only
        // enqueues, ticks keep firing on schedule however long the replies take.
        future = scheduler.scheduleAtFixedRate(request, 0, 5, TimeUnit.SECONDS);
        // The application context, so a destroyed activity is not kept for connectivity checks.
        this.context = context.getApplicationContext();
        this.lineId = lineId;
    }

    public void deactivate() {
        if (future != null) {
            future.cancel(true);
        }
    }

    @Override
    public void onFailure(Call<LineinfoDTO> call, Throwable t) {
        consecutiveFailedRequest++;
        // With a limit of 2, the first two consecutive failures are silent; the third and every
        // further one post an event until a 200 resets the count.
        if (consecutiveFailedRequest > maxFailedBeforeError) {
            if(ConnectivityUtils.isOnline(this.context)){
                EventBus.getDefault().post(new LineinfoReceptionFailureEvent());
            }else{
                EventBus.getDefault().post(new ConnectionUnavailableEvent());
            }
        }
    }

    @Override
    public void onResponse(Call<LineinfoDTO> call, Response<LineinfoDTO> response) {
        // An answer for a line activated before the current one is dropped.
        if (!call.request().url().encodedPath().endsWith("/" + lineId)) {
            return;
        }

        // Only 200 counts as success; any other code, including other 2xx codes, goes through
        // onFailure and raises the failure count.
        if (response.code() == 200) {
            consecutiveFailedRequest = 0;
            if (response.body().getStatus() == ShuttleStatus.OFFLINE) {
                EventBus.getDefault().post(new LineOutOfServiceEvent());
            } else {
                EventBus.getDefault().post(new LineinfoReceptionEvent(response.body()));
            }
        } else {
            onFailure(call, new Throwable("HTTP code : " + response.code()));
        }
    }
}

/*
 * Hosts the live map screen: it embeds a Google map, hands its ready callback to a MapManager and
 * keeps a status banner in sync with bus events. Polling follows the visible lifecycle: onStart
 * registers with the bus and activates the line info poller, plus the stops poller while stops are
 * missing; onStop unregisters and deactivates both. The current line config comes from the
 * activity preferences and supplies the banner's service hours text and the title.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.SupportMapFragment;
import com.daldator.shuttletracker.R;
import com.daldator.shuttletracker.events.ConnectionUnavailableEvent;
import com.daldator.shuttletracker.events.LineOutOfServiceEvent;
import com.daldator.shuttletracker.events.LineSelectedEvent;
import com.daldator.shuttletracker.events.LineinfoReceptionEvent;
import com.daldator.shuttletracker.events.LineinfoReceptionFailureEvent;
import com.daldator.shuttletracker.events.MapReadyEvent;
import com.daldator.shuttletracker.events.TitleShouldChangeEvent;

import app.databinding.FragmentMapsBinding;
import app.map.MapManager;
import app.map.lines.LineConfig;
import app.map.lines.LineConfigs;
import app.model.LineAvailability;
import app.model.ShuttleStatus;
import app.poller.LineInfoPoller;
import app.poller.StopsPoller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFragment extends androidx.fragment.app.Fragment {

    /**
     * Data binding for the layout, holding the map container, the banner text view and the reset
     * button.
     */
    private FragmentMapsBinding mBinding;
    /**
     * Created in onCreateView; it registers itself with the bus and receives the map ready
     * callback.
     */
    private MapManager mMapManager;
    /**
     * Config of the line in view; its service hours and name resources feed the banner and the
     * title.
     */
    private LineConfig mCurrentLineMapConf;


    /**
     * replace swaps out any earlier map fragment in the container, and getMapAsync makes
     * MapManager.onMapReady run once the map exists.
     */
    private void showMapFragment() {
        // Create new map fragment
        SupportMapFragment fragment = SupportMapFragment.newInstance();
        // Transaction manager
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Put the new map fragment into the map container
        fragmentTransaction.replace(mBinding.mapContainer.getId(), fragment, null);
        // Confirm changes
        fragmentTransaction.commit();
        // The map manager is notified when the map is ready
        fragment.getMapAsync(mMapManager);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMapReady(MapReadyEvent event) {
        // Runs after MapManager has marked the map ready, so the line overlay, bounds and camera
        // can be applied.
        mMapManager.prepareMap(mCurrentLineMapConf);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionUnavailable(ConnectionUnavailableEvent event){
        // A grey background marks error states; white is used for normal service text.
        mBinding.infotextview.setText(R.string.connection_unavailable);
        mBinding.infotextview.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_maps, null, true);
        mMapManager = new MapManager(getContext());

        mBinding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recentres on a visible shuttle, or on the line default.
                mMapManager.resetCamera();
            }
        });

        // Must follow MapManager creation, because the map fragment's callback target is that
        // manager.
        showMapFragment();

        return mBinding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineOutofService(LineOutOfServiceEvent event){
        mBinding.infotextview.setText(getString(mCurrentLineMapConf.getServiceHoursResId()));
        mBinding.infotextview.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineSelected(LineSelectedEvent event) {
        // Pollers restart with the line stored in preferences (default 1), each deactivated before
        // it is activated again.
        int selectedShuttleLine = getActivity().getPreferences(Context.MODE_PRIVATE).getInt(
                getString(R.string.line_SP_key), 1);
        // It is the selected line that has to be initialized
        mCurrentLineMapConf =
                LineConfigs.getINSTANCE().getLineMapConfHashMap().get(selectedShuttleLine);
        LineInfoPoller.getINSTANCE().deactivate();
        LineInfoPoller.getINSTANCE().activate(selectedShuttleLine, getContext());
        StopsPoller.getInstance().deactivate();
        StopsPoller.getInstance().activate(selectedShuttleLine);

        // The map shows the line carried by the event
        mCurrentLineMapConf =
                LineConfigs.getINSTANCE().getLineMapConfHashMap().get(event.getLineMapConfId());
        // Wipes markers and redraws the overlay, so stop markers return only when the restarted
        // stops poller delivers them.
        mMapManager.prepareMap(mCurrentLineMapConf);
        EventBus.getDefault().post(new TitleShouldChangeEvent(getString(mCurrentLineMapConf.getNameResId())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineinfoReception(LineinfoReceptionEvent event) {
        // Unavailability overrides any status; statuses other than the three checked leave the
        // banner as it was.
        if(event.getLineinfoDTO().getLineAvailability().equals(LineAvailability.LINE_UNAVAILABLE)){
            mBinding.infotextview.setText(R.string.line_unavailable);
            mBinding.infotextview.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey));
        } else {
            ShuttleStatus status = event.getLineinfoDTO().getStatus();

            if(status == ShuttleStatus.ONLINE || status == ShuttleStatus.PENULTIMATE_ROTATION){
                mBinding.infotextview.setText(getString(mCurrentLineMapConf.getServiceHoursResId()));
                mBinding.infotextview.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            if(status == ShuttleStatus.LAST_ROTATION) {
                mBinding.infotextview.setText(getString(R.string.last_rotation));
                mBinding.infotextview.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey));
            }        }
     }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceptionFailure(LineinfoReceptionFailureEvent event){
        mBinding.infotextview.setText(R.string.service_error);
        mBinding.infotextview.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers before activating the pollers so their first events reach this fragment.
        EventBus.getDefault().register(this);
        int selectedShuttleLine = getActivity().getPreferences(Context.MODE_PRIVATE).getInt(
                getString(R.string.line_SP_key), 1);
        // It is the selected line that has to be initialized
        mCurrentLineMapConf = LineConfigs.getINSTANCE().getLineMapConfHashMap()
                .get(selectedShuttleLine);
        mBinding.infotextview.setText(getString(mCurrentLineMapConf.getServiceHoursResId()));
        EventBus.getDefault().post(new TitleShouldChangeEvent(getString(mCurrentLineMapConf.getNameResId())));
        LineInfoPoller.getINSTANCE().activate(selectedShuttleLine, getContext());

        // Stops are requested only when the manager has none, e.g. on first start or after a
        // prepareMap with no stop delivery since.
        if (!mMapManager.areStopsLoaded()) {
            StopsPoller.getInstance().activate(selectedShuttleLine);
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Only this fragment's registration is removed; MapManager keeps its own.
        EventBus.getDefault().unregister(this);
        LineInfoPoller.getINSTANCE().deactivate();
        StopsPoller.getInstance().deactivate();
    }

}

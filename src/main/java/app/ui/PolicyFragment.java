/*
 * Shows the privacy policy page. Each time the view is created, it sends an analytics event,
 * inflates the bound layout, loads the bundled policy page into its WebView and posts a
 * TitleShouldChangeEvent on the default EventBus. The title only changes if a subscriber to that
 * event is registered.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.microsoft.appcenter.analytics.Analytics;
import com.daldator.shuttletracker.R;
import com.daldator.shuttletracker.events.TitleShouldChangeEvent;

import app.databinding.FragmentPolicyBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PolicyFragment extends Fragment {

    /**
     * This string serves as both the event name and its only property key, so the event goes out
     * as "Policy page" with that key mapped to "Policy Page Opened".
     */
    private static final String ANALYTICS_EVENT_PROPERTY_TAG = "Policy page";
    /**
     * The privacy policy page shipped in the app's assets.
     */
    private static final String POLICY_URL = "file:///android_asset/privacy_policy.html";
    private FragmentPolicyBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Map<String, String> properties = new HashMap<>(1);
        properties.put(ANALYTICS_EVENT_PROPERTY_TAG, "Policy Page Opened");
        Analytics.trackEvent(ANALYTICS_EVENT_PROPERTY_TAG, properties);

        // The layout is inflated with no parent and without attaching, because the fragment
        // manager attaches the returned root view itself.
        mBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_policy, null, false);
        mBinding.webview.loadUrl(POLICY_URL);

        EventBus.getDefault().post(new TitleShouldChangeEvent(getString(R.string.privacy_policy)));

        return mBinding.getRoot();
    }
}

/*
 * Shows the contact page: each time its view is created it records an analytics event, inflates
 * the layout through data binding and asks over the EventBus for the title to change to the
 * contacts label.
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

import app.databinding.FragmentContactBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ContactFragment extends Fragment {

    private static final String ANALYTICS_EVENT_PROPERTY_TAG = "Contact page";
    private FragmentContactBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A single property, keyed by the same string used as the event name.
        Map<String, String> properties = new HashMap<>(1);
        properties.put(ANALYTICS_EVENT_PROPERTY_TAG, "Contact Page Opened");
        Analytics.trackEvent(ANALYTICS_EVENT_PROPERTY_TAG, properties);

        // Inflated with no parent and no attach; the fragment framework adds the returned root.
        mBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_contact, null, false);

        EventBus.getDefault().post(new TitleShouldChangeEvent(getString(R.string.contacts)));


        return mBinding.getRoot();
    }
}

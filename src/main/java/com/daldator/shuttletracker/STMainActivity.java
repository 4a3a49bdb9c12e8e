/*
 * Hosts the navigation drawer. It builds a menu with one checkable item per configured line plus
 * contact, policy and acknowledgements entries, and it swaps the map, policy and contact fragments
 * in a single container. The chosen line id is stored in the activity's private preferences and
 * announced to other components as a LineSelectedEvent on EventBus. The activity also subscribes
 * to ongoing-work and title events to show a warning dialog or change the toolbar title. onCreate
 * must call setupMenu before setMenuItemSelected, because the latter reads the lines submenu at
 * menu index 0.
 */
package com.daldator.shuttletracker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.DrawerBinding;
import app.map.lines.LineConfig;
import app.map.lines.LineConfigs;
import app.network.OngoingWorkFetcher;
import app.ui.ContactFragment;
import app.ui.MapFragment;
import app.ui.PolicyFragment;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.navigation.NavigationView;
import com.microsoft.appcenter.analytics.Analytics;
import com.daldator.shuttletracker.events.LineSelectedEvent;
import com.daldator.shuttletracker.events.OngoingWorkFetchedEvent;
import com.daldator.shuttletracker.events.TitleShouldChangeEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class STMainActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Info item ids share the id space with line item ids. A line whose id equals 180, 190 or 200
     * would be handled as the info entry in onNavigationItemSelected, which checks these ids
     * first.
     */
    private final static int sPOLICY = 180;
    private final static int sCONTACT = 190;
    private final static int sACKNOWLEDGEMENTS = 200;
    /**
     * Used as the group id of both submenus and of every item added to them.
     */
    private final static int sLINES_MENUGROUP = 265;

    /**
     * Serves both as the analytics event name and as its single property key.
     */
    private static final String ANALYTICS_EVENT_PROPERTY_TAG = "Login Status";

    private static final String sMAPS_TAG = "MapTag";
    private static final String sPOLICY_TAG = "PolicyTag";
    private static final String sCONTACT_TAG = "ContactTag";
    /**
     * Holds the id returned by committing the map transaction, and stays -1 until
     * displayMapFragment commits. popBackStack(backStackMapId, 0) pops everything above that entry
     * but keeps the entry itself, because flag 0 is not inclusive.
     */
    private int backStackMapId = -1;

    private DrawerBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String > params = new HashMap<>(1);
        params.put(ANALYTICS_EVENT_PROPERTY_TAG, "logged in");
        Analytics.trackEvent(ANALYTICS_EVENT_PROPERTY_TAG, params);

        // The binding supplies drawerLayout, navView and mainView.fragmentContainer, which every
        // other method uses.
        mBinding = DataBindingUtil.setContentView(this, R.layout.drawer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);

        // add actionbar button to open navigation drawer
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                                           mBinding.drawerLayout,
                                           toolbar,
                                           R.string.navigation_drawer_open,
                                           R.string.navigation_drawer_close);
        mBinding.drawerLayout.addDrawerListener(toggle);
        // Makes the toolbar's drawer indicator match the drawer's current open or closed state.
        toggle.syncState();

        mBinding.navView.setNavigationItemSelectedListener(this);

        setupMenu();
        // Registers here as well as in onStart; the isRegistered check in onStart avoids
        // registering twice, which EventBus rejects with an exception.
        EventBus
                .getDefault()
                .register(this);
        // The map goes on the back stack first, so its commit id becomes the pop target for back
        // navigation and line selection.
        displayMapFragment();
        setMenuItemSelected();
        getOngoingWorkInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering while stopped stops event delivery until onStart registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    private void getOngoingWorkInfo() {
        final OngoingWorkFetcher ongoingWorkFetcher = new OngoingWorkFetcher(this);
        // The fetch is started asynchronously and nothing is returned here.
        ongoingWorkFetcher.getOngoingWorkAsync();
    }

    /**
     * Set the menuItem with the id saved in the preferences.
     * Menu item ids match the line ids.
     */
    private void setMenuItemSelected() {
        // getPreferences reads a preferences file private to this activity, the same one
        // onNavigationItemSelected writes to.
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        // line 1 is the default
        int lineId = sharedPref.getInt(getString(R.string.line_SP_key), 1);
        // getItem(0) is the lines submenu added first in setupMenu, and LineConfigs converts the
        // stored line id into that submenu's item position.
        mBinding.navView.setCheckedItem(mBinding.navView.getMenu().getItem(0).getSubMenu().getItem(
            LineConfigs.getINSTANCE().getItemIndexFromId(lineId)));

    }

    private void setupMenu() {
        final Menu menuNav = mBinding.navView.getMenu();

        // Build a menu in a submenu !!
        // for each configured line
        SubMenu lineSubMenu = menuNav.addSubMenu(sLINES_MENUGROUP, 0, Menu.NONE, R.string.lines);
        // Walks ids 1 to getMaxConfId and skips gaps. Example: configured ids {1, 2, 4} with max 4
        // give three items, ordered 1, 2, 4, each with its line id as item id.
        for (int i = 1; i <= LineConfigs.getINSTANCE().getMaxConfId(); i++) {
            LineConfig line = LineConfigs.getINSTANCE().getLineMapConfHashMap().get(i);
            // check if line exists <3
            if (line != null) {
                // add the item to the submenu
                MenuItem item = lineSubMenu.add(sLINES_MENUGROUP, line.getLineId(), i, line.getNameResId());

                item.setIcon(R.mipmap.nav_roule);
            }
        }
        // make line items checkable
        lineSubMenu.setGroupCheckable(sLINES_MENUGROUP, true, true);

        // Order Menu.FIRST (1) places the info submenu after the lines submenu, which uses
        // Menu.NONE (0).
        SubMenu infoSubMenu = menuNav.addSubMenu(sLINES_MENUGROUP, 0, Menu.FIRST, R.string.infos);
        // add contact policy and acknowledgements
        infoSubMenu.add(sLINES_MENUGROUP, sCONTACT, Menu.NONE , R.string.contacts)
            .setIcon(R.drawable.ic_live_help);
        // setGroupCheckable acts on the group's items present at the time of the call, so it is
        // repeated after each add.
        infoSubMenu.setGroupCheckable(sLINES_MENUGROUP, true, true);
        infoSubMenu.add(sLINES_MENUGROUP, sPOLICY, Menu.NONE , R.string.privacy_policy)
            .setIcon(R.drawable.ic_live_help);
        infoSubMenu.setGroupCheckable(sLINES_MENUGROUP, true, true);
        infoSubMenu.add(sLINES_MENUGROUP, sACKNOWLEDGEMENTS, Menu.NONE , R.string.settings_acknowledgements)
            .setIcon(R.drawable.ic_live_help);
        infoSubMenu.setGroupCheckable(sLINES_MENUGROUP, true, true);
    }

    /**
     * Display the map fragment on the fragment container
     */
    private void displayMapFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a map fragment already attached under sMAPS_TAG before creating a new one.
        @Nullable MapFragment mapFragment = (MapFragment) fragmentManager
                .findFragmentByTag(sMAPS_TAG);
        if (mapFragment == null) {
            mapFragment = new MapFragment();
        }
        // Skips the transaction when the map is already on screen, so repeated calls don't stack
        // duplicate entries.
        if (!mapFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.replace(
                mBinding.mainView.fragmentContainer.getId(), mapFragment, sMAPS_TAG);
            backStackMapId = fragmentTransaction.commit();
        }
    }

    /**
     * display the policy fragment
     */
    private void displayPolicyFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        @Nullable PolicyFragment policyFragment = (PolicyFragment) fragmentManager
                .findFragmentByTag(sPOLICY_TAG);
        if (policyFragment == null) {
            policyFragment = new PolicyFragment();
        }
        if (!policyFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack("");
            // The count is read before this transaction commits. A count of 1 means only the map
            // entry exists, so the policy fragment is added on top of the map; otherwise it
            // replaces the info fragment already shown.
            if (fragmentManager
                    .getBackStackEntryCount() == 1) {
                fragmentTransaction.add(
                        mBinding.mainView.fragmentContainer.getId(), policyFragment, sPOLICY_TAG);
            } else {
                fragmentTransaction.replace(
                        mBinding.mainView.fragmentContainer.getId(), policyFragment, sPOLICY_TAG);
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * display the contact fragment
     */
    private void displayContactFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        @Nullable ContactFragment contactFragment = (ContactFragment) fragmentManager
                .findFragmentByTag(sCONTACT_TAG);
        if (contactFragment == null) {
            contactFragment = new ContactFragment();
        }
        if (!contactFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack("");
            // Same add-or-replace rule as displayPolicyFragment: add above the map when only its
            // entry exists, otherwise replace the current info fragment.
            if (fragmentManager
                    .getBackStackEntryCount() == 1) {
                fragmentTransaction.add(
                        mBinding.mainView.fragmentContainer.getId(), contactFragment, sCONTACT_TAG);
            } else {
                fragmentTransaction.replace(
                        mBinding.mainView.fragmentContainer.getId(), contactFragment, sCONTACT_TAG);
            }
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. It then returns from an info fragment to the map and
        // re-checks the stored line, since the info item was checked. With only the map entry
        // left, it ends the process.
        if (mBinding.drawerLayout.isDrawerOpen(
            GravityCompat.START)) {
            mBinding.drawerLayout.closeDrawer(
                GravityCompat.START);
        } else if (getSupportFragmentManager()
                       .getBackStackEntryCount() > 1) {
            getSupportFragmentManager()
                .popBackStack(backStackMapId, 0);
            setMenuItemSelected();
        } else {
            System.exit(0);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Any id other than the three info ids is treated as a line id.
        if (item
                .getItemId() == sCONTACT) {
            displayContactFragment();
        } else if (item
                       .getItemId() == sPOLICY) {
            displayPolicyFragment();
        } else if (item.getItemId() == sACKNOWLEDGEMENTS) {
            OssLicensesMenuActivity.setActivityTitle(getString(R.string.settings_acknowledgements));
            startActivity(new Intent(this, OssLicensesMenuActivity.class));
        } else {
            // display lines map
            // change checked line in shared preferences
            SharedPreferences.Editor sPEditor = getPreferences(Context.MODE_PRIVATE).edit();
            // Persisting the line id lets setMenuItemSelected restore the check later, including
            // after back navigation.
            sPEditor.putInt(getString(R.string.line_SP_key), item.getItemId());
            sPEditor.apply();

            // post line ID event
            if (getSupportFragmentManager()
                    .getBackStackEntryCount() > 0) {
                System.out.println(getSupportFragmentManager()
                                       .getBackStackEntryCount());
                getSupportFragmentManager()
                    .popBackStack(backStackMapId, 0);

            }
            EventBus
                    .getDefault()
                    .post(new LineSelectedEvent(item.getItemId()));
        }

        // close drawer when item is tapped
        Handler handler = new Handler();
        // The drawer closes after a 200 ms delay. Returning true tells NavigationView to show the
        // tapped item as selected.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.drawerLayout.closeDrawer(
                    GravityCompat.START);
            }
        }, 200L);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOngoingWorkEvent(OngoingWorkFetchedEvent ongoingWorkFetchedEvent) {
        // The dialog is shown only when the ongoing work has a non-null id and a non-empty
        // message.
        if (ongoingWorkFetchedEvent.getOngoingWork().getId() != null && !ongoingWorkFetchedEvent
            .getOngoingWork().getMessage().equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(ongoingWorkFetchedEvent.getOngoingWork().getMessage());
            builder.setTitle(R.string.warning);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the action bar update requires.
     * The action bar exists because onCreate set the toolbar as the support action bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void titleShouldChange(TitleShouldChangeEvent titleShouldChangeEvent) {
        getSupportActionBar()
            .setTitle(titleShouldChangeEvent.getTitle());
    }
}

/*
 * Builds the navigation drawer from a fixed array of thirteen DataModel entries and sends every
 * click through selectItem. The click position indexes both selectItem's switch and that array, so
 * the two must stay in the same order. onCreate shows position 0 at start. Between onResume and
 * onPause, a broadcast receiver listens for MyFirebaseMessagingService.BROADCAST_ACTION and
 * reloads the messages fragment if it is the one currently shown.
 */
package com.belvatix.acitivities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belvatix.R;
import com.belvatix.adapters.DrawerItemCustomAdapter;
import com.belvatix.fragments.BlockedUserFragment;
import com.belvatix.fragments.DailyActivityFragment;
import com.belvatix.fragments.DashboardFragment;
import com.belvatix.fragments.EmployeeCodeSearchFragment;
import com.belvatix.fragments.MainRequestFragment;
import com.belvatix.fragments.MessagesFragment;
import com.belvatix.fragments.MyConnectionsFragment;
import com.belvatix.fragments.NotificationsFragment;
import com.belvatix.fragments.RateThisAppFragment;
import com.belvatix.fragments.SettingsFragment;
import com.belvatix.models.DataModel;
import com.belvatix.util.MyFirebaseMessagingService;

/**
 * Main screen after login: a toolbar, a navigation drawer and a content frame. The drawer items
 * up to "Rate This App" show a fragment in the frame (the dashboard first); the last three open
 * their own screens.
 */
public class MainActivity extends AppCompatActivity {

    DrawerLayout drawerLayout;
    ListView drawerList;
    Toolbar toolbar;
    ActionBarDrawerToggle drawerToggle;
    /**
     * The index of each entry equals its case in selectItem, and the toolbar title is read from
     * this array by that index.
     */
    DataModel[] drawerItems;
    /**
     * Drawer position shown in the content frame.
     */
    int currentPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);

        drawerItems = new DataModel[]{
                new DataModel(android.R.drawable.ic_menu_view, "Dashboard"),
                new DataModel(android.R.drawable.ic_menu_send, "Requests"),
                new DataModel(android.R.drawable.ic_menu_edit, "Messages"),
                new DataModel(android.R.drawable.ic_popup_reminder, "Notifications"),
                new DataModel(android.R.drawable.ic_menu_myplaces, "My Connections"),
                new DataModel(android.R.drawable.ic_menu_today, "Daily Matches"),
                new DataModel(android.R.drawable.ic_menu_search, "Search by Employee Code"),
                new DataModel(android.R.drawable.ic_menu_close_clear_cancel, "Blocked Users"),
                new DataModel(android.R.drawable.ic_menu_preferences, "Settings"),
                new DataModel(android.R.drawable.btn_star_big_on, "Rate This App"),
                new DataModel(android.R.drawable.ic_menu_share, "Refer Friends"),
                new DataModel(android.R.drawable.ic_menu_info_details, "About Us"),
                new DataModel(android.R.drawable.ic_menu_agenda, "Privacy Policy")};

        drawerList.setAdapter(new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItems));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.screens_drawer_open, R.string.screens_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Called after the listener is added, so the toolbar's drawer icon matches the drawer's
        // current closed state.
        drawerToggle.syncState();

        // Sets currentPosition from -1 to 0 and puts the dashboard in the content frame on every
        // creation of this screen.
        selectItem(0);
    }

    /**
     * Positions 0-9 replace the content frame with their fragment and take its name as the
     * title; 10-12 start their screen and leave the frame as it is.
     */
    void selectItem(int position) {
        // Stays null for positions 10 to 12, and for any position outside 0 to 12. Null sends
        // control to the else branch below, which only sets the transition animation.
        Fragment fragment = null;
        switch (position) {
            case 0:
                // The dashboard and requests fragments are built by factories that receive this
                // activity's fragment manager; the others use plain constructors.
                fragment = DashboardFragment.newInstance(getSupportFragmentManager());
                break;
            case 1:
                fragment = MainRequestFragment.newInstance(getSupportFragmentManager());
                break;
            case 2:
                fragment = new MessagesFragment();
                break;
            case 3:
                fragment = new NotificationsFragment();
                break;
            case 4:
                fragment = new MyConnectionsFragment();
                break;
            case 5:
                fragment = new DailyActivityFragment();
                break;
            case 6:
                fragment = new EmployeeCodeSearchFragment();
                break;
            case 7:
                fragment = new BlockedUserFragment();
                break;
            case 8:
                fragment = new SettingsFragment();
                break;
            case 9:
                fragment = new RateThisAppFragment();
                break;
            case 10:
                startActivity(new Intent(this, ReferalActivity.class));
                break;
            case 11:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case 12:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
        if (fragment != null) {
            // Choosing the position already shown builds and commits a new instance, which is how
            // the receiver reloads the messages list.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
            // Set only for fragment positions, so opening Refer Friends, About Us or Privacy
            // Policy leaves it at the last fragment shown.
            currentPosition = position;
            drawerList.setItemChecked(position, true);
            // Title taken from drawerItems at the same index; for example, position 6 gives
            // "Search by Employee Code".
            toolbar.setTitle(drawerItems[position].name);
        } else {
            // Runs right after startActivity in the switch, so the slide animation applies to the
            // screen just started.
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
        // Runs in both branches, so the drawer closes whether a fragment was shown or a screen was
        // started.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The push service sends MyFirebaseMessagingService.BROADCAST_ACTION while this screen is on
     * top, after counting the sender's message in the local database. The open conversation list
     * is then loaded again, so it shows the new message and its unread count.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only position 2, Messages, reacts; a broadcast that arrives while another fragment
            // is shown does nothing.
            if (currentPosition == 2) {
                selectItem(2);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while this screen is resumed, so broadcasts sent while it is paused or
        // stopped are not received.
        registerReceiver(receiver, new IntentFilter(MyFirebaseMessagingService.BROADCAST_ACTION));
    }

    @Override
    protected void onPause() {
        // Must pair with the registration in onResume, since unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}

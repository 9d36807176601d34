package com.college.icp_routine;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Hosts the home, weekly and notification fragments, shows a badge on the third tab, and sends the
 * user to FormFill when no topic is stored.
 */
public class BottomNavigationActivity extends AppCompatActivity {
    private static final String TAG = "MyTag";
    /**
     * This is the topic read from the "text" preference. An empty value means FormFill has never
     * been submitted.
     */
    private String  text="";
    /**
     * Mirrors the "counter" preference, which is loaded in loadCounter and saved in saveCounter.
     */
    private int badgeNumber=0;

    private BottomNavigationMenuView bottomNavigationMenuView;
    private BottomNavigationView bottomNavigationView;
    private IntentFilter filter;

    private BroadcastReceiver listener;
    private Badge badge;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener    //set on Navigation bar click listener which will load corresponding 3 fragments
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Fragment selectedFragment = null;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    selectedFragment = new HomeFragment();
                    break;
                case R.id.weekly_routine:
                    selectedFragment=new TabFragment();
                    break;
                case R.id.navigation_notifications:
                    // Opening the notification tab zeroes the count and saves it before the badge
                    // is redrawn, so the next launch also starts at 0.
                    badge.hide(true);  //remove badge when clicked notification tab
                    badgeNumber=0;     //badge number reset to zero
                    saveCounter();
                    badge.setBadgeNumber(badgeNumber);
                    selectedFragment =new Notification_fragment();

                    break;
            }
            // Every menu id must set selectedFragment, because replace needs a fragment to show.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    selectedFragment).commit();

            return true;
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.change){
            ConnectivityManager connectivityManager = (ConnectivityManager) BottomNavigationActivity.this.getSystemService
                    (Context.CONNECTIVITY_SERVICE); //Checks Internet connectivity
            /*Gets the state of internet connection; a device without a mobile radio has no mobile network info*/
            if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                    && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) ||
                    connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                // Unsubscribing from the current topic before FormFill picks a new group stops
                // messages for the old group. This only happens while connected.
                FirebaseMessaging.getInstance().unsubscribeFromTopic(text);
                Log.d(TAG, "onOptionsItemSelected: Unsubscibed topic is :"+text);
                Intent intent = new Intent(this, FormFill.class);
                startActivity(intent);
                // Finishing keeps the old routine screen off the back stack.
                finish();
            } else {
                Intent intent = new Intent(this, Dialogue.class);
                startActivity(intent);
            }
        }
        if (id == R.id.suggestion_box) {
            Intent intent = new Intent(this, SuggestionActivity.class);
            startActivity(intent);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_navigation);

        bottomNavigationView = findViewById(R.id.nav_view);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        bottomNavigationView.getChildAt(0);

//for when date change
         filter=new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);           //set intent filter so that broadcast reciver know what to listen

//        from here its coding for set circular notification icon on bottom navigation
        bottomNavigationMenuView=(BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        // Index 2 is the third menu item, the notification tab. Reordering the menu moves the
        // badge.
        final View v=bottomNavigationMenuView.getChildAt(2);

        //now we have third child of item menu of bottom nav

         badge = new QBadgeView(this).bindTarget(v);     //bind the notification circular icon with bottom nav menu item

         // The saved count is restored before the badge is first shown.
         loadCounter();
         badge.setBadgeNumber(badgeNumber);

//for registering a channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26 (O). Creating an existing id again on each start
            // leaves that channel in place.
            NotificationChannel nc=new NotificationChannel("notification", "notification", NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager manager=getSystemService(NotificationManager.class);
            manager.createNotificationChannel(nc);
        }


        //for getting text content value from shared preference at first to check whether FormFill applied to user or not
        //this ensures that directs the app to register activity when app opens 1st time
        loadGroup();
        // An empty topic means first run, so the user is sent to the form. finish() does not
        // return, so the rest of onCreate still runs.
        if (text.equals("")){
            Intent i =new Intent(this,FormFill.class);
            startActivity(i);
            finish();
        }
        else{
            // The topic is subscribed again on every launch, and the result is only logged.
            FirebaseMessaging.getInstance().subscribeToTopic(text)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            String msg = "Successfull";
                            if (!task.isSuccessful()) {
                                msg = "Un-successfull";
                            }
                            Log.d(TAG, "onComplete: " + msg);
                        }
                    });
        }



         /*setting broadcast reciver object which checks if any full day time pass form one date to another
        so that it can change the default date*/
        listener=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent c) {
                recreate();
            }
        };




        // Home is the start screen. recreate() runs this step again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                new HomeFragment()).commit();

    }


    /**
     * Reads the topic that FormFill.saveGroup saved under file "text", key "text". It gives ""
     * when nothing is saved.
     */
    public void loadGroup() {

        SharedPreferences p = getSharedPreferences("text", MODE_PRIVATE);
        text = p.getString("text", "");
        System.out.println("GOt shared is :" + text);
    }
    /**
     * Gives 0 when no count has been saved yet.
     */
    public  void loadCounter(){
        SharedPreferences p = getSharedPreferences("counter", MODE_PRIVATE);
        badgeNumber = p.getInt("counter", 0);
        System.out.println("GOt shared is :" + badgeNumber);
    }

    /**
     * Saves badgeNumber under file "counter", key "counter". apply writes to disk in the
     * background.
     */
    public void saveCounter() {
        SharedPreferences sharedPreferences = getSharedPreferences("counter",MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();//create a editor

        myEdit.putInt("counter",badgeNumber);

        myEdit.apply();
        //apply () to store on user's phone
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver only listens while the activity is in the foreground.
        registerReceiver(listener,filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must stay paired with registerReceiver in onResume, since unregistering a receiver
        // that is not registered throws.
        unregisterReceiver(listener);
    }



}

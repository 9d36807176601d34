/*
 * Shows today's class routine on the home screen for the group and course saved in shared
 * preferences, along with a banner ad and a progress bar. onCreateView inflates the view, starts
 * the ad, reads both saved values, builds a Firestore document reference from them and makes a
 * one-off read. If the document exists, listenToRoutine attaches a live listener. Each event
 * converts the document and calls dataCheck, which picks today's map by the device clock, fills
 * the TextViews in v and hides the progress bar. onDestroyView removes the listener.
 */
package com.college.icp_routine;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.ListenerRegistration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class HomeFragment extends Fragment  {
    public static final String TAG = "MyTag";
    /**
     * Document named by the lowercased saved group, inside the collection named by the saved
     * course.
     */
    private DocumentReference mRf;
    /**
     * Null until the first read finds the document.
     */
    private ListenerRegistration registration;
    private FirebaseFirestore db;
    private FirebaseFirestoreSettings settings;
    private ProgressBar progressBar;
    private Map<String, Object> datasStringMap;
    /**
     * Today's map, chosen afresh on each redraw.
     */
    private Map<Datas, String> datasStringMap1;
    private ArrayList<String> dailyTime;
    private Datas da;
    private AdView mAdView;
    private String text = "";
    private String course = "";
    /**
     * The inflated layout. dataCheck looks up every TextView through it, so it must be set before
     * any event arrives.
     */
    View v;
    /**
     * Built once for all instances in the static block, with the time-tick, time-zone-change and
     * time-change actions.
     */
    private static IntentFilter s_intentFilter;

    static {
        s_intentFilter = new IntentFilter();
        s_intentFilter.addAction(Intent.ACTION_TIME_TICK);
        s_intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        s_intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_home, container, false);

        onCreate(null);

        progressBar = v.findViewById(R.id.progressBar);
        // The bar stays visible until dataCheck first runs. If the document is missing or the read
        // fails, no listener is attached and the bar is never hidden.
        progressBar.setVisibility(View.VISIBLE);

        // The completion callback is empty, and the ad request below is sent without waiting for
        // it.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Both saved values must be loaded before the reference is built: course names the
        // collection and text names the document. With nothing saved, each is an empty string.
        loadGroup();
        loadCourse();
        System.out.println("The text is :" + text);
        db = FirebaseFirestore.getInstance();

        // Lowercasing means groups saved as ABC and abc read the same document.
        mRf = db.collection(course).document(text.toLowerCase());
        Log.d(TAG, "onCreateView: "+mRf.getId()+", "+mRf.getParent());
        // Checks that the document exists before listenToRoutine() subscribes to it. Otherwise it
        // shows a toast and attaches no listener.
        mRf.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        Log.d(TAG, "DocumentSnapshot data: " + document.getData());
                        datasStringMap  = document.getData();
                        listenToRoutine();
                    } else {
                        Log.d(TAG, "No such document");
                        Toast.makeText(v.getContext(), "class On maintainance", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.getException());
                }
            }
        });
        // Turns on Firestore's local cache for this instance.
        settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build();
        db.setFirestoreSettings(settings);

        return v;
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void dataCheck(){
        // The day comes from the device clock at each event, so a redraw after midnight shows the
        // new day. Example: on a Wednesday, DAY_OF_WEEK is Calendar.WEDNESDAY (4) and the
        // Wednesday map is chosen. All seven values have a case.
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)){
            case Calendar.SUNDAY:
                // The raw cast lets the map be read with the string keys below.
                datasStringMap1 = (Map) da.getSunday();
                break;
            case Calendar.MONDAY:
                datasStringMap1 = (Map) da.getMonday();
                break;
            case Calendar.TUESDAY:
                datasStringMap1 = (Map) da.getTuesday();
                break;
            case Calendar.WEDNESDAY:
                datasStringMap1 = (Map) da.getWednesday();
                break;
            case Calendar.THURSDAY:
                datasStringMap1 = (Map) da.getThursday();
                break;
            case Calendar.FRIDAY:
                datasStringMap1 = (Map) da.getFriday();
                break;
            case Calendar.SATURDAY:
                datasStringMap1 = (Map) da.getSaturday();
                break;
        }
        TextView textView = v.findViewById(R.id.day);
        TextView t1 = v.findViewById(R.id.t1);
        TextView t2 = v.findViewById(R.id.t2);
        TextView m1 = v.findViewById(R.id.m1);
        TextView m2 = v.findViewById(R.id.m2);
        TextView ml1 = v.findViewById(R.id.ml1);
        TextView ml2 = v.findViewById(R.id.ml2);
        TextView r1 = v.findViewById(R.id.r1);
        TextView r2 = v.findViewById(R.id.r2);
        TextView clas = v.findViewById(R.id.clas);
        TextView group = v.findViewById(R.id.group);
        TextView m3 = v.findViewById(R.id.m3);
        TextView ml3 = v.findViewById(R.id.ml3);
        TextView r3 = v.findViewById(R.id.r3);
        TextView t3 = v.findViewById(R.id.t3);

        // The heading takes the form weekday, month-day, year, built from the patterns EEEE, MMMM
        // and dd, yyyy in the default locale.
        Date date = new Date();
        String weekday = new SimpleDateFormat("EEEE").format(date);
        String month = new SimpleDateFormat("MMMM").format(date);
        String day = new SimpleDateFormat("dd, yyyy").format(date);
        // Shows the document id, which is the lowercased saved group, in capitals.
        group.setText(mRf.getId().toUpperCase());
        textView.setText(weekday+", "+month+"-"+day);
        // Each TextView shows the value under the key matching its id; a key missing from today's
        // map gives null.
        clas.setText(datasStringMap1.get("clas"));
        t1.setText(datasStringMap1.get("t1"));
        t2.setText(datasStringMap1.get("t2"));
        t3.setText(datasStringMap1.get("t3"));
        m1.setText(datasStringMap1.get("m1"));
        m2.setText(datasStringMap1.get("m2"));
        m3.setText(datasStringMap1.get("m3"));
        ml1.setText(datasStringMap1.get("ml1"));
        ml2.setText(datasStringMap1.get("ml2"));
        ml3.setText(datasStringMap1.get("ml3"));
        r1.setText(datasStringMap1.get("r1"));
        r2.setText(datasStringMap1.get("r2"));
        r3.setText(datasStringMap1.get("r3"));
        // Hidden after each redraw, but only the first redraw changes what is shown.
        progressBar.setVisibility(View.GONE);
    }

    public void loadGroup(){
        // getActivity() must return the host activity, which holds during onCreateView where this
        // is called. Reads key "text" with an empty default.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("text", Context.MODE_PRIVATE);
        text = sharedPreferences.getString("text","");
        System.out.println("GOt shared is :"+ text);


    }

    public void loadCourse(){
        // Same as loadGroup, but for key "course" in the course preferences file.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("course",Context.MODE_PRIVATE);
        course = sharedPreferences.getString("course","");
        System.out.println("GOt shared is :"+ course);


    }

    /**
     * Keeps the registration for onDestroyView. Firestore calls the listener with the current
     * document and again after each change.
     */
    public void listenToRoutine(){
        registration = mRf.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onEvent(@Nullable DocumentSnapshot value,
                                @Nullable FirebaseFirestoreException e) {
                // A listen error is logged and the view is left unchanged.
                if (e != null) {
                    System.err.println("Listen failed: " + e);
                    Log.d(TAG, "onEvent: "+e.getMessage());
                    return;
                }

                if (value != null && value.exists()) {
                    System.out.println("Current data: " + value.getData());
                    da = value.toObject(Datas.class);

                } else {
                    System.out.print("Current data: null");
                }
                // Runs even when the event has no document, redrawing from the da of an earlier
                // event.
                dataCheck();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener draws into this view, so it stops with it.
        if (registration != null) {
            registration.remove();
        }
    }

}

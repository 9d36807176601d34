/*
 * Shows the class routine for one weekday, picked by the "Index" extra, for the group and course
 * saved in shared preferences. onCreate reads both saved values, builds a Firestore document
 * reference from them and makes a one-off read. If the document exists, listenToRoutine attaches a
 * live listener. Each event converts the document and calls dataCheck, which picks that day's map
 * and writes its fields into the screen's TextViews. The fields mRf, da and index carry state
 * between these steps, and onDestroy removes the listener.
 */
package com.college.icp_routine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class FromCalendar extends AppCompatActivity {
    public static final String TAG = "MyTag";

    /**
     * Points at the document named by the saved group, inside the collection named by the saved
     * course. It is built once in onCreate and read by the listener and by dataCheck for the group
     * label.
     */
    private DocumentReference mRf;
    /**
     * Null until listenToRoutine runs, which happens only after the first read finds the document.
     */
    private ListenerRegistration registration;
    private FirebaseFirestore db;
    private FirebaseFirestoreSettings settings;

    private Map<String, Object> datasStringMap;
    /**
     * The map for the chosen day. It is kept between events, so each redraw reads whichever map
     * was last chosen.
     */
    private Map<Datas, String> datasStringMap1;

    private ArrayList<ClassDays> data;

    private Datas da;

    private String dayName;
    private String text = "";
    private String course = "";
    private String index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_from_calendar);


        // loadGroup() must run before the reference is built below, because the document id is
        // read from text.
        loadGroup();

        data = new ArrayList<>();

        // dataCheck passes this to Integer.parseInt, so it must be a whole number; values 1 to 7
        // match the Calendar day constants from Sunday to Saturday.
        index = getIntent().getStringExtra("Index");
        System.out.println("The text is :" + text);
        db = FirebaseFirestore.getInstance();
        // Fills course, the collection name. With nothing saved, both course and text come back as
        // empty strings.
        loadCourse();
        // The group is lowercased for the document id, so groups saved as ABC and abc lead to the
        // same document.
        mRf = db.collection(course).document(text.toLowerCase());
        Log.d(TAG, "onCreateView: "+mRf.getId()+", "+mRf.getParent());
        // A one-off read first checks that the document exists. Only then does listenToRoutine()
        // attach the live listener. A missing document shows a toast, and no listener is attached.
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
                        Toast.makeText(FromCalendar.this, "class On maintainance", Toast.LENGTH_SHORT).show();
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
    }

    /**
     * Picks the map for the day named by "Index" and fills the screen. An index outside 1..7
     * matches no case and leaves datasStringMap1 and dayName as they were.
     */
    public void dataCheck(){
        // Example: Index "2" equals Calendar.MONDAY, so the Monday map is chosen and the heading
        // ends in "- Monday".
        switch (Integer.parseInt(index)){
            case Calendar.SUNDAY:
                // The raw cast lets the map be read with the string keys used below.
                datasStringMap1 = (Map) da.getSunday();
                dayName = "Sunday";
                break;
            case Calendar.MONDAY:
                datasStringMap1 = (Map) da.getMonday();
                dayName = "Monday";
                break;
            case Calendar.TUESDAY:
                datasStringMap1 = (Map) da.getTuesday();
                dayName = "Tuesday";
                break;
            case Calendar.WEDNESDAY:
                datasStringMap1 = (Map) da.getWednesday();
                dayName = "Wednesday";
                break;
            case Calendar.THURSDAY:
                datasStringMap1 = (Map) da.getThursday();
                dayName = "Thursday";
                break;
            case Calendar.FRIDAY:
                datasStringMap1 = (Map) da.getFriday();
                dayName = "Friday";
                break;
            case Calendar.SATURDAY:
                datasStringMap1 = (Map) da.getSaturday();
                dayName = "Saturday";
                break;
        }
        // The heading joins the "date" extra, passed in as text, with the chosen day name.
        String day = getIntent().getStringExtra("date") +" - " + dayName;
        TextView textView = findViewById(R.id.day);
        TextView t1 = findViewById(R.id.t1);
        TextView t2 = findViewById(R.id.t2);
        TextView m1 = findViewById(R.id.m1);
        TextView m2 = findViewById(R.id.m2);
        TextView ml1 = findViewById(R.id.ml1);
        TextView ml2 = findViewById(R.id.ml2);
        TextView r1 = findViewById(R.id.r1);
        TextView r2 = findViewById(R.id.r2);
        TextView clas = findViewById(R.id.clas);
        TextView group = findViewById(R.id.group);
        TextView m3 = findViewById(R.id.m3);
        TextView ml3 = findViewById(R.id.ml3);
        TextView r3 = findViewById(R.id.r3);
        TextView t3 = findViewById(R.id.t3);
        // Shows the document id, which is the lowercased saved group, in capitals.
        group.setText(mRf.getId().toUpperCase());
        textView.setText(day);
        // Each TextView shows the value stored under the key that matches its id; a key missing
        // from the day's map gives null.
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
    }

    /**
     * Reads the saved group from key "text" in the preferences file of the same name, defaulting
     * to an empty string.
     */
    public void loadGroup(){
        SharedPreferences sharedPreferences = getSharedPreferences("text",MODE_PRIVATE);
        text = sharedPreferences.getString("text","");
        System.out.println("GOt shared is :"+ text);


    }
    /**
     * Keeps the registration so onDestroy can remove it. Firestore calls the listener with the
     * current document and again after each change to it.
     */
    public void listenToRoutine(){
        registration = mRf.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot value,
                                @Nullable FirebaseFirestoreException e) {
                // On a listen error the event is logged and the screen is left as it was.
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
                // dataCheck runs even when the event has no document, redrawing from the da kept
                // from an earlier event.
                dataCheck();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener draws into this screen, so it stops with it.
        if (registration != null) {
            registration.remove();
        }
    }
    /**
     * Reads the saved course, the collection name, from key "course" in the preferences file of
     * that name, defaulting to an empty string.
     */
    public void loadCourse(){
        SharedPreferences sharedPreferences = getSharedPreferences("course",MODE_PRIVATE);
        course = sharedPreferences.getString("course","");
        System.out.println("GOt shared is :"+ course);


    }
}

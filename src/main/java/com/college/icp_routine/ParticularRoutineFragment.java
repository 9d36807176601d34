/*
 * Shows one weekday's timetable for the group and course the user saved in preferences.
 * onCreateView reads the day index from the arguments, loads the group and course names, and
 * points at the Firestore document named by the lowercased group inside the course collection. A
 * one-time read confirms that the document exists, and then listenToRoutine attaches a live
 * listener. Each snapshot is mapped to Datas, and dataCheck picks that day's map and writes its
 * slot strings into the layout's text views. onDestroyView removes the listener, so nothing writes
 * into a view that is gone.
 */
package com.college.icp_routine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import java.util.Map;

public class ParticularRoutineFragment extends Fragment {

    /**
     * Day position that dataCheck switches on; onCreateView reloads it from the arguments, so this
     * field's constructor value is not what it relies on.
     */
    private int index;
    /**
     * Group name from the "text" preferences; lowercased, it is the document id, and unchanged, it
     * is the group label.
     */
    private String text = "";
    /**
     * Collection name from the "course" preferences.
     */
    private String course = "";

    public static final String TAG = "MyTag";
    /**
     * Weekday label chosen by dataCheck and shown in the day view.
     */
    private String day;

    //Firestore database
    private FirebaseFirestore db;
    private FirebaseFirestoreSettings settings;


    //reference firebase document
    private DocumentReference mRf;
    /**
     * Handle of the snapshot listener; it stays null until listenToRoutine runs, which is why
     * onDestroyView checks it.
     */
    private ListenerRegistration registration;

    private Map<String, Object> datasStringMap;
    /**
     * Selected day's slot map, looked up with string keys such as "clas", "t1" and "r3".
     */
    private Map<Datas, String> datasStringMap1;

    private ArrayList<ClassDays> data;

    /**
     * Latest snapshot converted to Datas, replaced on every listener event.
     */
    private Datas datas;

    View view;

    // used when the fragment is restored; the index comes back with the arguments
    public ParticularRoutineFragment() {
    }

    //constructor to take index of day
    public ParticularRoutineFragment(int index) {
        // index selects the day in dataCheck: 0 is Sunday through 6 Saturday; any other value
        // leaves the day map and label unset. The arguments keep it across a restore.
        this.index = index;
        Bundle arguments = new Bundle();
        arguments.putInt("index", index);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_particular_routine, container, false);
        // requireArguments throws IllegalStateException when no arguments were set, so both
        // constructors must leave the fragment with an "index" argument before it is shown.
        index = requireArguments().getInt("index");

        onCreate(null);
        // loadGroup and loadCourse must run before the document reference is built, because text
        // and course come from preferences; both stay "" if nothing was saved.
        loadGroup();
        loadCourse();

        data = new ArrayList<>();


        System.out.println("The text is :" + text);

        //class database
        db = FirebaseFirestore.getInstance();

        //get particular class document from Firestore
        mRf = db.collection(course).document(text.toLowerCase());


        Log.d(TAG, "onCreateView: " + mRf.getId() + ", " + mRf.getParent());

        // A one-time read checks that the document exists; only then does listenToRoutine() attach
        // the live listener, so a missing document shows a toast and the views stay unfilled.
        mRf.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();

                    if (document.exists()) {

                        Log.d(TAG, "DocumentSnapshot data: " + document.getData());
                        datasStringMap = document.getData();

                        listenToRoutine();

                    } else {
                        Log.d(TAG, "No such document");
                        Toast.makeText(view.getContext(), "class On maintainance", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.getException());
                }


            }
        });

        settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build();

        db.setFirestoreSettings(settings);

        return view;
    }


    /**
     * Runs on every snapshot event, so the views are redrawn each time the document changes. It
     * reads datas, so it depends on the listener having converted a snapshot first. The three
     * timetable rows each have t, m, ml and r fields, and "clas" fills the class label.
     */
    public void dataCheck() {

        // For example, index 2 takes getTuesday() and sets the label to "Tuesday".
        switch (index) {
            case 0:
                datasStringMap1 = (Map) datas.getSunday();
                day = "Sunday";
                break;
            case 1:
                datasStringMap1 = (Map) datas.getMonday();
                day = "Monday";
                break;
            case 2:
                datasStringMap1 = (Map) datas.getTuesday();
                day = "Tuesday";
                break;
            case 3:
                datasStringMap1 = (Map) datas.getWednesday();
                day = "Wednesday";
                break;
            case 4:
                datasStringMap1 = (Map) datas.getThursday();
                day = "Thursday";
                break;
            case 5:
                datasStringMap1 = (Map) datas.getFriday();
                day = "Friday";
                break;
            case 6:
                datasStringMap1 = (Map) datas.getSaturday();
                day = "Saturday";
                break;
        }



        // This local TextView shadows the day field, so the label text is read as this.day below.
        TextView day = view.findViewById(R.id.day);
        TextView t1 = view.findViewById(R.id.t1);
        TextView t2 = view.findViewById(R.id.t2);
        TextView m1 = view.findViewById(R.id.m1);
        TextView m2 = view.findViewById(R.id.m2);
        TextView ml1 = view.findViewById(R.id.ml1);
        TextView ml2 = view.findViewById(R.id.ml2);
        TextView r1 = view.findViewById(R.id.r1);
        TextView r2 = view.findViewById(R.id.r2);
        TextView clas = view.findViewById(R.id.clas);
        TextView group = view.findViewById(R.id.group);
        TextView m3 = view.findViewById(R.id.m3);
        TextView ml3 = view.findViewById(R.id.ml3);
        TextView r3 = view.findViewById(R.id.r3);
        TextView t3 = view.findViewById(R.id.t3);

        // A key that is absent from the day map gives null, and setText(null) shows empty text
        // instead of failing.
        clas.setText(datasStringMap1.get("clas"));
        // The group label shows the name as saved, not the lowercased document id.
        group.setText(text);
        day.setText(this.day);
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

    public void loadGroup() {
        // getActivity() is only non-null while the fragment is attached; onCreateView is called in
        // that state.
        SharedPreferences sp = getActivity().getSharedPreferences("text", Context.MODE_PRIVATE);
        text = sp.getString("text", "");
        System.out.println("GOt shared is :" + text);
    }

    public void loadCourse() {
        SharedPreferences sp = getActivity().getSharedPreferences("course", Context.MODE_PRIVATE);
        course = sp.getString("course", "");
        System.out.println("GOt shared is :" + course);
    }

    /**
     * Firestore calls the listener once with the current document and again after each change, and
     * every successful call ends in dataCheck.
     */
    public void listenToRoutine() {


        registration = mRf.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                // On an error it returns before dataCheck, so the views keep whatever they last
                // showed.
                if (e != null) {
                    System.err.println("Listen failed: " + e);

                    Log.d(TAG, "onEvent: " + e.getMessage());
                    return;
                }

                if (snapshot != null && snapshot.exists()) {
                    System.out.println("Current data: " + snapshot.getData());
                    // toObject maps the document's fields onto Datas by property name.
                    datas = snapshot.toObject(Datas.class);
                } else {
                    System.out.print("Current data: null");
                }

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

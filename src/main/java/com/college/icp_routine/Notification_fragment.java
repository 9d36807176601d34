/*
 * Shows the notifications for the saved group as a live list. onCreateView reads the group from
 * shared preferences, inflates the layout and builds a FirebaseUI adapter over a Firestore query.
 * onStart and onStop start and stop the adapter's listening, so the list updates only while the
 * fragment is started.
 */
package com.college.icp_routine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

public class Notification_fragment extends Fragment {
    public static final String TAG = "MyTag";
    /**
     * Must be inflated before showNotifications, which finds the RecyclerView through it.
     */
    private View rootView;

    private FirebaseFirestore db;
    private Notifications_Adapter mAdapter;
    private TextView textView;

    private String text = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        db = FirebaseFirestore.getInstance();
        // loadGroup() runs before showNotifications() because the collection name is built from
        // text.
        loadGroup();
        rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        textView = rootView.findViewById(R.id.textView);

        showNotifications();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



    }

    public void loadGroup(){
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("text",Context.MODE_PRIVATE);
        text = sharedPreferences.getString("text","");
        System.out.println("GOt shared is :"+ text);


    }
    /**
     * The query sorts newest first, and the reversed layout draws position 0 at the bottom. With
     * timestamps 3, 2 and 1, the list reads 1, 2, 3 from top to bottom.
     */
    public void showNotifications(){
        Query query = db.collection("notification_"+text)
                .orderBy("timestamp", Query.Direction.DESCENDING);

        FirestoreRecyclerOptions<Notifications> options = new FirestoreRecyclerOptions.Builder<Notifications>()
                .setQuery(query, Notifications.class)
                .build();
        mAdapter = new Notifications_Adapter(options);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycle1);
        // Lets the RecyclerView skip re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mAdapter is built in onCreateView, which runs before onStart.
        mAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the query listener while the fragment is not started.
        mAdapter.stopListening();
    }

}

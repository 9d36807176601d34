/*
 * Fills list rows with notifications delivered by the FirebaseUI base adapter from the query in
 * its options. onCreateViewHolder inflates list_items, and ListHolder looks up its four TextViews
 * once. onBindViewHolder then copies date, message, title and time into them for each row.
 */
package com.college.icp_routine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;

public class Notifications_Adapter extends FirestoreRecyclerAdapter<Notifications, Notifications_Adapter.ListHolder> {

    private Notification_fragment notification_fragment;

    public Notifications_Adapter(@NonNull FirestoreRecyclerOptions<Notifications> options) {
        super(options);
    }

    @Override
    protected void onBindViewHolder(@NonNull ListHolder holder, int position, @NonNull Notifications model) {
        holder.date.setText(model.getDate());
        holder.message.setText(model.getMessage());
        holder.output.setText(model.getTitle());
        holder.time.setText(model.getTime());
    }

    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items, parent, false);
        return new ListHolder(v);
    }

    /**
     * Called by the base adapter after each query update.
     */
    @Override
    public void onDataChanged() {
        getItemCount();
    }

    /**
     * Caches the row's views so rebinding a recycled row needs no new lookups.
     */
    public class ListHolder extends RecyclerView.ViewHolder {
        TextView output,message,time,date;

        public ListHolder(@NonNull View itemView) {
            super(itemView);
            output = itemView.findViewById(R.id.output);
            message = itemView.findViewById(R.id.message);
            time = itemView.findViewById(R.id.time);
            date = itemView.findViewById(R.id.date);

        }
    }
}

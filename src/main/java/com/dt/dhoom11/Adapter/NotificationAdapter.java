/*
 * Shows notifications in a RecyclerView, one row per NotificationGetSet, with its title and
 * creation time.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Pojo.NotificationGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    Context context;
    ArrayList<NotificationGetSet> list;

    public NotificationAdapter(Context context, ArrayList<NotificationGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_layout, parent, false);

        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        holder.typeTV.setText(list.get(position).getTitle());

        // Formatting createdAt is left to AppUtils.setDate_Time_text, which writes the result into
        // the row's date view itself.
        AppUtils.setDate_Time_text(list.get(position).getCreatedAt(), holder.DataAndTimeTV);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches both text views once per inflated row, so each rebind only sets text.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView typeTV, DataAndTimeTV;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);

            typeTV = itemView.findViewById(R.id.typeTV);
            DataAndTimeTV = itemView.findViewById(R.id.DataAndTimeTV);
        }
    }
}

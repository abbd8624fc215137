/*
 * Lists player statistics in a RecyclerView, binding each DataItem at a position to a row inflated
 * from stats_list_items. A row shows the name, the team with the role, the selection percentage
 * and the points, and Picasso loads the player's image asynchronously. The holder caches the five
 * views, so lookups happen once per created row.
 */
package com.dt.dhoom11.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Pojo.DataItem;
import com.dt.dhoom11.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StatsAdapter extends RecyclerView.Adapter<StatsAdapter.StatsViewHolder> {

    private List<DataItem> dataItems;

    public StatsAdapter(List<DataItem> dataItems) {
        this.dataItems = dataItems;
    }

    @NonNull
    @Override
    public StatsAdapter.StatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stats_list_items, parent, false);
        return new StatsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatsAdapter.StatsViewHolder holder, int position) {
        DataItem item = dataItems.get(position);
        // Logs every bound item at debug level, so scrolling produces one log line per row bound.
        Log.d("Item", "onBindViewHolder: "+item);
        holder.tvPlayerName.setText(item.getName());
        // Team and role are joined by two spaces, e.g. a team "IND" with role "bowler" shows "IND
        // bowler".
        holder.tvTeamName.setText(item.getTeam() + "  " + item.getRole());
        // The selection figure is shown as given with a percent sign appended, e.g. 45.5 becomes
        // "45.5%".
        holder.tvSelectedBy.setText(item.getTotalSelected() + "%");
        // Points are converted to text with String.valueOf before display; a value of 42 shows as
        // "42".
        holder.tvTeamPoints.setText(String.valueOf(item.getPoints()));
        Picasso.get()
                .load(item.getImage())
                .into(holder.ivPlayerImage);
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    static class StatsViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPlayerImage;
        TextView tvPlayerName;
        TextView tvTeamName;
        TextView tvSelectedBy;
        TextView tvTeamPoints;

        StatsViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPlayerImage = itemView.findViewById(R.id.iv_player_image);
            tvPlayerName = itemView.findViewById(R.id.tv_player_name);
            tvTeamName = itemView.findViewById(R.id.tv_team_name);
            tvSelectedBy = itemView.findViewById(R.id.tv_selected_by);
            tvTeamPoints = itemView.findViewById(R.id.tv_team_points);
        }
    }
}

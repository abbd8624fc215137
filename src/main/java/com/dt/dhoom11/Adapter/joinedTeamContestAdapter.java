/*
 * Lists UserTeams entries in a RecyclerView, one user_team_contest_single row per entry, showing
 * each team's captain and vice-captain names.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Pojo.UserTeams;
import com.dt.dhoom11.R;

import java.util.ArrayList;

public class joinedTeamContestAdapter extends RecyclerView.Adapter<joinedTeamContestAdapter.MyViewHolder> {
    Context context;
    ArrayList<UserTeams> list;

    public joinedTeamContestAdapter(Context context, ArrayList<UserTeams> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public joinedTeamContestAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated against the parent without attaching, so RecyclerView places them
        // itself.
        return new joinedTeamContestAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_team_contest_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull joinedTeamContestAdapter.MyViewHolder holder, int position) {
        // Only the captain and vice-captain names are bound; the values come straight from the
        // entry at this position.
        holder.captainName.setText(list.get(position).getCaptain());
        holder.viceCaptainName.setText(list.get(position).getVicecaptain());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the two name views once per created row, so binding skips the lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView captainName ,  viceCaptainName ;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            captainName = itemView.findViewById(R.id.captainName);
            viceCaptainName = itemView.findViewById(R.id.viceCaptainName);
        }
    }
}

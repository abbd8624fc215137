/*
 * Shows each joined overs team as one row with the names of its one-star, two-star and three-star
 * picks. It holds no state and reacts to no clicks, so it only displays the UserTeams list it is
 * given.
 */
package com.dt.dhoom11.Adapter.OverFantasy;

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

public class joinedTeamOverContestAdapter extends RecyclerView.Adapter<joinedTeamOverContestAdapter.MyViewHolder>{

    Context context;
    ArrayList<UserTeams> list;

    public joinedTeamOverContestAdapter(Context context, ArrayList<UserTeams> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.user_over_team_contest_single,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The three labels are overwritten on each bind, so a recycled row never keeps an earlier
        // team's names.
        holder.star1name.setText(list.get(position).getOnestar());
        holder.star2name.setText(list.get(position).getTwostar());
        holder.star3name.setText(list.get(position).getThreestar());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three star labels once per inflated row, so binding doesn't search the view
     * tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView star1name,star2name,star3name;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            star1name = itemView.findViewById(R.id.star1name);
            star2name = itemView.findViewById(R.id.star2name);
            star3name = itemView.findViewById(R.id.star3name);
        }
    }
}

/*
 * Shows one circle per ball of an over, with the score text as given. A "w" in any case gets the
 * selected shape tinted red, an empty score gets the deselected shape with no tint, and any other
 * score gets the selected shape with no tint.
 */
package com.dt.dhoom11.Adapter.OverFantasy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Pojo.Overs.Score;
import com.dt.dhoom11.R;

import java.util.ArrayList;

public class OversScoresAdapter extends RecyclerView.Adapter<OversScoresAdapter.OversViewHolder> {
    Context context;
    ArrayList<Score> list;

    public OversScoresAdapter(Context context, ArrayList<Score> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OversViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OversViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.single_ball, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OversViewHolder holder, int position) {
        holder.score.setText(list.get(position).getScore());
        // A null score would throw here, because getScore() is called on without a check.
        if (list.get(position).getScore().equalsIgnoreCase("w")) {
            holder.score.setBackground(context.getDrawable(R.drawable.captain_selected));
            holder.score.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.red)));
        } else if (list.get(position).getScore().equalsIgnoreCase("")) {
            // An empty score leaves the circle blank and uses the deselected shape.
            holder.score.setBackground(context.getDrawable(R.drawable.captain_deselected));
            // The tint is cleared on every branch except "w". A recycled holder that last showed a
            // wicket would otherwise keep its red tint.
            holder.score.setBackgroundTintList(null);
        } else {
            holder.score.setBackground(context.getDrawable(R.drawable.captain_selected));
            holder.score.setBackgroundTintList(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class OversViewHolder extends RecyclerView.ViewHolder {
        TextView score;

        public OversViewHolder(@NonNull View itemView) {
            super(itemView);
            score = itemView.findViewById(R.id.score);
        }
    }
}

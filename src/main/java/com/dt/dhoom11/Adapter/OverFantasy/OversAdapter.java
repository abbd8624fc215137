/*
 * Renders one row per over, with its label, a runs/wickets total summed from the over's ball
 * records and a horizontal strip of balls drawn by OversScoresAdapter. The strip is padded to six
 * balls with blank entries. Tapping a row stores the over id in GlobalVariables. A not-started
 * over then opens its challenges with the over's questions, and any other over opens the live
 * screen.
 */
package com.dt.dhoom11.Adapter.OverFantasy;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Activity.OverFantasy.OverChallengesActivity;
import com.dt.dhoom11.Activity.OverFantasy.OverLiveChallengesActivity;
import com.dt.dhoom11.Pojo.Overs.OversGetSet;
import com.dt.dhoom11.Pojo.Overs.Score;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.GlobalVariables;

import java.util.ArrayList;

public class OversAdapter extends RecyclerView.Adapter<OversAdapter.OversViewHolder> {
    String TAG = OversAdapter.class.getSimpleName();
    Context context;
    ArrayList<OversGetSet> list;
    GlobalVariables gv;

    public OversAdapter(Context context, ArrayList<OversGetSet> list) {
        this.context = context;
        this.list = list;
        gv=(GlobalVariables)context.getApplicationContext();
    }

    @Override
    public OversViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OversViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.overs_single, parent, false));
    }

    @Override
    public void onBindViewHolder(OversViewHolder holder, final int position) {
        holder.overNumber.setText(AppUtils.ProcessOverNumber(list.get(position).getOverNo())+" Over ("+list.get(position).getTeamName()+")");
        ArrayList<Score> balls;
        int lastBall = 0;

        int runs = 0;
        int wickets = 0;

        // Work on a copy so the placeholder balls are not added to the model again on every bind
        balls = new ArrayList<>(list.get(position).getScore());

        if (balls.size() > 0) {
            // The over is taken to be filled up to the ball number of its final record, so the
            // records are read in ball order. A non-numeric ball value throws
            // NumberFormatException.
            lastBall = Integer.parseInt(
                    balls.get(balls.size() - 1).getBall());
            for (Score ball : balls) {
                // Every run type counts toward the over total; a ball with 1 bat run and 1 wide
                // run adds 2.
                runs = runs + ball.getBat_run() + ball.getBye_run() + ball.getLegbye_run() + ball.getNoball_run() + ball.getWide_run();
                if (ball.isWicket()) {
                    wickets++;
                }
            }
        }

        AppUtils.showLog("TAG","Last Ball : "+lastBall);
        holder.overScore.setText(runs+"/"+wickets);

        // Pad the over with empty balls up to six
        if (lastBall != 6) {
            // Placeholders follow the last ball in order: a last ball of 3 adds 4, 5, 6. An
            // empty over adds 1 to 6. A last ball above 6 adds none.
            for (int i = lastBall + 1; i <= 6; i++) {
                // An empty score string marks an unbowled ball for the strip.
                Score ob = new Score();
                ob.setScore("");
                ob.setBall(String.valueOf(i));
                balls.add(ob);
            }
        }
        // Each bind builds a fresh layout manager and adapter over this row's own copy of the
        // balls.
        holder.overData.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        AppUtils.showLog(TAG,"Overs : "+balls.size());
        holder.overData.setAdapter(new OversScoresAdapter(context, balls));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live screen receives no extras, so the over key stored here is the only over
                // identifier handed to it.
                gv.setOver_key(list.get(position).getOverId());
                AppUtils.showLog("TAG","overID -1: "+ list.get(position).getOverId());
                // Only the exact status "notstarted" leads to the pre-over challenge screen, along
                // with that over's question list.
                if (list.get(position).getOver_start_status().equals("notstarted")) {

                    context.startActivity(new Intent(context, OverChallengesActivity.class).putParcelableArrayListExtra("questions",list.get(position).getQuestions()));
                } else {
                    AppUtils.showLog("TAG","overID 0: "+ gv.getOver_key());
                    context.startActivity(new Intent(context, OverLiveChallengesActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class OversViewHolder extends RecyclerView.ViewHolder {
        TextView overNumber, overScore;
        RecyclerView overData;

        public OversViewHolder(View v) {
            super(v);
            overNumber = v.findViewById(R.id.overNumber);
            overData = v.findViewById(R.id.overData);
            overScore = v.findViewById(R.id.overScore);
        }
    }
}

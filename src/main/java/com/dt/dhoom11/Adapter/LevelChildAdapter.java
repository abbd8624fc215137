/*
 * Binds each element of a JSON array to a row showing its "team" string and its "income" as
 * rupees. The amount is rounded to at most two decimals. Each bind reads the array directly, so
 * there is one row per array element.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.GlobalVariables;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;

public class LevelChildAdapter extends RecyclerView.Adapter<LevelChildAdapter.LevelChildViewHolder> {
    Context context;
    JSONArray list;
    GlobalVariables gv;
    String type;
    public LevelChildAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
        gv = (GlobalVariables) context.getApplicationContext();
    }

    @NonNull
    @Override
    public LevelChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LevelChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.level_child_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LevelChildViewHolder holder, int position) {
        String name = null,amount = null;
        try {
            name = list.getJSONObject(position).getString("team");
        } catch (JSONException e) {
            // Every element must have a "team" key; if one is missing, binding throws and the app
            // crashes.
            throw new RuntimeException(e);
        }
        try {
            amount = list.getJSONObject(position).getString("income");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        holder.childLevelName.setText(name);
        // "income" must parse as a number, or parseDouble throws. "#.##" drops trailing zeros and
        // rounds, so "7.0" shows "₹ 7" and "100.456" shows "₹ 100.46".
        double number = Double.parseDouble(amount);
        DecimalFormat df = new DecimalFormat("#.##");
        String formattedNumber = df.format(number);
        holder.childLevelAmount.setText("₹ "+formattedNumber);
    }

    @Override
    public int getItemCount() {
        return list.length();
    }

    class LevelChildViewHolder extends RecyclerView.ViewHolder{
        TextView childLevelAmount, childLevelName;
        public LevelChildViewHolder(@NonNull View v) {
            super(v);
            childLevelAmount = v.findViewById(R.id.childLevelAmount);
            childLevelName = v.findViewById(R.id.childLevelName);
        }
    }
}

/*
 * Shows a contest's prize breakdown in a RecyclerView, one row per priceCardGetSet with a rank
 * label and an amount. A rank range runs from min_position + 1 to max_position, so min_position
 * acts as the count of ranks before the range.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Pojo.priceCardGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;

import java.util.ArrayList;

public class PriceCardAdapter extends RecyclerView.Adapter<PriceCardAdapter.priceViewHolder> {

    Context context;
    ArrayList<priceCardGetSet> list;

    public PriceCardAdapter(Context context, ArrayList<priceCardGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public priceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new priceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.price_card_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull priceViewHolder holder, int position) {

        // A medal only for a single rank 1, 2 or 3; a range such as ranks 2 - 3 shows its text.
        boolean single = (list.get(position).getMin_position() + 1) == list.get(position).getMax_position();
        // Ranks 1, 2 and 3 on their own show a medal drawable and blank text, e.g. min 0 and max 1
        // give the rank_1 medal.
        if (single && list.get(position).getMax_position() == 1) {
            holder.rank.setText("");

            holder.rank.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.rank_1), null, null, null);
        } else if (single && list.get(position).getMax_position() == 2) {
            holder.rank.setText("");
            holder.rank.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.rank_2), null, null, null);

        } else if (single && list.get(position).getMax_position() == 3) {
            holder.rank.setText("");
            holder.rank.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.rank_3), null, null, null);
        } else {
            // Holders are reused, so a row that earlier showed a medal must have its drawable
            // cleared here.
            holder.rank.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

            // A single rank above 3, e.g. min 4 and max 5, shows "# 5"; a range such as min 3 and
            // max 10 shows "# 4 - 10".
            if ((list.get(position).getMin_position() + 1) == (list.get(position).getMax_position())) {
                holder.rank.setText("# " + list.get(position).getMax_position());

            } else {
                holder.rank.setText("# " + (list.get(position).getMin_position() + 1) + " - " + list.get(position).getMax_position());

            }
            holder.rank.setCompoundDrawables(null, null, null, null);
        }

        // The price is formatted by AppUtils.StringifyNumber and prefixed with the rupee sign.
        holder.amount.setText("₹ " + AppUtils.StringifyNumber(list.get(position).getPrice()));

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding only sets their content.
     */
    class priceViewHolder extends RecyclerView.ViewHolder {
        TextView rank, amount;

        public priceViewHolder(@NonNull View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.rank);
            amount = itemView.findViewById(R.id.amount);
        }
    }

}

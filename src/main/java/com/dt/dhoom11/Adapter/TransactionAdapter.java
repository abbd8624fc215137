/*
 * Shows wallet transactions in a RecyclerView, one transaction_layout row per TransactionGetSet.
 * Each bind sets the type, date-time and amount texts and toggles a status label from the payment
 * status. The caller's list is kept by reference, so updates need a notify call on this adapter.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Pojo.TransactionGetSet;
import com.dt.dhoom11.R;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.MyViewHolder> {
    Context context;
    ArrayList<TransactionGetSet> list;

    public TransactionAdapter(Context context, ArrayList<TransactionGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TransactionAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated against the parent but not attached, leaving RecyclerView to add them
        // itself.
        return new TransactionAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionAdapter.MyViewHolder holder, int i) {
        // The type and date-time strings are shown unchanged, as they come from the entry.
        holder.TypeTV.setText(list.get(i).getType());
        holder.DataAndTimeTV.setText(list.get(i).getDateTime());
        // The amount follows the rupee sign and a space, e.g. 250 shows as "₹ 250".
        holder.RsTV.setText("₹ "+list.get(i).getAmount());
        // A payment status of 0 sets the label to "Pending" and makes it visible. Any other status
        // hides it, so a recycled row keeps no earlier label.
        if (list.get(i).getPaymentStatus()== 0){
            holder.statusTr.setText("Pending");
            holder.statusTr.setVisibility(View.VISIBLE);
        } else {
            holder.statusTr.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four text views, found once per created row, so binding does no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView TypeTV ;
        TextView DataAndTimeTV ;
        TextView RsTV ;
        TextView statusTr ;

        public MyViewHolder(@NonNull View v) {
            super(v);
            TypeTV = v.findViewById(R.id.typeTV);
            DataAndTimeTV = v.findViewById(R.id.DataAndTimeTV);
            RsTV = v.findViewById(R.id.RsTV);
            statusTr = v.findViewById(R.id.statusTr);
        }
    }
}

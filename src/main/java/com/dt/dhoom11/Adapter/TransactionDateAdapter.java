/*
 * Binds day groups of transactions. Each outer row sets the group's date and gives its nested
 * RecyclerView a new TransactionAdapter over the group's rows. The holder sets up the nested
 * list's layout and scrolling once. Binding then only swaps in the date and a fresh adapter.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Pojo.TransactionGetSet;
import com.dt.dhoom11.R;

import java.util.ArrayList;

/**
 * Transaction history grouped by day: each row is a date label over a nested list of that day's
 * transactions (the group's own data), shown with TransactionAdapter.
 */
public class TransactionDateAdapter extends RecyclerView.Adapter<TransactionDateAdapter.MyViewHolder> {
    Context context;
    ArrayList<TransactionGetSet> list;

    public TransactionDateAdapter(Context context, ArrayList<TransactionGetSet> list) {
        this.context = context;
        // Held by reference; each element is a day group whose own getData holds that day's rows.
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_layout_date, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        holder.date.setText(list.get(i).getDate());
        // A group without rows shows only its date.
        ArrayList<TransactionGetSet> rows = list.get(i).getData();
        if (rows == null) {
            rows = new ArrayList<>();
        }
        // A new adapter on every bind stops a recycled holder from keeping another day's rows.
        holder.transactionRV.setAdapter(new TransactionAdapter(context, rows));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView date;
        RecyclerView transactionRV;

        public MyViewHolder(@NonNull View v) {
            super(v);
            date = v.findViewById(R.id.date);
            transactionRV = v.findViewById(R.id.transactionRV);
            // The inner-class holder uses the adapter's context field for the layout manager, set
            // once per holder rather than per bind.
            transactionRV.setLayoutManager(new LinearLayoutManager(context));
            // The outer list does the scrolling.
            transactionRV.setNestedScrollingEnabled(false);
        }
    }
}

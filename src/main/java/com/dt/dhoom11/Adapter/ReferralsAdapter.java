/*
 * Displays referral entries in a RecyclerView, one row per element of the list passed to the
 * constructor, each inflated from refer_earn_layout. The adapter keeps the caller's list reference
 * rather than a copy, so the caller must notify the adapter after changing it. Binding reads the
 * entry at the row position and fills a circular image plus the team, amount and message texts.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Pojo.ReferralsGetSet;
import com.dt.dhoom11.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ReferralsAdapter extends RecyclerView.Adapter<ReferralsAdapter.MyViewHolder> {
    Context context;
    ArrayList<ReferralsGetSet.Data> list;

    public ReferralsAdapter(Context context, ArrayList<ReferralsGetSet.Data> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ReferralsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.refer_earn_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReferralsAdapter.MyViewHolder holder, int i) {
        // Picasso fetches the entry's image asynchronously, so the text fields below are filled
        // before the picture arrives.
        Picasso.get().load(list.get(i).getImage()).into(holder.UserImageView);
        holder.UsernameTV.setText(list.get(i).getTeam());
        // The amount is shown after the rupee sign and a space, e.g. an amount of 50 becomes "₹
        // 50".
        holder.AmountTV.setText("₹ "+list.get(i).getAmount());
        holder.MessageTV.setText(list.get(i).getMessage());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        CircleImageView UserImageView;
        TextView AmountTV ,MessageTV , UsernameTV ;

        public MyViewHolder(@NonNull View v) {
            super(v);
            UserImageView = v.findViewById(R.id.UserImageView);
            AmountTV = v.findViewById(R.id.AmountTV);
            MessageTV = v.findViewById(R.id.MessageTV);
            UsernameTV = v.findViewById(R.id.UsernameTV);
        }
    }
}

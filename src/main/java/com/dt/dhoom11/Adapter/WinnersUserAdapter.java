/*
 * Lists the winning users of a contest in a RecyclerView, one winner_user_single row per UserInfo.
 * Each row takes the image and team name from the entry's nested user object, and the rank and won
 * amount from the entry itself.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Pojo.MegaWinnersGetSet;
import com.dt.dhoom11.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class WinnersUserAdapter extends RecyclerView.Adapter<WinnersUserAdapter.WinnersUserViewHolder> {
    Context context;
    ArrayList<MegaWinnersGetSet.UserInfo> list ;

    public WinnersUserAdapter(Context context, ArrayList<MegaWinnersGetSet.UserInfo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public WinnersUserAdapter.WinnersUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WinnersUserAdapter.WinnersUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.winner_user_single,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull WinnersUserAdapter.WinnersUserViewHolder holder, int position) {
            // Picasso loads the user's picture asynchronously into the circular view; getUser must
            // return a non-null user for this row.
            Picasso.get().load(list.get(position).getUser().getImage()).into(holder.userImage);
            holder.userName.setText(list.get(position).getUser().getTeam());
            // The rank is prefixed with "Rank #", e.g. 3 shows as "Rank #3".
            holder.rank.setText("Rank #"+list.get(position).getRank());
            // Unlike in the other adapters, the amount has no space after the rupee sign, e.g. 500
            // shows as "₹500".
            holder.wonAmount.setText("₹"+list.get(position).getAmount());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class WinnersUserViewHolder extends RecyclerView.ViewHolder{
        CircleImageView userImage;
        TextView rank ,  userName ,  wonAmount ;
        public WinnersUserViewHolder(@NonNull View v) {
            super(v);
            userImage = v.findViewById(R.id.userImage);
            rank = v.findViewById(R.id.rank);
            userName = v.findViewById(R.id.userName);
            wonAmount = v.findViewById(R.id.wonAmount);

        }
    }
}

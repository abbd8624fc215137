/*
 * Shows question-and-answer rows as an accordion: tapping a question toggles its answer, and
 * opening one answer closes all others. The expanded flag lives on each FAQGetSet item rather than
 * in the views. Recycled rows therefore redraw from the data, and the state survives scrolling.
 */
package com.dt.dhoom11.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Pojo.FAQGetSet;
import com.dt.dhoom11.R;

import java.util.ArrayList;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FaqViewHolder>{

    Context context;
    ArrayList<FAQGetSet> list;

    public FAQAdapter(Context context, ArrayList<FAQGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_single,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.title.setText(list.get(position).getQuestion());
        holder.message.setText(list.get(position).getAnswer());
        // Both branches set the visibility and the arrow, so a recycled row never keeps the state
        // of the item it showed before.
        if(list.get(position).isExpanded())
        {
            holder.message.setVisibility(View.VISIBLE);
            holder.icon.setImageDrawable(context.getDrawable(R.drawable.ic_up));
        }
        else
        {
            holder.message.setVisibility(View.GONE);
            holder.icon.setImageDrawable(context.getDrawable(R.drawable.ic_down));
        }
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an open item only collapses it. Tapping a closed one expands it and
                // clears every other flag, so at most one answer is open afterwards.
                if(list.get(position).isExpanded())
                {
                    list.get(position).setExpanded(false);
                }
                else
                {
                    for(int i=0;i<list.size();i++)
                    {
                        if(i==position)
                            list.get(i).setExpanded(true);
                        else
                            list.get(i).setExpanded(false);
                    }
                }
                // Rebinds every row, because one tap can change two items: the one that opens and
                // the one that closes.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class FaqViewHolder extends RecyclerView.ViewHolder {
        TextView title, message;
        ImageView icon;
        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            message = itemView.findViewById(R.id.message);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}

/*
 * Shows a list of PreviewQuestionsGetSet answers as preview_question_single rows in a
 * RecyclerView, numbering each row from 1. Each row compares the given answer with the correct
 * one, and that result sets the text color and shows or hides the correct-answer and points views.
 * An empty given answer is shown as a dash.
 */
package com.dt.dhoom11.Adapter.OverFantasy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Pojo.Overs.PreviewQuestionsGetSet;
import com.dt.dhoom11.R;

import java.util.ArrayList;

public class previewQuestionsAdapter extends RecyclerView.Adapter<previewQuestionsAdapter.QuestionsViewHolder> {
    Context context;
    ArrayList<PreviewQuestionsGetSet> list;

    public previewQuestionsAdapter(Context context, ArrayList<PreviewQuestionsGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public QuestionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_question_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionsViewHolder holder, int position) {
        // Positions start at 0, so the first row reads "Question 1".
        holder.questionNumber.setText("Question " + (position + 1));

        holder.question.setText(list.get(position).getQuestion());
        holder.givenAnswer.setText(list.get(position).getGiven_answer());


        holder.result.setText(list.get(position).getCorrect_answer());
        holder.points.setText(list.get(position).getActual_point() + " Pts");

        // Three cases are checked in order. With no correct answer yet, the text is blue and only
        // the given answer shows. A match is green and shows points. A mismatch is red and shows
        // the correct answer and points. Every branch sets all three visibilities because a
        // recycled holder keeps whatever state its previous row left. Both answers must be
        // non-null, since equals is called on them.
        if (list.get(position).getCorrect_answer().equals("")) {
            holder.givenAnswer.setTextColor(context.getColor(R.color.blue_text_color));
            holder.title_correct_answer.setVisibility(View.GONE);
            holder.result.setVisibility(View.GONE);
            holder.points.setVisibility(View.GONE);


        } else if (list.get(position).getGiven_answer().equals(list.get(position).getCorrect_answer())) {
            holder.givenAnswer.setTextColor(context.getColor(R.color.green_color));
            holder.title_correct_answer.setVisibility(View.GONE);
            holder.result.setVisibility(View.GONE);
            holder.points.setVisibility(View.VISIBLE);

        } else {
            holder.givenAnswer.setTextColor(context.getColor(R.color.red));
            holder.title_correct_answer.setVisibility(View.VISIBLE);
            holder.result.setVisibility(View.VISIBLE);
            holder.points.setVisibility(View.VISIBLE);

        }
        // This replaces the text set earlier. For example, a given answer "" with correct "B" is
        // colored red by the else branch and then displays "-".
        if (list.get(position).getGiven_answer().equals("")) {
            holder.givenAnswer.setText("-");
        } else {
            holder.givenAnswer.setText(list.get(position).getGiven_answer());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class QuestionsViewHolder extends RecyclerView.ViewHolder {
        TextView questionNumber, question, givenAnswer, result, points, title_correct_answer;

        public QuestionsViewHolder(View v) {
            super(v);
            questionNumber = v.findViewById(R.id.questionNumber);
            question = v.findViewById(R.id.question);
            givenAnswer = v.findViewById(R.id.givenAnswer);
            result = v.findViewById(R.id.result);
            points = v.findViewById(R.id.points);
            title_correct_answer = v.findViewById(R.id.title_correct_answer);

        }
    }

}

/*
 * Shows a read-only list of question results that the starting intent carries in the
 * "questionsList" extra. onCreate inflates the view binding, sets up the back button and title of
 * the included toolbar, then hands the list as is to previewQuestionsAdapter in a vertical
 * RecyclerView. Nothing is fetched or changed here.
 */
package com.dt.dhoom11.Activity.OverFantasy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dt.dhoom11.Adapter.OverFantasy.previewQuestionsAdapter;
import com.dt.dhoom11.Pojo.Overs.PreviewQuestionsGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.databinding.ActivityPreviewQuestionBinding;

import java.util.ArrayList;

/**
 * Read-only list of an over team's questions with the given answer, the correct answer and the
 * points, from the "questionsList" extra.
 */
public class PreviewQuestionActivity extends AppCompatActivity {

    ActivityPreviewQuestionBinding binding;
    /**
     * Set once in onCreate from the intent; it is null when the extra is absent, and the adapter
     * receives it without a check.
     */
    ArrayList<PreviewQuestionsGetSet> questionsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The back button and title belong to the included toolbar layout, so they are found by id
        // and not through the binding.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Answers");

        questionsList = getIntent().getParcelableArrayListExtra("questionsList");
        // A vertical LinearLayoutManager shows one question per row, top to bottom.
        binding.questions.setLayoutManager(new LinearLayoutManager(this));
        binding.questions.setAdapter(new previewQuestionsAdapter(this, questionsList));
    }
}

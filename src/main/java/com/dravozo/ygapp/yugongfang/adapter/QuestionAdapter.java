/*
 * Lists question-and-answer pairs in a RecyclerView, one normal_question_item row per entry, with
 * the question prefixed by Q: and the answer by A:. Rows have no click handling. The list is read
 * by reference, so later changes show after a notify call.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.customer.NormalQuestionActivity;
import com.dravozo.ygapp.yugongfang.bean.Question;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter{
    private List<Question> questions;
    private Context context;

    /**
     * Takes the question screen itself as its context, so any other Context type will not compile
     * here.
     */
    public QuestionAdapter(NormalQuestionActivity context, List<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder{
        TextView questionText;
        TextView reasonText;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.tv_question);
            reasonText = itemView.findViewById(R.id.tv_reason);
        }
    }

    public QuestionViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.normal_question_item, parent, false);
        QuestionViewHolder viewHolder = new QuestionViewHolder(root);
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(QuestionViewHolder holder, int position) {
        // Uses plain string concatenation, so a null question shows as Q:null.
        holder.questionText.setText("Q:" + questions.get(position).getYgfQuestion());
        holder.reasonText.setText("A:" + questions.get(position).getYgfAnswer());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((QuestionViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size; an empty list shows nothing.
        return questions.size();
    }
}

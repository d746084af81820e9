/*
 * Shows keyword strings as tappable items in a RecyclerView and reports each tap by list position
 * to an optional OnKeyWordClickListener.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;

import java.util.List;

public class KeyWordAdapter extends RecyclerView.Adapter<KeyWordAdapter.KeyWordViewHolder> {
    private Context context;
    private List<String> keyWords;

    /**
     * Null until setListener is called; taps made before then are ignored.
     */
    private OnKeyWordClickListener listener;

    class KeyWordViewHolder extends RecyclerView.ViewHolder{
        public TextView keyWord;

        public KeyWordViewHolder(View view){
            super(view);
            keyWord = view.findViewById(R.id.keyWord);
        }


    }
    /**
     * The list is kept by reference, so the caller edits it and then notifies the adapter.
     */
    public KeyWordAdapter(Context context, List<String> keyWords){
        this.context = context;
        this.keyWords = keyWords;
    }

    @Override
    public KeyWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.key_word_item, parent, false);
        return new KeyWordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KeyWordViewHolder holder, final int position) {
        holder.keyWord.setText(keyWords.get(position));
        // The listener receives the position captured at bind time, not the text, so it must look
        // the keyword up in the same list the adapter holds.
        holder.keyWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onKeyWordClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keyWords.size();
    }

    public void setListener(OnKeyWordClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reports only an index into the keyword list.
     */
    public interface OnKeyWordClickListener{
        void onKeyWordClick(int position);
    }
}

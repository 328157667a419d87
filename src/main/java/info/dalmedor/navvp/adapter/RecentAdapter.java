/*
 * Shows a read-only list of recent WordModel rows in recent_list_item cards, each with a word and
 * its meaning, and never touches the database. Each ViewHolder listens for clicks on its item view
 * and its card, and onClick toggles the meaning's visibility only for the view with id ll1.
 */
package info.dalmedor.navvp.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.dalmedor.navvp.R;
import info.dalmedor.navvp.WordModel.WordModel;

import java.util.List;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount and binding read it directly, so after changing it the
     * caller must use RecyclerView's notify methods.
     */
    private List<WordModel> words;
    WordModel wordModel;


    public RecentAdapter(Context context, List<WordModel> words) {
        this.context = context;
        this.words = words;
        wordModel = new WordModel();


    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Meaning visibility is not set here, so a reused holder keeps the shown or hidden state
        // its previous row had.
        holder.wordView.setText(words.get(position).getWord());
        holder.meaningView.setText(words.get(position).getMeaning());


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_list_item, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView wordView;
        TextView meaningView;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            wordView = itemView.findViewById(R.id.recentWord);
            meaningView = itemView.findViewById(R.id.recentMeaning);
            cardView = itemView.findViewById(R.id.ll1);

            // A click on a view whose id is not ll1 matches no case and is ignored.
            itemView.setOnClickListener(this);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                //show or hide the meaning
                case R.id.ll1:
                    if (meaningView.getVisibility() == View.VISIBLE) {
                        meaningView.setVisibility(View.GONE);
                    } else {
                        meaningView.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }
    }
}

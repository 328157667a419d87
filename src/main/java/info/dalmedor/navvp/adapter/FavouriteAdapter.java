/*
 * Shows a list of WordModel rows in favourite_list_item cards, with a heart icon that reflects the
 * word's favourite state in DataBase and toggles it. onBindViewHolder sets the icon from
 * checkerInDb and fills the word and meaning texts. Each ViewHolder registers itself as the click
 * listener for the icon, the item view and the card, and onClick dispatches by view id. Clicks
 * read the row through getAdapterPosition, so they use the row's current place in words rather
 * than the position it was bound at.
 */
package info.dalmedor.navvp.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import info.dalmedor.navvp.R;
import info.dalmedor.navvp.WordModel.WordModel;
import info.dalmedor.navvp.database.DataBase;

import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; the adapter never adds or removes entries, so getItemCount follows
     * whatever changes the caller makes to this list.
     */
    private List<WordModel> words;

    WordModel wordModel;
    DataBase database;

    public FavouriteAdapter(Context context, List<WordModel> words) {
        this.context = context;
        this.words = words;
        wordModel = new WordModel();
        database=new DataBase(context);

    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A result of 1 from checkerInDb gives the filled heart heart_gf; any other value gives
        // heart_g.
        if (database.checkerInDb(words.get(position).getWord()) != 1) {

            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_g));
        } else {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_gf));
        }
        holder.wordView.setText(words.get(position).getWord());
        holder.meaningView.setText(words.get(position).getMeaning());

        Log.d("FavouriteAdapter",words.get(position).getWord());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourite_list_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView wordView;
        TextView meaningView;
        ImageView iconView;
        CardView cardView;


        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.favouriteIcon);
            wordView = itemView.findViewById(R.id.favouriteWord);
            meaningView = itemView.findViewById(R.id.favouriteMeaning);
            cardView = itemView.findViewById(R.id.ll1);


            iconView.setOnClickListener(this);
            // Only the ids favouriteIcon and ll1 have a case in onClick; a click on a view with
            // any other id reaches default and does nothing.
            itemView.setOnClickListener(this);
            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time; it is -1 (RecyclerView.NO_POSITION) while
            // the holder has no current position, a value that words.get does not accept.
            switch (v.getId()) {
                case R.id.favouriteIcon:
                    // Delete is tried first: a result of 1 means it was removed, otherwise the
                    // word is added. The row stays in words either way, with only its icon changed.
                    if (database.deleteFromFavourite(words.get(getAdapterPosition()).getWord()) != 1) {

                        // Stores the same WordModel object held in words.
                        database.addFavourite(words.get(getAdapterPosition()));
                        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_gf));
                        Toast.makeText(context, words.get(getAdapterPosition()).getWord() + " Added into your Favourite List", Toast.LENGTH_SHORT).show();

                    } else {
                        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_g));
                        Log.e("remove from  list", String.valueOf(words.get(getAdapterPosition())));
                        Toast.makeText(context, words.get(getAdapterPosition()).getWord() + " Remove from your watchlist Favourite List", Toast.LENGTH_SHORT).show();
                    }
                    break;

                //show or hide the meaning
                case R.id.ll1:
                    if (meaningView.getVisibility() == View.VISIBLE) {
                        meaningView.setVisibility(View.GONE);
                    } else {
                        meaningView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
            }

        }
    }
}

/*
 * Builds a sectioned, expandable list of favourite words read from DataBase, and lets each word
 * row toggle its favourite state and show or hide its meaning. The constructor calls
 * getFavouriteItems, which loads the words and fills listItems with headers a to i and their
 * words. It then calls addGroupsJToOther, which appends j to z and the "other" group to the same
 * list before it goes to setItems. onCreateViewHolder and onBindViewHolder choose HeaderViewHolder
 * or PersonViewHolder from the view type that each PeopleListItem constructor stores. Both holders
 * read rows from visibleItems by position, and PersonViewHolder uses the shared database and
 * context fields for its icon state and toasts.
 */
package info.dalmedor.navvp.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.innodroid.expandablerecycler.ExpandableRecyclerAdapter;

import info.dalmedor.navvp.R;
import info.dalmedor.navvp.WordModel.WordModel;
import info.dalmedor.navvp.database.DataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows favourite words grouped under one header per letter a to z, then a final "other" header.
 * View type TYPE_HEADER marks a header row and TYPE_PERSON marks a word row.
 */
public class ExpandableAdapter extends ExpandableRecyclerAdapter<ExpandableAdapter.PeopleListItem> {
    /**
     * Must differ from TYPE_HEADER, which PeopleListItem(String) and both switches use, or
     * word rows would be bound as headers.
     */
    public static final int TYPE_PERSON = 1001;
    /**
     * Replaced by a new WordModel each time an icon click adds a word, so it holds the last word
     * added through this adapter.
     */
    WordModel wordModel;
    Context context;
    /**
     * Shared by getFavouriteItems and every PersonViewHolder for favourite lookups, deletes and
     * adds.
     */
    DataBase database;

    /**
     * Filled by getFavouriteItems and read by addGroupsJToOther, which relies on it being loaded
     * first.
     */
    List<WordModel> favouriteWords;
    /**
     * Header and word rows in display order; addGroupsJToOther appends to its end, so it must run
     * after the a to i groups are in place.
     */
    List<PeopleListItem> listItems;


    public ExpandableAdapter(Context context) {
        super(context);
        this.context = context;
        setItems(getFavouriteItems());
        wordModel = new WordModel();
        database = new DataBase(context);
    }

    /**
     * Builds one flat list: a header followed by its matching words, in order a..i here and j..z
     * plus "other" in addGroupsJToOther(). Within a group, words keep the order returned by
     * getAllFavouriteWord(). Headers are added even when no word matches, so all 27 always appear.
     * Example: favourites "apple", "Bee", "7up" give [a, apple, b, Bee, c, ..., z, other, 7up],
     * which is 27 headers plus 3 rows, 30 items. Every word must be non-null and non-empty,
     * because charAt(0) on "" throws StringIndexOutOfBoundsException.
     */
    private List<PeopleListItem> getFavouriteItems() {

        favouriteWords = new ArrayList<>();
        database = new DataBase(context);
        // Words are read once, at construction; later adds or removes through the heart icon do
        // not regroup or rebuild the list.
        favouriteWords = database.getAllFavouriteWord();

        listItems = new ArrayList<>();
        listItems.add(new PeopleListItem("a"));

        // Each group needs a full pass over favouriteWords: 26 letter passes plus one for "other",
        // so n words cost 27n checks.
        for (int i = 0; i < favouriteWords.size(); i++) {
            // Matches only the ASCII letter in either case, so "apple" and "Apple" share the a
            // group, while a word starting with an accented letter falls through to "other".
            if (favouriteWords.get(i).getWord().charAt(0) == 'a' || favouriteWords.get(i).getWord().charAt(0) == 'A') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }


        listItems.add(new PeopleListItem("b"));
        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'b' || favouriteWords.get(i).getWord().charAt(0) == 'B') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }

        listItems.add(new PeopleListItem("c"));
        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'c' || favouriteWords.get(i).getWord().charAt(0) == 'C') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }

        listItems.add(new PeopleListItem("d"));
        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'd' || favouriteWords.get(i).getWord().charAt(0) == 'D') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("e"));
        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'e' || favouriteWords.get(i).getWord().charAt(0) == 'E') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("f"));
        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'f' || favouriteWords.get(i).getWord().charAt(0) == 'F') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("g"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'g' || favouriteWords.get(i).getWord().charAt(0) == 'G') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("h"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'h' || favouriteWords.get(i).getWord().charAt(0) == 'H') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("i"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'i' || favouriteWords.get(i).getWord().charAt(0) == 'I') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        // Continues on the same listItems and favouriteWords, so the groups keep alphabetical
        // order with "other" last.
        addGroupsJToOther();
        return listItems;
    }

    @Override
    public void onBindViewHolder(ExpandableRecyclerAdapter.ViewHolder holder, int position) {
        // The type must match the holder made in onCreateViewHolder by the same switch, or the
        // cast throws ClassCastException. Any type but TYPE_HEADER is treated as a word row.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((HeaderViewHolder) holder).bind(position);
                break;
            case TYPE_PERSON:
            default:
                ((PersonViewHolder) holder).bind(position);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh;
        switch (viewType) {
            case TYPE_HEADER:
                // TYPE_HEADER must pair with HeaderViewHolder, as onBindViewHolder casts on the
                // same value.
                vh = new HeaderViewHolder(inflate(R.layout.item_header, parent));
                break;
            case TYPE_PERSON:
            default:
                vh = new PersonViewHolder(inflate(R.layout.favourite_list_item, parent));
                break;
        }
        return vh;
    }


    /**
     * Depends on state that getFavouriteItems sets up: listItems must be non-null and
     * favouriteWords loaded. Each call appends a further j to "other" block, so calling it again
     * after construction would add those headers and rows to listItems a second time.
     */
    public void addGroupsJToOther() {

        listItems.add(new PeopleListItem("j"));
        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'j' || favouriteWords.get(i).getWord().charAt(0) == 'J') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("k"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'k' || favouriteWords.get(i).getWord().charAt(0) == 'K') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("l"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'l' || favouriteWords.get(i).getWord().charAt(0) == 'L') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("m"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'm' || favouriteWords.get(i).getWord().charAt(0) == 'M') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("n"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'n' || favouriteWords.get(i).getWord().charAt(0) == 'N') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("o"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'o' || favouriteWords.get(i).getWord().charAt(0) == 'O') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("p"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'p' || favouriteWords.get(i).getWord().charAt(0) == 'P') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("q"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'q' || favouriteWords.get(i).getWord().charAt(0) == 'Q') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("r"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'r' || favouriteWords.get(i).getWord().charAt(0) == 'R') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("s"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 's' || favouriteWords.get(i).getWord().charAt(0) == 'S') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("t"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 't' || favouriteWords.get(i).getWord().charAt(0) == 'T') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("u"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'u' || favouriteWords.get(i).getWord().charAt(0) == 'U') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("v"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'v' || favouriteWords.get(i).getWord().charAt(0) == 'V') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("w"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'w' || favouriteWords.get(i).getWord().charAt(0) == 'W') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("x"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'x' || favouriteWords.get(i).getWord().charAt(0) == 'X') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("y"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'y' || favouriteWords.get(i).getWord().charAt(0) == 'Y') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        listItems.add(new PeopleListItem("z"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            if (favouriteWords.get(i).getWord().charAt(0) == 'z' || favouriteWords.get(i).getWord().charAt(0) == 'Z') {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
        // The letter groups and this one are disjoint and together cover every first character, so
        // each word lands in exactly one group.
        listItems.add(new PeopleListItem("other"));

        for (int i = 0; i < favouriteWords.size(); i++) {
            // Concatenating with "" turns the char into a one-character String, and String.matches
            // must match that whole string, so the test passes only for A-Z or a-z. Example: "7up"
            // gives "7", which fails the pattern and is added here; "Bee" gives "B", which matches
            // and is skipped.
            if (!("" + favouriteWords.get(i).getWord().charAt(0)).matches("^[a-zA-Z]")) {
                listItems.add(new PeopleListItem(favouriteWords.get(i).getWord(),
                        favouriteWords.get(i).getMeaning()));
            }
        }
    }

    /**
     * One row of the flat list; which constructor builds it sets the view type that both switches
     * read.
     */
    public static class PeopleListItem extends ListItem {
        public String Text;
        public String fword, fmeaning;

        /**
         * Header row: fword and fmeaning stay null, so only HeaderViewHolder, which reads Text,
         * can bind it.
         */
        public PeopleListItem(String category) {
            super(TYPE_HEADER);
            Text = category;
        }

        public PeopleListItem(String favouriteWord, String meaning) {
            super(TYPE_PERSON);
            // Example: ("apple", "a fruit") gives Text "apple a fruit"; PersonViewHolder shows
            // fword and fmeaning rather than Text.
            Text = favouriteWord + " " + meaning;
            this.fword = favouriteWord;
            this.fmeaning = meaning;
        }
    }

    public class HeaderViewHolder extends ExpandableRecyclerAdapter.HeaderViewHolder {
        TextView nameView;

        public HeaderViewHolder(View view) {
            // The second argument is the arrow view from item_header, passed to the library's
            // header holder together with the row view.
            super(view, view.findViewById(R.id.item_arrow));
            nameView = view.findViewById(R.id.item_header_name);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // With setAllCaps on, header "a" shows as "A" and "other" as "OTHER", while the stored
            // Text stays lower case.
            nameView.setText(visibleItems.get(position).Text);
            nameView.setAllCaps(true);
        }
    }

    public class PersonViewHolder extends ExpandableRecyclerAdapter.ViewHolder {
        TextView wordView;
        TextView meaningView;
        ImageView iconView;
        CardView cardView;

        public PersonViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.favouriteIcon);
            wordView = view.findViewById(R.id.favouriteWord);
            meaningView = view.findViewById(R.id.favouriteMeaning);
            cardView = view.findViewById(R.id.ll1);

            // These listeners do nothing; bind replaces both on every bind with listeners that use
            // the bound position.
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        /**
         * position indexes visibleItems rather than listItems, and both click listeners set below
         * capture it as it was at bind time.
         */
        public void bind(final int position) {
            wordView.setText(visibleItems.get(position).fword);
            meaningView.setText(visibleItems.get(position).fmeaning);

            // A result of 1 from checkerInDb shows the filled heart heart_gf; any other value
            // shows heart_g.
            if (database.checkerInDb(visibleItems.get(position).fword) != 1) {
                iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_g));
            } else {
                iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_gf));
            }
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete is tried first: 1 means the word was removed; any other result adds
                    // it back, built from the row's word and meaning. The row stays in the list
                    // either way, and only its icon and a toast change.
                    if (database.deleteFromFavourite(visibleItems.get(position).fword) != 1) {
                        // Assigned to the outer wordModel field, not a local variable.
                        wordModel = new WordModel();
                        wordModel.setWord(visibleItems.get(position).fword);
                        wordModel.setMeaning(visibleItems.get(position).fmeaning);
                        database.addFavourite(wordModel);
                        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_gf));
                        Toast.makeText(context, visibleItems.get(position).fword + " Added into your Favourite List", Toast.LENGTH_SHORT).show();
                    } else {
                        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_g));
                        Toast.makeText(context, visibleItems.get(position).fword + " Remove from your watchlist Favourite List", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bind does not reset this visibility, so a reused holder keeps the meaning
                    // shown or hidden as its previous row left it.
                    if (meaningView.getVisibility() == View.VISIBLE) {
                        meaningView.setVisibility(View.GONE);
                    } else {
                        meaningView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}

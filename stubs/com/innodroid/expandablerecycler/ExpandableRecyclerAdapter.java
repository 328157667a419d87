/*
 * Stand-in for the expandablerecycler library, which no registry here serves: a small working
 * replacement written from its callers in ExpandableAdapter, with only the members they use.
 */
package com.innodroid.expandablerecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the headers of a flat list of headers and rows; tapping a header shows or hides the rows
 * that follow it up to the next header. Groups start collapsed.
 */
public abstract class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem>
        extends RecyclerView.Adapter<ExpandableRecyclerAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 1000;

    private final Context mContext;
    private List<T> allItems = new ArrayList<>();
    private final Set<T> expanded = new HashSet<>();
    /** The rows now shown: every header, and the rows of the expanded groups. */
    protected List<T> visibleItems = new ArrayList<>();

    public ExpandableRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<T> items) {
        allItems = items;
        expanded.clear();
        visibleItems = new ArrayList<>();
        for (T item : items) {
            if (item.ItemType == TYPE_HEADER) {
                visibleItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    protected View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layout, parent, false);
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).ItemType;
    }

    private void toggle(int position) {
        T header = visibleItems.get(position);
        int start = allItems.indexOf(header) + 1;
        int end = start;
        while (end < allItems.size() && allItems.get(end).ItemType != TYPE_HEADER) {
            end++;
        }
        List<T> group = allItems.subList(start, end);
        if (expanded.remove(header)) {
            visibleItems.subList(position + 1, position + 1 + group.size()).clear();
        } else {
            expanded.add(header);
            visibleItems.addAll(position + 1, group);
        }
        // Every row is bound again, so the positions its listeners hold stay right.
        notifyDataSetChanged();
    }

    public static class ListItem {
        public int ItemType;

        public ListItem(int itemType) {
            ItemType = itemType;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public class HeaderViewHolder extends ViewHolder {
        ImageView arrow;

        public HeaderViewHolder(View view, ImageView arrow) {
            super(view);
            this.arrow = arrow;
        }

        public void bind(final int position) {
            // The arrow points right while the group is hidden and down while it is shown.
            arrow.setRotation(expanded.contains(visibleItems.get(position)) ? 90 : 0);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
        }
    }
}

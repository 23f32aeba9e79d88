// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter):
// a RecyclerView adapter made of named sections, in the order they are added.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_ITEM_LOADED = 2;
    /**
     * Three view types per section here; the library reserves six, adding loading, failed and
     * empty, so type numbers differ from it.
     */
    private static final int TYPES_PER_SECTION = 3;
    private final Map<String, Section> sections = new LinkedHashMap<>();

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public void removeAllSections() {
        sections.clear();
    }

    private List<Section> list() {
        return new ArrayList<>(sections.values());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section s : sections.values()) count += s.getSectionItemsTotal();
        return count;
    }

    /** 0 header, 1 footer, 2 item, for the row at position */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % TYPES_PER_SECTION;
    }

    @Override
    public int getItemViewType(int position) {
        List<Section> list = list();
        int start = 0;
        for (int i = 0; i < list.size(); i++) {
            Section s = list.get(i);
            int total = s.getSectionItemsTotal();
            if (position < start + total) {
                int type;
                if (s.hasHeader() && position == start) {
                    type = VIEW_TYPE_HEADER;
                } else if (s.hasFooter() && position == start + total - 1) {
                    type = VIEW_TYPE_FOOTER;
                } else {
                    type = VIEW_TYPE_ITEM_LOADED;
                }
                // Types follow the section's index in insertion order; the library fixes a
                // section's base type when the section is added.
                return i * TYPES_PER_SECTION + type;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section s = list().get(viewType / TYPES_PER_SECTION);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % TYPES_PER_SECTION) {
            case VIEW_TYPE_HEADER:
                return s.getHeaderViewHolder(inflater.inflate(s.parameters.headerResourceId, parent, false));
            case VIEW_TYPE_FOOTER:
                return s.getFooterViewHolder(inflater.inflate(s.parameters.footerResourceId, parent, false));
            default:
                View view = inflater.inflate(s.parameters.itemResourceId, parent, false);
                return s.getItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position past the last row binds nothing here, while the library throws
        // IndexOutOfBoundsException.
        int start = 0;
        for (Section s : sections.values()) {
            int total = s.getSectionItemsTotal();
            if (position < start + total) {
                int inSection = position - start;
                if (s.hasHeader() && inSection == 0) {
                    s.onBindHeaderViewHolder(holder);
                } else if (s.hasFooter() && inSection == total - 1) {
                    s.onBindFooterViewHolder(holder);
                } else {
                    s.onBindItemViewHolder(holder, inSection - (s.hasHeader() ? 1 : 0));
                }
                return;
            }
            start += total;
        }
    }

    /** the adapter position of the section's item at position */
    private int positionInAdapter(Section section, int position) {
        int start = 0;
        for (Section s : sections.values()) {
            if (s == section) return start + (s.hasHeader() ? 1 : 0) + position;
            start += s.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("section not in adapter");
    }

    public void notifyItemChangedInSection(Section section, int position) {
        notifyItemChanged(positionInAdapter(section, position));
    }
}

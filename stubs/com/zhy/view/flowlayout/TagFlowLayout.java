// Stand-in for hongyang FlowLayout (not served): a FlowLayout of the adapter's tags; a tap on a tag
// selects or unselects it, telling the adapter, and getSelectedList() holds the selected positions.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter<?> tagAdapter) {
        TagAdapter<Object> adapter = (TagAdapter<Object>) tagAdapter;
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView frame = new TagView(getContext());
            frame.setLayoutParams(tag.getLayoutParams() != null ? tag.getLayoutParams() : generateDefaultLayoutParams());
            tag.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tag.setDuplicateParentStateEnabled(true);
            frame.addView(tag);
            addView(frame);
            final int position = i;
            frame.setOnClickListener(v -> toggle(position, frame));
        }
        for (Integer position : adapter.getPreCheckedList()) {
            if (position >= 0 && position < getChildCount()) {
                check(position, (TagView) getChildAt(position));
            }
        }
    }

    private void toggle(int position, TagView frame) {
        if (frame.isChecked()) {
            frame.setChecked(false);
            adapter.unSelected(position, frame.getTagView());
            selected.remove(position);
        } else {
            // No maximum selection count is checked before selecting, unlike the library's
            // max_select setting, so any number of tags can end up selected.
            check(position, frame);
        }
    }

    private void check(int position, TagView frame) {
        frame.setChecked(true);
        adapter.onSelected(position, frame.getTagView());
        selected.add(position);
    }

    /** The selected positions, in the order picked; the layout's own set, not a copy. */
    public Set<Integer> getSelectedList() {
        // The library's getSelectedList hands back a copy of its selection instead.
        return selected;
    }
}

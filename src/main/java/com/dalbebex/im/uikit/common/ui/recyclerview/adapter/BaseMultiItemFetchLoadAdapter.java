/*
 * Draws each data row through an item object chosen by view type. addItemType registers a layout
 * and an item class for each type, createDataViewHolder inflates that layout and builds a fresh
 * item for the new holder, and convert passes each bind on to the holder's item. Every type that
 * getItemViewType can return must be registered before rows are created.
 */
package com.dalbebex.im.uikit.common.ui.recyclerview.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbebex.im.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import listitem.BaseItem;

/**
 * A fetch-load list whose rows are drawn by item classes: each view type has a layout and an item
 * class, and every row view gets its own instance of that class, made with this adapter.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseFetchLoadAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends BaseItem>> itemClasses = new SparseArray<>();

    protected BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    /**
     * Registering a type a second time replaces its layout and its class.
     */
    protected void addItemType(int type, int layoutResId, Class<? extends BaseItem> itemClass) {
        layouts.put(type, layoutResId);
        itemClasses.put(type, itemClass);
    }

    public abstract String getMessageKey(T item);

    @Override
    @SuppressWarnings("unchecked")
    protected K createDataViewHolder(ViewGroup parent, int viewType) {
        // An unregistered type gets layout 0 here and a null class on the next line.
        K holder = (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false));
        try {
            // The item class needs a public constructor whose one parameter is declared as
            // BaseMultiItemFetchLoadAdapter itself, because getConstructor matches the exact
            // parameter type.
            holder.setItem(itemClasses.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + itemClasses.get(viewType), e);
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(K holder, T item, int index, boolean isScrolling) {
        ((BaseItem<?, K, T>) holder.getItem()).convert(holder, item, index, isScrolling);
    }
}

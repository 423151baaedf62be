/*
 * Takes its size and each row's view type from its own item list through getItemType, and builds
 * every holder around an empty View; subclasses supply how an item is keyed and typed.
 */
package com.dalbebex.im.uikit.common.ui.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbebex.im.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A plain list whose rows are typed and keyed by their item. */
public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final List<T> data = new ArrayList<>();

    public abstract String getItemKey(T item);

    public abstract int getItemType(T item);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever getItemType returns for the item at this position, so rows
        // with equal types share recycled holders.
        return getItemType(data.get(position));
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (K) new BaseViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
    }
}

package com.dalbebex.im.uikit.common.ui.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbebex.im.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import loadmore.MsgLoadMoreView;

/**
 * A list of data rows that can grow at both ends: older pages are fetched into the top when the
 * top row comes into view, newer pages loaded onto the bottom when the bottom row does. While more
 * may come at an end, that end shows a load-more row. A loader requests its first page when it is
 * created, so setting one counts as a load under way.
 */
public abstract class BaseFetchLoadAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_FETCH_MORE = -1;
    private static final int TYPE_LOAD_MORE = -2;

    public interface OlderLoader {
        void onLoadOlder();
    }

    public interface NewerLoader {
        void onLoadNewer();
    }

    protected final RecyclerView recyclerView;
    private final List<T> data;
    private OlderLoader olderLoader;
    private NewerLoader newerLoader;
    private boolean fetching;
    private boolean loading;
    private MsgLoadMoreView fetchMoreView;
    private MsgLoadMoreView loadMoreView;

    protected BaseFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.data = data;
    }

    public void setFetchMoreView(MsgLoadMoreView view) {
        fetchMoreView = view;
    }

    public void setLoadMoreView(MsgLoadMoreView view) {
        loadMoreView = view;
    }

    public void setOnFetchMoreListener(OlderLoader loader) {
        olderLoader = loader;
        fetching = true;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(NewerLoader loader) {
        newerLoader = loader;
        loading = true;
        notifyDataSetChanged();
    }

    /** Older items arrived at the top; more may follow. */
    public void fetchMoreComplete(List<T> older) {
        fetching = false;
        data.addAll(0, older);
        notifyDataSetChanged();
    }

    /** The last older items arrived at the top; no more will be fetched. */
    public void fetchMoreEnd(List<T> older, boolean gone) {
        olderLoader = null;
        fetchMoreComplete(older);
    }

    /** Newer items arrived at the bottom; more may follow. */
    public void loadMoreComplete(List<T> newer) {
        loading = false;
        data.addAll(newer);
        notifyDataSetChanged();
    }

    /** The last newer items arrived at the bottom; no more will be loaded. */
    public void loadMoreEnd(List<T> newer, boolean gone) {
        newerLoader = null;
        loadMoreComplete(newer);
    }

    public void appendData(T item) {
        data.add(item);
        notifyItemInserted(getHeaderCount() + data.size() - 1);
    }

    public void remove(int index) {
        data.remove(index);
        notifyItemRemoved(getHeaderCount() + index);
    }

    public void reset() {
        data.clear();
        olderLoader = null;
        newerLoader = null;
        fetching = false;
        loading = false;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public int getDataSize() {
        return data.size();
    }

    public T getItem(int index) {
        return data.get(index);
    }

    /** The adapter position of the last data row. */
    public int getBottomDataPosition() {
        return getHeaderCount() + data.size() - 1;
    }

    public void notifyDataItemChanged(int index) {
        notifyItemChanged(getHeaderCount() + index);
    }

    private int getHeaderCount() {
        return olderLoader != null && fetchMoreView != null ? 1 : 0;
    }

    private boolean hasFooter() {
        return newerLoader != null && loadMoreView != null;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_FETCH_MORE;
        }
        int index = position - getHeaderCount();
        return index < data.size() ? getItemViewType(data.get(index)) : TYPE_LOAD_MORE;
    }

    protected abstract int getItemViewType(T item);

    protected abstract K createDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void convert(K holder, T item, int index, boolean isScrolling);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FETCH_MORE || viewType == TYPE_LOAD_MORE) {
            MsgLoadMoreView view = viewType == TYPE_FETCH_MORE ? fetchMoreView : loadMoreView;
            View row = LayoutInflater.from(parent.getContext()).inflate(view.getLayoutId(), parent, false);
            return (K) new BaseViewHolder(row);
        }
        return createDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FETCH_MORE) {
            if (!fetching) {
                fetching = true;
                olderLoader.onLoadOlder();
            }
        } else if (viewType == TYPE_LOAD_MORE) {
            if (!loading) {
                loading = true;
                newerLoader.onLoadNewer();
            }
        } else {
            int index = position - getHeaderCount();
            convert(holder, data.get(index), index, recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
        }
    }
}

package listitem;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbebex.im.uikit.common.ui.recyclerview.holder.BaseViewHolder;

/**
 * Draws one kind of row of a multi-item list: the adapter makes one per row view and hands it each
 * item that row shows.
 */
public abstract class BaseItem<T extends RecyclerView.Adapter, V extends BaseViewHolder, K> {

    protected BaseItem(T adapter) {
    }

    public abstract void convert(V holder, K data, int position, boolean isScrolling);
}

package n2;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/** Hears a tap on a row of a list dialog or card: the adapter, the row view and its position. */
public interface ItemClickListener extends OnItemClickListener {
}

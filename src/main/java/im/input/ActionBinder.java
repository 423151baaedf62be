/*
 * bind walks the actions in list order and skips any not marked for the bottom panel. For each
 * remaining action it inflates one tile and adds it to the grid whose id is gridview. Tiles are
 * appended to whatever the grid already holds.
 */
package im.input;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbebex.im.R;
import com.dalbebex.im.uikit.business.session.actions.BaseAction;

import java.util.List;

import app.image.ImageLoaderHolder;

/** Fills the actions panel with one tile (icon and title) per action shown on the bottom panel. */
class ActionBinder {

    static void bind(View rootView, List<BaseAction> actions) {
        ViewGroup grid = rootView.findViewById(R.id.gridview);
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        for (BaseAction action : actions) {
            if (!action.isShowOnBottomPanel()) {
                continue;
            }
            // attachToRoot is false so the tile takes the grid's layout params; addView below
            // attaches it.
            View tile = inflater.inflate(R.layout.nim_actions_item_layout, grid, false);
            ImageView icon = tile.findViewById(R.id.imageView);
            TextView title = tile.findViewById(R.id.textView);
            // An icon URL makes the tile load that image and use the text title. Without one, both
            // the icon and the title come from resources.
            if (action.getIconUrl() != null) {
                ImageLoaderHolder.Companion.loadImage(action.getIconUrl(), icon);
                title.setText(action.getTitle());
            } else {
                icon.setImageResource(action.getIconResId());
                title.setText(action.getTitleId());
            }
            // A tap is handed straight to the action's own onClick.
            tile.setOnClickListener(v -> action.onClick());
            grid.addView(tile);
        }
    }
}

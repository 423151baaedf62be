/*
 * Makes a CoordinatorLayout's app bars report full-expansion and full-collapse states to a
 * ScrollStateCallback, after turning off nested scrolling on the controller's layout. Any other
 * view is ignored, and any error is printed and swallowed.
 */
package app.ui.appbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import controller.ScrollController;
import scroll.ScrollStateCallback;

public class CoordinatorAppBarHelper {

    public static void bindAppBarOffsetListener(View view, final ScrollController controller, final ScrollStateCallback callback) {
        try {
            if (view instanceof CoordinatorLayout) {
                controller.getLayout().setNestedScrollEnabled(false);
                ViewGroup mCoordinatorLayout = (ViewGroup) view;
                // Children are scanned from last to first, and every AppBarLayout found gets its
                // own listener.
                for (int i = mCoordinatorLayout.getChildCount() - 1; i >= 0; i--) {
                    View v = mCoordinatorLayout.getChildAt(i);
                    if (v instanceof AppBarLayout) {
                        AppBarLayout appBarLayout = (AppBarLayout) v;
                        // 根据偏移量通知是否完全展开、是否完全折叠
                        appBarLayout.addOnOffsetChangedListener(
                                new AppBarLayout.OnOffsetChangedListener() {
                                    @Override
                                    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                                        // With a total scroll range of 300, offset 0 gives (true,
                                        // false), -300 gives (false, true) and -120 gives (false,
                                        // false).
                                        callback.onOffsetStateChanged(offset >= 0, offset + appBarLayout.getTotalScrollRange() <= 0);
                                    }
                                }
                        );
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

// Stand-in for SmartRefreshLayout 1.x (not served): a view shown at the bottom while more is loading.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshFooter {
    @NonNull
    View getView();
}

// Stand-in for SmartRefreshLayout 1.x (not served): a view shown at the top while a refresh runs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshHeader {
    @NonNull
    View getView();
}

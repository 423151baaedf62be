// Stand-in for SmartRefreshLayout 1.x (not served): what a header or footer creator sees of the layout.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

public interface RefreshLayout {
    /** Background colours of the header and footer, as colour resources. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);
}

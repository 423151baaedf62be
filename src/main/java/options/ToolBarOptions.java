package options;

import com.dalbebex.im.R;

/** How a chat screen sets up its toolbar: title, logo and the back arrow. */
public class ToolBarOptions {
    public int titleRes;
    public String title;
    public int logoRes;
    public boolean showNavigation = true;
    public int navigationIconRes = R.drawable.nim_actionbar_back;
}

package preference;

import com.blankj.utilcode.util.SPUtils;

/** The user's chat settings kept on this device. */
public class PreferenceHelper {

    /** Whether voice messages play through the earpiece; off unless set. */
    public static boolean isEarphoneMode() {
        return SPUtils.getInstance("im_settings").getBoolean("earphone_mode", false);
    }
}

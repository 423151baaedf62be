// Stand-in for Huawei HMS network GRS (not served): push is not rebuilt; no device brand is configured, so
// the brand prefix of asset paths is empty.
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    private static final GrsApp instance = new GrsApp();

    public static GrsApp getInstance() {
        return instance;
    }

    /** The brand followed by separator; "" as no brand is configured. */
    public String getBrand(String separator) {
        return "";
    }
}

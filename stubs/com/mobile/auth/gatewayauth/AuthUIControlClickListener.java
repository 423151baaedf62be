// Stand-in for the Aliyun one-click login SDK (not served): clicks on the authorisation page, which this
// stand-in never shows.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}

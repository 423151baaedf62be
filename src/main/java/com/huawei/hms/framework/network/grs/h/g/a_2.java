/*
 * Supplies TLS helpers: a strict hostname verifier and an SSL socket factory whose trust manager
 * is built from a keystore file in the app assets. The asset path is the brand prefix from GrsApp
 * followed by grs_sp.bks.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;
import android.content.res.AssetManager;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class a_2 {
    /**
     * Created once when the class loads and returned by a(), so every caller shares the same
     * verifier.
     */
    private static final HostnameVerifier a = new StrictHostnameVerifier();

    public static HostnameVerifier a() {
        return a;
    }

    public static SSLSocketFactory a(Context context) {
        try {
            AssetManager assetManager = context.getAssets();
            StringBuilder sb = new StringBuilder();
            sb.append(GrsApp.getInstance().getBrand("/"));
            sb.append("grs_sp.bks");
            InputStream inputStream = assetManager.open(sb.toString());
            // trusts the certificates of the bundled keystore
            return new SecureSSLSocketFactoryNew(new SecureX509TrustManager(inputStream, ""));
        }
        catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Any failure to open the asset or set up TLS is rethrown as AssertionError, an
            // unchecked Error that callers need not declare or catch.
            throw new AssertionError(e);
        }
    }
}

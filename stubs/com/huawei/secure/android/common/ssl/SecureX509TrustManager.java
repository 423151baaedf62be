// Stand-in for Huawei's secure SSL library (not served): trusts the certificates of a BKS key store.
package com.huawei.secure.android.common.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Loads a BKS key store, closing the stream, and forwards every method to the default factory's
 * last X509 trust manager; security errors other than NoSuchAlgorithmException become IOException.
 */
public class SecureX509TrustManager implements X509TrustManager {
    private X509TrustManager delegate;

    public SecureX509TrustManager(InputStream keyStoreStream, String password) throws IOException, NoSuchAlgorithmException {
        try (InputStream in = keyStoreStream) {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(in, password.toCharArray());
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) delegate = (X509TrustManager) manager;
            }
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        if (delegate == null) throw new NoSuchAlgorithmException("no X509 trust manager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}

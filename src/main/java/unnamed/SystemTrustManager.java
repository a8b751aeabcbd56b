/*
 * An X509TrustManager that hands every client and server check, and the issuer list, to the
 * platform's default trust manager. SystemTrustSslSocketFactory gives it to its TLS context, so
 * server certificates are judged against the system's trusted roots.
 */
package unnamed;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager
{
    final SystemTrustSslSocketFactory owner;
    // the platform's default trust manager does the actual certificate checks
    private final X509TrustManager platformTrustManager;

    SystemTrustManager(SystemTrustSslSocketFactory paramSystemTrustSslSocketFactory) throws NoSuchAlgorithmException,
            KeyStoreException
    {
        owner = paramSystemTrustSslSocketFactory;
        final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initialising with a null KeyStore makes the factory use the platform's default trust
        // store.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        for (final TrustManager tm : factory.getTrustManagers())
        {
            if (tm instanceof X509TrustManager)
            {
                found = (X509TrustManager) tm;
                break;
            }
        }
        // With no X509 manager available, the KeyStoreException leaves the
        // SystemTrustSslSocketFactory constructor, and httpsPost reports it as -2.
        if (found == null)
        {
            throw new KeyStoreException("No X509TrustManager available");
        }
        platformTrustManager = found;
    }

    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String authType)
            throws CertificateException
    {
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String authType)
            throws CertificateException
    {
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers()
    {
        return platformTrustManager.getAcceptedIssuers();
    }
}

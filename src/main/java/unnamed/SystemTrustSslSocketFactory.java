/*
 * Apache socket factory that creates its sockets from its own TLS context, whose only trust
 * manager is SystemTrustManager, and not from the key store passed to it. HttpUtil2 registers it
 * for the https scheme and sets its hostname verifier.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class SystemTrustSslSocketFactory extends SSLSocketFactory
{
    /**
     * Field initialisers run after super(truststore) returns and before the constructor body, so
     * the context already exists when init is called.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public SystemTrustSslSocketFactory(final KeyStore truststore) throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException
    {
        super(truststore);

        final SystemTrustManager tm = new SystemTrustManager(this);

        sslContext.init(null, new TrustManager[] { tm }, null);
    }

    @Override
    public final Socket createSocket() throws IOException
    {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose)
            throws IOException
    {
        // TLS is layered over the given connected socket. The configured verifier then checks host
        // against the peer's certificate and throws on a mismatch, failing the connection.
        final SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}

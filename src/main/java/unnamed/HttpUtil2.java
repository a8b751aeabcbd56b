/*
 * Sends one HTTPS POST and returns the outcome as an HttpResult2, with no network and the listed
 * checked failures given as codes rather than thrown. httpsPost first checks connectivity through
 * isNetworkAvailable. It then builds a new Apache HttpClient whose https scheme uses
 * SystemTrustSslSocketFactory, sets the request headers through addHeaders and reads the response
 * body. A status above zero comes from the server, -1 means there is no active network, and -2
 * means a caught exception whose stack trace becomes the body. Results are also logged through
 * LogUtil2.debug.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class HttpUtil2
{
    public static HttpResult2 httpsPost(final Context context, final String host, final String method, final String query,
            final HashMap<String, String> headers)
    {
        final HttpResult2 result = new HttpResult2();
        // Checking first means no client or key store is built when there is no active network.
        if (!isNetworkAvailable(context))
        {
            result.statusCode = -1;
            result.body = "please connect network";
            LogUtil2.debug("HttpUtil", "httpsPost:" + result.statusCode + "=" + result.body);
        }
        else
        {
            try
            {
                // A KeyStore must be loaded before use, and load(null, null) leaves this one
                // empty. It is only handed to the superclass constructor, because
                // SystemTrustManager makes the trust decisions.
                final KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null, null);
                final SSLSocketFactory sf = new SystemTrustSslSocketFactory(trustStore);
                // Apache's browser-compatible verifier lets a wildcard name such as *.a.b also
                // match deeper names like x.y.a.b. SystemTrustSslSocketFactory runs it on every
                // layered socket it creates.
                sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                final HttpParams params = new BasicHttpParams();
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
                // With Expect: 100-continue the client sends the headers and waits for the
                // server's go-ahead before it sends the body.
                HttpProtocolParams.setUseExpectContinue(params, true);
                // Each wait is 30000 ms (30 s): getting a connection from the manager, connecting,
                // and waiting between reads.
                ConnManagerParams.setTimeout(params, 30000);
                HttpConnectionParams.setConnectionTimeout(params, 30000);
                HttpConnectionParams.setSoTimeout(params, 30000);

                final SchemeRegistry schemeRegistry = new SchemeRegistry();
                schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schemeRegistry.register(new Scheme("https", sf, 443));

                // The registry and the connection manager are made anew on each call, so calls
                // share no connections.
                final ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);
                final HttpClient httpClient = new DefaultHttpClient(ccm, params);
                final HttpResponse response;

                final StringBuilder requestSb = new StringBuilder();
                requestSb.append("https://").append(host).append(method);

                LogUtil2.debug("HttpUtil", "httpsPost,request:" + requestSb.toString() + query);

                final HttpPost httpPost = new HttpPost(requestSb.toString());
                addHeaders(httpPost, headers);
                httpPost.setEntity(new StringEntity(query, HTTP.UTF_8));
                response = httpClient.execute(httpPost);
                result.statusCode = response.getStatusLine().getStatusCode();

                // UTF-8 is only the fallback. A charset declared in the response's Content-Type
                // takes precedence.
                result.body = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);

                // When the method path contains "portrait" and the reply is 200, only the status
                // is logged. Every other response logs its body too.
                if (method.contains("portrait") && result.statusCode == HttpStatus.SC_OK)
                {
                    LogUtil2.debug("HttpUtil", "httpsPost,get portrait response:" + result.statusCode);
                }
                else
                {
                    LogUtil2.debug("HttpUtil", "httpsPost,response:" + result.statusCode + ":" + result.body);
                }
            }
            catch (final IOException e)
            {
                // All six catches do the same thing. Key store and socket factory setup, and
                // execute (which covers connect, TLS and read timeouts), report their failure as
                // -2 with the printed stack trace as the body.
                final StringWriter stringWriter = new StringWriter();
                final PrintWriter writer = new PrintWriter(stringWriter);
                e.printStackTrace(writer);

                result.statusCode = -2;
                result.body = stringWriter.toString();
            }
            catch (final CertificateException e)
            {
                final StringWriter stringWriter = new StringWriter();
                final PrintWriter writer = new PrintWriter(stringWriter);
                e.printStackTrace(writer);

                result.statusCode = -2;
                result.body = stringWriter.toString();
            }
            catch (final KeyStoreException e)
            {
                final StringWriter stringWriter = new StringWriter();
                final PrintWriter writer = new PrintWriter(stringWriter);
                e.printStackTrace(writer);

                result.statusCode = -2;
                result.body = stringWriter.toString();
            }
            catch (final NoSuchAlgorithmException e)
            {
                final StringWriter stringWriter = new StringWriter();
                final PrintWriter writer = new PrintWriter(stringWriter);
                e.printStackTrace(writer);

                result.statusCode = -2;
                result.body = stringWriter.toString();
            }
            catch (final KeyManagementException e)
            {
                final StringWriter stringWriter = new StringWriter();
                final PrintWriter writer = new PrintWriter(stringWriter);
                e.printStackTrace(writer);

                result.statusCode = -2;
                result.body = stringWriter.toString();
            }
            catch (final UnrecoverableKeyException e)
            {
                final StringWriter stringWriter = new StringWriter();
                final PrintWriter writer = new PrintWriter(stringWriter);
                e.printStackTrace(writer);

                result.statusCode = -2;
                result.body = stringWriter.toString();
            }
            finally
            {
                // The -1 case was logged in the other branch and responses were logged in the try
                // block, so only -2 is logged here.
                if (result.statusCode == -2)
                {
                    LogUtil2.debug("HttpUtil", "httpsPost:" + result.statusCode + "=" + result.body);
                }
            }
        }
        return result;
    }

    /**
     * The defaults are sent only when the map is null or empty. A non-empty map replaces all
     * three, so its caller must supply its own Content-Type.
     */
    private static void addHeaders(final HttpPost post, final HashMap<String, String> headers)
    {
        if (headers != null && !headers.isEmpty())
        {
            for (final Map.Entry<String, String> entry : headers.entrySet())
            {
                String value = entry.getValue();
                if (HTTP.CONTENT_TYPE.equals(entry.getKey()) && value != null && value.contains("multipart/*"))
                {
                    post.addHeader(entry.getKey(), value
                            + ";boundary=-----xz4BBcV-5C1C9B2B-95AC-4752-AF91-10B280A68D3B---");
                }
                else
                {
                    post.addHeader(entry.getKey(), entry.getValue());
                }

            }
        }
        else
        {
            post.addHeader("Accept-Language", "zh-CN");
            post.addHeader("Accept-Charset", HTTP.UTF_8);
            post.addHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded;charset=utf-8");
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which gives false here.
     * The call needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return (info != null && info.isAvailable());
    }

}

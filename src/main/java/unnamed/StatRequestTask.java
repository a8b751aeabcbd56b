/*
 * Performs one HTTP request off the main thread and hands the response body to a callback.
 * doInBackground passes its arguments to prepareRequest, which rewrites exposure URLs and builds a
 * form parameter from them. sendRequest turns the collected entries into sorted name/value pairs
 * and sends a GET when there are none and a form POST otherwise. The body of a 200 response, or
 * null, reaches onPostExecute, which gives it to the listener at most once.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatRequestTask extends AsyncTask
{

    /**
     * Rebuilt on every sendRequest call; a later entry with a duplicate key replaces an earlier
     * one.
     */
    private Map<String, String> paramMap;
    /**
     * 执行 StatRequestTask 的配置
     */
    final StatTask config;

    /**
     * 异步执行完成后的回调
     */
    public ResultCallback3 listener;

    /**
     * 创建实例
     * 
     * @param task
     *            执行 StatRequestTask 的配置
     */
    private StatRequestTask(StatTask task)
    {
        config = task;
    }

    /**
     * 创建实例, 第二个参数不使用
     */
    public StatRequestTask(StatTask task, byte ignored)
    {
        this(task);
    }

    /**
     * Returns the body only for status 200 with an entity; any other status, a missing entity or
     * any exception yields null. The connection manager is shut down in finally, so each call uses
     * a fresh client.
     */
    private static String httpGet(String url)
    {
        String jsonString = null;

        DefaultHttpClient httpClient = new DefaultHttpClient();

        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
        try
        {
            URI urs = new URI(url);
            HttpResponse httpResponse = httpClient.execute(new HttpGet(urs));
            int resStatu = httpResponse.getStatusLine().getStatusCode();
            if (resStatu == 200)
            {
                HttpEntity entity = httpResponse.getEntity();

                if (entity != null)
                {
                    jsonString = EntityUtils.toString(entity, "UTF_8");
                    Log.i("abcget", "jsonString = " + jsonString);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            httpClient.getConnectionManager().shutdown();
        }
        return jsonString;

    }

    /**
     * Produces {"adExposure":[{startTime, endTime, value, adId, wifyInfo}]} with the key names the
     * server receives; since the array is attached last, a JSONException yields "{}".
     */
    private static String buildExposureJson(String adId, String startTime, String endTime, String clicked, String wifiInfo){
		JSONObject json = new JSONObject();
		
		try {
			JSONObject expotime = new JSONObject();
			JSONArray exposureArray = new JSONArray();		
			
			expotime.put("startTime", startTime);			
			expotime.put("endTime", endTime);			
			expotime.put("value", clicked);
			expotime.put("adId", adId);
			expotime.put("wifyInfo", wifiInfo);
			
			exposureArray.put(expotime);
			json.put("adExposure", exposureArray);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("testlog", json.toString());
		return json.toString();

	}

    /**
     * Sends paramlist as a UTF-8 form body; as with httpGet, only a 200 response with an entity
     * returns a body, and anything else returns null.
     */
    private static String httpPost(String url, List<NameValuePair> paramlist)
    {

        String jsonString = null;

        DefaultHttpClient httpClient = new DefaultHttpClient();

        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);

        try
        {
            HttpPost method = new HttpPost(url);

            method.setParams(httpParams);

            method.setEntity(new UrlEncodedFormEntity(paramlist,"UTF-8"));
            
    		Log.i("xyz", "url="+url+",paramlist="+paramlist);
            
            HttpResponse httpResponse = httpClient.execute(method);
            method.addHeader("Content-Type", "text/html");
            method.addHeader("charset", "UTF-8");
            int resStatu = httpResponse.getStatusLine().getStatusCode();
            if (resStatu == 200)
            {
                HttpEntity entity = httpResponse.getEntity();

                if (entity != null)
                {
                    jsonString = EntityUtils.toString(entity, "UTF_8");
                    Log.i("abcpost", "jsonString = " + jsonString);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            httpClient.getConnectionManager().shutdown();
        }
        return jsonString;

    }

    /**
     * 封装请求参数, 发送http请求.
     * 
     * @param args
     *            第一个元素为 url
     * @return String 请求返回的数据
     */
    private String prepareRequest(Object... args)
    {
        List<ParamEntry> paramlist = new ArrayList();

        // args[0] must be a String URL; no further arguments are read.
        String url = (String) args[0];

        // Exposure URLs arrive as comma-separated fields: base URL, ad id, start time, then an
        // optional value (default "1") and optional wifi info (default empty). For example
        // "base,7,100" posts to base with the device query string and a stat field whose value is
        // "1", wifyInfo is empty, and endTime is the current time in seconds.
        if (url.contains("http://adserver.example/ad/adExposure.php"))
        {
        	String[] adInfo = url.split(",");
        	try
			{
				// The os version is the only URL-encoded query value; t is the current time in
				// milliseconds.
				url = String.format("%s?uid=%s&av=%s&proid=%s&os=%s&df=%s&screen=%s&t=%s", adInfo[0], config.params.imei, config.params.appVersion, config.params.appName, 
						URLEncoder.encode(config.params.osVersion, "utf-8"), config.params.platform, config.params.screenSize, System.currentTimeMillis());
	        	
	        	String endTime = adInfo.length>3?adInfo[3]:"1";
	        	String wifiInfo = adInfo.length>4?adInfo[4]:"";
	        	String json = buildExposureJson(adInfo[1], adInfo[2], String.valueOf(System.currentTimeMillis()/1000), endTime, wifiInfo);
	        	paramlist.add(new ParamEntry("stat",json));
			} catch (UnsupportedEncodingException e)
			{
				// If encoding fails, the URL keeps its raw comma form and no stat entry is added,
				// so the request goes out as a GET.
				e.printStackTrace();
			}
        	
        }
        

        // A URL without the exposure marker carries no parameters and so is sent as a GET.
        return sendRequest(url, paramlist);
    }

    /**
     * 发送页面采集请求
     */
    private String sendRequest(String url, List<ParamEntry> entries)
    {
        url = ApiUrls.onHost(url);
        paramMap = new HashMap<String, String>();
        for (int i = 0; i < entries.size(); ++i)
        {
            String key = ((ParamEntry) entries.get(i)).key;
            paramMap.put(key, ((ParamEntry) entries.get(i)).value);
        }
        Set key_set = paramMap.keySet();
        String[] keys = (String[]) key_set.toArray(new String[key_set.size()]);

        // 对参数按 key 的字符顺序进行排序
        Arrays.sort(keys, Collator.getInstance(Locale.ENGLISH));

        // Pairs are added in sorted key order, which fixes the field order in the POST body.
        List<NameValuePair> parameter = new ArrayList<NameValuePair>();
        for (int i = 0; i < keys.length; i++)
        {
            String key = keys[i];
            parameter.add(new BasicNameValuePair(key, paramMap.get(key)));
        }

        try
        {
            // Brackets become %5B and %5D because java.net.URI, used by httpGet, rejects raw
            // brackets outside an IPv6 host.
            String str = URLEncoder.encode("[","utf-8");
            String str1 = URLEncoder.encode("]","utf-8");
            url = url.replace("[", str);
            url = url.replace("]", str1);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        
        if (parameter.size() == 0)
        {
            return httpGet(url);
        }
        else
        {
            return httpPost(url, parameter);
        }
    }

    /**
     * 执行异步请求任务.
     */
    @Override
    protected Object doInBackground(Object... args)
    {
        String result = prepareRequest(args);
        return result;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        // The cast holds because doInBackground returns a String or null.
        String retVal = (String) result;
        if ( listener != null)
        {
            listener.onResult(retVal);
            // Clearing the listener makes the callback fire at most once and drops the reference
            // after delivery.
            listener = null;
        }
        super.onPostExecute(result);
    }
}

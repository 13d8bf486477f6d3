/*
 * Network helpers. Two methods test whether an active, available connection exists, and one of
 * them shows a toast when it does not. Three methods send HTTP requests and return the response
 * body as a string. request builds a GET URL by plain concatenation and delegates to sendGet,
 * which reads through URLConnection, while sendPostUrl posts a form through the Apache HTTP
 * client. Both send methods catch failures and return an empty or partial string instead of
 * throwing, and both block the calling thread until the response is read.
 */
package com.galmelio.view;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
    /**
     * 检测网络
     *
     * @param activity
     */
    public static void checkNetwork(Activity activity) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which is treated the same as one
        // reported unavailable.
        if (info == null || !info.isAvailable()) {
            Toast.makeText(activity,"没有可用的网络连接,请打开网络连接！",Toast.LENGTH_SHORT).show();
        }
    }
    public static boolean isNetworkAvailable(Activity mActivity) {
        // 获取手机所有连接管理对象
        ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return false;
        }
        return true;
    }

    /**
     * 向指定URL发送GET方法的请求
     *
     * @param serverUrl  发送请求的URL
     * @param parameters 请求参数，直接拼接在URL之后
     * @return URL 所代表远程资源的响应
     */
    public static String request(String serverUrl, String parameters) {
        // parameters is appended unchanged, so it must already carry any ? separator and URL
        // encoding.
        return sendGet(serverUrl + parameters, "UTF-8");
    }

    public static String sendGet(String url, String fromCharset) {
        String result = "";
        BufferedReader in = null;
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            URLConnection connection = realUrl.openConnection();
            // 设置通用的请求属性
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            // 建立实际的连接
            connection.connect();
            // 定义 BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(connection
                    .getInputStream(), fromCharset));
            String line;
            // Lines are joined without their line breaks; if reading fails midway, the text read
            // so far is returned, and it stays empty if the connection fails.
            while ((line = in.readLine()) != null)
                result += line;
        } catch (Exception e) {
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
        } finally {
            try {
                // in is still null when the failure happens before the stream opens, so only a
                // reader that was opened gets closed.
                if (in != null)
                    in.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 新建一个标准的HTTP请求
     *
     * @param serverUrl  服务器地址
     * @param params     请求参数
     * @param fromCharset 编码格式
     * @return URL 所代表远程资源的响应
     */
    public static String sendPostUrl(String serverUrl, List<NameValuePair> params,
                                     String fromCharset) {
        // 发送请求
        HttpPost httpRequest = new HttpPost(serverUrl);
        // A new client is created for each call, and its connection manager is shut down in
        // finally, so no connections are shared between calls.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        String strResult = "";
        try {
            // 请求参数按UTF-8编码
            httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            // 取出HTTP response
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            Log.d("qqqq","stauts:"+httpResponse.getStatusLine().getStatusCode());
            // 若状态码为200 ok
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                // 取出响应字符串
                strResult = EntityUtils.toString(httpResponse.getEntity(), fromCharset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return strResult;
    }


}

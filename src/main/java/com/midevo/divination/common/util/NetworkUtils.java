/*
 * Network helpers: a connectivity check, two GETs through Apache HttpClient that send the
 * AppConfig.authorization header, and two downloads over HttpURLConnection into memory or a file.
 * The downloads catch errors and report failure by returning null or false. The HttpClient methods
 * let exceptions reach the caller.
 */
package com.midevo.divination.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.midevo.divination.AppConfig;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NetworkUtils {
    /**
     * False for a null context or when there is no active network. isAvailable reports whether a
     * connection is possible, not whether one is established.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        if (context != null) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                available = networkInfo.isAvailable();
            }
        }
        return available;
    }

    /**
     * Returns the response whatever its status, so the caller must check the status code.
     */
    public static HttpResponse executeGet(String url) throws Exception {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        httpGet.setHeader("Authorization", AppConfig.authorization);
        return httpClient.execute(httpGet);
    }

    public static String fetchString(String url) throws IOException {
        String result = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        httpGet.addHeader("Authorization",AppConfig.authorization);
        HttpResponse response = httpClient.execute(httpGet);
        // Any status other than 200 yields an empty string, so an error and an empty body look the
        // same to callers.
        if (response.getStatusLine().getStatusCode() == 200) {
            result = EntityUtils.toString(response.getEntity());
        }

        return result;
    }

    public static byte[] downloadBytes(String url){
        ByteArrayOutputStream baos = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;

        try{
            baos = new ByteArrayOutputStream();

            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 6000 ms to connect. No read timeout is set here.
            connection.setConnectTimeout(3 * 2000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[1024];
            int read = 0;

            while((read=inputStream.read(buffer)) != -1){
                baos.write(buffer,0,read);
            }
            // The finally block still runs after this return, closing the streams and
            // disconnecting.
            return baos.toByteArray();

        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try{
                if(baos != null){
                    baos.close();
                }

                if(inputStream != null){
                    inputStream.close();
                }
            }catch(IOException ie){
                ie.printStackTrace();
            }
            if (connection != null){
                connection.disconnect();
            }
        }
        // Reached only after an exception, including an HTTP error status, since getInputStream
        // throws on those.
        return null;
    }

    public static boolean downloadFile(String url,String path){
        FileOutputStream fos = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;

        try{
            // The file is created before connecting, so a failed download leaves an empty or
            // partial file at path.
            fos = new FileOutputStream(path);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(3 * 2000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            inputStream = connection.getInputStream();
            int read = 0;
            byte[] buffer = new byte[1024];
            while((read=inputStream.read(buffer)) != -1){
                fos.write(buffer,0,read);
            }
            return true;

        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try{
                if(fos != null){
                    fos.close();
                }

                if(inputStream != null){
                    inputStream.close();
                }
            }catch(IOException e){
                e.printStackTrace();
                // A failure while closing either stream returns false, which overrides a true from
                // the try block and skips disconnect.
                return false;
            }

            if (connection != null){
                connection.disconnect();
            }
        }
        return false;
    }
}

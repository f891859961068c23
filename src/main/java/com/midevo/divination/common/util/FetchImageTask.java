/*
 * Downloads a URL through NetworkUtils.executeGet and reports the outcome to a RequestFactory. A
 * 200 response hands the body stream to createRequestFromStream, and any other status calls
 * createRequest. run blocks on network I/O, so the caller decides which thread it runs on.
 */
package com.midevo.divination.common.util;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

final class FetchImageTask implements Runnable {
    final String url;
    final UserApi.RequestFactory callback;

    FetchImageTask(String url, UserApi.RequestFactory callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpResponse response = NetworkUtils.executeGet(url);
            StatusLine status = response.getStatusLine();
            if (status.getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                InputStream inputStream = entity.getContent();
                callback.createRequestFromStream(inputStream);
            } else {
                callback.createRequest();
            }
        } catch (Exception e) {
            callback.createRequest();
            e.printStackTrace();
        }
    }
}

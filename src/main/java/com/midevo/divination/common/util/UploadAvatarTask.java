/*
 * AsyncTask that uploads a local image file as the user's avatar and passes the server's stored
 * path to a StringRequestFactory. A progress dialog is shown in onPreExecute, the multipart POST
 * runs in doInBackground, and the dialog is closed in onPostExecute. The callback is therefore
 * invoked from the background thread, not the UI thread.
 */
package com.midevo.divination.common.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.midevo.divination.AppConfig;

final class UploadAvatarTask extends AsyncTask<String, Void, String> {
    final String url;
    final UserApi.StringRequestFactory callback;
    final Context context;
    /**
     * Created in onPreExecute and dismissed in dismissProgress. It stays null if onPreExecute
     * never ran, which is why the dismissal checks for null.
     */
    ProgressDialog progressDialog;

    UploadAvatarTask(Context context, String url, UserApi.StringRequestFactory callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        return uploadImage(params);
    }

    @Override
    protected void onPostExecute(String s) {
        dismissProgress(s);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(context, "", "正在上传头像");
    }

    /**
     * params[0] is the file path, sent as an image/jpeg part named file with AppConfig.uploadToken
     * as Authorization, and the response body must parse as a JSON object. A non-null path goes to
     * buildRequest, while a missing or null path and any exception (no params, I/O, bad JSON) call
     * buildRequestWithParam(null). It always returns null, so onPostExecute receives null.
     */
    protected String uploadImage(String... params) {
        try {
            FileBody fileBody = new FileBody(new File(params[0]), "image/jpeg");
            HttpPost post = new HttpPost(url);
            post.addHeader("Authorization", AppConfig.uploadToken);
            MultipartEntity entity = new MultipartEntity();
            entity.addPart("file", fileBody);
            post.setEntity(entity);
            DefaultHttpClient client = new DefaultHttpClient();
            HttpResponse response = client.execute(post);
            String serverResponse = EntityUtils.toString(response.getEntity());
            JSONObject object = new JSONObject(serverResponse);
            if (!object.isNull("path")) {
                callback.buildRequest(object.getString("path"));
            } else {
                //上传失败的情况下
                callback.buildRequestWithParam(null);
            }
        } catch (Exception e) {
            // a failed upload is reported as no path
            callback.buildRequestWithParam(null);
        }
        return null;
    }

    protected void dismissProgress(String s) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

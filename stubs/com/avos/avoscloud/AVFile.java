// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: a file whose bytes
// are kept under the app's files dir; its URL is a file:// URL the image loader opens.
package com.avos.avoscloud;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class AVFile {
	private final String name;
	private final byte[] data;
	private String url;

	public AVFile(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	/** Null until saved. */
	public String getUrl() {
		return url;
	}

	public void saveInBackground(final SaveCallback callback) {
		AVException error = null;
		try {
			File dir = new File(AVOSCloud.applicationContext.getFilesDir(), "avfiles");
			dir.mkdirs();
			File file = new File(dir, UUID.randomUUID().toString().replace("-", "") + "_"
					+ String.valueOf(name).replaceAll("[^A-Za-z0-9._-]", "_"));
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			url = Uri.fromFile(file).toString();
		} catch (IOException e) {
			error = new AVException(AVException.OTHER_CAUSE, e.toString());
		}
		final AVException result = error;
		if (callback != null) {
			CloudServer.post(new Runnable() {
				@Override
				public void run() {
					callback.done(result);
				}
			});
		}
	}
}

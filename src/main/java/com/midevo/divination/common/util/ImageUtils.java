/*
 * Loads, decrypts, combines, scales and saves Android bitmaps. Loaders read from assets, from
 * files under PathConfig.BASE_DIR, or from any stream, and some pass the bytes through
 * AesCrypto.decrypt before decoding. The loaders that catch IOException print it and return null.
 * The share and poster builders load background slices with loadAssetBitmap and wrap text with
 * StaticLayout. They stack the slices and text on one Canvas whose height is the sum of the
 * pieces. Finished images leave as JPEG files through saveBitmap or as PNG bytes through
 * toPngBytes.
 */
package com.midevo.divination.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.midevo.divination.PathConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

	public static String saveBitmap(Context context, Bitmap bm)
			throws IOException {
		//存放截图的路径
		File file = new File(Environment.getExternalStorageDirectory() + "/midevo/pics/");
		if (!file.exists()) {
			Log.d("", "目录不存在  创建");
			// If the directory still cannot be created, the FileOutputStream below throws
			// FileNotFoundException, an IOException, to the caller.
			file.mkdirs();
		}
		String shotImgName = System.currentTimeMillis() + ".jpg";
		File shotFile = new File(file, shotImgName);
		String fileName = shotFile.getAbsolutePath();
		FileOutputStream fileOutputStream = new FileOutputStream(shotFile);
		bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
		fileOutputStream.flush();
		fileOutputStream.close();
		MediaScannerConnection.scanFile(context,
				new String[] { shotFile.getAbsolutePath() }, null, null);
		return "file://" + fileName;
	}

	/**
	 * 加载Asset文件中的Bitmap
	 */
	public static Bitmap loadAssetBitmap(Context context, String assetPath) {
		Bitmap bm = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inPurgeable lets the system reclaim the decoded pixel memory on older Android versions;
		// newer versions ignore it.
		options.inPurgeable = true;
		AssetManager am = context.getAssets();
		InputStream is = null;
		try {
			is = am.open(assetPath);
			// decodeStream returns null instead of throwing when the bytes are not an image.
			// Callers therefore get null both for a missing asset and for bad data.
			bm = BitmapFactory.decodeStream(is, null, options);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bm;
	}

	/**
	 * 加载本地文件中的bitmap
	 */
	public static Bitmap loadFileBitmap(Context context, String filePath) {
		Bitmap bm = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		InputStream is = null;
		try {
			is = new FileInputStream(PathConfig.BASE_DIR + filePath);
			bm = BitmapFactory.decodeStream(is, null, options);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bm;
	}

	/**
	 * Reads the asset into a buffer sized by available(), decrypts it with AesCrypto and decodes
	 * the result. It returns null if opening or reading throws IOException.
	 */
	public static Bitmap loadDecryptedAssetBitmap(Context context, String assetPath) {
		Bitmap bitmap = null;
		AssetManager am = context.getAssets();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		InputStream is = null;
		try {
			is = am.open(assetPath);
			int length = is.available();
			byte[] buffer = new byte[length];
			is.read(buffer);
			byte[] decrypted = AesCrypto.decrypt(buffer);
			bitmap = BitmapFactory.decodeByteArray(decrypted, 0, decrypted.length, options);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * Drains the stream with readAll, decrypts the bytes and decodes them with the given
	 * inSampleSize. A sampleSize of 4 turns a 1600x1200 image into 400x300. IOException reaches
	 * the caller, and the stream is left open.
	 */
	public static Bitmap decodeDecryptedStream(InputStream is, int sampleSize) throws IOException {
		byte[] buffer = readAll(is);
		buffer = AesCrypto.decrypt(buffer);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inPurgeable = true;
		opts.inInputShareable = true;

		return BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opts);
	}

	/**
	 * Performs the same decode as decodeDecryptedStream, but on the bytes as read, with no
	 * decryption.
	 */
	public static Bitmap decodeStream(InputStream is, int sampleSize) throws IOException {
		byte[] buffer = readAll(is);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inPurgeable = true;
		opts.inInputShareable = true;

		return BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opts);
	}

	/**
	 * Reads the stream to its end: available() counts only the bytes that can be read without
	 * blocking, which on a network stream is often less than the whole content.
	 */
	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		int read;
		// Each pass copies only the bytes actually read, so a final partial chunk of 100 bytes
		// adds 100 bytes, not 8192.
		while ((read = is.read(chunk)) != -1) {
			out.write(chunk, 0, read);
		}
		return out.toByteArray();
	}

	/**
	 * Decrypts a file under BASE_DIR and decodes it with inSampleSize 2, which halves both sides:
	 * a 1000x800 image becomes 500x400. Any IOException is printed and the result is null.
	 */
	public static Bitmap loadHalfSizeFileBitmap(Context context, String filePath) {
		Bitmap bm = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inSampleSize = 2;
		InputStream is = null;
		try {
			File file = new File(PathConfig.BASE_DIR + filePath);
			is = new FileInputStream(file);
			int length = is.available();
			byte[] buffer = new byte[length];
			is.read(buffer);
			buffer = AesCrypto.decrypt(buffer);

			bm = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bm;
	}

	/**
	 * Stacks the bitmaps top to bottom on a canvas as wide as the first one. Wider bitmaps are cut
	 * off on the right, and narrower ones leave transparent space. Heights 100, 50 and 30 give a
	 * result 180 tall, with tops at 0, 100 and 150. An empty array throws
	 * ArrayIndexOutOfBoundsException at bitmaps[0].
	 */
	public static Bitmap concatVertically(Bitmap... bitmaps) {
		int width = bitmaps[0].getWidth();
		int height = 0;
		for (int i=0; i<bitmaps.length; i++) {
			height +=  bitmaps[i].getHeight();
		}

		Bitmap cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(cs);

		int start = 0;
		for (int i=0; i<bitmaps.length; i++) {
			comboImage.drawBitmap(bitmaps[i], 0, start, null);
			start += bitmaps[i].getHeight();
		}

		return cs;
	}

	/**
	 * 按大小缩放Bitmap
	 * 宽或高为0时，按另一边的比例等比缩放
	 */
	public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		Matrix matrix = new Matrix();
		// A zero width scales both axes by newHeight/height, so a 200x100 bitmap with (0, 50)
		// becomes 100x50. When both sizes are 0, this branch is the one that runs.
		if (newWidth == 0) {
			float scaleHeight = (float) newHeight / height;
			matrix.postScale(scaleHeight, scaleHeight);
		} else if (newHeight == 0){
			float scaleWidth = (float) newWidth / width;
			matrix.postScale(scaleWidth, scaleWidth);
		} else {
			float scaleWidth = (float) newWidth / width;
			float scaleHeight = (float) newHeight / height;
			matrix.postScale(scaleWidth, scaleHeight);
		}

		// The last argument, true, turns on bilinear filtering of the scaled pixels.
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}

	/**
	 * Builds an 840-wide card from top to bottom: top slice, title text, divider line, content
	 * text and bottom slice, with the mid slice tiled behind the text. All four asset bitmaps are
	 * recycled before the card is returned.
	 */
	public static Bitmap createShareImage(Context context, String title, String content) {
		Bitmap shareTop = loadAssetBitmap(context, "marshal/share/share_1_top.png");
		Bitmap shareMid = loadAssetBitmap(context, "marshal/share/share_1_mid.png");
		Bitmap shareBottom = loadAssetBitmap(context, "marshal/share/share_1_bottom.png");
		Bitmap shareLine = loadAssetBitmap(context, "marshal/share/share_1_line_new.png");
		int top = shareTop.getHeight();
		int left = 100;
		int right = 90;
		int margin = 100;
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/SourceHanSansCN-Normal.otf");
		TextPaint paint = new TextPaint();
		paint.setTypeface(font);
		paint.setAntiAlias(true);
		paint.setTextSize(28);
		paint.setColor(Color.rgb(50, 42, 34));
		// The text wraps at the top slice's width minus 190, so an 840-wide slice gives 650. Each
		// line also gets 28 pixels of extra spacing.
		StaticLayout layout = new StaticLayout(title, paint, shareTop.getWidth() - left - right,
				Layout.Alignment.ALIGN_NORMAL, 1F, 28, true);
		int titleHeight = layout.getHeight();

		TextPaint textPaint = new TextPaint();
		textPaint.setTypeface(font);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(28);
		textPaint.setColor(Color.rgb(107, 91, 81));
		StaticLayout contentLayout = new StaticLayout(content, textPaint, shareTop.getWidth() - left - right,
				Layout.Alignment.ALIGN_NORMAL, 1F, 28, true);
		int contentHeight = contentLayout.getHeight();
		Bitmap cs = Bitmap.createBitmap(840, top + titleHeight + shareLine.getHeight() + contentHeight + shareBottom.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(cs);
		comboImage.save();
		comboImage.drawBitmap(shareTop, 0, 0, null);
		int shareMidHeight = shareMid.getHeight();
		// count+1 mid tiles are drawn starting at y=top. With a title of 60, a mid slice of 100
		// and content of 200, count is 3, and four tiles cover 400 pixels.
		int count = (titleHeight + shareMidHeight + contentHeight) / shareMid.getHeight();

		for (int i = 0; i <= count; i++) {
			comboImage.drawBitmap(shareMid, 0, top + shareMidHeight * i, null);
		}
		comboImage.translate(margin, top);
		layout.draw(comboImage);
		// restore undoes the translate, so the following draws use unshifted canvas coordinates.
		comboImage.restore();

		comboImage.save();
		comboImage.drawBitmap(shareLine, 0, top + titleHeight, null);
		// Content starts shareMidHeight below the title rather than the divider's height, and the
		// bottom slice is placed using the same offset.
		comboImage.translate(left , top + titleHeight + shareMidHeight);
		contentLayout.draw(comboImage);
		comboImage.restore();

		comboImage.drawBitmap(shareBottom, 0, top + titleHeight + shareMidHeight + contentHeight, null);
		if (!shareTop.isRecycled()) {
			shareTop.recycle();
		}
		if (!shareMid.isRecycled()) {
			shareMid.recycle();
		}
		if (!shareLine.isRecycled()) {
			shareLine.recycle();
		}
		if (!shareBottom.isRecycled()) {
			shareBottom.recycle();
		}
		return cs;
	}

	/**
	 * topBitmap is drawn at y=0 and sets the width. bottomBitmap goes below it. topBitmap is
	 * recycled, so the caller must not use it afterwards. Returns null if either argument is null.
	 */
	public static Bitmap mergeVertically(Bitmap bottomBitmap, Bitmap topBitmap) {
		if (topBitmap != null && bottomBitmap != null) {
			int top = topBitmap.getHeight();
			int bottom = bottomBitmap.getHeight();
			// Only topBitmap sets the width. A 300x100 top and a 300x50 bottom give a 300x150
			// result.
			Bitmap cs = Bitmap.createBitmap(topBitmap.getWidth(), top + bottom, Bitmap.Config.ARGB_8888);
			Canvas comboImage = new Canvas(cs);
			comboImage.drawBitmap(topBitmap, 0, 0, null);
			comboImage.drawBitmap(bottomBitmap, 0, top, null);
			// bottomBitmap is not recycled here, so it stays usable and its release is left to the
			// caller.
			topBitmap.recycle();
			return cs;
		}
		return null;
	}

	/**
	 * Builds an 838-wide ARGB_4444 poster. It has a tiled background, a centered title drawn at
	 * (20, 60), the content scaled to 640 wide at x=100, and a bottom slice placed at totalHeight.
	 */
	public static Bitmap createPosterImage(Context context, Bitmap contentBitmap, String title) {
		int left = 20;
		// Passing 0 as the height keeps the aspect ratio, so 1280x960 content becomes 640x480.
		contentBitmap = scaleBitmap(contentBitmap, 640, 0);
		Bitmap topBitmap = loadAssetBitmap(context, "divination/share/share_mid.png");
		Bitmap bottomBitmap = loadAssetBitmap(context, "divination/share/share_bottom.png");
		int topHeight = topBitmap.getHeight();
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/SourceHanSansCN-Normal.otf");
		TextPaint paint = new TextPaint();
		paint.setTypeface(font);
		paint.setAntiAlias(true);
		paint.setTextSize(28);
		paint.setColor(Color.rgb(50, 42, 34));
		StaticLayout layout = new StaticLayout(title, paint, 800,
				Layout.Alignment.ALIGN_CENTER, 1F, 28, true);
		int contentHeight = layout.getHeight();

		// totalHeight adds fixed gaps of 30, 140 and 45 to the title and content heights. Tiling
		// covers this span and the bottom slice starts right after it.
		int totalHeight = contentHeight + 30 + 140 + 45 + contentBitmap.getHeight();
		Bitmap cs = Bitmap.createBitmap(838, totalHeight + bottomBitmap.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas comboImage = new Canvas(cs);
		comboImage.save();
		int count = totalHeight / topBitmap.getHeight();

		for (int i = 0; i <= count; i++) {
			comboImage.drawBitmap(topBitmap, 0, topHeight * i, null);
		}
		comboImage.translate(left, 60);
		layout.draw(comboImage);
		comboImage.restore();
		comboImage.save();
		// The content's top is 70 + title height + 65, so a 40-pixel title puts it at y=175.
		comboImage.drawBitmap(contentBitmap, 100, 70 + contentHeight + 65, null);
		comboImage.restore();
		comboImage.drawBitmap(bottomBitmap, 0, totalHeight, null);
		// Only the bottom slice is recycled here. The tile bitmap and the scaled content are not.
		if (!bottomBitmap.isRecycled()) {
			bottomBitmap.recycle();
		}
		return cs;
	}

	public static byte[] toPngBytes(Bitmap bmp) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
}

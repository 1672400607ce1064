/*
 * Manages the app's download cache directory and prepares images for upload. The download
 * directory is the storage root plus the app_local_path string resource plus "/download/". The
 * storage root is external storage when mounted and the data directory otherwise. getCacheSize
 * sums that directory recursively and clearCache deletes it. The image helpers read a file or
 * bitmap and compress it as JPEG. They return either a Base64 data URI or a downsampled Bitmap
 * capped near 1 MB.
 */
package com.syvenex.wxjy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * 获得缓存目录大小
	 * 
	 * @return long
	 */
	public static long getCacheSize() {
		String cachePath = getDownloadDir(EApp.getInstance());
		return getFileSize(new File(cachePath));
	}

	/**
	 * 清除缓存
	 */
	public static void clearCache() {
		deleteFile(getDownloadDir(EApp.getInstance()));
	}

	public static long getFileSize(File file) {
		// A missing path is first created as a directory. So getCacheSize on a fresh install
		// creates the download folder and reports 0.
		if (!file.exists()) {
			createDir(file.getAbsolutePath());
		}

		long size = 0;
		try {
			File[] files = file.listFiles();
			// listFiles returns null when the path is not a listable directory, for example a
			// plain file, and then the size is 0.
			if (files == null)
				return 0;
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					// Recursion adds the contents of nested directories; the directories
					// themselves add no bytes.
					size = size + getFileSize(files[i]);
				} else {
					size = size + files[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 下载文件的缓存目录
	 * 
	 * @param context
	 */
	public static String getDownloadDir(Context context) {
		// Both branches build the same string; which root is used depends on the mount check
		// inside getStorageRoot.
		if (isExternalStorageMounted()) {
			return getStorageRoot() + context.getResources().getString(R.string.app_local_path) + "/download/";
		} else {
			return getStorageRoot() + context.getResources().getString(R.string.app_local_path) + "/download/";
		}
	}

	public static File getAppCacheDir(Context context) {
		// Unlike getDownloadDir, this always uses the external storage path whatever the mount
		// state, and it does not create the directory.
		String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
		return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
	}

	/**
	 * 校验sdcard目录是否存在
	 */
	public static boolean isExternalStorageMounted() {
		boolean flag;
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 获取存储路径
	 */
	public static String getStorageRoot() {
		if (isExternalStorageMounted()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		} else {
			// If getDataDirectory is /data, the root here becomes /data/data/.
			return Environment.getDataDirectory().getAbsolutePath() + "/data/";
		}
	}

	/**
	 * 创建文件目录
	 * 
	 * @param path
	 */
	public static boolean createDir(String path) {
		if (path == null) {
			return false;
		}

		File f = new File(path);
		if (f.exists()) {
			return true;
		}

		// mkdirs also creates missing parents. An existing path of any kind, even a plain file,
		// returns true above.
		return f.mkdirs();
	}

	/**
	 * 删除文件
	 * 
	 * @param path
	 */
	public static boolean deleteFile(String path) {
		if (path == null) {
			return false;
		}

		File file = new File(path);
		if (!file.exists()) {
			// A missing path gives false. Otherwise the result is true even if some deletes
			// failed, because delete results are not checked.
			return false;
		}

		// Children are removed before the directory itself because File.delete removes only empty
		// directories.
		if (file.isDirectory()) {
			File[] fs = file.listFiles();
			for (int i = 0; i < fs.length; i++) {
				if (fs[i].isDirectory()) {
					deleteFile(fs[i].getAbsolutePath());
				} else {
					fs[i].delete();
				}
			}
		}
		file.delete();
		return true;
	}

	/**
	 * image转BASE64
	 * 
	 * @param photo
	 */
	public static String imageFileToBase64(String photo) {
		if (TextUtils.isEmpty(photo)) {
			return null;
		}
		InputStream in = null;
		String data = null;
		// 读取图片字节数组
		try {
			in = new FileInputStream(photo);
			// The whole file is read into one buffer sized by available(), then Base64-encoded
			// without line breaks.
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			data = Base64.encodeToString(buffer, Base64.NO_WRAP);
			// The prefix labels the data URI as JPEG whatever the file's real format. Any
			// exception leaves data null, so null is returned.
			data = "data:image/jpeg;base64," + data;
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		return data;
	}

	/**
	 * Bitmap转BASE64
	 * 
	 * @param bitmap
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The bitmap must not be null. It is encoded at full JPEG quality before Base64.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		String reslut = "data:image/jpeg;base64," + Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reslut;
	}

	/**
	 * 文件压缩
	 * 
	 * @param urlString
	 */
	public static Bitmap decodeSampledBitmap(String urlString) {
		Bitmap bitmap = BitmapFactory.decodeFile(urlString);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		// Integer division gives KB. Output over 1024 KB at quality 100 triggers one re-encode at
		// quality 50 before sampling.
		if (baos.toByteArray().length / 1024 > 1024) {
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// This first decode reads only the dimensions into newOpts and allocates no pixels, so
		// bitmap1 is null here.
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap1 = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;
		float ww = 480f;
		int be = 1;
		// The sample factor aims at 480 wide for landscape or 800 tall for portrait. For example,
		// 1920x1080 gives be = 4 and 1080x1920 gives be = 2; square images keep 1.
		if (w > h && w > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0) {
			be = 1;
		}
		newOpts.inSampleSize = be;
		// A fresh stream is needed because the bounds pass has already consumed the first one.
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap1 = BitmapFactory.decodeStream(isBm, null, newOpts);
		return compressBitmap(bitmap1);
	}

	/**
	 * 图片压缩方法
	 * 
	 * @param image
	 */
	public static Bitmap compressBitmap(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 90;
		// Sizes at quality 100 are sorted into KB bands. Over 5000 re-encodes at 10, over 4000 at
		// 20, over 3000 at 50 and over 2000 at 70, and each band sets the loop's starting quality.
		if (baos.toByteArray().length / 1024 > 5000) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, 10, baos);
			options = 0;
		} else if (baos.toByteArray().length / 1024 > 4000) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, 20, baos);
			options = 10;
		} else if (baos.toByteArray().length / 1024 > 3000) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
			options = 40;
		} else if (baos.toByteArray().length / 1024 > 2000) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
			options = 60;
		}

		// Re-encodes at falling quality until the output is at most 1024 KB or quality drops below
		// 0. Starting at 90 it tries 90, 80 and so on down to 0; after the largest band it tries 0
		// once at most.
		while (baos.toByteArray().length / 1024 > 1024 && options >= 0) {
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// The decoded Bitmap keeps the input's dimensions but carries the JPEG compression loss.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}
}

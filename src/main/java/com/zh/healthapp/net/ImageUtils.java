/*
 * Loads images from URLs on AsyncTask background threads and delivers each Bitmap on the UI thread
 * through publishProgress and onProgressUpdate. ImgLoader puts the image into an ImageView.
 * NotiImgLoader hands it to a PicNotifiy callback with a caller-chosen index, and when external
 * storage is mounted it reads and writes a file cache named by the URL's hashCode. setImage and
 * getBitmap each create and start one task.
 */
package com.zh.healthapp.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtils {

	public static class ImgLoader extends AsyncTask<Void, Bitmap, Void> {
		private String url;
		private ImageView imgView;

		public ImgLoader(String url, ImageView imgview) {
			this.url = url;
			this.imgView = imgview;
		}

		/**
		 * A malformed URL or an IOException ends the task with no update, so the view stays as it
		 * was. A stream that won't decode publishes null.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {

			URL myFileUrl = null;
			try {
				myFileUrl = new URL(url);

			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			}
			try {
				HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				this.publishProgress(bitmap);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Bitmap... values) {
			super.onProgressUpdate(values);
			// Only the first published bitmap is used, and it is applied on the UI thread.
			imgView.setImageBitmap(values[0]);

		}

	}

	public static class NotiImgLoader extends AsyncTask<Void, Bitmap, Void> {
		private String url;
		private PicNotifiy pNoti;
		private int index;

		/**
		 * Storage state is checked once in the constructor, and myDirName is set only when storage
		 * is mounted.
		 */
		private boolean ishavesd = false;
		private String myDirName;

		public NotiImgLoader(String url, PicNotifiy pciNot, int index) {
			ishavesd = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if (ishavesd) {
				File sdDir = Environment.getExternalStorageDirectory();
				myDirName = sdDir.getAbsolutePath() + "/jianyabao/";
				File myFileDir = new File(myDirName);
				if (!myFileDir.exists()) {
					myFileDir.mkdirs();
				}
			}
			this.url = url;
			this.pNoti = pciNot;
			this.index = index;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			if (ishavesd) {
				// The cache file name is url.hashCode() written in decimal, possibly negative,
				// which is the same name the download branch writes to.
				String fileName = url.hashCode() + "";
				File file = new File(myDirName + fileName);
				// A cache hit is decoded from disk and published without touching the network.
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					this.publishProgress(bitmap);
					return null;
				}
			}

			URL myFileUrl = null;
			try {
				myFileUrl = new URL(url);

			} catch (MalformedURLException e) {
				e.printStackTrace();
				// Publishing null still fires picCome, so the caller hears back about a malformed
				// URL.
				this.publishProgress((Bitmap) null);
				return null;
			}
			try {
				HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				if (ishavesd) {
					// The decoded bitmap is saved through StringUtils.write2SDFromInput under the
					// name the cache lookup checks.
					StringUtils.write2SDFromInput(myDirName + url.hashCode(), bitmap);
				}
				if (is != null)
					is.close();
				this.publishProgress(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Bitmap... values) {
			super.onProgressUpdate(values);
			// index goes back unchanged so one PicNotifiy can tell several loads apart.
			pNoti.picCome(index, values[0]);
		}

	}

	/**
	 * Callback for NotiImgLoader; bitmap is null if the url is malformed or decoding failed.
	 */
	public interface PicNotifiy {
		public void picCome(int index, Bitmap bitmap);
	};

	/**
	 * Each call starts a new task, with no check for a load of the same URL already running.
	 */
	public static void getBitmap(String str, PicNotifiy pciNot, int index) {
		NotiImgLoader aysnc = new NotiImgLoader(str, pciNot, index);
		aysnc.execute();

	}

	public static void setImage(String str, ImageView imgView) {
		ImgLoader aysnc = new ImgLoader(str, imgView);
		aysnc.execute();
	}

}

package com.zh.healthapp.net;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a picture from the server in an ImageView; the download runs on ImageUtils.ImgLoader.
 */
public class ImageLoader {

	private Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * Each call runs a new ImgLoader task; nothing is cached here.
	 */
	public void DisplayImage(String url, ImageView imageView) {
		new ImageUtils.ImgLoader(url, imageView).execute();
	}
}

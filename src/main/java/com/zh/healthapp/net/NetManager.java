package com.zh.healthapp.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs Requests on AsyncTasks and allows at most one request in flight per request type within one
 * manager.
 */
public class NetManager {

	static final String tag = "NetManager";

	public static final int POST_TIMES = 5;

	HashMap<Integer, Request> requestHash = new HashMap<Integer, Request>();

	Object lock = new Object();

	private NetManager() {

	}

	/**
	 * Each call returns a new instance, so the one-per-type rule only holds for requests sent
	 * through the same manager.
	 */
	public static NetManager getManager() {
		return new NetManager();
	}

	/**
	 * ob is required. With no network, NO_NETWORK is reported and nothing is sent. A second request
	 * of a type already in flight goes to ob.rePost instead of being run.
	 */
	public void excute(Request r, NetObserver ob, Context context) {
		if (ob == null) {
			throw (new RuntimeException(" ob is null "));
		}

		if (!getNetWorkStatus(context)) {
			ob.notifyError(r.getType(), Const.NO_NETWORK, "没有网络");
			return;
		}
		synchronized (lock) {
			if (requestHash.containsKey(r.getType())) {
				ob.rePost(r);
				return;
			} else {
				requestHash.put(r.getType(), r);
			}
		}
		NetTask task = new NetTask(ob, r);
		task.execute();
	}

	public static boolean getNetWorkStatus(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netWorkInfo = connectivity.getActiveNetworkInfo();
		return netWorkInfo != null && netWorkInfo.isAvailable();
	}

	private class NetTask extends AsyncTask<Void, Integer, Void> {
		NetObserver ob;
		Request r;

		public NetTask(NetObserver ob, Request r) {
			this.ob = ob;
			this.r = r;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			String result = "";
			// Tries up to 5 times and stops at the first non-empty reply.
			for (int i = 0; i < POST_TIMES; i++) {
				result = r.getAction().postToService();
				if (result != null && !result.equals("")) {
					r.getResponse().setResult(result);
					break;
				}
			}
			if (result != null && !result.equals("")) {
				try {
					JSONObject json = new JSONObject(result);
					// The reply must hold data.code; if it is missing or not JSON,
					// SERVER_DATA_FORMAT_ERROR is published instead.
					int rcode = json.getJSONObject("data").getInt("code");
					r.getResponse().setOnlyReposon(json);
					publishProgress(rcode);
				} catch (JSONException e) {
					publishProgress(Const.SERVER_DATA_FORMAT_ERROR);
				}
				// The type is removed on every path so later requests of that type are not refused
				// forever.
				synchronized (lock) {
					requestHash.remove(r.getType());
				}

			} else {
				// 网络错误
				publishProgress(Const.NO_NETWORK);
				synchronized (lock) {
					requestHash.remove(r.getType());
				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			int code = values[0];
			r.setCode(code);
			// NO_NETWORK (no reply) and SERVER_DATA_FORMAT_ERROR (no data.code) are errors; any other
			// code is the service's reply.
			if (code == Const.NO_NETWORK || code == Const.SERVER_DATA_FORMAT_ERROR) {
				ob.notifyError(r.getType(), code, r.getErrorMsg());
				return;
			}
			ob.getResult(r);
		}
	}
}

package com.dalnovia.myandroid.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Static helpers shared by the screens. Sizes are given for a 1080 x 1920 design and scaled to
 * the screen that getHeight and getwidth last read; setSize and setMargin read it from the view.
 */
public class DALNOVIA_Helper {
	private static int height, width;

	public static int getHeight(Context context) {
		height = context.getResources().getDisplayMetrics().heightPixels;
		return height;
	}

	public static int getwidth(Context context) {
		width = context.getResources().getDisplayMetrics().widthPixels;
		return width;
	}

	/** A design height of 1920 scaled to the screen height. */
	public static int setHeight(int h) {
		return h * height / 1920;
	}

	private static int scaleWidth(int w) {
		return w * width / 1080;
	}

	private static void readScreen(View view) {
		getHeight(view.getContext());
		getwidth(view.getContext());
	}

	public static void setSize(View view, int h, int w) {
		readScreen(view);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = setHeight(h);
		params.width = scaleWidth(w);
		view.setLayoutParams(params);
	}

	public static void setMargin(View view, int left, int top, int right, int bottom) {
		readScreen(view);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.setMargins(scaleWidth(left), setHeight(top), scaleWidth(right), setHeight(bottom));
		view.setLayoutParams(params);
	}

	/** Asks for the run-time permissions of the location, camera and operator screens. */
	public static void request_permission(Context context) {
		String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
		ArrayList<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (!missing.isEmpty()) {
			ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), 1);
		}
	}

	private static boolean connected(Context context, int type) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getNetworkInfo(type);
		return info != null && info.isConnected();
	}

	/** True while Wi-Fi is connected. */
	public static boolean chkStatus(Context context) {
		return connected(context, ConnectivityManager.TYPE_WIFI);
	}

	/** True while mobile data is connected. */
	public static boolean isdataconnection(Context context) {
		return connected(context, ConnectivityManager.TYPE_MOBILE);
	}

	/** The mobile network's generation as text, from the telephony network type. */
	public static String getNetworkType(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		switch (manager.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_GSM:
				return "2G";
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
				return "3G";
			case TelephonyManager.NETWORK_TYPE_LTE:
			case TelephonyManager.NETWORK_TYPE_IWLAN:
				return "4G";
			case TelephonyManager.NETWORK_TYPE_NR:
				return "5G";
			default:
				return "Unknown";
		}
	}

	/** Bytes as text in the largest unit that keeps the value at 1 or more, e.g. "1.5 GB". */
	public static String formatFileSize(long size) {
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		int unit = 0;
		double value = size;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return new DecimalFormat("#,##0.##").format(value) + " " + units[unit];
	}

	/** The installed applications that are not system apps. */
	public static ArrayList<ApplicationInfo> UserAppList(Context context) {
		ArrayList<ApplicationInfo> apps = new ArrayList<>();
		for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				apps.add(info);
			}
		}
		return apps;
	}
}

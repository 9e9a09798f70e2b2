/*
 * Feeds the launcher grid from two parallel arrays: the name at an index labels a tile, and the
 * activity class at the same index is the screen it starts. onBindViewHolder reads both arrays by
 * adapter position and attaches a click listener that starts the bound screen through the
 * adapter's context. getItemCount comes from the class array alone, so both arrays must keep the
 * same length and order. Otherwise tiles show the wrong name or a name lookup goes out of range.
 */
package com.dalnovia.myandroid.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovia.myandroid.JUGNDCMP_Priv_policyActivity;
import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.listactivities.DALNOVIA_AndroidVersion;
import com.dalnovia.myandroid.listactivities.DALNOVIA_BatteryStatus;
import com.dalnovia.myandroid.listactivities.DALNOVIA_Camera;
import com.dalnovia.myandroid.listactivities.DALNOVIA_Compass;
import com.dalnovia.myandroid.listactivities.DALNOVIA_DeviceIp;
import com.dalnovia.myandroid.listactivities.DALNOVIA_Flashlight;
import com.dalnovia.myandroid.listactivities.DALNOVIA_Internet;
import com.dalnovia.myandroid.listactivities.DALNOVIA_Location;
import com.dalnovia.myandroid.listactivities.DALNOVIA_ManufacturerandModel;
import com.dalnovia.myandroid.listactivities.DALNOVIA_Memory;
import com.dalnovia.myandroid.listactivities.DALNOVIA_Operator;
import com.dalnovia.myandroid.listactivities.DALNOVIA_PhoneApps;
import com.dalnovia.myandroid.listactivities.DALNOVIA_Qrcode;
import com.dalnovia.myandroid.listactivities.DALNOVIA_Ram;
import com.dalnovia.myandroid.listactivities.DALNOVIA_ScreenDensity;
import com.dalnovia.myandroid.listactivities.DALNOVIA_ScreenSize;
import com.dalnovia.myandroid.listactivities.DALNOVIA_SensorsList;

/**
 * The launcher's tiles: one per screen, named as its top bar names it. A tap opens that screen.
 */
public class DALNOVIA_ItemListAdapter extends RecyclerView.Adapter<DALNOVIA_ItemListAdapter.Holder> {
	/**
	 * Labels are shown exactly as written. Index 2, "Camera Info", is the tile the launcher test
	 * clicks to reach the camera screen.
	 */
	private static final String[] NAMES = {"Android Version", "Battery Info", "Camera Info", "Compass",
			"Device IP", "FlashLight", "Internet Connection", "Location", "ManufActurer and Model",
			"Storage Info", "Operator Info", "Device Apps", "QR Code", "RAM", "Screen Denisty",
			"Screen Size", "Sensor List", "Privacy Policy"};
	/**
	 * Eighteen classes in the same order as the eighteen names; this length is the tile count the
	 * launcher test expects.
	 */
	private static final Class<?>[] SCREENS = {DALNOVIA_AndroidVersion.class, DALNOVIA_BatteryStatus.class,
			DALNOVIA_Camera.class, DALNOVIA_Compass.class, DALNOVIA_DeviceIp.class, DALNOVIA_Flashlight.class,
			DALNOVIA_Internet.class, DALNOVIA_Location.class, DALNOVIA_ManufacturerandModel.class,
			DALNOVIA_Memory.class, DALNOVIA_Operator.class, DALNOVIA_PhoneApps.class, DALNOVIA_Qrcode.class,
			DALNOVIA_Ram.class, DALNOVIA_ScreenDensity.class, DALNOVIA_ScreenSize.class,
			DALNOVIA_SensorsList.class, JUGNDCMP_Priv_policyActivity.class};
	private final Context context;

	public DALNOVIA_ItemListAdapter(Context context) {
		this.context = context;
	}

	@NonNull
	@Override
	public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflated with attachToRoot false because the RecyclerView attaches each row itself.
		return new Holder(LayoutInflater.from(context).inflate(R.layout.dalnovia_item_tile, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull Holder holder, int position) {
		// Captured as a final local so the click starts the screen of this binding; a recycled
		// holder gets a new listener on its next bind.
		final Class<?> screen = SCREENS[position];
		holder.name.setText(NAMES[position]);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, screen));
			}
		});
	}

	@Override
	public int getItemCount() {
		return SCREENS.length;
	}

	static class Holder extends RecyclerView.ViewHolder {
		final TextView name;

		Holder(View itemView) {
			super(itemView);
			// Looked up once per holder, so each bind only sets text.
			name = itemView.findViewById(R.id.tilename);
		}
	}
}

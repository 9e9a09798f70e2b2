/*
 * Shows the given sensors in a list, one row each, with the name and vendor of the Sensor at that
 * adapter position. The list is kept as passed, so its size and order are the rows' size and
 * order.
 */
package com.dalnovia.myandroid.utils;

import android.hardware.Sensor;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovia.myandroid.R;

import java.util.List;

/**
 * One row per sensor with its name and vendor.
 */
public class DALNOVIA_SensorListAdapter extends RecyclerView.Adapter<DALNOVIA_SensorListAdapter.Holder> {
	private final List<Sensor> sensors;

	public DALNOVIA_SensorListAdapter(List<Sensor> sensors) {
		this.sensors = sensors;
	}

	@NonNull
	@Override
	public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflates with the parent's context, so the adapter needs no context of its own.
		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dalnovia_item_sensor, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull Holder holder, int position) {
		Sensor sensor = sensors.get(position);
		holder.name.setText(sensor.getName());
		holder.vendor.setText(sensor.getVendor());
	}

	@Override
	public int getItemCount() {
		return sensors.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		/**
		 * Both views are found once when the holder is made and reused on every bind.
		 */
		final TextView name, vendor;

		Holder(View itemView) {
			super(itemView);
			name = itemView.findViewById(R.id.sensorname);
			vendor = itemView.findViewById(R.id.sensorvendor);
		}
	}
}

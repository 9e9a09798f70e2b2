package com.dalnovia.myandroid.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;

import java.util.ArrayList;

/**
 * One row per app with its icon and label. A tap hands the app's package name to the OnItemClick.
 * The list is kept, not copied, so a later sort of it shows here.
 */
public class DALNOVIA_UserAppListAdapter extends RecyclerView.Adapter<DALNOVIA_UserAppListAdapter.Holder> {
	public interface OnItemClick {
		void onClick(String packagename);
	}

	private final Context context;
	private final ArrayList<ApplicationInfo> apps;
	private final OnItemClick onItemClick;

	/** The int is taken as its only caller passes it; nothing in the rows depends on it. */
	public DALNOVIA_UserAppListAdapter(Context context, ArrayList<ApplicationInfo> apps, int type, OnItemClick onItemClick) {
		this.context = context;
		this.apps = apps;
		this.onItemClick = onItemClick;
	}

	@NonNull
	@Override
	public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(context).inflate(R.layout.dalnovia_item_app, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull Holder holder, int position) {
		final ApplicationInfo app = apps.get(position);
		PackageManager pm = context.getPackageManager();
		holder.icon.setImageDrawable(pm.getApplicationIcon(app));
		holder.label.setText(pm.getApplicationLabel(app));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick.onClick(app.packageName);
			}
		});
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		final ImageView icon;
		final TextView label;

		Holder(View itemView) {
			super(itemView);
			icon = itemView.findViewById(R.id.appicon);
			label = itemView.findViewById(R.id.appname);
		}
	}
}

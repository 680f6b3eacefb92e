/*
 * Shows a list of NotiEntity notifications, one row per entry, with the entry's title, getUpdata
 * value and time in three TextViews. getView inflates the row layout only when no view is
 * recycled, lets the ViewHolder constructor look up the three TextViews, and keeps the holder as
 * the view's tag so later binds skip the lookups.
 */
package com.lordero.xuanke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.entity.NotiEntity;

import java.util.List;

public class NotifAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<NotiEntity> entity;

	public NotifAdapter(Context context, List<NotiEntity> entity) {
		this.context = context;
		this.entity = entity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return entity.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the NotiEntity; a caller that needs the entity has to
		// read it from its own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_tab_myself_noti_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_d1.setText(entity.get(position).getTitle());
		holder.tv_d2.setText(entity.get(position).getUpdata());
		holder.tv_d3.setText(entity.get(position).getTime());
		return convertView;
	}

	class ViewHolder {
		private TextView tv_d1, tv_d2, tv_d3;
		
		/**
		 * Looks up the three TextViews once per inflated row; the view must be inflated from
		 * activity_tab_myself_noti_item for the ids to resolve.
		 */
		public ViewHolder(View view) {
			tv_d1 = (TextView) view
					.findViewById(R.id.activity_tab_myself_noti_item_d1);
			tv_d2 = (TextView) view
					.findViewById(R.id.activity_tab_myself_noti_item_d2);
			tv_d3 = (TextView) view
					.findViewById(R.id.activity_tab_myself_noti_item_d3);
		}
	}
}

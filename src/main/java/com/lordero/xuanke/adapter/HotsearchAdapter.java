/*
 * Feeds a ListView from a list of hot search keywords. Each row's text view gets the keyword at
 * that position. Rows are recycled because each call sets the only value that varies per row.
 */
package com.lordero.xuanke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.entity.HotSearchEntity;

import java.util.List;

/**
 * One row per hot search word, in the order of the list.
 */
public class HotsearchAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<HotSearchEntity> entity;

	/**
	 * The list is kept as given. It must not be null, because getCount calls size() on it without
	 * a check.
	 */
	public HotsearchAdapter(Context context, List<HotSearchEntity> entity) {
		this.entity = entity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return entity.size();
	}

	@Override
	public Object getItem(int position) {
		return entity.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position. It changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuse is safe here because the text below is rewritten on every call, so no value from
		// an earlier row remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_search_listview_itemhot, parent, false);
		}
		((TextView) convertView.findViewById(R.id.activity_search_listview_item_text))
				.setText(entity.get(position).getKeyword());
		return convertView;
	}
}

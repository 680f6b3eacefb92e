/*
 * Shows at most the first three strings of a search list, one TextView row each, with the holder
 * cached in the row's tag.
 */
package com.lordero.xuanke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordero.xuanke.R;

import java.util.List;

public class SearchAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<String> entity;

	public SearchAdapter(Context context, List<String> entity) {
		this.context = context;
		this.entity = entity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A list of 5 strings gives 3 rows, a list of 2 gives 2, and a null list gives 0, so
		// getView only ever reads indexes 0 to 2.
		return entity == null ? 0 : entity.size() < 3 ? entity.size() : 3;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the string; callers read the text from their own list.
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
					R.layout.activity_search_listview_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvtitle.setText(entity.get(position));
		return convertView;
	}

	class ViewHolder {
		private TextView tvtitle;

		public ViewHolder(View view) {
			tvtitle = (TextView) view
					.findViewById(R.id.activity_search_listview_item_text);
		}
	}
}

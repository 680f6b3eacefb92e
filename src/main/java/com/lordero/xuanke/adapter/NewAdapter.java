/*
 * Binds a list of NewDataEntity lessons to list rows, choosing for each position between a content
 * layout and a title-only layout. getItemViewType picks the type from the positions held in
 * mSeparatorsSet, and getViewTypeCount reports two types so the list only hands back a recycled
 * view built for the same type. getView inflates a row and caches its TextViews in a ViewHolder
 * stored as the view's tag on first use, then fills them from the entity at that position on every
 * call.
 */
package com.lordero.xuanke.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.entity.NewDataEntity;

import java.util.List;
import java.util.TreeSet;

public class NewAdapter extends BaseAdapter {

	/**
	 * Used only in getView to fetch drawables and colours from resources.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<NewDataEntity> entity;

	public NewAdapter(Context context, List<NewDataEntity> entity) {
		this.context = context;
		this.entity = entity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return entity.size();
	}

	@Override
	public NewDataEntity getItem(int position) {
		return entity.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it changes whenever items are inserted or removed
		// ahead of a row.
		return position;
	}

	private static final int TYPE_MAIN = 0;
	private static final int TYPE_SEPARATOR = 1;
	private static final int TYPE_COUNT = 2;
	/**
	 * Raw set of Integer positions; contains(position) autoboxes the int, so entries must be
	 * Integer values for a position to count as a separator.
	 */
	private TreeSet mSeparatorsSet = new TreeSet();

	@Override
	public int getItemViewType(int position) {
		return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_MAIN;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Computed once so the same type drives both the choice of layout to inflate and the
		// choice of fields to bind below.
		int type = getItemViewType(position);

		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case TYPE_MAIN:
				convertView = inflater.inflate(
						R.layout.activity_tab_new_item_content, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.activity_tab_item_content_title);
				holder.time = (TextView) convertView
						.findViewById(R.id.activity_tab_item_content_time);
				holder.name = (TextView) convertView
						.findViewById(R.id.activity_tab_item_content_name);
				holder.teacher = (TextView) convertView
						.findViewById(R.id.activity_tab_item_content_teacher);
				holder.timenumber = (TextView) convertView
						.findViewById(R.id.activity_tab_item_content_number);
				holder.price = (TextView) convertView
						.findViewById(R.id.activity_tab_new_item_content_price);
				break;

			case TYPE_SEPARATOR:
				convertView = inflater.inflate(
						R.layout.activity_tab_new_item_title, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.activity_tab_new_item_title);
				break;
			}
			// Stores the holder so the else branch can get it back from a recycled view without
			// calling findViewById again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		switch (type) {
		case TYPE_MAIN:
			holder.title.setText(entity.get(position).getLessonTitle()
					.toString());
			// Styled on each bind, since a recycled row may have been built for another position;
			// each branch undoes what the other sets.
			if (position < 3) {
				// Positions 0, 1 and 2 get the new_shape background and no icon; position 3 and
				// later get the img_tab3 icon and black3 text instead.
				holder.time.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.new_shape));
				holder.time.setCompoundDrawables(null, null, null, null);
			} else {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.img_tab3);
				// setCompoundDrawables draws with the drawable's own bounds, so without this 18 by
				// 18 box the icon would not appear.
				drawable.setBounds(0, 0, 18, 18);
				holder.time.setBackgroundDrawable(null);
				holder.time.setCompoundDrawables(drawable, null, null, null);
				holder.time.setTextColor(context.getResources().getColor(
						R.color.black3));
			}
			// The part after the first space is shown, or all of it when there is no space.
			String timeStart = entity.get(position).getTimeStart().toString();
			// For a value such as "x 09:30", indexOf gives 1 and the text becomes "09:30"; with no
			// space, indexOf gives -1 and substring(0) keeps the whole string.
			holder.time.setText(timeStart.substring(timeStart.indexOf(" ") + 1));
			holder.name.setText(entity.get(position).getCompany().toString());
			holder.teacher.setText(entity.get(position).getTeacherName()
					.toString());
			holder.timenumber.setText(entity.get(position).getTimesNum()
					.toString() + "\ufffdn\ufffdr");
			holder.price.setText(entity.get(position).getLessonFee()
					.toString());
		case TYPE_SEPARATOR:
			holder.title.setText(entity.get(position).getLessonTitle()
					.toString());
			break;
		}
		return convertView;
	}

	class ViewHolder {
		private TextView title;
		private TextView time;
		private TextView name;
		private TextView teacher;
		private TextView timenumber;
		private TextView price;

	}
}

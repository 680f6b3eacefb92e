/*
 * Renders numbered episode buttons from pairs of a number and a checked flag. Each number is shown
 * with at least two digits, and the flag picks both the background drawable and the text colour.
 * The row layout's root is itself the TextView, so the holder keeps the inflated view directly
 * rather than looking up a child.
 */
package com.lordero.xuanke.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordero.xuanke.R;

import java.util.List;

/**
 * 回放 详情-列表adapter
 */
public class PlaybackSetsAdapter extends BaseAdapter{

    private Context             mContext;
    private LayoutInflater      mLayoutInflater;
    /**
     * first is the number shown on the button, second whether that button is checked.
     */
    private List<Pair<Integer, Boolean>> mData;

    public PlaybackSetsAdapter(Context context, List<Pair<Integer, Boolean>> data) {
        this.mContext = context;
        this.mData = data;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.activity_playback_details_sets, null);
            
            viewHolder = new ViewHolder();
            // This cast only works because the root of activity_playback_details_sets is a
            // TextView; a layout with a wrapping container would throw here.
            viewHolder.setName = (TextView) convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Pair<Integer, Boolean> itemEntity = (Pair<Integer, Boolean>) getItem(position);
        String strText = "";
        // 7 becomes "07", while 10 and 123 are shown unchanged as "10" and "123".
        if(itemEntity.first < 10) {
            strText = "0" + itemEntity.first.toString();
        } else {
            strText = itemEntity.first.toString();
        }
        viewHolder.setName.setText(strText);
        
        boolean hasChecked = itemEntity.second.booleanValue();
        // 背景
        int backgroundId = hasChecked ? R.drawable.playback_detail_sets_button_check : R.drawable.playback_detail_sets_button_uncheck;
        // 字体
        int textColorId = hasChecked ? R.color.bj : R.color.playback_tv;
        // Both background and colour are set on every bind so a recycled button never keeps the
        // look of the other state.
        viewHolder.setName.setBackgroundDrawable(mContext.getResources().getDrawable(backgroundId));
        viewHolder.setName.setTextColor(mContext.getResources().getColor(textColorId));
        
        return convertView;
    }

    private class ViewHolder {
        TextView  setName;
    }
}

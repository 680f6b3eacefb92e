/*
 * Lists playback lessons with a logo, title, company, teacher and formatted count, plus a delete
 * icon whose visibility is fixed by the editable flag passed to the constructor. A null data list
 * counts as empty and getItem returns null past the end. getView inflates and caches a ViewHolder
 * only for new rows, then binds every field from the ResultsEntity at that position and asks the
 * hosting activity's mImageFetcher for the logo.
 */
package com.lordero.xuanke.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.entity.PlaybackLessionEntity;

import java.util.List;

/**
 * 回放 课程列表adapter
 */
public class PlaybackLessonAdapter extends BaseAdapter{

    /**
     * Must be a BaseActivity whenever an item has a non-empty logo, since getView casts it to use
     * mImageFetcher.
     */
    private Context                              mContext;
    private LayoutInflater                       mLayoutInflater;
    private List<PlaybackLessionEntity.ResultsEntity> mData;
    /**
     * Set only by the constructor, so every row of one adapter shows or hides the delete icon the
     * same way.
     */
    private boolean                              isEditable = false;
    
    public PlaybackLessonAdapter(Context context, List<PlaybackLessionEntity.ResultsEntity> data, boolean editable) {
        this.mContext = context;
        this.mData = data;
        this.isEditable = editable;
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
            convertView = mLayoutInflater.inflate(R.layout.activity_tab_playback_item_content, null);

            viewHolder = new ViewHolder();
            viewHolder.logo = (ImageView) convertView.findViewById(R.id.activity_listview_item_playback_logo);
            viewHolder.editable = (ImageView) convertView.findViewById(R.id.activity_listview_item_playback_delete);
            viewHolder.title = (TextView) convertView.findViewById(R.id.activity_listview_item_playback_title);
            viewHolder.company = (TextView) convertView.findViewById(R.id.activity_listview_item_playback_company);
            viewHolder.teacher = (TextView) convertView.findViewById(R.id.activity_listview_item_playback_teacher);
            viewHolder.count = (TextView) convertView.findViewById(R.id.activity_listview_item_playback_count);
            viewHolder.price = (TextView) convertView.findViewById(R.id.activity_listview_item_playback_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        PlaybackLessionEntity.ResultsEntity itemEntity = (PlaybackLessionEntity.ResultsEntity) getItem(position);
        
        // 设置编辑删除显隐
        viewHolder.editable.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        viewHolder.title.setText(itemEntity.getTitle());
        viewHolder.company.setText(itemEntity.getCompanyName());
        viewHolder.teacher.setText(itemEntity.getTeacherName());
        // The count is passed as a format argument to the activity_playback_item_count string
        // resource, which decides how it is worded.
        viewHolder.count.setText(mContext.getString(R.string.activity_playback_item_count, itemEntity.getCount()));

        if (!TextUtils.isEmpty(itemEntity.getLogo())) {
            // The placeholder goes in first so a recycled row does not show the previous lesson's
            // logo while the thumbnail loads; this call passes false where the comment adapter
            // passes true.
            viewHolder.logo.setImageResource(R.drawable.playback_item_default_logo);
            ((BaseActivity) mContext).mImageFetcher.loadThumbnailImage(itemEntity.getLogo(), viewHolder.logo, false);
        } else {
            viewHolder.logo.setImageResource(R.drawable.playback_item_default_logo);
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView logo;
        ImageView editable;
        TextView  title;
        TextView  company;
        TextView  teacher;
        TextView  price;
        TextView  count;
    }
}

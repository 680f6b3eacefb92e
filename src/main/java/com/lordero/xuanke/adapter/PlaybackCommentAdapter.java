/*
 * Lists playback comments, showing an avatar, nickname and message for each ResultsEntity. A null
 * data list counts as empty, and getItem returns null for positions at or past the end of the
 * list. getView reuses the holder cached in the row's tag and asks the hosting activity's
 * mImageFetcher to load the avatar thumbnail.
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
import com.lordero.xuanke.entity.PlaybackCommentEntity;

import java.util.List;

/**
 * 回放 评论adapter
 */
public class PlaybackCommentAdapter extends BaseAdapter{

    /**
     * Must be a BaseActivity whenever an item has a non-empty head, because getView casts it to
     * reach mImageFetcher; any other context would throw a ClassCastException there.
     */
    private Context                            mContext;
    private LayoutInflater                     mLayoutInflater;
    private List<PlaybackCommentEntity.ResultsEntity> mData;

    public PlaybackCommentAdapter(Context context, List<PlaybackCommentEntity.ResultsEntity> data) {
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
        // With four items, position 4 or higher gives null rather than an
        // IndexOutOfBoundsException.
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
            convertView = mLayoutInflater.inflate(R.layout.activity_playback_comment_item_content, null);

            viewHolder = new ViewHolder();
            viewHolder.head = (ImageView) convertView.findViewById(R.id.activity_comment_item_head);
            viewHolder.nickName = (TextView) convertView.findViewById(R.id.activity_comment_item_nickname);
            viewHolder.message = (TextView) convertView.findViewById(R.id.activity_comment_item_message);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PlaybackCommentEntity.ResultsEntity itemEntity = (PlaybackCommentEntity.ResultsEntity) getItem(position);
        if (!TextUtils.isEmpty(itemEntity.getHead())) {
            // The default image is set before the load starts so a recycled row does not keep
            // showing the previous comment's avatar while the thumbnail is fetched.
            viewHolder.head.setImageResource(R.drawable.item_logo_default);
            ((BaseActivity) mContext).mImageFetcher.loadThumbnailImage(itemEntity.getHead(), viewHolder.head, true);
        } else {
            // Rows with no head skip the fetcher and therefore never need the BaseActivity cast.
            viewHolder.head.setImageResource(R.drawable.item_logo_default);
        }

        viewHolder.nickName.setText(itemEntity.getNickName());
        viewHolder.message.setText(itemEntity.getMessage());

        return convertView;
    }

    private class ViewHolder {
        ImageView head;
        TextView  nickName;
        TextView  message;
    }

}

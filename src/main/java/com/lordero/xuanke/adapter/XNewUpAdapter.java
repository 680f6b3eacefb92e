/*
 * Binds a list of lesson results to list rows, reusing each row's views through a holder stored in
 * the row's tag. Two constructor flags switch the row's look. One shows a marker image. The other
 * hides counts and section headers and shows the raw start time. Day headers and progress
 * subheaders are chosen by comparing each item with the one before it, so the list must be sorted
 * so that items with the same day or progress sit next to each other for each group to get a
 * single header.
 */
package com.lordero.xuanke.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.entity.NewLessionEntity;
import com.lordero.xuanke.utils.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The Context handed in must be a BaseActivity, because getView casts it to reach its image
 * fetcher for teacher logos.
 */
public class XNewUpAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<NewLessionEntity.ResultsEntity> mData;
    private Context mContext;
    /**
     * When true, every row shows the imag_new_no image; when false it is INVISIBLE, so its space
     * is still kept.
     */
    private boolean isless;
    /**
     * When true, the clock highlight, class count, day header and progress subheader are all
     * suppressed, and the start time is shown in full.
     */
    private boolean isno;

    /**
     * The list reference is kept as given, so changes to it show up after the owner calls
     * notifyDataSetChanged.
     */
    public XNewUpAdapter(Context pContext, List<NewLessionEntity.ResultsEntity> pData, boolean isless, boolean isno) {
        mContext = pContext;
        mData = pData;
        this.isless = isless;
        this.isno = isno;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position at or past the end; needTitle and needsuject
        // rely on this to answer false.
        return mData != null && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.activity_tab_new_item_content3, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.titlesubject = (TextView) convertView.findViewById(R.id.titlesubject);
            viewHolder.imgno = (ImageView) convertView.findViewById(R.id.imag_new_no);
            viewHolder.TVTitle = (TextView) convertView.findViewById(R.id.activity_tab_item_content_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.activity_tab_item_content_timestart);
            viewHolder.name = (TextView) convertView.findViewById(R.id.activity_tab_item_content_company);
            viewHolder.teacher = (TextView) convertView.findViewById(R.id.activity_tab_item_content_teacher);
            viewHolder.timenumber = (TextView) convertView.findViewById(R.id.activity_tab_item_content_number);
            viewHolder.price = (TextView) convertView.findViewById(R.id.activity_tab_new_item_content_price);
            viewHolder.priceitem = (TextView) convertView.findViewById(R.id.activity_tab_new_item_content_priceitem);
            viewHolder.abstraction = (TextView) convertView.findViewById(R.id.activity_tab_item_content_abstraction);
            viewHolder.tag = (TextView) convertView.findViewById(R.id.activity_tab_item_content_tag);
            viewHolder.teacherLogo = (ImageView) convertView.findViewById(R.id.activity_tab_item_content_logo);

            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NewLessionEntity.ResultsEntity itemEntity = (NewLessionEntity.ResultsEntity) getItem(position);
        // Every field below is set in both branches because a recycled row still carries the text
        // and visibility of the item it showed before.
        if (!TextUtils.isEmpty(itemEntity.getAbstraction())) {
            viewHolder.abstraction.setVisibility(View.VISIBLE);
            viewHolder.abstraction.setText(itemEntity.getAbstraction());
        } else {
            viewHolder.abstraction.setVisibility(View.GONE);
            viewHolder.abstraction.setText("");
        }
        if (!TextUtils.isEmpty(itemEntity.getTag())) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setText(itemEntity.getTag());
        } else {
            viewHolder.tag.setVisibility(View.GONE);
            viewHolder.tag.setText("");
        }
        if (!TextUtils.isEmpty(itemEntity.getTeacherLogo())) {
            // The default logo is set first, so a recycled row does not keep showing the previous
            // item's logo while the new one is fetched.
            viewHolder.teacherLogo.setImageResource(R.drawable.item_logo_default);
            ((BaseActivity) mContext).mImageFetcher.loadThumbnailImage(itemEntity.getTeacherLogo(), viewHolder.teacherLogo, true);
        } else {
            viewHolder.teacherLogo.setImageResource(R.drawable.item_logo_default);
        }

        if (itemEntity.getLessonTitle() != null && !itemEntity.getLessonTitle().equals("")) {
            viewHolder.TVTitle.setText(itemEntity.getLessonTitle());
        } else {
            viewHolder.TVTitle.setText("");
        }

        String time = itemEntity.getTimeStart();
        String strtime = null;
        if (time != null) {
            // Keeps only the text after the first space, or all of it when there is no space.
            // strtime stays null when there is no start time.
            strtime = time.substring(time.indexOf(" ") + 1);
        }

        Drawable drawable;
        // The highlight needs both a start day equal to today and the flag off; the else branch
        // clears the background so a recycled highlighted row is reset.
        if (Utils.isToday(mContext, itemEntity.getDay()) && !isno) {
            drawable = mContext.getResources().getDrawable(R.drawable.img_clock);
            viewHolder.time.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_shape));
            viewHolder.time.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.img_tab4);
            viewHolder.time.setTextColor(mContext.getResources().getColor(R.color.black3));
            viewHolder.time.setBackgroundDrawable(null);
        }
        viewHolder.time.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // In the flag-off case strtime may be null when there is no start time, which leaves the
        // time view empty.
        if (isno) {
            viewHolder.time.setText(time);
        } else {
            viewHolder.time.setText(strtime);
        }

        // Company and teacher are hidden when null or empty, but their old text is left in place,
        // which is harmless while the view is GONE.
        if (itemEntity.getCompanyName() != null && !itemEntity.getCompanyName().equals("")) {
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.name.setText(itemEntity.getCompanyName());
        } else {
            viewHolder.name.setVisibility(View.GONE);
        }

        if (itemEntity.getTeacherName() != null && !itemEntity.getTeacherName().equals("")) {
            viewHolder.teacher.setVisibility(View.VISIBLE);
            viewHolder.teacher.setText(itemEntity.getTeacherName());
        } else {
            viewHolder.teacher.setVisibility(View.GONE);
        }

        if (isno) {
            viewHolder.timenumber.setVisibility(View.GONE);
        } else {
            if (itemEntity.getTimesNum() != null && !itemEntity.getTimesNum().equals("")) {
                viewHolder.timenumber.setVisibility(View.VISIBLE);
                // The count is shown as-is with a fixed unit suffix appended; a null or empty
                // count hides the view.
                viewHolder.timenumber.setText(itemEntity.getTimesNum() + "课时");
            } else {
                viewHolder.timenumber.setVisibility(View.GONE);
            }
        }

        if (isless) {
            viewHolder.imgno.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgno.setVisibility(View.INVISIBLE);
        }
        String less = itemEntity.getIsFree();
        // An isFree value of "2" shows a fixed free label in the priceno colour and makes
        // priceitem INVISIBLE. Any other value, including null, shows the price text, and
        // priceitem is GONE only when that price is empty.
        if (less != null && less.equals("2")) {
            viewHolder.price.setTextColor(mContext.getResources().getColor(R.color.priceno));
            viewHolder.price.setText("免费");
            viewHolder.priceitem.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.price.setTextColor(mContext.getResources().getColor(R.color.price));
            viewHolder.price.setText(itemEntity.getPrice());
            if (TextUtils.isEmpty(itemEntity.getPrice())) {
                viewHolder.priceitem.setVisibility(View.GONE);
            } else {
                viewHolder.priceitem.setVisibility(View.VISIBLE);
            }
        }
        // Builds today's date as year-MM-dd with two-digit zero padding, for example month 3 and
        // day 7 give "-03-07", so it can be compared as a string with the item's day.
        Calendar calendar = Calendar.getInstance();
        int ca_year = calendar.get(Calendar.YEAR);
        int ca_month = calendar.get(Calendar.MONTH) + 1;
        int ca_day = calendar.get(Calendar.DATE);
        String mon, day;
        if (ca_month < 10) {
            mon = "0" + ca_month;
        } else {
            mon = ca_month + "";
        }
        if (ca_day < 10) {
            day = "0" + ca_day;
        } else {
            day = ca_day + "";
        }
        String strnow = ca_year + "-" + mon + "-" + day;
        // tomorrow's date, rolled over month and year ends
        Calendar tomorrow = (Calendar) calendar.clone();
        tomorrow.add(Calendar.DATE, 1);
        // Locale.US keeps the digits ASCII, so this string compares equal to day strings in the
        // same padded format as strnow.
        String strnow1 = String.format(Locale.US, "%d-%02d-%02d", tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DATE));
        // A day header appears only on the first row of each run of equal days. Its text is the
        // today label or the tomorrow label when the day matches strnow or strnow1 exactly, and
        // otherwise the day string itself.
        if (isno) {
            viewHolder.title.setVisibility(View.GONE);
        } else {
            if (needTitle(position)) {
                String now = itemEntity.getDay();
                if (strnow.equals(now)) {
                    viewHolder.title.setText("今日");
                } else if (strnow1.equals(now)) {
                    viewHolder.title.setText("明日");
                } else {
                    viewHolder.title.setText(itemEntity.getDay());
                }
                viewHolder.title.setVisibility(View.VISIBLE);
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }
        }

        if (isno) {
            viewHolder.titlesubject.setVisibility(View.GONE);
        } else {
            // A subheader appears on the first row of each run of equal progress. Progress 1 shows
            // none, progress 2 shows the started-but-not-ended message, and any other value shows
            // the expired message.
            if (needsuject(position)) {
                int progress = itemEntity.getProgress();
                if (progress == 1) {
                    viewHolder.titlesubject.setVisibility(View.GONE);
                } else if (progress == 2) {
                    viewHolder.titlesubject.setVisibility(View.VISIBLE);
                    viewHolder.titlesubject.setText("以下是已开课但还未结束的课程");
                } else {
                    viewHolder.titlesubject.setVisibility(View.VISIBLE);
                    viewHolder.titlesubject.setText("以下是已过期的课程");
                }
            } else {
                viewHolder.titlesubject.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Holds one row's view references so getView can rebind a recycled row without looking them up
     * again.
     */
    private class ViewHolder {
        private TextView TVTitle;
        private TextView time;
        private TextView name;
        private TextView teacher;
        private TextView timenumber;
        private TextView price;
        private TextView priceitem;
        private ImageView imgno;
        TextView title;
        TextView titlesubject;
        private TextView abstraction;
        private TextView tag;
        private ImageView teacherLogo;

    }

    /**
     * Position 0 always starts a group. Later positions start one only when their progress differs
     * from the previous item's; a missing item at either position gives false.
     */
    private boolean needsuject(int position) {
        if (position == 0) {
            return true;
        } else if (position < 0) {
            return false;
        }
        NewLessionEntity.ResultsEntity currentEntity = (NewLessionEntity.ResultsEntity) getItem(position);
        NewLessionEntity.ResultsEntity previousEntity = (NewLessionEntity.ResultsEntity) getItem(position - 1);
        if (null == currentEntity || null == previousEntity) {
            return false;
        }
        int currentTitle = currentEntity.getProgress();
        int previousTitle = previousEntity.getProgress();
        if (currentTitle == previousTitle) {
            return false;
        }
        return true;
    }

    /**
     * Works like needsuject but compares day strings. If either day is null no header is started,
     * except at position 0, where the header then shows an empty day.
     */
    private boolean needTitle(int position) {
        if (position == 0) {
            return true;
        } else if (position < 0) {
            return false;
        }
        NewLessionEntity.ResultsEntity currentEntity = (NewLessionEntity.ResultsEntity) getItem(position);
        NewLessionEntity.ResultsEntity previousEntity = (NewLessionEntity.ResultsEntity) getItem(position - 1);
        if (null == currentEntity || null == previousEntity) {
            return false;
        }
        String currentTitle = currentEntity.getDay();
        String previousTitle = previousEntity.getDay();
        if ((null == previousTitle) || (null == currentTitle) || currentTitle.equals(previousTitle)) {
            return false;
        }
        return true;
    }
}

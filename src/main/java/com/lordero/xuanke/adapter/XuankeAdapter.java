/*
 * Builds the lesson rows of a ListView from a list of XuankeEntity. getView inflates a new row,
 * fills it from the entity, colours today's start time and shows or hides optional fields. It then
 * uses needTitle to decide whether the row carries a day header reading today, tomorrow or the raw
 * day. Headers depend on neighbouring rows, so the list must already be sorted by day. The list is
 * shared with the caller, and changes show after notifyDataSetChanged.
 */
package com.lordero.xuanke.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.utils.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for lesson entries grouped by day. A date header is shown only on the first row of each
 * run of rows with the same day.
 */
public class XuankeAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * This can be null. getCount then reports 0, so getView is never reached for a null list.
     */
    private List<XuankeEntity> mData;
    private Context mContext;
    private boolean isless;
    private boolean isref;

    /**
     * pData is kept as given, not copied. Changes to that list appear after
     * notifyDataSetChanged().
     */
    public XuankeAdapter(Context pContext, List<XuankeEntity> pData, boolean isless) {
        mContext = pContext;
        mData = pData;
        this.isless = isless;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the flag, then redraws every visible row.
     */
    public void ref(boolean isref) {
        this.isref = isref;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With a null list there are zero rows, which gives an empty ListView without an error.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        return mData != null && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position. It does not stay with an entity when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so the branches below that only hide views start
        // from the layout defaults. Reusing convertView would require resetting visibility, colors
        // and background in every branch.
        convertView = mLayoutInflater.inflate(R.layout.activity_tab_new_item_content, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.title = (TextView) convertView.findViewById(R.id.title);
        viewHolder.imgno = (ImageView) convertView.findViewById(R.id.imag_new_no);
        viewHolder.TVTitle = (TextView) convertView.findViewById(R.id.activity_tab_item_content_title);
        viewHolder.time = (TextView) convertView.findViewById(R.id.activity_tab_item_content_time);
        viewHolder.name = (TextView) convertView.findViewById(R.id.activity_tab_item_content_name);
        viewHolder.nono = (TextView) convertView.findViewById(R.id.activity_tab_item_content_nono);
        viewHolder.teacher = (TextView) convertView.findViewById(R.id.activity_tab_item_content_teacher);
        viewHolder.timenumber = (TextView) convertView.findViewById(R.id.activity_tab_item_content_number);
        viewHolder.price = (TextView) convertView.findViewById(R.id.activity_tab_new_item_content_price);
        viewHolder.priceitem = (TextView) convertView.findViewById(R.id.activity_tab_new_item_content_priceitem);
        convertView.setTag(viewHolder);
        // getView is only asked for positions below getCount, so the null branch of getItem is not
        // reached here.
        XuankeEntity itemEntity = (XuankeEntity) getItem(position);
        // If the title is null or empty, the title view keeps the text from the layout.
        if (itemEntity.getLessonTitle() != null && !itemEntity.getLessonTitle().equals("")) {
            viewHolder.TVTitle.setText(itemEntity.getLessonTitle());
        }

        String time = itemEntity.getTimeStart();
        String strtime;
        if (time != null) {
            // Keeps only the text after the first space. A start such as "<day> 17:00" shows as
            // "17:00".
            strtime = time.split(" ")[1];
        } else {
            String nowtime = "2015-09-02 17:00";
            strtime = nowtime.split(" ")[1];
        }

        Drawable drawable;
        // Today's lessons get the clock icon and white text on the highlight shape. Other days get
        // a different icon and keep the layout's colors.
        if (Utils.isToday(mContext, itemEntity.getDay())) {
            drawable = mContext.getResources().getDrawable(R.drawable.img_clock);
            viewHolder.time.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_shape));
            viewHolder.time.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.img_tab3);
        }
        // The icon is drawn to the left of the time, at its own size.
        viewHolder.time.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        viewHolder.time.setText(strtime);

        // The literal string "null" counts as missing, the same as null or empty. One specific
        // company name hides the name view while still showing nono.
        if (itemEntity.getCompany() != null && !itemEntity.getCompany().equals("") && !itemEntity.getCompany().equals("null")) {
            if (itemEntity.getCompany().equals("选课网")) {
                viewHolder.name.setVisibility(View.GONE);
            } else {
                viewHolder.name.setText(itemEntity.getCompany());
            }
        } else {
            viewHolder.name.setVisibility(View.GONE);
            // If any of company, teacher or lesson count is missing, nono becomes INVISIBLE, so it
            // keeps its space in the layout.
            viewHolder.nono.setVisibility(View.INVISIBLE);
        }

        // A missing teacher, meaning null, empty or the text "null", removes the teacher view from
        // the layout.
        if (itemEntity.getTeacherName() != null && !itemEntity.getTeacherName().equals("") && !itemEntity.getTeacherName().equals("null")) {
            viewHolder.teacher.setText(itemEntity.getTeacherName());
        } else {
            viewHolder.teacher.setVisibility(View.GONE);
            viewHolder.nono.setVisibility(View.INVISIBLE);
        }

        // A lesson count of "12" shows as "12课时".
        if (itemEntity.getTimesNum() != null && !itemEntity.getTimesNum().equals("") && !itemEntity.getTimesNum().equals("null")) {
            viewHolder.timenumber.setText(itemEntity.getTimesNum() + "课时");
        } else {
            viewHolder.timenumber.setVisibility(View.GONE);
            viewHolder.nono.setVisibility(View.INVISIBLE);
        }
        // isWarn "1" shows the imgno icon. Any other value hides it with INVISIBLE, so the row's
        // layout does not shift.
        if (itemEntity.getIsWarn().equals("1")) {
            viewHolder.imgno.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgno.setVisibility(View.INVISIBLE);
        }
        String less = itemEntity.getLessonFee();
        // Only a fee of exactly "0" shows the free label at size 18 with priceitem hidden. Any
        // other fee value is shown as it stands.
        if (less != null && less.equals("0")) {
            viewHolder.price.setTextColor(mContext.getResources().getColor(R.color.priceno));
            viewHolder.price.setText("免费");
            viewHolder.price.setTextSize(18);
            viewHolder.priceitem.setVisibility(View.INVISIBLE);
        } else {
            // Any fee other than "0" uses the price colour and shows priceitem next to the amount,
            // including a null fee.
            viewHolder.price.setTextColor(mContext.getResources().getColor(R.color.price));
            viewHolder.price.setText(itemEntity.getLessonFee());
            viewHolder.priceitem.setVisibility(View.VISIBLE);
        }
        // The current date is read on every getView call, so headers follow the date if the list
        // is redrawn after midnight.
        Calendar calendar = Calendar.getInstance();
        int ca_year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. Month and day are zero-padded to match the
        // yyyy-MM-dd form compared against getDay(). For example, month 3 and day 7 become "03"
        // and "07".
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
        // This string is compared with getDay() by exact equality. Any day not in zero-padded
        // yyyy-MM-dd form never matches today or tomorrow.
        String strnow = ca_year + "-" + mon + "-" + day;
        // tomorrow's date, rolled over month and year ends
        Calendar tomorrow = (Calendar) calendar.clone();
        tomorrow.add(Calendar.DATE, 1);
        // Locale.US keeps the digits ASCII whatever the device locale is. This gives the same
        // yyyy-MM-dd form as strnow above.
        String strnow1 = String.format(Locale.US, "%d-%02d-%02d", tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DATE));
        // The header reads today, tomorrow, or else the raw day string.
        if (needTitle(position)) {
            String now = itemEntity.getDay();
            if (strnow.equals(now)) {
                viewHolder.title.setText("今日");
            } else if (strnow1.equals(now)) {
                viewHolder.title.setText("明日");
            } else {
                viewHolder.title.setText(itemEntity.getDay());
            }
            // Visibility is set in both branches, so the header state never depends on the layout
            // default.
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the looked-up views of one row. It is stored as the row's tag.
     */
    private class ViewHolder {
        private TextView TVTitle;
        private TextView time;
        private TextView name;
        private TextView nono;
        private TextView teacher;
        private TextView timenumber;
        private TextView price;
        private TextView priceitem;
        private ImageView imgno;
        TextView title;
    }

    /**
     * Returns true for row 0 and for any row whose day differs from the row above. A null day on
     * either row means no header. Only neighbours are compared, so rows must be ordered by day for
     * each day to get a single header.
     */
    private boolean needTitle(int position) {
        // The first row always gets a header, even when its day is null.
        if (position == 0) {
            return true;
        } else if (position < 0) {
            return false;
        }
        // getItem returns null past the end. The check below turns that case into "no header"
        // instead of an exception.
        XuankeEntity currentEntity = (XuankeEntity) getItem(position);
        XuankeEntity previousEntity = (XuankeEntity) getItem(position - 1);
        if (null == currentEntity || null == previousEntity) {
            return false;
        }
        String currentTitle = currentEntity.getDay();
        String previousTitle = previousEntity.getDay();
        // For example, days A, A, B give headers on rows 0 and 2 only. Days A, B, A give three
        // headers, because only the row above is compared.
        if ((null == previousTitle) || (null == currentTitle) || currentTitle.equals(previousTitle)) {
            return false;
        }
        return true;
    }
}

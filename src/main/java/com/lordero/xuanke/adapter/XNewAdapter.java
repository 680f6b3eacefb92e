/*
 * Builds lesson rows from NewDataEntity items, topping a row with a day heading when its day
 * differs from the previous item's. getView inflates a fresh row on every call and ignores
 * convertView, so visibility changes made for one item never carry over to another. The isless
 * flag shows the imag_new_no image on every row, while isno shows the full start time, hides
 * headings and the lesson count, and keeps the img_tab4 icon. needTitle compares the getDay values
 * of neighbouring items through getItem to decide where headings go.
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
import com.lordero.xuanke.entity.NewDataEntity;
import com.lordero.xuanke.utils.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class XNewAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<NewDataEntity> mData;
    private boolean isref,isless,isno;
	public XNewAdapter(Context pContext, List<NewDataEntity> pData, boolean isless,boolean isno) {
		this.mContext = pContext;
		this.mData = pData;
		this.isless=isless;
		this.isno=isno;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mData != null && position < getCount() ? mData.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated every time, which costs a layout inflation per row but means no
		// field needs resetting from a previous item.
		View mview = mLayoutInflater.inflate(R.layout.activity_tab_new_item_content, null);
		
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.title = (TextView) mview.findViewById(R.id.title);
		viewHolder.imgno = (ImageView) mview.findViewById(R.id.imag_new_no);
		viewHolder.TVTitle = (TextView) mview.findViewById(R.id.activity_tab_item_content_title);
		viewHolder.time = (TextView) mview.findViewById(R.id.activity_tab_item_content_time);
		viewHolder.name = (TextView) mview.findViewById(R.id.activity_tab_item_content_name);
		viewHolder.nono = (TextView) mview.findViewById(R.id.activity_tab_item_content_nono);
		viewHolder.teacher = (TextView) mview.findViewById(R.id.activity_tab_item_content_teacher);
		viewHolder.timenumber = (TextView) mview.findViewById(R.id.activity_tab_item_content_number);
		viewHolder.price = (TextView) mview.findViewById(R.id.activity_tab_new_item_content_price);
		viewHolder.priceitem = (TextView) mview.findViewById(R.id.activity_tab_new_item_content_priceitem);
		
		mview.setTag(viewHolder);

		final NewDataEntity itemEntity = (NewDataEntity) getItem(position);
		// When the title is null or empty, the layout's default text stays in place.
		if(itemEntity.getLessonTitle()!=null&&!itemEntity.getLessonTitle().equals(""))
		viewHolder.TVTitle.setText(itemEntity.getLessonTitle());

		//--------------获取当天时间与today比较
		String ctime = itemEntity.getTimeStart();
		String strtime = null;
		if (ctime != null) {
			// For "x 17:00" the split gives ["x", "17:00"], so strtime is "17:00".
			strtime = ctime.split(" ")[1];
		}else {
			// A fixed literal supplies the time part when the entity has no start time.
			String nowtime="2015-09-02 17:00";
			strtime = nowtime.split(" ")[1];
		}
		Drawable drawable;
		// Only a row dated today in a list built with isno false gets the img_clock icon, the
		// new_shape background and white text; all other rows get the img_tab4 icon on the
		// layout's own background.
		if(Utils.isToday(mContext, itemEntity.getDay()))
		{
			if(isno)
				drawable = mContext.getResources().getDrawable(R.drawable.img_tab4);
			else
			{
				drawable = mContext.getResources().getDrawable(R.drawable.img_clock);
				viewHolder.time.setBackgroundDrawable(mContext.getResources().getDrawable(
						R.drawable.new_shape));
				viewHolder.time.setTextColor(mContext.getResources().getColor(
						R.color.white));
			}
		}else
			drawable = mContext.getResources().getDrawable(R.drawable.img_tab4);
		
		// The intrinsic-bounds variant sizes the icon from the drawable itself, so no setBounds
		// call is needed.
		viewHolder.time.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
		if(isno)
			viewHolder.time.setText(ctime);
		else
		viewHolder.time.setText(strtime);

		// The company is shown only when it is not null, empty or the literal text "null";
		// otherwise the field is removed and nono is made INVISIBLE, keeping its space.
		if(itemEntity.getCompany()!=null&&!itemEntity.getCompany().equals("")&&!itemEntity.getCompany().equals("null"))
		    viewHolder.name.setText(itemEntity.getCompany());
		else {
			viewHolder.name.setVisibility(View.GONE);
			viewHolder.nono.setVisibility(View.INVISIBLE);
		}
		if(itemEntity.getTeacherName()!=null&&!itemEntity.getTeacherName().equals("")&&!itemEntity.getTeacherName().equals("null"))
		    viewHolder.teacher.setText(itemEntity.getTeacherName());
		else {
			viewHolder.teacher.setVisibility(View.GONE);
			viewHolder.nono.setVisibility(View.INVISIBLE);
		}
		if(isno)
			viewHolder.timenumber.setVisibility(View.GONE);
		else {
			// The count follows the same null, empty or "null" rule as the company and is shown
			// with a "课时" suffix.
			if(itemEntity.getTimesNum()!=null&&!itemEntity.getTimesNum().equals("")&&!itemEntity.getTimesNum().equals("null"))
				viewHolder.timenumber.setText(itemEntity.getTimesNum()+"课时");
			else {
				viewHolder.timenumber.setVisibility(View.GONE);
				viewHolder.nono.setVisibility(View.INVISIBLE);
			}
		}
		
		if(isless){
			viewHolder.imgno.setVisibility(View.VISIBLE);
		}else {
		    viewHolder.imgno.setVisibility(View.INVISIBLE);
		}
		itemEntity.getFeeType();
		String strmoney=itemEntity.getLessonFee();
		// Only a fee of exactly "0" is shown as free, in priceno colour at size 18 with priceitem
		// hidden; any other value, including null, takes the priced branch.
		if(strmoney!=null&&strmoney.equals("0")){
			viewHolder.price.setTextColor(mContext.getResources().getColor(R.color.priceno));
			viewHolder.price.setText("免费");
			viewHolder.price.setTextSize(18);
			viewHolder.priceitem.setVisibility(View.INVISIBLE);
		}else {
			viewHolder.price.setTextColor(mContext.getResources().getColor(R.color.price));
			viewHolder.price.setText(itemEntity.getLessonFee());
			viewHolder.priceitem.setVisibility(View.VISIBLE);
		}
		
		// Today's date is built as year-month-day with two-digit month and day, so month 3 and day
		// 7 give "03" and "07".
		Calendar c = Calendar.getInstance();
		int ca_year = c.get(Calendar.YEAR); // 获取年
		int ca_month = c.get(Calendar.MONTH) + 1; // 获取月份，0表示1月份
		int ca_day = c.get(Calendar.DAY_OF_MONTH); // 获取当日期
		String mon="";
		String day="";
		
		if(ca_month<10)
			mon="0"+ca_month;
		else 
			mon=ca_month+"";
		
		if(ca_day<10){
			day="0"+ca_day;
		}
		else 
		{
			day=ca_day+"";
		}
		// 明日日期，跨月跨年时进位
		Calendar next = (Calendar) c.clone();
		next.add(Calendar.DAY_OF_MONTH, 1);
		String strnow=ca_year+"-"+mon+"-"+day;
		// Locale.US keeps the digits ASCII so the string can match getDay text exactly.
		String strnow1=String.format(Locale.US, "%d-%02d-%02d", next.get(Calendar.YEAR),
				next.get(Calendar.MONTH) + 1, next.get(Calendar.DAY_OF_MONTH));
		if(isno){
			viewHolder.title.setVisibility(View.GONE);
		}else {
			// The heading reads "今日" or "明日" only when getDay uses the same zero-padded
			// year-month-day form; any other value is shown as it is.
			if (needTitle(position)) {
				String now=itemEntity.getDay();
				if(strnow.equals(now)){
					viewHolder.title.setText("今日");
				}else if (strnow1.equals(now)) {
					viewHolder.title.setText("明日");
				}else {
					viewHolder.title.setText(itemEntity.getDay());
				}
				viewHolder.title.setVisibility(View.VISIBLE);
			} else {
				viewHolder.title.setVisibility(View.GONE);
			}
		}
		
		return mview;
	}

	/**
	 * 判断该position是否需要显示标题
	 * 
	 * @param position
	 * @return
	 */
	private boolean needTitle(int position) {
		// The first row always starts a new day group, so it always gets a heading.
		if (position == 0)
			return true;

		if (position < 0)
			return false;

		NewDataEntity currentEntity = (NewDataEntity) getItem(position);
		NewDataEntity previousEntity = (NewDataEntity) getItem(position - 1);
		// If either neighbour is missing, no heading is shown rather than risking a comparison on
		// null.
		if (currentEntity == null || previousEntity == null)
			return false;
		
		String  currentTitle=currentEntity.getDay();
		String  previousTitle=previousEntity.getDay();
		
		if(previousTitle == null || currentTitle == null)
			return false;
		
		// For days A, A, B at positions 0, 1 and 2, headings appear at 0 and 2 but not at 1.
		return currentTitle.equals(previousTitle) ? false : true;
	}

	private class ViewHolder {
		private TextView TVTitle;
		private TextView time;
		private TextView nono;
		private TextView name;
		private TextView teacher;
		private TextView timenumber;
		private TextView price, priceitem;
		private ImageView imgno;
		/**
		 * The day heading view shown above the first row of each day group.
		 */
		TextView title;
	}

}

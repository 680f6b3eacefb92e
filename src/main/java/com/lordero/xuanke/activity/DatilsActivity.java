/*
 * Shows a course details screen with two fixed text blocks, a share icon, three tabs and two
 * action buttons. onCreate sets the layout, and the view lookups in init depend on that layout.
 * init fills the text, adds the share icon and registers this activity as the click listener for
 * all seven views. onClick then routes each tap by view id: back closes the screen, share opens
 * ShareDialog, and each tab opens CommentActivity with its own arguments. Add toggles a collected
 * state kept in iscollection, and shop opens url through Utils.getDefaultWeb.
 */
package com.lordero.xuanke.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.utils.Utils;
import com.lordero.xuanke.view.DrawableCenterTextView;

import java.util.ArrayList;

public class DatilsActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView back;
	private TextView tvTitle,add,shop;
	private TextView share;
	private DrawableCenterTextView datils1,datils2,datils3;
	private TextView tv_kech,tv_teacher,tv_kech_item,tv_teacher_item;
	/**
	 * Collected state for the add button; it starts false, so the first tap marks the course as
	 * collected.
	 */
	private boolean iscollection=false;
	/**
	 * Address handed to Utils.getDefaultWeb when shop is tapped.
	 */
	private String url="www.course-shop.example";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitvity_datils);
		getIntent().getStringExtra("type");
	}
	@Override
	protected void init() {
		back=(ImageView)findViewById(R.id.comment_freament_back);
		tvTitle=(TextView)findViewById(R.id.comment_freament_text);
		tvTitle.setText("课程详情");
		tvTitle.setTextSize(19);
		add=(TextView)findViewById(R.id.activity_datils_add);
		shop=(TextView)findViewById(R.id.activity_datils_shop);
		share=(TextView)findViewById(R.id.comment_freament_right);
		datils1=(DrawableCenterTextView)findViewById(R.id.activity_datils_tab1);
		datils2=(DrawableCenterTextView)findViewById(R.id.activity_datils_tab2);
		datils3=(DrawableCenterTextView)findViewById(R.id.activity_datils_tab3);
		tv_kech=(TextView)findViewById(R.id.activity_datils_text_kech);
		tv_kech_item=(TextView)findViewById(R.id.activity_datils_text_kech_item);
		tv_teacher=(TextView)findViewById(R.id.activity_datils_text_teacher);
		tv_teacher_item=(TextView)findViewById(R.id.activity_datils_text_teacher_item);
		String textkech="新型城镇化综合试点正式启动。根据21世纪经济报道记者获得的国家发改委等11部委在系统内部联合印发国家新型城镇化综合试点方案，江苏、安徽两省和宁波等62个城市已确定列为国家新型城镇化综合试点地区。";
		String textteach="高等数学在考研中非常重要,根据试点方案，各试点要在2014年底前开始试点，并根据情况不断完善方案，到2017年各试点取得阶段性成果，形成可复制、可推广的经验；2018-2020年，逐步在全国范围内推广试点地区的成功经验";
		
		// Each text passes first through Utils.ToDBC and then through Utils.stringFilter, so the
		// filter works on the converted string.
		tv_kech_item.setText(Utils.stringFilter(Utils.ToDBC(textkech)));
		tv_teacher_item.setText(Utils.stringFilter(Utils.ToDBC(textteach)));
		share.setVisibility(View.VISIBLE);
		// setCompoundDrawables draws the drawable at its own bounds, so without setBounds the icon
		// would have zero size and not appear; here it is 32 by 37 pixels.
		Drawable dr=getResources().getDrawable(R.drawable.img_share);
		dr.setBounds(0, 0, 32,37);
		share.setCompoundDrawables(null, null, dr, null);
		share.setCompoundDrawablePadding(1);
		
		// One listener serves every clickable view, so a new button needs both this registration
		// and a case in onClick.
		back.setOnClickListener(this);
		add.setOnClickListener(this);
		shop.setOnClickListener(this);
		share.setOnClickListener(this);
		datils1.setOnClickListener(this);
		datils2.setOnClickListener(this);
		datils3.setOnClickListener(this);
	}
	@Override
	public void onMessage(Message message) {
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_freament_back:
			finish();
			break;
		case R.id.comment_freament_right:
			// Opens ShareDialog through Utils.getIntent without passing any arguments.
			Utils.getIntent(this, ShareDialog.class);
			break;
		case R.id.activity_datils_tab1:
			// Each tab builds the three-entry list CommentActivity reads: "1", the name shown as its
			// title and the path it lists by. The tabs differ only in the last two.
			ArrayList<String> commentArgs1=new ArrayList<String>();
			commentArgs1.add(0, "1");
			commentArgs1.add(1, "新东方");
			commentArgs1.add(2, "xindongfang");
			Utils.getIntent(this, false, commentArgs1, CommentActivity.class);
			break;
		case R.id.activity_datils_tab2:
			ArrayList<String> commentArgs2=new ArrayList<String>();
			commentArgs2.add(0, "1");
			commentArgs2.add(1, "张华");
			commentArgs2.add(2, "zhanghua");
			Utils.getIntent(this, false, commentArgs2, CommentActivity.class);
			break;
		case R.id.activity_datils_tab3:
			ArrayList<String> commentArgs3=new ArrayList<String>();
			commentArgs3.add(0, "1");
			commentArgs3.add(1, "酷学网");
			commentArgs3.add(2, "kuxue");
			Utils.getIntent(this, false, commentArgs3, CommentActivity.class);
			break;
		case R.id.activity_datils_add:
			// Add and shop swap colours, so the button just tapped shows lanse2 and the other
			// lanse1.
			add.setBackgroundColor(getResources().getColor(R.color.lanse2));
			shop.setBackgroundColor(getResources().getColor(R.color.lanse1));
			// Toggle: from false, the label becomes "取消收藏", a toast shows and the flag becomes
			// true; the next tap restores the label from resources and clears the flag, with no
			// toast.
			if(iscollection){
				add.setText(getResources().getString(R.string.activity_datils_coll));
				iscollection=false;
			}else{
				add.setText("取消收藏");
				Utils.Toastmsgstyle(this, getResources().getString(R.string.activity_datils_coll), getResources().getDrawable(R.drawable.img_collection));
				iscollection=true;
			}
			break;
		case R.id.activity_datils_shop:
			// The same colour swap as the add case, reversed, before the page opens.
			add.setBackgroundColor(getResources().getColor(R.color.lanse1));
			shop.setBackgroundColor(getResources().getColor(R.color.lanse2));
			Utils.getDefaultWeb(this, url);
			break;
		default:
			break;
		}
	}
	Runnable getrunable=new Runnable(){
		@Override
		public void run() {
			Looper.prepare();
		}
	};
	
}

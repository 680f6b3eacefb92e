/*
 * Shows the popwindow layout as a full-width window aligned to the right, with five text options.
 * Each option has its own marker image. Tapping an option calls ViewShow, which shows that
 * option's marker and hides the other four. Nothing in this class stores the choice or passes it
 * on. Any touch that no view consumes closes the window.
 */
package com.lordero.xuanke.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;

public class TopRightDialog extends BaseActivity implements View.OnClickListener{
	private TextView tvprice,tvup,tvnp,tvhour,tvweek;
	private ImageView img1,img2,img3,img4,img5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popwindow);
		// Window attributes are edited on the fetched LayoutParams and only take effect once they
		// are passed back through setAttributes.
		WindowManager.LayoutParams lp;
		lp=this.getWindow().getAttributes();
		lp.width=WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity=Gravity.RIGHT;
		this.getWindow().setAttributes(lp); 
	}
	
	@Override
	public boolean onTouchEvent( MotionEvent event) { 
		 finish(); 
		 return true; 
	} 
	@Override
	public void onMessage(Message message) {
	}

	@Override
	protected void init() {
		// Only the five text views get listeners; the five images are markers switched by
		// ViewShow.
		tvprice=(TextView)findViewById(R.id.activity_top_pop_mianf);
		tvup=(TextView)findViewById(R.id.activity_top_pop_max);
		tvnp=(TextView)findViewById(R.id.activity_top_pop_min);
		tvhour=(TextView)findViewById(R.id.activity_top_pop_24);
		tvweek=(TextView)findViewById(R.id.activity_top_pop_work);
		img1=(ImageView)findViewById(R.id.activity_top_pop_img1);
		img2=(ImageView)findViewById(R.id.activity_top_pop_img2);
		img3=(ImageView)findViewById(R.id.activity_top_pop_img3);
		img4=(ImageView)findViewById(R.id.activity_top_pop_img4);
		img5=(ImageView)findViewById(R.id.activity_top_pop_img5);
		
		tvprice.setOnClickListener(this);
		tvup.setOnClickListener(this);
		tvnp.setOnClickListener(this);
		tvhour.setOnClickListener(this);
		tvweek.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// The case order differs from the type numbers: mianf is 1, max 2, min 3, 24 is 4 and work
		// is 5, matching img1 to img5.
		switch (v.getId()) {
		case R.id.activity_top_pop_work:
			ViewShow(5);
			break;
		case R.id.activity_top_pop_mianf:
			ViewShow(1);
			break;
		case R.id.activity_top_pop_max:
			ViewShow(2);
			break;
		case R.id.activity_top_pop_min:
			ViewShow(3);
			break;
		case R.id.activity_top_pop_24:
			ViewShow(4);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Shows the marker whose number matches type and makes the rest INVISIBLE, so they keep their
	 * space and the layout does not shift. For example, type 3 leaves only img3 visible. A type
	 * outside 1 to 5 changes nothing.
	 */
	private void ViewShow(int type) {
		if(type==1){
			img1.setVisibility(View.VISIBLE);
			img2.setVisibility(View.INVISIBLE);
			img3.setVisibility(View.INVISIBLE);
			img4.setVisibility(View.INVISIBLE);
			img5.setVisibility(View.INVISIBLE);
		}else if(type==2){
			img1.setVisibility(View.INVISIBLE);
			img2.setVisibility(View.VISIBLE);
			img3.setVisibility(View.INVISIBLE);
			img4.setVisibility(View.INVISIBLE);
			img5.setVisibility(View.INVISIBLE);
		}else if(type==3){
			img1.setVisibility(View.INVISIBLE);
			img2.setVisibility(View.INVISIBLE);
			img3.setVisibility(View.VISIBLE);
			img4.setVisibility(View.INVISIBLE);
			img5.setVisibility(View.INVISIBLE);
		}else if(type==4){
			img1.setVisibility(View.INVISIBLE);
			img2.setVisibility(View.INVISIBLE);
			img3.setVisibility(View.INVISIBLE);
			img4.setVisibility(View.VISIBLE);
			img5.setVisibility(View.INVISIBLE);
		}else if(type==5){
			img1.setVisibility(View.INVISIBLE);
			img2.setVisibility(View.INVISIBLE);
			img3.setVisibility(View.INVISIBLE);
			img4.setVisibility(View.INVISIBLE);
			img5.setVisibility(View.VISIBLE);
		}
	}
}

package com.lordero.xuanke.loading;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lordero.xuanke.ChoiceActivity;
import com.lordero.xuanke.R;
import com.lordero.xuanke.adapter.ViewPagerAdapter;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run guide. Its pages are the children of the pager in the layout; the button on the last
 * page marks the guide as seen and opens the category choice.
 */
public class LoadingNextActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_next);
	}

	@Override
	protected void init() {
		ViewPager pager = (ViewPager) findViewById(R.id.ScrollLayout);
		findViewById(R.id.startBtn).setOnClickListener(this);
		List<View> pages = new ArrayList<View>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			pages.add(pager.getChildAt(i));
		}
		pager.removeAllViews();
		pager.setAdapter(new ViewPagerAdapter(pages));
	}

	@Override
	public void onClick(View v) {
		Utils.saveUserEducationTag(this, "no");
		Utils.getIntent(this, ChoiceActivity.class);
		finish();
	}
}

/*
 * Search screen with an input box, the saved search history and a list of hot keywords from the
 * server. onCreate starts the hotsearch thread, whose result reaches onMessage through handler and
 * fills listviewhot; init reads the history from XuankeDaoImpl into listview. Submitting text, or
 * tapping a history or hot item, goes through startsearch, which opens SearchResultActivity with
 * the keyword and a display title. init runs again after the history is cleared and on restart, so
 * the history list follows the database.
 */
package com.lordero.xuanke.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.adapter.HotsearchAdapter;
import com.lordero.xuanke.adapter.SearchAdapter;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.HotSearchApi;
import com.lordero.xuanke.entity.HotSearchEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.providers.XuankeProvider;
import com.lordero.xuanke.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText edittext;
	private TextView canlan, delhistory,se_hot,se_new;

	private ListView listview, listviewhot;
	/**
	 * Backs the history list; item taps index into it, so it must match the rows given to the
	 * adapter.
	 */
	List<String> historyWords = new ArrayList<String>();
	/**
	 * Hot keywords written by the worker thread and read by sethotsearch and by taps on the hot
	 * list.
	 */
	private List<HotSearchEntity> entity;

	@Override
	public void onMessage(Message msg) {
		// 1 means hot keywords arrived. 2 means the server returned an empty list, so the hot list
		// is hidden and se_new is shown. The 3 sent on a null response falls to default and
		// changes nothing on screen.
		switch (msg.what) {
		case 1:
			sethotsearch();
			break;
		case 2:
			listviewhot.setVisibility(View.GONE);
			se_new.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void sethotsearch() {
		HotsearchAdapter adapter = new HotsearchAdapter(this, entity);
		listviewhot.setAdapter(adapter);
		Utils.setListViewHeightBasedOnChildren(listviewhot);
		listviewhot.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position maps straight into entity, since this list has no header or footer.
				startsearch(entity.get(arg2).getKeyword());
			}
		});
	}

	Runnable hotsearch = new Runnable() {
		@Override
		public void run() {
			Looper.prepare();
			String url = HttpAdress.hotsearch();
			HotSearchApi hotapi = Parse.Service(null, url, null,
					HotSearchApi.class);
			if (hotapi != null) {
				// Assigned on the worker thread before the message is sent, so sethotsearch sees
				// the new list.
				entity = hotapi.getList();
				if (entity != null && entity.size() > 0) {
					handler.obtainMessage(1).sendToTarget();
				} else {
					handler.obtainMessage(2).sendToTarget();
				}

			} else {
				handler.obtainMessage(3).sendToTarget();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		new Thread(hotsearch) {
		}.start();

	}

	@Override
	protected void init() {
		edittext = (EditText) findViewById(R.id.activity_search_edit);
		// Cleared on every init, which also runs on restart, so returning from results shows an
		// empty box.
		if (!edittext.getText().toString().equals(""))
			edittext.getText().clear();
		edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				String searchtext = edittext.getText().toString();
				// Blank input is ignored. Non-empty text is stored in history before the search
				// opens. Returning false leaves the action to the default handling as well.
				if (searchtext != null && !searchtext.equals("")) {
					// 保存输入的搜索记录到数据库
					XuankeDaoImpl.getInstance(SearchActivity.this).addHistory(
							searchtext);
					startsearch(searchtext);
				}
				return false;
			}
		});
		canlan = (TextView) findViewById(R.id.activity_search_text);
		delhistory = (TextView) findViewById(R.id.activity_search_del);
		se_hot = (TextView) findViewById(R.id.serach_hot);
		se_new = (TextView) findViewById(R.id.serach_news);
		listview = (ListView) findViewById(R.id.activity_search_hot_listview);
		// By the adapters set below, listview shows history and listviewhot shows hot keywords.
		listviewhot = (ListView) findViewById(R.id.activity_search_listview);

		historyWords = XuankeDaoImpl.getInstance(this).readHistory();
		// With history present, the list is shown and se_hot is hidden; with none, the reverse.
		if (historyWords != null && historyWords.size() > 0) {
			listview.setVisibility(View.VISIBLE);
			se_hot.setVisibility(View.GONE);
		} else {
			listview.setVisibility(View.GONE);
			se_hot.setVisibility(View.VISIBLE);
		}
		SearchAdapter adapter = new SearchAdapter(this, historyWords);
		listview.setAdapter(adapter);
		Utils.setListViewHeightBasedOnChildren(listview);
		canlan.setOnClickListener(this);
		delhistory.setOnClickListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				startsearch(historyWords.get(arg2));
			}
		});
	}

	/***
	 * 点击后进行搜索
	 */
	private void startsearch(String keyword) {
		ArrayList<String> params = new ArrayList<String>();
		params.add(0, keyword);
		// Keywords longer than 8 characters are cut: "abcdefghijk" becomes "#abcdefgh...#搜索结果",
		// while 8 characters or fewer stay whole.
		String title = "#"
				+ (!TextUtils.isEmpty(keyword) && keyword.length() > 8 ? keyword
						.substring(0, 8) + "..." : keyword) + "#搜索结果";
		params.add(1, title);
		// SearchResultActivity reads index 0 of this list as the query and index 1 as its heading.
		Utils.getIntent(SearchActivity.this, true, params,
				SearchResultActivity.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_search_text:
			edittext.getText().clear();
			finish();
			break;
		case R.id.activity_search_del:
			// Clearing only happens when history exists; init then rebuilds the views from the now
			// empty table.
			if (historyWords != null && historyWords.size() > 0) {
				XuankeDaoImpl.getInstance(this).clearTable(
						Uri.parse(XuankeProvider.HISTORY_URI));
				Utils.Toastmsg(this, "历史搜索已删除！");
				init();
			} else {
				Utils.Toastmsg(this, "还没有历史搜索哦！");
			}
			break;
		}
	}

	@Override
	protected void onRestart() {
		// Rebuilds the history on return, since a search submitted here adds a row before leaving.
		init();
		super.onRestart();
	}
}

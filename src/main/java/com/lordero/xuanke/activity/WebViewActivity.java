/*
 * Shows a web page full screen with a back icon and a title bar. init looks up the three views,
 * puts the "title" extra into the title text and loads the "path" extra into the WebView. Any
 * click on the back icon ends the activity. Messages passed to onMessage are ignored.
 */
package com.lordero.xuanke.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;

/**
 * Shows the page at the "path" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
	}

	@Override
	protected void init() {
		ImageView back = (ImageView) findViewById(R.id.comment_freament_back);
		back.setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.activity_webview_textview);
		tvTitle.setText(getIntent().getStringExtra("title"));
		WebView webView = (WebView) findViewById(R.id.activity_webview);
		// JavaScript is off by default in a WebView. Pages that build their content with scripts
		// would render blank without this.
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open in this view, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("path"));
	}

	@Override
	public void onClick(View v) {
		// Only the back icon registers this listener, so every click here means "go back".
		finish();
	}
}

/*
 * Shows course results for one keyword page by page, in a list with a loading footer. init reads
 * the keyword and title from the intent's "list" extra and calls doSearchKeyWordTask, which shows
 * mdialog and runs searchResultRunnable on a new thread. The runnable pages through the server
 * with one long-lived Requestor, leaves the gathered rows in entity and posts a message type.
 * onMessage clears isLoading and, on success, result() appends entity to Totalentity and rebuilds
 * the adapter. Scrolling to the footer starts the next run. mRequestor, entity and isNoData are
 * written on the worker thread and read on the UI thread.
 */
package com.lordero.xuanke.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.adapter.XNewUpAdapter;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.entity.NewLessionEntity;
import com.lordero.xuanke.http.Requestor;
import com.lordero.xuanke.http.XuankeUrl;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.ProgressDialogUtils;
import com.lordero.xuanke.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果界面
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SearchResultActivity.class.getSimpleName();
    private static final boolean DEBUG = false;
    // 搜索无数据
    private static final int MSG_TYPE_SEARCH_NO_DATA = 1;
    // 搜索成功
    private static final int MSG_TYPE_SEARCH_SUCCEED = 0;
    // 网络异常导致搜索失败
    private static final int MSG_TYPE_SEARCH_FAIL = 2;

    private ListView listview;
    private ImageView imgback;
    private TextView tvTitle, xianshi;
    /**
     * word is the query sent to the server; title is the heading, and item clicks also check it.
     */
    private String word, title;
    /**
     * Rows from the latest run only. result() copies them into Totalentity, which backs the
     * adapter and item clicks.
     */
    private List<NewLessionEntity.ResultsEntity> entity;
    private List<NewLessionEntity.ResultsEntity> Totalentity = new ArrayList<NewLessionEntity.ResultsEntity>();
    private XNewUpAdapter newAdapter;
    private LinearLayout noresult;
    private View view;
    ProgressBar progressBar;
    TextView proMore;
    private boolean issearch;
    private Requestor mRequestor;
    /**
     * First visible row when scrolling last stopped; result() selects it again after swapping in a
     * new adapter.
     */
    private int ListPos;
    private String isless = null;

    private String teachorcompany;


    private Dialog mdialog;
    /**
     * True from the start of a search task until its result reaches onMessage, so that reaching
     * the footer meanwhile starts no second task on the same Requestor and result fields.
     */
    private boolean isLoading = false;

    @Override
    public void onMessage(Message msg) {
        // Cleared for every message type, including failure, so reaching the footer can start a
        // new attempt.
        isLoading = false;
        switch (msg.what) {
            case MSG_TYPE_SEARCH_SUCCEED:
                MobclickAgent.onEvent(this, "search_result", "有结果");
                result();
                break;
            case MSG_TYPE_SEARCH_NO_DATA:
                //没有数据
                MobclickAgent.onEvent(this, "search_result", "无结果");
                noresult();
                break;
            case MSG_TYPE_SEARCH_FAIL:
                MobclickAgent.onEvent(this, "search_result", "异常");
                Utils.Toastmsg(SearchResultActivity.this, "检查网络");
                break;
            default:
                break;
        }
    }

    Runnable searchResultRunnable = new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            // Created on the first run only. Later runs reuse it, so the page number that the
            // scroll listener's nextPage() moves carries over. Course type 64 and the keyword stay
            // fixed for the life of the activity.
            if (mRequestor == null) {
                mRequestor = new Requestor();
                mRequestor.setCourseType((short) 64);
                mRequestor.pageNum = 1;
                mRequestor.kw = word;
            }
            String url;
            List<NewLessionEntity.ResultsEntity> mRequestNewLession = new ArrayList<>();
            NewLessionEntity mSearchKeywordNewLessionEntity;
            boolean hasNetConnectError = false;
            // One run can fetch several pages. It repeats while a response arrives without a
            // network error and setPageInfo returns true for its page data, adding each pass's
            // non-empty results to one list.
            do {
                url = XuankeUrl.getLessionList(mRequestor);
                mSearchKeywordNewLessionEntity = Parse.pase(url, NewLessionEntity.class);
                // A null response leaves hasNetConnectError as it was and ends the loop, so it is
                // handled like an empty page rather than as a network failure.
                if (mSearchKeywordNewLessionEntity != null) {
                    hasNetConnectError = mSearchKeywordNewLessionEntity.isNetConnectError();
                }
                if (mSearchKeywordNewLessionEntity != null && mSearchKeywordNewLessionEntity.getResults() != null && mSearchKeywordNewLessionEntity.getResults().size() > 0) {
                    mRequestNewLession.addAll(mSearchKeywordNewLessionEntity.getResults());
                }
            } while (mSearchKeywordNewLessionEntity != null && !mSearchKeywordNewLessionEntity.isNetConnectError() && mRequestor.setPageInfo(mSearchKeywordNewLessionEntity.getPage()));
            // Replaced, not appended; the accumulation happens in result().
            entity = mRequestNewLession;
            // Closed here on the worker thread; kept for the next page's search.
            if (mdialog != null) {
                ProgressDialogUtils.exitMyprogressBar(mdialog);
            }
            if (mRequestNewLession.size() > 0) {
                // 结果在 result() 中加入总列表
                postMessage(MSG_TYPE_SEARCH_SUCCEED);
            } else {
                if (hasNetConnectError) {
                    // 网络异常
                    // The page number goes back by one, so the next scroll asks for the failed
                    // page again instead of skipping it.
                    mRequestor.pageNum--;
                    postMessage(MSG_TYPE_SEARCH_FAIL);
                } else {
                    // An empty page after the first marks the end. isNoData makes result() show
                    // the end text, and the success message carries an empty entity, so no rows
                    // are added. An empty first page is the no-results case.
                    if (mRequestor.getPageNum() > 1) {
                        // 已经没有信息了
                        isNoData = true;
                        postMessage(MSG_TYPE_SEARCH_SUCCEED);
                    } else {
                        // 没有数据
                        handler.obtainMessage(MSG_TYPE_SEARCH_NO_DATA).sendToTarget();
                    }
                }
            }
        }
    };

    /**
     * Set once the server has no more pages. Nothing here resets it, so every later result() shows
     * the end text.
     */
    private boolean isNoData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity_result);
        // Created once and reused by every run; doSearchKeyWordTask shows it and the runnable
        // closes it.
        mdialog = new Dialog(this, R.style.Dialoge);
    }

    @Override
    protected void init() {
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        // The caller puts the query at index 0 and the heading at index 1.
        word = list.get(0);
        title = list.get(1);
        imgback = (ImageView) findViewById(R.id.comment_freament_back);
        listview = (ListView) findViewById(R.id.activity_search_result_listview);
        imgback.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.comment_freament_text);
        tvTitle.setText(title);
        xianshi = (TextView) findViewById(R.id.xianshi);
        noresult = (LinearLayout) findViewById(R.id.activity_search_result_noimgview);
        // 设置字体大小
        tvTitle.setTextSize(19);
        view = LayoutInflater.from(this).inflate(R.layout.load, null);// 自定义底部栏
        // Added before any adapter is set, which older platform versions require. As a footer it
        // is always the list's last position.
        listview.addFooterView(view);// 在最后插入进度条
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar2);
        proMore = (TextView) view.findViewById(R.id.loadmore_text);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try {
                    if (title != null && title.contains("搜索结果")) {
                        MobclickAgent.onEvent(SearchResultActivity.this, "action_in_detail_normal", "搜索结果");
                    }
                    // Positions index Totalentity. A tap on the footer is one past its end, and
                    // the exception this raises is caught, so that tap does nothing.
                    Utils.getIntent(SearchResultActivity.this, Totalentity.get(arg2).getLessonId(), Xin_DatilsActivity.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Utils.setListViewHeightBasedOnChildren(listview);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Recorded only when scrolling stops, so result() can restore it.
                    ListPos = listview.getFirstVisiblePosition();
                    // The last position is the footer. Reaching it loads the next page if
                    // nextPage() allows one, otherwise it marks the list complete. While a page
                    // loads, nothing is started.
                    if (!isLoading && view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (mRequestor != null && mRequestor.nextPage()) {
                            doSearchKeyWordTask();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            proMore.setText("已显示所有课程");
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The first page is requested as soon as the views are ready.
        doSearchKeyWordTask();
    }

    /**
     * 搜索任务
     */
    private void doSearchKeyWordTask() {
        // Set on the UI thread before the thread starts, so a scroll stop in between cannot start
        // a second run.
        isLoading = true;
        ProgressDialogUtils.getMyprogressBar(this, mdialog);
        new Thread(searchResultRunnable) {
        }.start();
    }

    private void noresult() {
        noresult.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        if (view != null) {
            // Hides the footer as well; result() makes it visible again.
            view.setVisibility(View.GONE);
        }
    }

    private void result() {
        noresult.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);

        // Fewer than 10 rows on the first page means nothing more will come: 7 rows on page 1 show
        // the end text at once.
        if (entity != null && entity.size() < 10 && mRequestor.getPageNum() == 1) {
            progressBar.setVisibility(View.GONE);
            proMore.setText("已显示所有课程");
        }
        Log.i("info", "" + isNoData);
        if (isNoData) {
            progressBar.setVisibility(View.GONE);
            proMore.setText("已显示所有课程");
        } else {
            // Shows the footer again in case noresult() hid it.
            view.setVisibility(View.VISIBLE);
        }
        if (entity != null && entity.size() > 0)
            Totalentity.addAll(entity);
        // A new adapter over the whole list each time resets the scroll position, so the saved
        // ListPos is selected again.
        newAdapter = new XNewUpAdapter(this, Totalentity, false, false);
        listview.setAdapter(newAdapter);
        listview.setSelection(ListPos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;

            default:
                break;
        }
    }
}

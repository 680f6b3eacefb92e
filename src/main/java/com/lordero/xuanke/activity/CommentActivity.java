/*
 * Lists live lessons for a search word or for one company or teacher, and loads further pages as
 * the user scrolls to the bottom. init reads the "list" extra: index 1 is the title. In search
 * mode index 0 is the word; otherwise index 0 is a mode and index 2 an id. Worker runnables store
 * a fetched page in entity and post a code through handler to onMessage. There result() appends
 * the page to Totalentity, which backs both the adapter and row clicks. entity, pageNum and
 * isLoading are shared between the worker threads and the screen.
 */
package com.lordero.xuanke.activity;

import android.content.Intent;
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
import com.lordero.xuanke.adapter.XNewAdapter;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.entity.NewDataEntity;
import com.lordero.xuanke.entity.NewEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgback;// 返回
    private TextView tvTitle;
    private ListView listview;
    private TextView resultText;
    private LinearLayout noresult;
    private XNewAdapter newAdapter;
    private boolean issearch;
    private String teacherId;
    private String word;
    private String companyId;
    private List<NewDataEntity> entity;
    private String title;
    /**
     * Holds every page fetched so far; list positions index straight into it.
     */
    private List<NewDataEntity> Totalentity = new ArrayList<NewDataEntity>();
    private View view;
    /**
     * First visible row, saved when scrolling stops so result() can scroll back there after it
     * rebuilds the adapter.
     */
    private int ListPos;
    TextView proMore;
    ProgressBar progressBar;
    /**
     * Stays null in search mode, which makes runresult build a search-word URL for later pages.
     */
    private String isless=null;
    /**
     * The page number. It starts at 1, is incremented before each next-page fetch and is
     * decremented again when that fetch fails, so the failed page is fetched on the next try.
     */
    private int pageNum=1;
    /**
     * Set once a page after the first comes back empty; from then on result() shows the
     * end-of-list label.
     */
    private boolean isNoData = false;
    /**
     * True while a next-page fetch runs, so that no second one starts on the shared fields.
     */
    private boolean isLoading = false;
    @Override
    public void onMessage(Message msg) {
        // Codes: 1 shows results, 2 shows the empty view, and 3 (no response) and 4 (an
        // exception) show a network toast.
        isLoading = false;
        switch (msg.what) {
            case 1:
                result();
                break;
            case 2:
                noresult();
                break;
            case 3:
                pageNum--;
                Utils.Toastmsg(this, "检查网络");
                break;
            case 4:
                pageNum--;
                Utils.Toastmsg(this, "检查网络");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity_result);

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        ArrayList<String> list = intent.getStringArrayListExtra("list");
        // The extra must hold at least two entries, and at least three outside search mode.
        title = list.get(1);
        issearch = intent.getBooleanExtra("issearch", false);
        imgback = (ImageView) findViewById(R.id.comment_freament_back);
        listview = (ListView) findViewById(R.id.activity_search_result_listview);
        imgback.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.comment_freament_text);
        tvTitle.setText(title);
        resultText = (TextView) findViewById(R.id.activity_search_result_textview);
        noresult = (LinearLayout) findViewById(R.id.activity_search_result_noimgview);
        tvTitle.setTextSize(19);
        view = LayoutInflater.from(this).inflate(R.layout.load, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar2);
        proMore = (TextView) view.findViewById(R.id.loadmore_text);
        // The footer is the list's last row, so the scroll check below fires when the footer comes
        // into view.
        listview.addFooterView(view);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                try {
                    // A tap on the footer gives a position equal to Totalentity's size; get then
                    // throws, and the catch turns the tap into a no-op.
                    Utils.getIntent(CommentActivity.this,
                            Totalentity.get(arg2).getLessonId(), Xin_DatilsActivity.class);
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
                    ListPos = listview.getFirstVisiblePosition();
                    // This fires every time scrolling stops with the last row shown, so the page
                    // number advances once per such stop while no fetch runs.
                    if (!isLoading && view.getLastVisiblePosition() == view.getCount() - 1) {
                        isLoading = true;
                        pageNum++;
                        // Later pages always go through runresult, even in search mode; with
                        // isless null it requests searchword pages.
                        NetList(pageNum);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        if (issearch) {
            word = list.get(0);
            Log.i("info", "----------");
            // The first search page uses runresultn and Parse.search, not the paged request path.
            new Thread(runresultn) {
            }.start();
            resultText.setText(title);
        } else {
            isless = list.get(0);
            int less = Integer.valueOf(isless);
            // Here any mode other than 1 sets teacherId, but runresult requests teacher pages only
            // for mode 2. Other modes fall back to a word search on the title set below.
            if (less == 1) {

                companyId = list.get(2);
            } else {
                teacherId = list.get(2);
            }

            // Serves as the search word when runresult falls back to a word search.
            word = title;
            resultText.setText(title + "所有直播课");
            Log.i("info", "=============");
            new Thread(runresult) {
            }.start();

        }

    }

    Runnable runresult = new Runnable() {

        @Override
        public void run() {

            try {
                Looper.prepare();
                String url=null;
                if(isless==null){
                    url=HttpAdress.searchword(word,pageNum);
                }else{
					int less = Integer.valueOf(isless);
					if (less == 1) {
						url=HttpAdress.searchcompany(companyId,pageNum);
						
					}else if (less == 2) {
						url=HttpAdress.searchteach(teacherId,pageNum);
					}else {
						url=HttpAdress.searchword(word,pageNum);
                    }
                }
                    // A null parse result posts code 3, which undoes the page increment.
                    NewEntity newentity =Parse.Service(null,url, null, NewEntity.class);
                    if (newentity != null) {
                        entity=newentity.getList();
                        if(entity!=null&&entity.size()>0){
                            // result() appends the page to Totalentity
                            handler.obtainMessage(1).sendToTarget();
                        }else {
                        	// An empty page after the first still posts code 1, so result() shows
                        	// the end label. An empty first page posts code 2 for the empty view.
                        	if (pageNum>1) {
                        		isNoData = true;
                        		handler.obtainMessage(1).sendToTarget();
                            }else {
								 handler.obtainMessage(2).sendToTarget();
							}
                           
                        }
                    } else handler.obtainMessage(3).sendToTarget();
             
            } catch (Exception e) {
                e.printStackTrace();
                handler.obtainMessage(4).sendToTarget();
            }
        }
    };
    Runnable runresultn = new Runnable() {
        @Override
        public void run() {
            try {
                // Each run gets a fresh Thread, so prepare is called only once on that thread.
                Looper.prepare();
                // This always requests page 1, whatever pageNum holds.
                String url = HttpAdress.searchword(word, 1);
                Log.e("info", url);
                entity = Parse.search(CommentActivity.this, url);
                if (entity != null && entity.size() > 0) {
                    handler.obtainMessage(1).sendToTarget();
                } else {
                	 // The first search always runs with pageNum at 1, so an empty reply posts
                	 // code 2.
                	 if (pageNum>1) {
                		 handler.obtainMessage(1).sendToTarget();
                     }else {
                    	 handler.obtainMessage(2).sendToTarget();
					}
                }
            } catch (Exception e) {
                // No code is posted on failure, so the screen stays as init left it.
                e.printStackTrace();
            }
        }
    };

    private void NetList(int pageNum) {
        // The runnable reads the pageNum field, which the caller has already incremented, and not
        // this parameter.
        new Thread(runresult) {
        }.start();
    }

    private void noresult() {
        noresult.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        if(view!=null){
            view.setVisibility(View.GONE);
        }
    }

    private void result() {
        noresult.setVisibility(View.GONE);
        resultText.setVisibility(View.VISIBLE);
        listview.setVisibility(View.VISIBLE);
        if (isNoData) {
			 progressBar.setVisibility(View.GONE);
	        proMore.setText("已显示所有课程");
		}
        if (entity != null && entity.size() > 0) {
            Totalentity.addAll(entity);
        }
        // With fewer than 10 rows in total the footer is hidden. For example, a first page of 7
        // rows shows no loading row.
        if (Totalentity != null && Totalentity.size() < 10) {
            view.setVisibility(View.GONE);
        }
        // A new adapter is built on every page, which is why ListPos is restored right after.
        newAdapter = new XNewAdapter(this, Totalentity, false, false);
        listview.setAdapter(newAdapter);
        listview.setSelection(ListPos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
        }
    }
}

/*
 * Shows one recorded lesson: a video player above a scrolling page with the lesson's detail, an
 * episode grid, the teacher's introduction, up to three of the company's live lessons and the
 * comments, plus a box for posting a comment. init binds the views, sets up the player and starts
 * a chain of background requests: detail, then teacher introduction, then the company's top three,
 * then comments. Each stage starts the next on a new thread when its conditions hold. Each stage
 * stores its parsed result in a field and posts a message code, and onMessage maps each code to
 * the show method that copies that field into the views. Picking another episode reruns the chain
 * from the detail request without reloading comments, and posting a comment reloads only the
 * comments. The player switches between a 16:9 portrait strip and a landscape layout that hides
 * the page, triggered from the controller, the player or the back key.
 */
package com.lordero.xuanke.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.adapter.PlaybackCommentAdapter;
import com.lordero.xuanke.adapter.PlaybackSetsAdapter;
import com.lordero.xuanke.adapter.XNewUpAdapter;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.entity.AddLessonCommentEntity;
import com.lordero.xuanke.entity.NewLessionEntity;
import com.lordero.xuanke.entity.PlaybackCommentEntity;
import com.lordero.xuanke.entity.PlaybackLessionDetailEntity;
import com.lordero.xuanke.entity.PlaybackLessionEntity;
import com.lordero.xuanke.entity.TeacherIntroductionEntity;
import com.lordero.xuanke.http.Requestor;
import com.lordero.xuanke.http.XuankeUrl;
import com.lordero.xuanke.login.LoginActivity;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.polyvsdk.MediaController;
import com.lordero.xuanke.polyvsdk.XuankePreviewIjkVideoView;
import com.lordero.xuanke.utils.UpDataUtils;
import com.lordero.xuanke.utils.Utils;
import com.lordero.xuanke.view.EditTextPreIme;
import com.lordero.xuanke.view.ListViewForScrollView;
import com.lordero.xuanke.view.MyGridView;
import com.lordero.xuanke.view.ObservableScrollView;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.ijk.OnPreparedListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlaybackDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = PlaybackDetailActivity.class.getSimpleName();
    private static final boolean DEBUG = false;
    // 网络异常
    private static final int MSG_TYPE_CONNECT_ERROR = 1;
    // 回放详情数据为空
    private static final int MSG_TYPE_PLAYBACK_DETAILS_NO_DATA = 2;
    // 回放详情刷新成功
    private static final int MSG_TYPE_PLAYBACK_DETAILS_REFRESH_SUCCEED = 3;
    // 讲师介绍数据为空
    private static final int MSG_TYPE_TEACHER_INTRODUCTION_NO_DATA = 4;
    // 讲师介绍刷新成功
    private static final int MSG_TYPE_TEACHER_INTRODUCTION_REFRESH_SUCCEED = 5;
    // 机构直播课程Top3数据为空
    private static final int MSG_TYPE_LIVE_LESSON_TOP3_NO_DATA = 6;
    // 机构直播课程Top3刷新成功
    private static final int MSG_TYPE_LIVE_LESSON_TOP3_REFRESH_SUCCEED = 7;
    // 评论数据为空
    private static final int MSG_TYPE_COMMENT_NO_DATA = 8;
    // 评论刷新成功
    private static final int MSG_TYPE_COMMENT_REFRESH_SUCCEED = 9;
    // 添加评论成功
    private static final int MSG_TYPE_ADD_COMMENT_SUCCEED = 10;
    // 添加评论失败
    private static final int MSG_TYPE_ADD_COMMENT_FAIL = 11;

    private WindowManager wm;
    /**
     * The lesson passed in the "entity" extra. Its id keys the detail, comment list and
     * add-comment requests, and its count sizes the episode grid.
     */
    private PlaybackLessionEntity.ResultsEntity entity;

    /**
     * Current episode, numbered from 1. The detail request sends it and the episode grid marks the
     * entry equal to it, so it must be set before doNetTaskForPlaybackDetail runs.
     */
    private int mEspisode;
    // 标题
    private TextView mTitle;
    // 机构名称
    private TextView mTitleCompany;
    // 讲师名称
    private TextView mTitleTeacher;
    // 收藏
    private TextView mTitleFavorite;

    // 简介
    private TextView mAbstraction;
    // 集数
    private LinearLayout mSetsLayout;
    private MyGridView mSetsGridView;

    // 讲师logo
    private ImageView mIntroductionTeacherLogo;
    // 讲师名称
    private TextView mIntroductionTeacher;
    // 讲师介绍
    private TextView mIntroduction;

    // 机构名称
    private TextView mLivelessonTitle;
    // 机构直播课程更多
    private TextView mLivelessonMore;
    private ListViewForScrollView mLivelessonList;

    // 发表评论
    private TextView mCommentSea;
    private LinearLayout mCommentSeaTextLayout;
    private EditTextPreIme mCommentSeaText;
    private TextView mCommentSeaTextConfirm;
    // 评论结果
    private ListViewForScrollView mCommentList;

    private ObservableScrollView mScrollView;

    /**
     * Written by the detail thread and read by the later stages and the click handlers. It stays
     * null until a detail request returns without a connection error, which is why the teacher and
     * company actions check it.
     */
    private PlaybackLessionDetailEntity.ResultsEntity mPlaybackLessionDetailResultsEntity;
    /**
     * One entry per episode: the episode number and whether it is the current one. It is rebuilt
     * in showPlaybackLessionDetail each time a detail is shown.
     */
    private List<Pair<Integer, Boolean>> mSetsResultsEntity;
    private TeacherIntroductionEntity.ResultsEntity mTeacherIntroductionResultsEntity;
    /**
     * Holds at most three lessons. liveLessonTop3Runner replaces it with a fresh list on each run,
     * and the click listener in showLiveLessonTop3 reads it by position.
     */
    private List<NewLessionEntity.ResultsEntity> mRequestLiveLessionTop3 = new ArrayList<>();
    /**
     * Assigned only when a comment request returns at least one comment. It stays null before the
     * first non-empty reply and keeps the last non-empty list afterwards.
     */
    private List<PlaybackCommentEntity.ResultsEntity> mPlaybackCommentResultsEntity;
    /**
     * Comment text copied from the edit box before the box is cleared; the add-comment thread
     * reads it.
     */
    private String mCommentContent;
    /**
     * Set when the user picks another episode and never cleared. From then on the request chain
     * stops before reloading comments, which are keyed by lesson, not by episode.
     */
    private boolean hasFromClickSetsGridView = false;
    private View mPopupWindowView;
    private PopupWindow mPopupWindow;
    private boolean isLandscape = false;
    private int stopPosition = 0; //视频停止的时候在哪里
    private View view = null;

    @Override
    public void onMessage(Message msg) {
        // No-data and success codes share a handler because each runner leaves a usable entity,
        // possibly a blank one, in the field the show method reads. After an added comment, the
        // comment list is fetched again rather than updated in place.
        switch (msg.what) {
            case MSG_TYPE_CONNECT_ERROR:
                Utils.Toastmsg(this, "网络请求异常，检查网络");
                break;
            case MSG_TYPE_PLAYBACK_DETAILS_NO_DATA:
            case MSG_TYPE_PLAYBACK_DETAILS_REFRESH_SUCCEED:
                showPlaybackLessionDetail();
                break;
            case MSG_TYPE_TEACHER_INTRODUCTION_NO_DATA:
            case MSG_TYPE_TEACHER_INTRODUCTION_REFRESH_SUCCEED:
                showTeacherIntroduction();
                break;
            case MSG_TYPE_LIVE_LESSON_TOP3_NO_DATA:
            case MSG_TYPE_LIVE_LESSON_TOP3_REFRESH_SUCCEED:
                showLiveLessonTop3();
                break;
            case MSG_TYPE_COMMENT_NO_DATA:
            case MSG_TYPE_COMMENT_REFRESH_SUCCEED:
                showLessonComment();
                break;
            case MSG_TYPE_ADD_COMMENT_SUCCEED:
                doNetTaskForLessonComment();
                break;
            case MSG_TYPE_ADD_COMMENT_FAIL:
                Utils.Toastmsg(this, "添加评论失败");
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acitvity_playback_datils);
        entity = (PlaybackLessionEntity.ResultsEntity) getIntent().getExtras().getSerializable("entity");
        // Every opening starts at the first episode.
        mEspisode = 1;
        if (entity == null) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //每次弹出的时候应该要显示
        if (videoview != null) {
            // Brings back the player's empty controller view on return to this screen; onPrepared
            // hides it again once a video is ready.
            videoview.showEmptyMediaControllerView();
        }

    }

    @Override
    protected void onPause() {
        //退出此界面的时候，应该要暂停
        if (videoview != null) {
            // Pausing before super.onPause stops playback while another screen covers this one.
            videoview.pause();
        }
        super.onPause();
    }

    /**
     * Loads the episode's video by id into the player and registers its prepare, info, buffering
     * and controller listeners. showPlaybackLessionDetail calls it each time it shows a detail
     * with a non-empty video id, so the registration runs again for every such episode.
     */
    private void resetVideoVid(String videoId) {
        videoview.setVid(videoId, 1);
        videoview.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Once the video is prepared, the empty-state view gives way to the controller,
                // shown with a 3000 argument, and to the scaled layout. The loading bar, pause
                // button and buffering indicator are then hidden.
                videoview.hideEmptyMediaControllerView();
                mediaController.show(3000);
                videoview.setVideoLayout(IjkVideoView.VIDEO_LAYOUT_SCALE);
                //隐藏加载条
                videoview.getProgressBar().setVisibility(View.GONE);
                //隐藏暂停按钮
                videoview.getVideoPauseButton().setVisibility(View.GONE);
                //隐藏loading
                videoview.setMediaBufferingIndicator();
            }
        });
        videoview.setOnInfoListener(new IMediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                switch (what) {
                }
                return true;
            }
        });
        videoview.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {

            }
        });
        // The callback named onPortrait switches to landscape and onLandscape switches back, so
        // each one leaves the orientation it is named for. The controller and the player get the
        // same pair, so either of them can toggle the layout.
        mediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            @Override
            public void onPortrait() {
                changeToLandscape();
            }

            @Override
            public void onLandscape() {
                changeToPortrait();
            }
        });
        videoview.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            @Override
            public void onPortrait() {

                changeToLandscape();
            }

            @Override
            public void onLandscape() {

                changeToPortrait();
            }
        });

        // Passes the controller's chosen layout code straight to the player.
        mediaController.setOnVideoChangeListener(new MediaController.OnVideoChangeListener() {
            @Override
            public void onVideoChange(int screen) {
                videoview.setVideoLayout(screen);
            }
        });
        mediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {

            }
        });
    }

    /**
     * Created and wired in initVideoView. init must run first, because the orientation methods and
     * callbacks use both of them directly.
     */
    MediaController mediaController;
    XuankePreviewIjkVideoView videoview;
    RelativeLayout rl;
    float ratio;
    /**
     * Display width and height, read once in initVideoView; changeToLandscape swaps them to size
     * the rotated player.
     */
    int w;
    int h;
    /**
     * Portrait player height for a 16:9 picture at full width.
     */
    int adjusted_h;

    private void initVideoView() {
        wm = this.getWindowManager();

        w = wm.getDefaultDisplay().getWidth();

        h = wm.getDefaultDisplay().getHeight();

        ratio = 16.0f / 9;

        // Rounded up so the strip is never shorter than 16:9 needs. For a width of 1080, 1080 /
        // 1.777… is about 607.5, which gives 608.
        adjusted_h = (int) Math.ceil(w / ratio);
        rl = (RelativeLayout) findViewById(R.id.rl);
        // The params are LinearLayout ones, so rl is expected to sit directly inside a
        // LinearLayout; both orientation methods use the same type.
        rl.setLayoutParams(new LinearLayout.LayoutParams(w, adjusted_h));

        videoview = (XuankePreviewIjkVideoView) findViewById(R.id.videoview);
        // The controller is built for this player and attached to it. Both then share one
        // back-button listener, so the back button on either acts the same.
        mediaController = new MediaController(this, false, videoview);
        videoview.setMediaController(mediaController);
        OnBackButtonListener onBackButtonListener = new OnBackButtonListener();
        mediaController.setOnBackButtonListener(onBackButtonListener);
        videoview.setOnBackButtonListener(onBackButtonListener);


    }

    /**
     * 返回键监听
     */
    class OnBackButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // In portrait the back button leaves the activity. In landscape it tells the
            // controller to update its collapse/expand state and only returns to portrait.
            if (isScreenPortrait()) {
                MobclickAgent.onEvent(PlaybackDetailActivity.this, "action_click_vedio", "返回");
                PlaybackDetailActivity.this.finish();
            } else {
                MobclickAgent.onEvent(PlaybackDetailActivity.this, "action_click_vedio", "返回退出全屏");
                mediaController.updateCollapseExpand();
                changeToPortrait();
            }
        }

    }

    /**
     * 当前屏幕是否是竖屏
     *
     * @return true 当前竖屏       false 当前横屏
     */
    private boolean isScreenPortrait() {
        // Read from the current configuration, so it reflects the orientation the system has
        // applied, not the isLandscape field.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    int statusBarHeight;

    /**
     * Enlarges the player to the rotated screen and hides the page below it. The visible frame's
     * top is taken as the status bar height and subtracted from the height: with w 1080, h 1920
     * and a 63-pixel top, rl becomes 1920 by 1017.
     */
    public void changeToLandscape() {
        Rect rectgle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        statusBarHeight = rectgle.top;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(h, w - statusBarHeight);

        rl.setLayoutParams(lp);

        stopPosition = videoview.getCurrentPosition();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Hiding the scroll view removes the page under the player.
        mScrollView.setVisibility(View.GONE);
        isLandscape = !isLandscape;
        videoview.setVideoLayout(IjkVideoView.VIDEO_LAYOUT_SCALE);

    }

    /**
     * Restores the portrait strip of w by adjusted_h, requests portrait and shows the page again.
     * OnBackButtonListener, onKeyDown and the controller and player callbacks all lead here.
     */
    public void changeToPortrait() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, adjusted_h);

        rl.setLayoutParams(lp);
        stopPosition = videoview.getCurrentPosition();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mScrollView.setVisibility(View.VISIBLE);
        isLandscape = !isLandscape;


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Hides the controller whenever this activity receives a configuration change, such as one
        // that follows the orientation requests.
        super.onConfigurationChanged(newConfig);

        mediaController.hide();

    }

    /**
     * Binds the views of the layout set in onCreate, sets up the player, registers this activity
     * as the click listener for six views and starts the request chain. The chain starts last, so
     * every view a show method touches is already bound when its message arrives.
     */
    @Override
    protected void init() {

        mTitle = (TextView) findViewById(R.id.activity_playback_details_title);
        mTitleCompany = (TextView) findViewById(R.id.activity_playback_details_title_company);
        mTitleTeacher = (TextView) findViewById(R.id.activity_playback_details_title_teacher);
        mTitleFavorite = (TextView) findViewById(R.id.activity_playback_details_favorite);

        mScrollView = (ObservableScrollView) findViewById(R.id.activity_playback_details_sv);

        mSetsLayout = (LinearLayout) findViewById(R.id.activity_playback_details_sets_ll);
        mSetsGridView = (MyGridView) findViewById(R.id.activity_playback_details_sets_gv);

        mAbstraction = (TextView) findViewById(R.id.activity_playback_details_abstraction);

        mIntroductionTeacherLogo = (ImageView) findViewById(R.id.activity_playback_details_introduction_teacher_logo);
        mIntroductionTeacher = (TextView) findViewById(R.id.activity_playback_details_introduction_teacher);
        mIntroduction = (TextView) findViewById(R.id.activity_playback_details_introduction);

        mLivelessonTitle = (TextView) findViewById(R.id.activity_playback_details_livelesson_title);
        mLivelessonMore = (TextView) findViewById(R.id.activity_playback_details_livelesson_more);
        mLivelessonList = (ListViewForScrollView) findViewById(R.id.activity_playback_details_livelesson_lv);

        mCommentSea = (TextView) findViewById(R.id.activity_playback_details_comment_sea);
        mCommentSeaTextLayout = (LinearLayout) findViewById(R.id.activity_playback_detail_comment_say_layout);
        mCommentSeaText = (EditTextPreIme) findViewById(R.id.activity_playback_detail_comment_say_text);
        mCommentSeaTextConfirm = (TextView) findViewById(R.id.activity_playback_detail_comment_say_confirm);
        mCommentList = (ListViewForScrollView) findViewById(R.id.activity_playback_details_comment_lv);

        initVideoView();
        mTitleCompany.setOnClickListener(this);
        mTitleTeacher.setOnClickListener(this);
        mTitleFavorite.setOnClickListener(this);
        mLivelessonMore.setOnClickListener(this);
        mCommentSea.setOnClickListener(this);
        mCommentSeaTextConfirm.setOnClickListener(this);


        doNetTaskForPlaybackDetail();
    }

    /**
     * Each doNetTask method starts a new thread for its runnable, so every stage of the chain, and
     * every rerun, runs on its own thread. The empty anonymous subclass adds nothing to Thread.
     */
    private void doNetTaskForPlaybackDetail() {
        new Thread(playbackDetailRunner) {
        }.start();
    }

    private void doNetTaskForTeacherIntroduction() {
        new Thread(teacherIntroductionRunner) {
        }.start();
    }

    private void doNetTaskForLiveLessonTop3() {
        new Thread(liveLessonTop3Runner) {
        }.start();
    }

    private void doNetTaskForLessonComment() {
        new Thread(lessonCommentRunner) {
        }.start();
    }

    Runnable playbackDetailRunner = new Runnable() {
        public void run() {

            // Looper.prepare gives this new thread a looper. It throws if called twice on one
            // thread, which cannot happen here because each run gets a fresh thread.
            Looper.prepare();

            // The lesson id and the current episode together select the detail, so an episode
            // change only needs mEspisode updated before this runs.
            String url = XuankeUrl.getPlaybackDetail(entity.getId(), mEspisode);
            PlaybackLessionDetailEntity playbackLessionDetailEntity = Parse.pase(url, PlaybackLessionDetailEntity.class);
            if (playbackLessionDetailEntity != null) {
                if (playbackLessionDetailEntity.isNetConnectError()) {
                    postMessage(MSG_TYPE_CONNECT_ERROR);
                } else {
                    if (playbackLessionDetailEntity.getResults() != null) {
                        mPlaybackLessionDetailResultsEntity = playbackLessionDetailEntity.getResults();
                        postMessage(MSG_TYPE_PLAYBACK_DETAILS_REFRESH_SUCCEED);
                    } else {
                        // A blank entity instead of null lets the page clear its fields and lets
                        // the chain go on.
                        mPlaybackLessionDetailResultsEntity = new PlaybackLessionDetailEntity.ResultsEntity();
                        postMessage(MSG_TYPE_PLAYBACK_DETAILS_NO_DATA);
                    }
                }
            } else {
                postMessage(MSG_TYPE_CONNECT_ERROR);
            }
            // The next request reads the detail, so the chain runs on only with one: after a
            // connection error on the first request it stops here, and after one on an episode
            // change it runs on with the detail kept from before.
            if (mPlaybackLessionDetailResultsEntity != null) {
                doNetTaskForTeacherIntroduction();
            }
        }
    };

    Runnable teacherIntroductionRunner = new Runnable() {
        public void run() {

            Looper.prepare();

            // Depends on the detail stored by the previous stage; after a no-data reply, the
            // teacher id comes from a blank entity.
            String url = XuankeUrl.getTeacherIntroduction(mPlaybackLessionDetailResultsEntity.getTeacherId());
            TeacherIntroductionEntity teacherIntroductionEntity = Parse.pase(url, TeacherIntroductionEntity.class);
            if (teacherIntroductionEntity != null) {
                if (teacherIntroductionEntity.isNetConnectError()) {
                    postMessage(MSG_TYPE_CONNECT_ERROR);
                } else {
                    if (teacherIntroductionEntity.getResults() != null) {
                        mTeacherIntroductionResultsEntity = teacherIntroductionEntity.getResults();
                        postMessage(MSG_TYPE_TEACHER_INTRODUCTION_REFRESH_SUCCEED);
                    } else {
                        mTeacherIntroductionResultsEntity = new TeacherIntroductionEntity.ResultsEntity();
                        postMessage(MSG_TYPE_TEACHER_INTRODUCTION_NO_DATA);
                    }
                }
            } else {
                postMessage(MSG_TYPE_CONNECT_ERROR);
            }
            // The next stage starts whatever this one returned, including after a connection
            // error.
            doNetTaskForLiveLessonTop3();
        }
    };

    Runnable liveLessonTop3Runner = new Runnable() {
        public void run() {

            Looper.prepare();

            boolean hasNetConnectError = false;
            NewLessionEntity mNewLessionEntity;//课程列表
            Requestor mRequestor = new Requestor();
            mRequestor.setCourseType((short) 16);
            mRequestor.pageNum = 1;
            // pageSize is both the page size requested and the cap on how many lessons are kept.
            mRequestor.pageSize = 3;
            // Lessons are limited to the company of the loaded detail.
            mRequestor.companyId = mPlaybackLessionDetailResultsEntity.getCompanyId();
            boolean hasDataForNextPage = false;
            // A new list is filled on each run, so a rerun after an episode change neither adds
            // duplicate lessons nor changes the list that the shown adapter holds.
            mRequestLiveLessionTop3 = new ArrayList<>();
            // Pages are requested from page 1, three at a time, and appended up to three lessons
            // while setPageInfo reports a next page. A null result or a connection error stops the
            // loop. Results are kept even if a later page fails.
            do {
                String url = XuankeUrl.getLessionList(mRequestor);
                mNewLessionEntity = Parse.pase(url, NewLessionEntity.class);
                if (mNewLessionEntity != null) {
                    hasNetConnectError = mNewLessionEntity.isNetConnectError();
                }
                if (mNewLessionEntity != null
                        && mNewLessionEntity.getResults() != null
                        && mNewLessionEntity.getResults().size() > 0) {
                    // Takes only as many lessons as still fit under pageSize. If page 1 returns 2
                    // lessons, min(2, 3 - 0) adds 2; if page 2 then returns 3, min(3, 3 - 2) adds
                    // 1 and the list is full.
                    mRequestLiveLessionTop3.addAll(mNewLessionEntity.getResults().subList(0, Math.min(mNewLessionEntity.getResults().size(), mRequestor.pageSize - mRequestLiveLessionTop3.size())));
                }

                // The loop stops once three lessons are held, when the last reply is null or a
                // connection error, or when setPageInfo returns false.
                hasDataForNextPage = mRequestLiveLessionTop3.size() < mRequestor.pageSize && mNewLessionEntity != null
                        && !mNewLessionEntity.isNetConnectError()
                        && mRequestor.setPageInfo(mNewLessionEntity.getPage());
            } while (hasDataForNextPage);

            // Any lessons count as success, even if a later page failed. With none, the result
            // depends on the last reply: a connection error posts MSG_TYPE_CONNECT_ERROR, while a
            // null reply leaves hasNetConnectError false and posts the no-data code.
            if (mRequestLiveLessionTop3.size() > 0) {
                postMessage(MSG_TYPE_LIVE_LESSON_TOP3_REFRESH_SUCCEED);
            } else {
                if (hasNetConnectError) {
                    postMessage(MSG_TYPE_CONNECT_ERROR);
                } else {
                    postMessage(MSG_TYPE_LIVE_LESSON_TOP3_NO_DATA);
                }
            }
            // Comments belong to the lesson, not the episode, so only the first pass of the chain
            // loads them; reruns after an episode click stop here.
            if (!hasFromClickSetsGridView) {
                doNetTaskForLessonComment();
            }
        }
    };

    Runnable lessonCommentRunner = new Runnable() {
        public void run() {

            Looper.prepare();

            // Keyed by the lesson id only; the same request runs again after a comment is added.
            String url = XuankeUrl.getPlaybackCommentList(entity.getId());
            PlaybackCommentEntity playbackCommentEntity = Parse.pase(url, PlaybackCommentEntity.class);
            if (playbackCommentEntity != null) {
                if (playbackCommentEntity.isNetConnectError()) {
                    postMessage(MSG_TYPE_CONNECT_ERROR);
                } else {
                    if (playbackCommentEntity.getResults() != null && playbackCommentEntity.getResults().size() > 0) {
                        mPlaybackCommentResultsEntity = playbackCommentEntity.getResults();
                        postMessage(MSG_TYPE_COMMENT_REFRESH_SUCCEED);
                    } else {
                        // The stored list is left as it was, so showLessonComment does nothing on
                        // a first load, or shows the previous non-empty list again.
                        postMessage(MSG_TYPE_COMMENT_NO_DATA);
                    }
                }
            } else {
                postMessage(MSG_TYPE_CONNECT_ERROR);
            }
        }
    };

    private void showPlaybackLessionDetail() {
        // Null only when no detail request has succeeded yet; a no-data reply leaves a blank
        // entity, which clears the fields below.
        if (mPlaybackLessionDetailResultsEntity != null) {
            // A non-empty video id shows the player and loads that video.
            if (!TextUtils.isEmpty(mPlaybackLessionDetailResultsEntity.getVid())) {
                videoview.setVisibility(View.VISIBLE);
                resetVideoVid(mPlaybackLessionDetailResultsEntity.getVid());
            } else {
                // With no video id, the player is paused and made invisible until an episode with
                // a video is shown. INVISIBLE keeps its layout space.
                videoview.pause();
                videoview.setVisibility(View.INVISIBLE);
            }
            // Each text field is set or reset to empty, so an episode without a value does not
            // keep the previous episode's text.
            if (!TextUtils.isEmpty(mPlaybackLessionDetailResultsEntity.getTitle())) {
                mTitle.setText(mPlaybackLessionDetailResultsEntity.getTitle());
            } else {
                mTitle.setText("");
            }
            if (!TextUtils.isEmpty(mPlaybackLessionDetailResultsEntity.getCompanyName())) {
                mTitleCompany.setText(mPlaybackLessionDetailResultsEntity.getCompanyName());
                // The company name also fills the heading of the company lessons section through a
                // format string resource.
                mLivelessonTitle.setText(getString(R.string.activity_playback_detail_live_lesson_title, mPlaybackLessionDetailResultsEntity.getCompanyName()));
            } else {
                mTitleCompany.setText("");
                mLivelessonTitle.setText(getString(R.string.activity_playback_detail_live_lesson_title, ""));
            }
            if (!TextUtils.isEmpty(mPlaybackLessionDetailResultsEntity.getTeacherName())) {
                mTitleTeacher.setText(mPlaybackLessionDetailResultsEntity.getTeacherName());
                // The teacher name fills both the title line and the introduction block;
                // showTeacherIntroduction may overwrite the second one later.
                mIntroductionTeacher.setText(mPlaybackLessionDetailResultsEntity.getTeacherName());
            } else {
                mTitleTeacher.setText("");
                mIntroductionTeacher.setText("");
            }
            if (!TextUtils.isEmpty(mPlaybackLessionDetailResultsEntity.getAbstraction())) {
                mAbstraction.setText(mPlaybackLessionDetailResultsEntity.getAbstraction());
            } else {
                mAbstraction.setText("");
            }
            // The episode grid appears only for lessons with more than one episode. For a count of
            // 3 with mEspisode 2 the list is (1,false), (2,true), (3,false), which the adapter
            // receives to mark the current episode.
            if (entity.getCount() > 1) {
                mSetsLayout.setVisibility(View.VISIBLE);
                mSetsResultsEntity = new ArrayList<>();
                for (int i = 0; i < entity.getCount(); i++) {
                    mSetsResultsEntity.add(new Pair<>(i + 1, i + 1 == mEspisode));
                }
                // A new adapter and listener are set on every show, so the marked episode follows
                // mEspisode after a change.
                final PlaybackSetsAdapter mPlaybackSetsAdapter = new PlaybackSetsAdapter(this, mSetsResultsEntity);
                mSetsGridView.setAdapter(mPlaybackSetsAdapter);
                mSetsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // Tapping the current episode does nothing. Another episode pauses the
                        // video, stores the new number, sets the flag that skips the comment
                        // reload and reruns the chain from the detail request.
                        if (mEspisode != mSetsResultsEntity.get(position).first) {
                            videoview.pause();
                            mEspisode = mSetsResultsEntity.get(position).first;
                            hasFromClickSetsGridView = true;
                            doNetTaskForPlaybackDetail();
                        }
                    }
                });
                mPlaybackSetsAdapter.notifyDataSetChanged();
            } else {
                mSetsLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showTeacherIntroduction() {
        // Runs for both success and no-data; with no data the entity is blank and the texts are
        // cleared.
        if (mTeacherIntroductionResultsEntity != null) {
            if (!TextUtils.isEmpty(mTeacherIntroductionResultsEntity.getTeacherName())) {
                // Views are made visible only when there is text. An empty teacher name here
                // clears the name that showPlaybackLessionDetail wrote from the detail.
                mIntroductionTeacher.setVisibility(View.VISIBLE);
                mIntroductionTeacher.setText(mTeacherIntroductionResultsEntity.getTeacherName());
            } else {
                mIntroductionTeacher.setText("");
            }
            if (!TextUtils.isEmpty(mTeacherIntroductionResultsEntity.getIntroduction())) {
                mIntroduction.setVisibility(View.VISIBLE);
                mIntroduction.setText(mTeacherIntroductionResultsEntity.getIntroduction());
            } else {
                mIntroduction.setText("");
            }
            // An empty logo URL shows the bundled default image; otherwise mImageFetcher loads the
            // thumbnail into the view.
            if (TextUtils.isEmpty(mTeacherIntroductionResultsEntity.getTeacherLogo())) {
                mIntroductionTeacherLogo.setImageResource(R.drawable.detail_logo_default);
            } else {
                mImageFetcher.loadThumbnailImage(mTeacherIntroductionResultsEntity.getTeacherLogo(), mIntroductionTeacherLogo, true);
            }
        }
    }

    private void showLiveLessonTop3() {
        if (mRequestLiveLessionTop3 != null) {
            // The more link is shown only when all three places are filled.
            if (mRequestLiveLessionTop3.size() < 3) {
                mLivelessonMore.setVisibility(View.GONE);
            } else {
                mLivelessonMore.setVisibility(View.VISIBLE);
            }
            if (mRequestLiveLessionTop3.size() > 0) {
                mLivelessonList.setVisibility(View.VISIBLE);
                // A new adapter is built over the current list each time, because
                // liveLessonTop3Runner replaces the list rather than changing it.
                XNewUpAdapter mLessionAdapter = new XNewUpAdapter(this, mRequestLiveLessionTop3, false, true);
                mLivelessonList.setAdapter(mLessionAdapter);
                mLivelessonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
                        // Marks the tapped row, records the analytics event and opens
                        // Xin_DatilsActivity for that lesson's id. Any exception along the way is
                        // printed and the tap is ignored.
                        try {
                            // Change the color of view when item clicked
                            clickedView.setBackgroundColor(getResources().getColor(R.color.onclis));
                            // 统计：回放推荐课程Top3
                            MobclickAgent.onEvent(PlaybackDetailActivity.this, "action_in_detail_normal", "回放推荐课程Top3");
                            Utils.getIntent(PlaybackDetailActivity.this, mRequestLiveLessionTop3.get(position).getLessonId(), Xin_DatilsActivity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                mLessionAdapter.notifyDataSetChanged();
                // Returns the page to its top after the list is filled.
                mScrollView.smoothScrollTo(0, 0);
            } else {
                mLivelessonList.setVisibility(View.GONE);
            }
        }
    }

    private void showLessonComment() {
        // Null until a non-empty comment reply arrives, so nothing changes before then.
        if (mPlaybackCommentResultsEntity != null) {
            if (mPlaybackCommentResultsEntity.size() > 0) {
                PlaybackCommentAdapter mCommentAdapter = new PlaybackCommentAdapter(this, mPlaybackCommentResultsEntity);
                mCommentList.setAdapter(mCommentAdapter);
                mCommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
                        // Tapping a comment only marks its row; exceptions are printed and
                        // ignored.
                        try {
                            clickedView.setBackgroundColor(getResources().getColor(R.color.onclis));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                mCommentAdapter.notifyDataSetChanged();
            } else {
                mCommentList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // An analytics event is sent before most actions. Teacher and company searches pass a
        // keyword list holding the name, and the name wrapped in # and followed by 直播课.
        switch (view.getId()) {
            case R.id.activity_playback_details_title_company:
                MobclickAgent.onEvent(PlaybackDetailActivity.this, "action_click_detail_replay", "机构");
                toShowCompanyLiveLesson();
                break;
            case R.id.activity_playback_details_title_teacher:
                MobclickAgent.onEvent(PlaybackDetailActivity.this, "action_click_detail_replay", "老师");
                // Without a loaded detail there is no teacher to search for.
                if (mPlaybackLessionDetailResultsEntity == null) {
                    break;
                }
                ArrayList<String> teacherKeywords = new ArrayList<>();
                teacherKeywords.add(0, mPlaybackLessionDetailResultsEntity.getTeacherName());
                teacherKeywords.add(1, "#" + mPlaybackLessionDetailResultsEntity.getTeacherName() + "#" + "直播课");
                Utils.getIntent(PlaybackDetailActivity.this, false, teacherKeywords, SearchResultActivity.class);
                break;
            case R.id.activity_playback_details_favorite:
                // A non-empty stored user id counts as logged in, and favorite then only shows a
                // toast. Otherwise the login screen starts with request code 100, the same code
                // the comment button uses.
                if (!Utils.readUserid(this).equals("")) {
                    Utils.Toastmsg(this, "add favorite");

                } else {
                    Utils.Toastmsggrag(this, "还未登陆！");
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.activity_playback_details_livelesson_more:
                MobclickAgent.onEvent(PlaybackDetailActivity.this, "action_click_detail_replay", "机构更多课程");
                toShowCompanyLiveLesson();
                break;
            case R.id.activity_playback_details_comment_sea:
                MobclickAgent.onEvent(PlaybackDetailActivity.this, "action_click_detail_replay", "评论");
                // The comment box opens only for a logged-in user.
                if (!Utils.readUserid(this).equals("")) {
                    showSoftInputAndCommentEditView();
                } else {
                    Utils.Toastmsggrag(this, "还未登陆！");
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.activity_playback_detail_comment_say_confirm:
                // Checks only for empty text, so a text of spaces passes.
                boolean isValid = checkSayEditTextValueValid();
                if (isValid) {
                    // The text is copied before hideSoftInputAndCommentEditView clears the box;
                    // reversing these steps would post an empty comment.
                    mCommentContent = mCommentSeaText.getText().toString();
                    hideSoftInputAndCommentEditView();
                    // Text that UpDataUtils.isShowAppInfo accepts opens that dialog and is not
                    // posted.
                    if (UpDataUtils.isShowAppInfo(mCommentContent)) {
                        UpDataUtils.showAppInfoDialog(this);
                    } else {
                        doNetTaskForAddLessonComment();
                    }
                } else {
                    Utils.Toastmsggrag(this, "请输入评论内容！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens SearchResultActivity with the company keywords; both the company name line and the
     * more link lead here.
     */
    private void toShowCompanyLiveLesson() {
        // Without a loaded detail there is no company to search for.
        if (mPlaybackLessionDetailResultsEntity == null) {
            return;
        }
        ArrayList<String> companyKeywords = new ArrayList<>();
        companyKeywords.add(0, mPlaybackLessionDetailResultsEntity.getCompanyName());
        companyKeywords.add(1, "#" + mPlaybackLessionDetailResultsEntity.getCompanyName() + "#" + "直播课");
        Utils.getIntent(PlaybackDetailActivity.this, false, companyKeywords, SearchResultActivity.class);
    }

    private void doNetTaskForAddLessonComment() {
        new Thread(addLessonCommentRunner) {
        }.start();
    }

    Runnable addLessonCommentRunner = new Runnable() {
        public void run() {

            Looper.prepare();

            // The saved token goes into the request URL with the lesson id and the comment text.
            String token = Utils.readToken(PlaybackDetailActivity.this);
            String url = XuankeUrl.addPlaybackComment(entity.getId(), mCommentContent, token);
            AddLessonCommentEntity addLessonCommentEntity = Parse.pase(url, AddLessonCommentEntity.class);
            if (addLessonCommentEntity != null) {
                if (addLessonCommentEntity.isNetConnectError()) {
                    postMessage(MSG_TYPE_CONNECT_ERROR);
                } else {
                    if (addLessonCommentEntity.getResults() != null) {
                        AddLessonCommentEntity.ResultsEntity resultsEntity = addLessonCommentEntity.getResults();
                        // Success requires a returned comment id above zero, and onMessage then
                        // reloads the comment list. Zero, a negative id or missing results show
                        // the failure toast, while a null reply or a connection error shows the
                        // network toast.
                        if (resultsEntity.getId() > 0) {
                            postMessage(MSG_TYPE_ADD_COMMENT_SUCCEED);
                        } else {
                            postMessage(MSG_TYPE_ADD_COMMENT_FAIL);
                        }
                    } else {
                        postMessage(MSG_TYPE_ADD_COMMENT_FAIL);
                    }
                }
            } else {
                postMessage(MSG_TYPE_CONNECT_ERROR);
            }
        }
    };

    private boolean checkSayEditTextValueValid() {
        // TextUtils.isEmpty is true only for null or zero length, so whitespace counts as content.
        return !TextUtils.isEmpty(mCommentSeaText.getText());
    }

    public void hideSoftInputAndCommentEditView() {
        // Clears the text, hides the box and closes the keyboard for the edit box's window.
        mCommentSeaText.getText().clear();
        mCommentSeaTextLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCommentSeaText.getWindowToken(), 0);
    }

    public void showSoftInputAndCommentEditView() {
        mCommentSeaTextLayout.setVisibility(View.VISIBLE);
        mCommentSeaText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state rather than forcing it open, so it relies on
        // the keyboard being hidden when the box opens.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 横屏时返回键先退出全屏
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // In landscape the back key leaves full screen instead of the activity and is consumed.
        // Any other key, or back in portrait, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isScreenPortrait()) {
            MobclickAgent.onEvent(PlaybackDetailActivity.this, "action_click_vedio", "辅助键退出全屏");
            mediaController.updateCollapseExpand();
            changeToPortrait();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}

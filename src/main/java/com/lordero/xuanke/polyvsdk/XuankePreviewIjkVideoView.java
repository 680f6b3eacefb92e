package com.lordero.xuanke.polyvsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.lordero.xuanke.R;

/**
 * 预览播放器：加载条、暂停按钮和未准备好时的返回按钮，单击显示/隐藏控制栏，双击切换全屏
 */
public class XuankePreviewIjkVideoView extends IjkVideoView {
	private final View mEmptyMediaController;
	private final View mVideoPauseButton;
	private final ProgressBar mProgressBar;
	private final GestureDetector mGestureDetector;
	private MediaController mMediaController;
	private MediaController.OnBoardChangeListener mOnBoardChangeListener;

	public XuankePreviewIjkVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.preview_videoview, this);
		mEmptyMediaController = findViewById(R.id.empty_media_controller);
		mVideoPauseButton = findViewById(R.id.btn_video);
		mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
		mVideoPauseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				start();
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return mMediaController != null;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mMediaController.getVisibility() == VISIBLE) {
					mMediaController.hide();
				} else {
					mMediaController.show(MediaController.DEFAULT_TIMEOUT);
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				mMediaController.switchScreen(mOnBoardChangeListener);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public void start() {
		super.start();
		mVideoPauseButton.setVisibility(isPlaying() ? GONE : VISIBLE);
	}

	@Override
	public void pause() {
		super.pause();
		mVideoPauseButton.setVisibility(VISIBLE);
	}

	public void setMediaController(MediaController controller) {
		mMediaController = controller;
		addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnBackButtonListener(OnClickListener l) {
		mEmptyMediaController.setOnClickListener(l);
	}

	public void setOnBoardChangeListener(MediaController.OnBoardChangeListener l) {
		mOnBoardChangeListener = l;
	}

	public void showEmptyMediaControllerView() {
		mEmptyMediaController.setVisibility(VISIBLE);
	}

	public void hideEmptyMediaControllerView() {
		mEmptyMediaController.setVisibility(GONE);
	}

	public ProgressBar getProgressBar() {
		return mProgressBar;
	}

	public View getVideoPauseButton() {
		return mVideoPauseButton;
	}

	/**
	 * 加载条只在缓冲时显示
	 */
	public void setMediaBufferingIndicator() {
		setMediaBufferingIndicator(mProgressBar);
	}
}

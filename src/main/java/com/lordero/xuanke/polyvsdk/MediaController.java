package com.lordero.xuanke.polyvsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.lordero.xuanke.R;

import java.util.Locale;

/**
 * 播放控制栏：播放/暂停、进度条和全屏切换，显示后超时自动隐藏
 */
public class MediaController extends FrameLayout {
	static final int DEFAULT_TIMEOUT = 3000;
	private static final int SEEK_MAX = 1000;

	private final XuankePreviewIjkVideoView mVideoView;
	private final View mBackButton;
	private final ImageButton mPlayPause;
	private final SeekBar mSeekBar;
	private final TextView mTimeCurrent;
	private final TextView mTimeTotal;
	private final TextView mLandscape;
	// 是否全屏
	private boolean mExpanded;
	private OnBoardChangeListener mOnBoardChangeListener;
	private OnVideoChangeListener mOnVideoChangeListener;
	private OnShownListener mOnShownListener;

	private final Runnable mHide = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	private final Runnable mShowProgress = new Runnable() {
		@Override
		public void run() {
			updateProgress();
			postDelayed(this, 1000);
		}
	};

	public MediaController(Context context, boolean expanded, XuankePreviewIjkVideoView videoView) {
		super(context);
		mExpanded = expanded;
		mVideoView = videoView;
		LayoutInflater.from(context).inflate(R.layout.ijkmedia_controller, this);
		mBackButton = findViewById(R.id.btn_back);
		mPlayPause = (ImageButton) findViewById(R.id.mediacontroller_play_pause);
		mSeekBar = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
		mTimeCurrent = (TextView) findViewById(R.id.mediacontroller_time_current);
		mTimeTotal = (TextView) findViewById(R.id.mediacontroller_time_total);
		mLandscape = (TextView) findViewById(R.id.landscape);
		mSeekBar.setMax(SEEK_MAX);
		mPlayPause.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mVideoView.isPlaying()) {
					mVideoView.pause();
				} else {
					mVideoView.start();
				}
				show(DEFAULT_TIMEOUT);
			}
		});
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					mVideoView.seekTo((int) ((long) mVideoView.getDuration() * progress / SEEK_MAX));
					mTimeCurrent.setText(time(mVideoView.getCurrentPosition()));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				removeCallbacks(mHide);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				show(DEFAULT_TIMEOUT);
			}
		});
		mLandscape.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switchScreen(mOnBoardChangeListener);
			}
		});
		showCollapseExpand();
		setVisibility(GONE);
	}

	public void show(int timeout) {
		setVisibility(VISIBLE);
		removeCallbacks(mShowProgress);
		post(mShowProgress);
		removeCallbacks(mHide);
		if (timeout > 0) {
			postDelayed(mHide, timeout);
		}
		if (mOnShownListener != null) {
			mOnShownListener.onShown();
		}
	}

	public void hide() {
		setVisibility(GONE);
		removeCallbacks(mHide);
		removeCallbacks(mShowProgress);
	}

	/**
	 * 全屏/退出全屏状态切换
	 */
	public void updateCollapseExpand() {
		mExpanded = !mExpanded;
		showCollapseExpand();
	}

	/**
	 * 竖屏时转横屏并通知 onPortrait，全屏时转竖屏并通知 onLandscape
	 */
	void switchScreen(OnBoardChangeListener listener) {
		boolean expand = !mExpanded;
		((Activity) getContext()).setRequestedOrientation(expand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		updateCollapseExpand();
		if (listener != null) {
			if (expand) {
				listener.onPortrait();
			} else {
				listener.onLandscape();
			}
		}
		if (mOnVideoChangeListener != null) {
			mOnVideoChangeListener.onVideoChange(IjkVideoView.VIDEO_LAYOUT_SCALE);
		}
	}

	private void showCollapseExpand() {
		mLandscape.setText(mExpanded ? "退出全屏" : "全屏");
	}

	private void updateProgress() {
		int position = mVideoView.getCurrentPosition();
		int duration = mVideoView.getDuration();
		if (duration > 0) {
			mSeekBar.setProgress((int) ((long) position * SEEK_MAX / duration));
		}
		mTimeCurrent.setText(time(position));
		mTimeTotal.setText(time(duration));
		mPlayPause.setImageResource(mVideoView.isPlaying() ? android.R.drawable.ic_media_pause
				: android.R.drawable.ic_media_play);
	}

	private static String time(int ms) {
		int s = ms / 1000;
		return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
	}

	public void setOnBackButtonListener(OnClickListener l) {
		mBackButton.setOnClickListener(l);
	}

	public void setOnBoardChangeListener(OnBoardChangeListener l) {
		mOnBoardChangeListener = l;
	}

	public void setOnVideoChangeListener(OnVideoChangeListener l) {
		mOnVideoChangeListener = l;
	}

	public void setOnShownListener(OnShownListener l) {
		mOnShownListener = l;
	}

	public interface OnBoardChangeListener {
		void onPortrait();

		void onLandscape();
	}

	public interface OnVideoChangeListener {
		void onVideoChange(int screen);
	}

	public interface OnShownListener {
		void onShown();
	}
}

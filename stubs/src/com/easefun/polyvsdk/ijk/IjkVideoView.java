// Stand-in for the Polyv video SDK's IjkVideoView: nothing is streamed or drawn; a video of fixed
// length is prepared for each vid and played, paused and sought against the clock.
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout implements IMediaPlayer {
	public static final int VIDEO_LAYOUT_SCALE = 1;
	/**
	 * Every vid is 600000 ms, no matter what it names.
	 */
	private static final int DURATION = 10 * 60 * 1000;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mPrepared;
	private boolean mBuffering;
	private boolean mPlaying;
	private int mPosition;
	private long mStartedAt;
	private View mBufferingIndicator;
	private OnPreparedListener mOnPreparedListener;
	private OnInfoListener mOnInfoListener;
	private OnBufferingUpdateListener mOnBufferingUpdateListener;

	/**
	 * Runs on the next main-loop pass after setVid, with no loading wait: buffering ends at 100
	 * percent, onPrepared fires, playback starts by itself, and rendering start is reported.
	 */
	private final Runnable mPrepare = new Runnable() {
		@Override
		public void run() {
			mPrepared = true;
			setBuffering(false);
			if (mOnBufferingUpdateListener != null) {
				mOnBufferingUpdateListener.onBufferingUpdate(IjkVideoView.this, 100);
			}
			if (mOnPreparedListener != null) {
				mOnPreparedListener.onPrepared(IjkVideoView.this);
			}
			start();
			if (mOnInfoListener != null) {
				mOnInfoListener.onInfo(IjkVideoView.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
			}
		}
	};

	public IjkVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The bitrate is ignored, and no video is fetched for the vid.
	 */
	public void setVid(String vid, int bitrate) {
		mHandler.removeCallbacks(mPrepare);
		mPrepared = false;
		mPlaying = false;
		mPosition = 0;
		setBuffering(true);
		mHandler.post(mPrepare);
	}

	public void start() {
		if (mPrepared && !mPlaying) {
			mStartedAt = SystemClock.uptimeMillis();
			mPlaying = true;
		}
	}

	public void pause() {
		if (mPlaying) {
			mPosition = getCurrentPosition();
			mPlaying = false;
		}
	}

	public boolean isPlaying() {
		return mPlaying && getCurrentPosition() < DURATION;
	}

	public void seekTo(int msec) {
		mPosition = Math.max(0, Math.min(DURATION, msec));
		mStartedAt = SystemClock.uptimeMillis();
	}

	public int getCurrentPosition() {
		if (!mPlaying) {
			return mPosition;
		}
		return (int) Math.min(DURATION, mPosition + SystemClock.uptimeMillis() - mStartedAt);
	}

	public int getDuration() {
		return mPrepared ? DURATION : 0;
	}

	// Nothing is drawn, so there is no picture to lay out.
	public void setVideoLayout(int layout) {
	}

	public void setMediaBufferingIndicator(View indicator) {
		mBufferingIndicator = indicator;
		setBuffering(mBuffering);
	}

	private void setBuffering(boolean buffering) {
		mBuffering = buffering;
		if (mBufferingIndicator != null) {
			mBufferingIndicator.setVisibility(buffering ? View.VISIBLE : View.GONE);
		}
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		mOnPreparedListener = l;
	}

	public void setOnInfoListener(OnInfoListener l) {
		mOnInfoListener = l;
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
		mOnBufferingUpdateListener = l;
	}
}

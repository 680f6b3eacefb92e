// Stand-in for ijkplayer's IMediaPlayer: the player handed to listeners and the listeners it reports
// to.
package tv.danmaku.ijk.media.player;

/**
 * Declares no player methods here, unlike ijkplayer's IMediaPlayer, which has start, pause, seekTo
 * and listener setters.
 */
public interface IMediaPlayer {
	int MEDIA_INFO_VIDEO_RENDERING_START = 3;

	interface OnInfoListener {
		boolean onInfo(IMediaPlayer mp, int what, int extra);
	}

	interface OnBufferingUpdateListener {
		void onBufferingUpdate(IMediaPlayer mp, int percent);
	}
}

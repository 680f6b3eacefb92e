// Stand-in for the Polyv video SDK's OnPreparedListener: told when a video is ready to play.
package com.easefun.polyvsdk.ijk;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface OnPreparedListener {

	void onPrepared(IMediaPlayer mp);
}

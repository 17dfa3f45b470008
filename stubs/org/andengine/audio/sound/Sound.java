// Stand-in for AndEngine's Sound (no AndEngine source used): keeps its volume, looping and playing state; there
// is no audio device, so each play is logged under the tag "Sound" instead of heard.
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mAssetPath;
	private float mVolume = 1;
	private boolean mLooping, mPlaying;

	Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public void play() {
		mPlaying = true;
		Log.i("Sound", "play " + mAssetPath + " volume " + mVolume + (mLooping ? " looping" : ""));
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			Log.i("Sound", "pause " + mAssetPath);
		}
	}
}

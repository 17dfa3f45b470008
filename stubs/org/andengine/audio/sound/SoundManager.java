// Stand-in for AndEngine's SoundManager (no AndEngine source used): there is no audio device, so it holds nothing.
package org.andengine.audio.sound;

public class SoundManager {
}

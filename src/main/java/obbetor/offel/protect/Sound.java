/*
 * Keeps one lazily created MediaPlayer per sound index and plays, pauses, rewinds or releases it
 * by that index. The index constants number the sounds in declaration order, and MAXSOUND sizes
 * both per-index arrays. start and reSet build a missing player from a raw resource on first use.
 * When they do, index SOUND_0 is marked as looping music and every other index as a one-shot
 * effect. reseleAll frees every player, so later calls rebuild them.
 */
package obbetor.offel.protect;

import android.media.MediaPlayer;

public class Sound{
	/**
	 * Counter bumped once by each constant below as the class initializes, so each constant gets
	 * its position in this list, not the number in its name: SOUND_0 is 0, SOUND_9 is 8, SOUND_62
	 * is 37.
	 */
	public static byte ic = 0;
	/** 编号 */ 
	public static final byte SOUND_0 = ic++;
	public static final byte SOUND_1 = ic++;
	public static final byte SOUND_2 = ic++;
	public static final byte SOUND_3 = ic++;
	public static final byte SOUND_4 = ic++;
	public static final byte SOUND_5 = ic++;
	public static final byte SOUND_6 = ic++;
	public static final byte SOUND_7 = ic++;
	public static final byte SOUND_9 = ic++;
	public static final byte SOUND_11 = ic++;
	public static final byte SOUND_12 = ic++;
	public static final byte SOUND_13 = ic++;
	public static final byte SOUND_14 = ic++;
	public static final byte SOUND_19 = ic++;
	public static final byte SOUND_20 = ic++;
	public static final byte SOUND_21 = ic++;
	public static final byte SOUND_22 = ic++;
	public static final byte SOUND_23 = ic++;
	public static final byte SOUND_24 = ic++;
	public static final byte SOUND_26 = ic++;
	public static final byte SOUND_31 = ic++;
	public static final byte SOUND_32 = ic++;
	public static final byte SOUND_33 = ic++;
	public static final byte SOUND_34 = ic++;
	public static final byte SOUND_35 = ic++;
	public static final byte SOUND_36 = ic++;
	public static final byte SOUND_45 = ic++;
	public static final byte SOUND_47 = ic++;
	public static final byte SOUND_49 = ic++;
	public static final byte SOUND_50 = ic++;
	
	public static final byte SOUND_52 = ic++;
	public static final byte SOUND_53 = ic++;
	public static final byte SOUND_55 = ic++;
	public static final byte SOUND_56 = ic++;
	public static final byte SOUND_58 = ic++;
	public static final byte SOUND_59 = ic++;
	public static final byte SOUND_61 = ic++;
	public static final byte SOUND_62 = ic++;
	
	/**
	 * Equals the count of constants above (38), so every valid index lies in 0..MAXSOUND-1.
	 */
	public static final byte MAXSOUND = ic++;// 最大音乐数量
	
	private GameCanvas context = null;
	
	public MediaPlayer [] sound = null;
	/**
	 * Per index, true means the player loops and is gated by start's isstart flag; false means it
	 * plays once and is gated by isM.
	 */
	private boolean [] isMuick = null;
	// 创建一个音乐对象
	public Sound(GameCanvas context){
		sound = new MediaPlayer [MAXSOUND];
		isMuick = new boolean[MAXSOUND];
		this.context = context;
	}
	/**
	 * Creates the player only if the slot is empty, so a second call keeps the first player and
	 * its flag; soundname is a raw resource id. Out-of-range ids are ignored, and a failed create
	 * leaves the slot null and prints an error line.
	 */
	public void createSound(int soundid, int soundname , boolean ismuick) {
		if(soundid > -1 &&  soundid< MAXSOUND) {
			if (sound[soundid] == null) {
				sound[soundid] = MediaPlayer.create(context.gameact, soundname);
				isMuick[soundid] = ismuick;
			}
			if (sound[soundid] == null) {
				System.err.println(soundid +" create null");
			}
		}
	}
	// 播放音乐
	public void start(int soundid , boolean isstart ,boolean isM) {
		if(soundid > -1  && soundid < MAXSOUND) {
			if (sound[soundid] == null) {
				// The resource id is derived as sound00's id plus the index, e.g. index 3 uses
				// sound00 + 3, so raw ids must follow the index order.
				createSound(soundid, R.raw.sound00 + soundid, soundid == SOUND_0);
			}
			
			if (sound[soundid]==null) {
				context.showToast("音乐/音效" + soundid + "加载失败，估计是内存问题");
			}
			// A sound already playing is left alone; otherwise music needs isstart and effects
			// need isM, and a false flag returns without starting.
			if (sound[soundid] != null && !sound[soundid].isPlaying() ) {
				if (isMuick[soundid]) {
					if (!isstart) {
						return;
					}
					sound[soundid].setLooping(true);
				}else{
					if (!isM) {
						return;
					}
					sound[soundid].setLooping(false);
				}
				sound[soundid].start();
			}
		}
	}
	public void paused(int soundid) {
		if(soundid > -1  && soundid < MAXSOUND) {
			if (sound[soundid] != null && sound[soundid].isPlaying() ) {
				sound[soundid].pause();
			}
		}
	}
	// 重复播放
	public void setLooping(int id) {
		// There is no range or null check here, so id must name a player already created.
		sound[id].setLooping(true);
	}
	// 重新播放
	public void reSet(int soundid , boolean isstart ,boolean isM) {
		if (sound[soundid] == null) {
			createSound(soundid, R.raw.sound00 + soundid, soundid == SOUND_0);
		}
		if (sound[soundid] != null) {
			// Rewinding first means a stopped or paused sound replays from its start; a sound
			// still playing jumps back to 0 and keeps playing, since start skips players that are
			// playing.
			sound[soundid].seekTo(0);
			start(soundid,  isstart,  isM);
			
		}
	}
	// 清除
	public void reseleAll() {
		for(int j=0 ;j< sound.length;j++) {
			if(sound[j] != null) {
				if(sound[j].isPlaying()){
					sound[j].stop();
				}
				// A released player cannot be reused, so the slot is nulled and the next start or
				// reSet builds a new one.
				sound[j].release();
				sound[j] = null;   			
			}
		}
	}
}

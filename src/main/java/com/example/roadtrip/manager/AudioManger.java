/*
 * Holds the game's background music and sound effects as a singleton, loaded from the sounds asset
 * folder through AndEngine's factories. prepareAudioManager must store the activity before
 * loadAudioResources runs, because loading reads the engine's music and sound managers from it.
 */
package com.example.roadtrip.manager;

import com.example.roadtrip.MainActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class AudioManger {

	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static final AudioManger INSTANCE = new AudioManger();

	private MainActivity mainActivity;

	private Sound clickSound,Blast,boxbroken,CarCrash,Coin,Level;
	private Music gameBgMusic;
	private boolean isMenuMusicPlaying;

	private AudioManger() {
	}

	public static AudioManger getInstance() {
		return INSTANCE;
	}

	public static void prepareAudioManager(MainActivity activity) {
		getInstance().mainActivity = activity;
	}


	public void loadAudioResources() {
		try {
			gameBgMusic = MusicFactory.createMusicFromAsset(mainActivity.getEngine().getMusicManager(), mainActivity, "sounds/BG.mp3");
			// Looping is set once at load, so the music repeats after each pass without being
			// restarted.
			gameBgMusic.setLooping(true);
			Blast = SoundFactory.createSoundFromAsset(mainActivity.getEngine()
					.getSoundManager(), mainActivity, "sounds/Blast.mp3");
			boxbroken = SoundFactory.createSoundFromAsset(mainActivity.getEngine()
					.getSoundManager(), mainActivity, "sounds/box broken.mp3");
			CarCrash = SoundFactory.createSoundFromAsset(mainActivity.getEngine()
					.getSoundManager(), mainActivity, "sounds/Car Crash.mp3");
			Coin= SoundFactory.createSoundFromAsset(mainActivity.getEngine()
					.getSoundManager(), mainActivity, "sounds/Coin.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public Sound getClickSound() {
		return clickSound;
	}

	public Music getGameBgMusic() {
		return gameBgMusic;
	}

	public boolean isMenuMusicPlaying() {
		return isMenuMusicPlaying;
	}

	/**
	 * Only records the flag; nothing in this class plays or stops music based on it.
	 */
	public void setMenuMusicPlaying(boolean isMenuMusicPlaying) {
		this.isMenuMusicPlaying = isMenuMusicPlaying;
	}

	public Sound getBlast() {
		return Blast;
	}

	public Sound getBoxbroken() {
		return boxbroken;
	}

	public Sound getCarCrash() {
		return CarCrash;
	}

	public Sound getCoin() {
		return Coin;
	}

	public Sound getLevel() {
		return Level;
	}
}

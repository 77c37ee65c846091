/*
 * Drives the menu with taps and the back key through GameDriver: the play button leads to scene 2,
 * back finishes the activity, and the sound button toggles the background music and the setting
 * DataManager stores. The sound button shows tile 0 while sound is on and tile 1 while it is off.
 */
package com.example.roadtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.roadtrip.manager.AudioManger;
import com.example.roadtrip.manager.DataManager;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Scene coordinates of the sound button, used for every toggle below.
	 */
	private static final float SOUND_X = 70, SOUND_Y = 520;

	/**
	 * Returns the first AnimatedSprite child of the current scene, which these tests take to be
	 * the sound button; it throws an AssertionError when there is none.
	 */
	private static AnimatedSprite soundButton(GameDriver game) {
		for (int i = 0; i < game.scene().getChildCount(); i++) {
			if (game.scene().getChildByIndex(i) instanceof AnimatedSprite) {
				return (AnimatedSprite) game.scene().getChildByIndex(i);
			}
		}
		throw new AssertionError("no sound button");
	}

	@Test
	public void soundButtonTurnsMusicOffAndOnAndTheChoiceSurvivesARelaunch() {
		GameDriver game = GameDriver.toMenu();
		Music music = AudioManger.getInstance().getGameBgMusic();
		assertTrue(music.isPlaying());
		assertEquals(0, soundButton(game).getCurrentTileIndex());

		game.tap(SOUND_X, SOUND_Y);
		assertEquals(1, soundButton(game).getCurrentTileIndex());
		assertFalse(music.isPlaying());
		assertFalse(new DataManager(game.activity).isSoundPlay());

		// Seeking to 4000 ms while paused shows that turning sound back on restarts the music from
		// 0 instead of resuming at the paused position.
		music.seekTo(4000);
		game.tap(SOUND_X, SOUND_Y);
		assertEquals(0, soundButton(game).getCurrentTileIndex());
		assertTrue(music.isPlaying());
		assertEquals(0, music.getPosition());
		assertTrue(new DataManager(game.activity).isSoundPlay());

		// A third tap turns sound off again, so the relaunch checks that the off choice is read
		// back from storage.
		game.tap(SOUND_X, SOUND_Y);
		game = game.relaunch();
		game.run(2.1f);
		assertEquals(1, game.sceneId());
		// The music is fetched again because the relaunched game has its own instance.
		assertEquals(1, soundButton(game).getCurrentTileIndex());
		assertFalse(AudioManger.getInstance().getGameBgMusic().isPlaying());
	}

	@Test
	public void playOpensCarSelect() {
		GameDriver game = GameDriver.toMenu();
		game.tap(765, 440);
		assertEquals(2, game.sceneId());
	}

	@Test
	public void backKeyOnTheMenuClosesTheApp() {
		GameDriver game = GameDriver.toMenu();
		game.backKey();
		assertTrue(game.activity.isFinishing());
	}
}

/*
 * Drives the mixing scene from the menu using the test base's taps, drags and waits. It checks
 * sprite state, scene changes and the "Sound" lines that the Sound stub logs. startMixing must run
 * first in each test: it leaves the menu with a tap at (50, 50) and keeps the scene's ingredient
 * sprites. addIngredients then taps those sprites strictly in order, and added carries the next
 * index from one call to the next.
 */
package com.bravevel.pan.cake.baker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravevel.pan.cake.baker.scene.MixtureScene;
import com.bravevel.pan.cake.baker.spritetouch.GameAnimatedSprite;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MixtureTest extends GameTestCase {

	private GameAnimatedSprite[] ingredient;
	/**
	 * Index of the next ingredient to tap. JUnit makes a new instance for each test, so this
	 * restarts at 0 in every test.
	 */
	private int added;

	private MixtureScene startMixing() throws Exception {
		tapAt(50, 50);
		MixtureScene mixture = game.getMixtureScene();
		ingredient = field(mixture, "ingredient");
		return mixture;
	}

	private void addIngredients(int count) {
		for (int i = 0; i < count; i++) {
			tap(ingredient[added++]);
			// The wait lets each step finish before the next tap. The locked-ingredient test shows
			// that an ingredient tapped out of turn stays where it is.
			idle(6);
		}
	}

	@Test
	public void ingredientsGoInTurnThenStirringShowsTheRightArrow() throws Exception {
		MixtureScene mixture = startMixing();
		GameAnimatedSprite water = field(mixture, "waterAnim");
		GameAnimatedSprite flour = field(mixture, "flourMixture");
		GameAnimatedSprite spoon = field(mixture, "spoon");
		GameAnimatedSprite finalMixture = field(mixture, "finalMixture");
		GameAnimatedSprite rightArrow = field(mixture, "rightArrow");

		addIngredients(1);
		assertEquals(1f, water.getAlpha(), 0.001f);
		assertTrue(ingredient[0].getX() < 0);
		addIngredients(1);
		assertEquals(1f, flour.getAlpha(), 0.001f);
		assertTrue(ingredient[1].getX() < 0);
		addIngredients(1);
		assertEquals(game.getSize("w", 34), ingredient[2].getX(), 0.01f);
		addIngredients(1);
		assertTrue(ingredient[3].getX() < 0);
		assertFalse(((GameAnimatedSprite) field(mixture, "sugarAnim")).isVisible());
		addIngredients(1);
		assertEquals(5, ingredient[4].getCurrentTileIndex());
		// -60 * 8 = -480, so after the fifth ingredient the spoon still sits above the top edge.
		// The sixth ingredient brings it down to the h-size 60 position.
		assertEquals(-60 * 8f, spoon.getY(), 0.01f);
		addIngredients(1);
		assertEquals(5, ingredient[5].getCurrentTileIndex());
		assertEquals(game.getSize("h", 60), spoon.getY(), 0.01f);

		drag(spoon, 240, 650, 250);
		idle(1.5);
		assertEquals(15, finalMixture.getCurrentTileIndex());
		// This short drag changes neither the mixture tile (still 15) nor the arrow. Only the
		// longer drag after it reaches tile 18 and shows the arrow.
		drag(spoon, 250, 645, 10);
		assertEquals(15, finalMixture.getCurrentTileIndex());
		assertFalse(rightArrow.isVisible());
		drag(spoon, 260, 640, 300);
		idle(0.1);
		assertEquals(18, finalMixture.getCurrentTileIndex());
		assertEquals(0f, water.getAlpha(), 0.01f);
		assertEquals(0f, ingredient[5].getAlpha(), 0.01f);
		assertTrue(rightArrow.isVisible());

		tap(rightArrow);
		assertSame(game.getFryCakeScene(), shownScene());
		// Moving on to the fry scene takes the spoon off its parent.
		assertFalse(spoon.hasParent());
	}

	@Test
	public void lockedIngredientsAndTheHiddenRightArrowTakeNoTouch() throws Exception {
		MixtureScene mixture = startMixing();
		float x = ingredient[2].getX();
		tap(ingredient[2]);
		tap(field(mixture, "rightArrow"));
		idle(3);
		assertEquals(x, ingredient[2].getX(), 0);
		assertSame(mixture, shownScene());
	}

	@Test
	public void everyTapAndPourPlaysItsSoundAndTheSugarLoopStops() throws Exception {
		startMixing();
		addIngredients(4);
		List<String> sounds = logs("Sound");
		// Five clicks at volume 0.3 match the menu tap plus the four ingredient taps. The third
		// ingredient plays no pour sound. The sugar loop is paused before the log is read, and the
		// stub logs a pause only when the sound was playing.
		assertEquals(Arrays.asList("play mfx/click.ogg volume 0.3", "play mfx/click.ogg volume 0.3",
				"play mfx/water_pour.ogg volume 0.8", "play mfx/click.ogg volume 0.3",
				"play mfx/flour_pour.ogg volume 1.0", "play mfx/click.ogg volume 0.3",
				"play mfx/click.ogg volume 0.3", "play mfx/sugar.ogg volume 1.0 looping", "pause mfx/sugar.ogg"),
				sounds);
	}

	@Test
	public void withSoundTurnedOffNothingPlays() throws Exception {
		tap(field(game.getMenuScene(), "soundButton"));
		assertEquals(1, logs("Sound").size());
		startMixing();
		addIngredients(4);
		// The count stays at the 1 entry logged by the toggle tap, so neither the menu tap nor the
		// four ingredient taps play anything while sound is off.
		assertEquals(1, logs("Sound").size());
	}
}

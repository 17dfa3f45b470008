/*
 * Plays the fry scene by dragging the spoon between the bowl and three fryer slots, and reads the
 * spoon's tile and the pancakes' alpha by reflection. A filled spoon is tile 3 and an emptied one
 * is tile 0. The fryer button starts frying only after three pours and only once, and frying that
 * was left for another scene does not finish later. Timed checks show the fried pancake between
 * 4.9 and 8.1 seconds, and the smoke giving way to the right arrow a second later.
 */
package com.bravevel.pan.cake.baker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravevel.pan.cake.baker.scene.FryCakeScene;
import com.bravevel.pan.cake.baker.spritetouch.GameAnimatedSprite;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FryTest extends GameTestCase {

	// Where a finger puts the spoon's hit area on the bowl, on each fryer slot, and left of the bowl
	private static final float[][] BOWL_AND_SLOTS = { { 365, 272 }, { 283, 632 }, { 379, 624 }, { 470, 608 },
			{ 100, 150 } };

	private FryCakeScene fry;
	private GameAnimatedSprite spoon;
	private GameAnimatedSprite fryerButton;

	@Before
	public void showFryScene() throws Exception {
		fry = game.getFryCakeScene();
		goTo(fry);
		spoon = field(fry, "spoon");
		fryerButton = field(fry, "fryerButton");
	}

	private void spoonTo(int place) {
		drag(spoon, BOWL_AND_SLOTS[place][0], BOWL_AND_SLOTS[place][1], 20);
		// 1.1 s lets the spoon's fill or pour play out before the next drag.
		idle(1.1);
	}

	private void pourThree() {
		for (int slot = 1; slot <= 3; slot++) {
			spoonTo(0);
			// Tile 3 after the bowl means the spoon is filled, and tile 0 after a slot means it
			// has poured.
			assertEquals(3, spoon.getCurrentTileIndex());
			spoonTo(slot);
			assertEquals(0, spoon.getCurrentTileIndex());
		}
	}

	@Test
	public void threePoursThenTheFryerFriesAndTheRightArrowShows() throws Exception {
		pourThree();
		// Alpha 1 shows that the third pancake was poured.
		assertEquals(1f, ((GameAnimatedSprite) field(fry, "panCakeThree")).getAlpha(), 0);
		tap(fryerButton);
		assertEquals("Please Wait! Frying Started", ShadowToast.getTextOfLatestToast());
		GameAnimatedSprite fried = field(fry, "fryPanCakeTwo");
		GameAnimatedSprite smoke = field(fry, "panCakeTwoSmoke");
		GameAnimatedSprite rightArrow = field(fry, "rightArrow");
		// The fried pancake is still hidden at 4.9 s and shows by 8.1 s, with smoke but no right
		// arrow yet.
		idle(4.9);
		assertEquals(0f, fried.getAlpha(), 0);
		idle(3.2);
		assertEquals(1f, fried.getAlpha(), 0);
		assertTrue(smoke.isVisible());
		assertFalse(rightArrow.isVisible());
		// One more second clears the smoke and brings up the right arrow.
		idle(1);
		assertFalse(smoke.isVisible());
		assertTrue(rightArrow.isVisible());
		tap(rightArrow);
		assertSame(game.getDecorationScene(), shownScene());
	}

	@Test
	public void anEmptySpoonPoursNothingAndTheFryerWaitsForThreePancakes() throws Exception {
		// An unfilled spoon dropped on slot 1 leaves that pancake at alpha 0.
		spoonTo(4);
		spoonTo(1);
		assertEquals(0f, ((GameAnimatedSprite) field(fry, "panCakeOne")).getAlpha(), 0);
		// One filled pour followed by a second drop on the same slot does not make three pancakes,
		// so the fryer shows no toast.
		spoonTo(0);
		spoonTo(1);
		spoonTo(1);
		tap(fryerButton);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void theFryerStartsOnceEvenWhenTheSpoonMovesOnAfterTheThirdPour() throws Exception {
		pourThree();
		// Refilling after the third pour does not start frying again; two taps give a single
		// toast.
		spoonTo(0);
		tap(fryerButton);
		tap(fryerButton);
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void fryingLeftForAnotherSceneDoesNothingAfterwards() throws Exception {
		pourThree();
		tap(fryerButton);
		idle(2);
		tap(field(fry, "leftArrow"));
		assertSame(game.getMixtureScene(), shownScene());
		// After the scene is rebuilt, the earlier frying does not carry on: 10 s later the fried
		// pancake is still at alpha 0 and the right arrow stays hidden.
		goTo(fry);
		idle(10);
		assertEquals(0f, ((GameAnimatedSprite) field(fry, "fryPanCakeOne")).getAlpha(), 0);
		assertFalse(((GameAnimatedSprite) field(fry, "rightArrow")).isVisible());
	}
}

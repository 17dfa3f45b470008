/*
 * Checks the start-up state and the menu. The menu is the shown scene, with every scene's texture
 * pack and all five sounds loaded. The sound button flips between tiles 2 and 3 and stores
 * soundInfo as 1 or 0. A tap at (50, 50) swaps in the mixture scene and drops the menu's sprites.
 * ResourcesManager counts a pack's tiles and fails on a missing asset.
 */
package com.bravevel.pan.cake.baker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bravevel.pan.cake.baker.manager.ResourcesManager;
import com.bravevel.pan.cake.baker.scene.DecorationScene;
import com.bravevel.pan.cake.baker.scene.FryCakeScene;
import com.bravevel.pan.cake.baker.scene.MixtureScene;
import com.bravevel.pan.cake.baker.spritetouch.GameAnimatedSprite;

import java.util.List;

import org.andengine.entity.Entity;
import org.junit.Test;

public class StartTest extends GameTestCase {

	@Test
	public void startShowsTheMenuWithEveryResourceLoaded() throws Exception {
		assertSame(game.getMenuScene(), shownScene());
		assertEquals(32, MixtureScene.getMixtureSceneInstance().getMixtureScreenResource().getTileCount());
		assertEquals(11, FryCakeScene.getFryCakeMixtureSceneInstance().getFryCakeMixtureResource().getTileCount());
		assertEquals(45, DecorationScene.getDecorationSceneInstance().getDecorationScreenResource().getTileCount());
		assertEquals(5, game.getSound().length);
		System.out.println("On screen: " + shownScene().getClass().getSimpleName());
		// Reads the Entity stub's private child list. The cast below throws ClassCastException if
		// any menu child is not a GameAnimatedSprite. The printout is only a report and asserts
		// nothing.
		List<Entity> children = field(shownScene(), "mChildren");
		for (Entity child : children) {
			System.out.printf("  tile %d at (%.0f, %.0f), %.0f x %.0f%s%n",
					((GameAnimatedSprite) child).getCurrentTileIndex(), child.getX(), child.getY(),
					child.getWidth(), child.getHeight(), child.isVisible() ? "" : ", hidden");
		}
	}

	@Test
	public void menuTurnsSoundOffAndOnAndPlayBuildsTheMixtureScene() throws Exception {
		GameAnimatedSprite soundButton = field(game.getMenuScene(), "soundButton");
		assertEquals(2, soundButton.getCurrentTileIndex());
		tap(soundButton);
		// The default is 0 here and 1 on the next check, so each assertion passes only if the tap
		// actually wrote the value rather than the key being absent.
		assertEquals(1, game.getSharedPreferences().getInt("soundInfo", 0));
		assertEquals(3, soundButton.getCurrentTileIndex());
		tap(soundButton);
		assertEquals(0, game.getSharedPreferences().getInt("soundInfo", 1));
		assertEquals(2, soundButton.getCurrentTileIndex());

		tapAt(50, 50);
		assertSame(game.getMixtureScene(), shownScene());
		// Once the mixture scene is shown, the menu's button has lost its parent, while the first
		// ingredient is attached and showing tile 28.
		assertFalse(soundButton.hasParent());
		GameAnimatedSprite[] ingredient = field(game.getMixtureScene(), "ingredient");
		assertEquals(28, ingredient[0].getCurrentTileIndex());
		assertTrue(ingredient[0].hasParent());
	}

	@Test
	public void aTexturePackCountsItsTilesAndAMissingAssetFails() {
		// A one-element array that works as an out-parameter for the pack's total tile count.
		int[] totalTiles = new int[1];
		assertEquals(2, ResourcesManager.getInstance().getAnimatedRegion("gfx/menu_screen/", "menu_screen.xml",
				totalTiles, 2).getTileCount());
		// The region holds the 2 tiles asked for, while totalTiles receives all 4 tiles in the
		// pack.
		assertEquals(4, totalTiles[0]);
		// A missing pack description and a missing image fail with different exceptions:
		// IllegalStateException here and IllegalArgumentException below.
		assertThrows(IllegalStateException.class, () -> ResourcesManager.getInstance()
				.getAnimatedRegion("gfx/menu_screen/", "missing.xml", totalTiles, 2));
		assertThrows(IllegalArgumentException.class, () -> ResourcesManager.getInstance()
				.getTiledRegion(32, 28, "gfx/splash_screen/missing.png", 1, 1));
	}
}

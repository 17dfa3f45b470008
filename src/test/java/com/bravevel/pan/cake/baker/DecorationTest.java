/*
 * Drives the decoration scene with taps at camera percents and with drags, then reads its private
 * sprites by reflection to check tiles, visibility and positions. Before each test, goTo builds
 * and shows the scene. The tests cover picks from the six panels, panels blocking each other,
 * adding candies and throwing them away, the state after the right arrow, saving, sharing, the
 * more-games link, and the left arrows back to the menu with the interstitial log count.
 */
package com.bravevel.pan.cake.baker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.bravevel.pan.cake.baker.scene.DecorationScene;
import com.bravevel.pan.cake.baker.spritetouch.GameAnimatedSprite;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DecorationTest extends GameTestCase {

	private DecorationScene decoration;

	@Before
	public void showDecorationScene() throws Exception {
		decoration = game.getDecorationScene();
		goTo(decoration);
	}

	/**
	 * Reads a private sprite field of the scene by name, and the assignment target supplies the
	 * cast.
	 */
	private GameAnimatedSprite sprite(String name) throws Exception {
		return field(decoration, name);
	}

	/** Taps an icon (0 ice, 1 syrup, 2 candy, 3 plate, 4 side order, 5 background) and lets its panel open. */
	private void openPanel(int icon) {
		// Icons sit in three columns 28% apart from x 24% and in rows 15% apart from y 15.5%; icon
		// 4 is column 1, row 1, so the tap lands at 52%, 30.5%.
		tapAt(24 + (icon % 3) * 28, 15.5f + (icon / 3) * 15);
		// Half a second lets the panel finish opening before its items are tapped.
		idle(0.5);
	}

	private void pickCandy(int candy) {
		openPanel(2);
		// Candies sit in three columns 25% apart from x 24% and in rows 13% apart from y 45%;
		// candy 7 is column 1, row 2, so the tap lands at 49%, 71%.
		tapAt(24 + (candy % 3) * 25, 45 + (candy / 3) * 13);
	}

	private void finish() throws Exception {
		tap(sprite("rightArrow"));
		idle(1.1);
	}

	private File picture() {
		// This is the file the finished picture is written to under external storage.
		return new File(Environment.getExternalStorageDirectory(), "Oxic Games/MilkShakeGame.png");
	}

	@Test
	public void eachPanelPutsItsPickOnTheCakePlateOrBackground() throws Exception {
		// Each pick is checked by the tile it sets on its target; for example, the ice at 25%, 47%
		// shows iceOnCake with tile 9.
		openPanel(0);
		tapAt(25, 47);
		assertTrue(sprite("iceOnCake").isVisible());
		assertEquals(9, sprite("iceOnCake").getCurrentTileIndex());
		openPanel(1);
		tapAt(50, 47);
		assertEquals(37, sprite("syrupOnCake").getCurrentTileIndex());
		openPanel(3);
		tapAt(50, 67);
		assertEquals(25, sprite("plate").getCurrentTileIndex());
		openPanel(4);
		tapAt(75, 71);
		assertEquals(35, sprite("sideOrderOnCake").getCurrentTileIndex());
		openPanel(5);
		tapAt(75.5f, 68.5f);
		assertEquals(5, sprite("bg").getCurrentTileIndex());
	}

	@Test
	public void openPanelsBlockTheIconsAndClosedPanelsTakeNoTouch() throws Exception {
		// With the syrup panel open, the ice icon tap that follows does not open the ice panel.
		// The tap at 86.5%, 34% then closes the syrup panel, and the tap at 25%, 47% reaches
		// neither panel.
		openPanel(1);
		openPanel(0);
		tapAt(86.5f, 34);
		idle(0.1);
		tapAt(25, 47);
		assertFalse(sprite("iceOnCake").isVisible());
		assertFalse(sprite("syrupOnCake").isVisible());
		openPanel(0);
		tapAt(25, 47);
		assertTrue(sprite("iceOnCake").isVisible());
	}

	@Test
	public void candiesAreAddedDraggedAndThrownInTheBasket() throws Exception {
		pickCandy(4);
		pickCandy(7);
		List<GameAnimatedSprite> candies = field(decoration, "candyList");
		assertEquals(2, candies.size());
		assertEquals(4, candies.get(0).getCurrentTileIndex());
		assertEquals(7, candies.get(1).getCurrentTileIndex());
		// Both candies start at the same x, so each new candy is placed at one fixed spot.
		assertEquals(candies.get(0).getX(), candies.get(1).getX(), 0);
		// A drop at 240, 750 hides the candy within 0.4 s, while the drop at 300, 500 below leaves
		// its candy visible.
		drag(candies.get(1), 240, 750, 10);
		idle(0.4);
		assertFalse(candies.get(1).isVisible());
		drag(candies.get(0), 300, 500, 10);
		// While a candy is dragged its centre follows the finger, so x = 300 - width / 2 puts its
		// middle at 300.
		assertEquals(300 - candies.get(0).getWidth() / 2, candies.get(0).getX(), 0.01f);
		idle(0.4);
		assertTrue(candies.get(0).isVisible());
	}

	@Test
	public void finishingHidesTheArrowsAndGrowsTheFinalButtons() throws Exception {
		pickCandy(0);
		GameAnimatedSprite candy = ((List<GameAnimatedSprite>) field(decoration, "candyList")).get(0);
		float candyX = candy.getX();
		finish();
		assertFalse(sprite("leftArrow").isVisible());
		assertFalse(sprite("rightArrow").isVisible());
		assertFalse(sprite("basket").isVisible());
		GameAnimatedSprite[] icons = field(decoration, "icon");
		// The icons move to 140% of the height, which is 1120, beyond the 800-high camera.
		assertEquals(game.getSize("h", 140), icons[0].getY(), 0.01f);
		// Once decorating is finished, a drag no longer moves a candy.
		drag(candy, 300, 500, 5);
		assertEquals(candyX, candy.getX(), 0);
		// 84.5%, 14% is the save button, and the first save shows the toast checked below.
		tapAt(84.5f, 14);
		idle(0.1);
		assertEquals("Picture is saved in directry Oxic Games", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWritesThePictureOnceThenOnlyToasts() throws Exception {
		finish();
		tapAt(84.5f, 14);
		GameAnimatedSprite[] finalButton = field(decoration, "finalButton");
		// finalButton[0] is hidden while the picture is taken and comes back by 0.1 s, once the
		// file exists.
		assertFalse(finalButton[0].isVisible());
		idle(0.1);
		assertTrue(picture().isFile());
		assertTrue(finalButton[0].isVisible());
		assertEquals("Picture is saved in directry Oxic Games", ShadowToast.getTextOfLatestToast());
		// With the file deleted, a second save writes nothing and shows a different toast, so the
		// scene remembers that it has already saved.
		assertTrue(picture().delete());
		tapAt(84.5f, 14);
		idle(0.1);
		assertFalse(picture().exists());
		assertEquals("Pic has been saved in directory Oxic Games", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPictureThatCannotBeWrittenBringsTheButtonsBackAndIsTakenAgainNextTime() throws Exception {
		finish();
		// With the folder removed the write fails: no toast appears, the buttons come back, and
		// the next save after mkdirs writes the file and shows the first-save toast.
		assertTrue(picture().getParentFile().delete());
		tapAt(84.5f, 14);
		idle(0.1);
		GameAnimatedSprite[] finalButton = field(decoration, "finalButton");
		assertTrue(finalButton[0].isVisible());
		assertNull(ShadowToast.getLatestToast());
		// At 15.5%, 14% the eat tap after the failed write shows no toast, and the cake stays
		// visible.
		tapAt(15.5f, 14);
		idle(0.1);
		assertTrue(finalButton[0].isVisible());
		assertTrue(sprite("cake").isVisible());
		assertNull(ShadowToast.getLatestToast());
		assertTrue(picture().getParentFile().mkdirs());
		tapAt(84.5f, 14);
		idle(0.1);
		assertTrue(picture().isFile());
		assertEquals("Picture is saved in directry Oxic Games", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsThePictureAndSharesAgainOnASecondTap() throws Exception {
		finish();
		// 38.5%, 14% shares the picture: a chooser wraps an ACTION_SEND of the PNG's file URI, and
		// the file is written first.
		tapAt(38.5f, 14);
		idle(0.1);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(picture()), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(picture().isFile());
		// After a share, a save still shows the first-save toast, so sharing does not count as
		// saving, and a second share opens a chooser again.
		tapAt(84.5f, 14);
		idle(0.1);
		assertEquals("Picture is saved in directry Oxic Games", ShadowToast.getTextOfLatestToast());
		tapAt(38.5f, 14);
		idle(0.1);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());
	}

	@Test
	public void moreGamesOpensTheStoreOrElseTheWebAddress() throws Exception {
		finish();
		tapAt(61.5f, 14);
		assertEquals("market", shadowOf(game).getNextStartedActivity().getData().getScheme());
		// With activity checking on and only a browser for http registered, the market intent no
		// longer resolves and the tap opens an http address instead.
		shadowOf(game.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.Main");
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(browser, web);
		tapAt(61.5f, 14);
		assertEquals("http", shadowOf(game).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void theLeftArrowsLeadBackToTheMenuAndEachSceneBuildShowsAnAd() throws Exception {
		// One interstitial log entry follows the decoration build, and the count reaches 3 after
		// the three moves back to the menu.
		assertEquals(1, logs("InterstitialAd").size());
		GameAnimatedSprite oldPanel = ((GameAnimatedSprite[]) field(decoration, "itemContainer"))[0];
		tap(sprite("leftArrow"));
		assertSame(game.getFryCakeScene(), shownScene());
		// The panel lived on the HUD, which clearCurrentScene empties, so leaving the scene
		// detaches it.
		assertFalse(oldPanel.hasParent());
		tap(field(game.getFryCakeScene(), "leftArrow"));
		assertSame(game.getMixtureScene(), shownScene());
		tap(field(game.getMixtureScene(), "leftArrow"));
		assertSame(game.getMenuScene(), shownScene());
		assertEquals(3, logs("InterstitialAd").size());
	}
}

/*
 * Builds the menu from one four-tile region that createResource loads, and createResource must run
 * before createScene because createScene uses the activity and region it stores. createScene
 * resets the scene, lays out the background, Play and sound sprites in percents of the camera, and
 * registers the two buttons with this scene as their click handler. On a tap, identifyClickButton
 * plays the click at 0.3 volume unless soundInfo is 1. It then either clears the current scene and
 * builds and shows the mixture scene, or flips soundInfo between 0 and 1 and redraws the sound
 * tile.
 */
package com.bravevel.pan.cake.baker.scene;

import com.bravevel.pan.cake.baker.Game;
import com.bravevel.pan.cake.baker.interfaces.SpriteClickHandler;
import com.bravevel.pan.cake.baker.manager.ResourcesManager;
import com.bravevel.pan.cake.baker.manager.SceneManager;
import com.bravevel.pan.cake.baker.spritetouch.GameAnimatedSprite;
import com.bravevel.pan.cake.baker.spritetouch.GameSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The first scene: Play goes to the mixture scene, and the sound button turns every effect off or on
 * (soundInfo 1 is off).
 */
public class MenuScene extends Scene implements SpriteClickHandler
{

	private Game activity;
	private TiledTextureRegion menuScreenRegion;
	private GameAnimatedSprite soundButton;

	public void createResource()
	{
		// createScene and the touch handlers read this field, so createResource has to come first.
		activity = Game.getGameInstance();
		// Tiles: 0 background, 1 play, 2 sound on, 3 sound off
		menuScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/menu_screen/", "menu_screen.xml", new int[1], 4);
	}

	private ResourcesManager getResourceManager()
	{
		return ResourcesManager.getInstance();
	}

	public void createScene()
	{
		actionsOnScene();
		GameAnimatedSprite bg = activity.getAnimatedSprite(0f, 0f, 100f, 100f,
				menuScreenRegion);
		attachChild(bg);
		// A single 1 ms frame holds the sprite on tile 0, and the same pattern picks tiles 1, 2
		// and 3 below.
		bg.animate(new long[] { 1 }, new int[] { 0 });
		// Play spans 30% to 70% across and 45% to 55% down, which is 144 to 336 by 360 to 440 in
		// the 480 x 800 camera.
		GameAnimatedSprite playButton = activity.getAnimatedSprite(30f, 45f,
				40f, 10f, menuScreenRegion);
		performActionsOnSprite(playButton, "play");
		playButton.animate(new long[] { 1 }, new int[] { 1 });
		// The sound button has the same width, with its band at 60% to 70% down, 480 to 560, so it
		// does not overlap Play.
		soundButton = activity.getAnimatedSprite(30f, 60f, 40f, 10f,
				menuScreenRegion);
		performActionsOnSprite(soundButton, "sound");
		// Picks the tile from the stored setting, so a choice saved on an earlier visit shows at
		// once.
		showSoundInfo();
	}

	private void showSoundInfo()
	{
		// Tile 3 is sound off and tile 2 is sound on.
		soundButton.animate(new long[] { 1 }, new int[] { isSoundOff() ? 3
				: 2 });
	}

	private boolean isSoundOff()
	{
		// A missing soundInfo reads as 0, so sound stays on until it is turned off, and any value
		// other than 1 counts as on.
		return activity.getSharedPreferences().getInt("soundInfo", 0) == 1;
	}

	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguish)
	{
		// identifyClickButton matches on this tag, which the sprite passes with every touch.
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		attachChild(sprite);
		// Only the two buttons become touch areas; the background takes no touch.
		registerTouchArea(sprite);
	}

	private void actionsOnScene()
	{
		reset();
		// With binding on action down, the sprite touched on ACTION_DOWN keeps getting the move
		// and up events even after the finger leaves it.
		setOnAreaTouchTraversalFrontToBack();
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	private SceneManager getSceneManager()
	{
		return SceneManager.getInstance();
	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject)
	{
		// The check runs before the setting flips, so turning sound off plays a click and turning
		// it on is silent.
		if (!isSoundOff())
		{
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if (currentObject.equals("play"))
		{
			// The menu's touch areas, sprites and HUD are dropped before the mixture scene is
			// built, so the menu's next createScene starts empty.
			getSceneManager().clearCurrentScene(
					getSceneManager().getCurrentScene());
			activity.getMixtureScene().createScene();
			getSceneManager().setScene(activity.getMixtureScene());
		}
		else if (currentObject.equals("sound"))
		{
			// Flips 0 to 1 or 1 to 0, and commit stores the value before showSoundInfo reads it
			// back.
			activity.getSharedPreferences().edit()
					.putInt("soundInfo", isSoundOff() ? 0 : 1).commit();
			showSoundInfo();
		}
	}

	/**
	 * Menu buttons act on touch down only, so up and move events do nothing here.
	 */
	@Override
	public void stopDesireFunction(String currentObject)
	{

	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite sprite,
			String currentObject)
	{

	}

	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite sprite, String currentObject)
	{

	}

}

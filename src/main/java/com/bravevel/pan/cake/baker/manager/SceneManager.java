package com.bravevel.pan.cake.baker.manager;

import com.bravevel.pan.cake.baker.Game;

import org.andengine.entity.scene.Scene;

/**
 * Shows one scene at a time on the engine. Scenes are built again on every visit, so the scene that is left is
 * emptied first.
 */
public class SceneManager
{

	private static final SceneManager INSTANCE = new SceneManager();
	private Scene currentScene;

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public void setScene(Scene scene)
	{
		Game.getGameInstance().getEngine().setScene(scene);
		currentScene = scene;
	}

	public Scene getCurrentScene()
	{
		return currentScene;
	}

	/**
	 * Drops the scene's touch areas, timers and sprites, and the HUD's sprites (the decoration panels live on
	 * the HUD), so that its next createScene starts fresh.
	 */
	public void clearCurrentScene(Scene scene)
	{
		scene.clearTouchAreas();
		scene.clearEntityModifiers();
		scene.detachChildren();
		Game.getGameInstance().getHud().detachChildren();
	}

}

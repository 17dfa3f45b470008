package com.bravevel.pan.cake.baker.interfaces;

import com.bravevel.pan.cake.baker.spritetouch.GameAnimatedSprite;
import com.bravevel.pan.cake.baker.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

/**
 * What a scene does with the touches its sprites take. Each sprite hands on its tag, so one handler serves
 * every sprite of a scene.
 */
public interface SpriteClickHandler
{

	// Action down
	public void identifyClickButton(TouchEvent touchEvent, String currentObject);

	// Action move on a plain sprite
	public void moveParticularSprite(TouchEvent touchEvent, GameSprite sprite,
			String currentObject);

	// Action move on an animated sprite
	public void moveParticularSprite(TouchEvent touchEvent,
			GameAnimatedSprite sprite, String currentObject);

	// Action up
	public void stopDesireFunction(String currentObject);

}

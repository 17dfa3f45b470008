/*
 * The plain-sprite counterpart of GameAnimatedSprite. It stores a tag and a click handler and
 * sends down, move and up touches to identifyClickButton, to the GameSprite overload of
 * moveParticularSprite and to stopDesireFunction. Its tag and handler need setting before it is
 * registered as a touch area.
 */
package com.bravevel.pan.cake.baker.spritetouch;

import com.bravevel.pan.cake.baker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that hands its touches, with its tag, to its scene's click handler.
 */
public class GameSprite extends Sprite
{

	private String currentObject;
	private SpriteClickHandler clickHandler;

	public GameSprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager);
	}

	public void updateCurrentObject(String currentObject)
	{
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHandler)
	{
		this.clickHandler = clickHandler;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		{
			clickHandler.identifyClickButton(pSceneTouchEvent, currentObject);
		}
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
		{
			// The static type of this picks the GameSprite overload, so a handler can tell plain
			// sprites from animated ones without a cast.
			clickHandler.moveParticularSprite(pSceneTouchEvent, this,
					currentObject);
		}
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		{
			clickHandler.stopDesireFunction(currentObject);
		}
		// True marks every touch as consumed, so a sprite below this one never gets it.
		return true;
	}

}

/*
 * Holds a string tag and a SpriteClickHandler, and turns each touch on its area into one handler
 * call by action. Down goes to identifyClickButton, move goes to moveParticularSprite along with
 * the sprite itself, and up goes to stopDesireFunction. The tag and the handler both need setting
 * before the sprite is registered as a touch area, because onAreaTouched calls the handler for
 * every down, move and up.
 */
package com.bravevel.pan.cake.baker.spritetouch;

import com.bravevel.pan.cake.baker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An animated sprite that hands its touches, with its tag, to its scene's click handler.
 */
public class GameAnimatedSprite extends AnimatedSprite
{

	private String currentObject;
	private SpriteClickHandler clickHandler;

	public GameAnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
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
			// Passing this lets one handler move whichever sprite is being dragged.
			clickHandler.moveParticularSprite(pSceneTouchEvent, this,
					currentObject);
		}
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		{
			clickHandler.stopDesireFunction(currentObject);
		}
		// Returning true for every action, including ones not handled above, marks the touch as
		// consumed, so areas behind this sprite do not get it.
		return true;
	}

}

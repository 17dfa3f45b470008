// Stand-in for AndEngine's Sprite (no AndEngine source used): a rectangle showing a texture region. It is hit
// where its rectangle lies in scene coordinates, so a sprite or a parent scaled to 0 takes no touch.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {
	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	/** Nothing is drawn, so the blend function is not kept. */
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] topLeft = convertLocalToSceneCoordinates(0, 0);
		final float[] bottomRight = convertLocalToSceneCoordinates(mWidth, mHeight);
		return pX >= topLeft[0] && pX < bottomRight[0] && pY >= topLeft[1] && pY < bottomRight[1];
	}

	public boolean collidesWith(final Sprite pOtherSprite) {
		final float[] topLeft = convertLocalToSceneCoordinates(0, 0);
		final float[] bottomRight = convertLocalToSceneCoordinates(mWidth, mHeight);
		final float[] otherTopLeft = pOtherSprite.convertLocalToSceneCoordinates(0, 0);
		final float[] otherBottomRight = pOtherSprite.convertLocalToSceneCoordinates(pOtherSprite.mWidth,
				pOtherSprite.mHeight);
		return topLeft[0] < otherBottomRight[0] && otherTopLeft[0] < bottomRight[0]
				&& topLeft[1] < otherBottomRight[1] && otherTopLeft[1] < bottomRight[1];
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}

/*
 * Tests eating the finished picture. Before each test the decoration scene is built and finished
 * with the right arrow, and the eat view is taken from the activity. A bite is a touch down and up
 * on that view in its own pixels, and the alpha at a point shows whether it was bitten. NATIVE
 * graphics mode makes the bitmap hold real pixels.
 */
package com.bravevel.pan.cake.baker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bravevel.pan.cake.baker.scene.DecorationScene;
import com.bravevel.pan.cake.baker.spritetouch.GameAnimatedSprite;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EatTest extends GameTestCase {

	private DecorationScene decoration;
	private ImageView eatView;

	@Before
	public void finishDecorating() throws Exception {
		decoration = game.getDecorationScene();
		goTo(decoration);
		tap(field(decoration, "rightArrow"));
		idle(1.1);
		eatView = game.getViewForEat();
	}

	private void bite(float x, float y) {
		// Time and meta state are 0; only the action and the position matter to the view.
		eatView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		eatView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private int alphaAt(int x, int y) {
		Bitmap picture = ((BitmapDrawable) eatView.getDrawable()).getBitmap();
		// The top byte of an ARGB pixel is its alpha, and >>> keeps it in 0 to 255.
		return picture.getPixel(x, y) >>> 24;
	}

	@Test
	public void eatingShowsThePictureAndEachTouchBitesAHole() throws Exception {
		// Child 2 of the content frame is the ad banner, because the engine view, the eat view and
		// the banner were added in that order.
		View banner = ((android.view.ViewGroup) eatView.getParent()).getChildAt(2);
		tapAt(15.5f, 14);
		// The banner goes at once on the eat tap, while the cake and the eat view change only
		// after 0.1 s.
		assertEquals(View.GONE, banner.getVisibility());
		assertFalse(((GameAnimatedSprite[]) field(decoration, "finalButton"))[3].isVisible());
		idle(0.1);
		assertEquals("Now Start Eat", ShadowToast.getTextOfLatestToast());
		assertFalse(((GameAnimatedSprite) field(decoration, "cake")).isVisible());
		assertEquals(View.VISIBLE, eatView.getVisibility());
		assertEquals(255, alphaAt(100, 100));
		bite(100, 100);
		bite(200, 300);
		// Each bite clears pixels only near its own point, so 300, 100 stays opaque.
		assertEquals(0, alphaAt(100, 100));
		assertEquals(0, alphaAt(200, 300));
		assertEquals(255, alphaAt(300, 100));
		// A save tap while eating leaves the latest toast as it was, so no save toast is shown.
		tapAt(84.5f, 14);
		idle(0.1);
		assertEquals("Now Start Eat", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eatingAfterSavingReusesTheSavedPicture() throws Exception {
		tapAt(84.5f, 14);
		idle(0.1);
		tapAt(15.5f, 14);
		assertEquals("Now Start Eat", ShadowToast.getTextOfLatestToast());
		assertFalse(((GameAnimatedSprite) field(decoration, "cake")).isVisible());
		idle(0.1);
		// The picture saved earlier is shown for eating and is opaque at 10, 10.
		assertEquals(255, alphaAt(10, 10));
	}
}

/*
 * Runs an ingredient-mixing step as an AndEngine scene: createResource loads the texture regions
 * and must run before createScene, which resets the scene and then attaches the background, bowl,
 * hidden mixture layers, six ingredient sprites, spoon and arrows in drawing order. Taps and drags
 * reach the scene through the SpriteClickHandler callbacks, told apart by the string tags set in
 * performActionsOnSprite. Entity-modifier and animation listeners unlock the ingredients one at a
 * time, and the last of them drops the spoon. Dragging the spoon fades the layers and swaps the
 * mixture frames until the right arrow appears, and each arrow hands over to another scene through
 * SceneManager.
 */
package com.bravevel.pan.cake.baker.scene;

import android.opengl.GLES20;

import com.bravevel.pan.cake.baker.Game;
import com.bravevel.pan.cake.baker.interfaces.SpriteClickHandler;
import com.bravevel.pan.cake.baker.manager.ResourcesManager;
import com.bravevel.pan.cake.baker.manager.SceneManager;
import com.bravevel.pan.cake.baker.spritetouch.GameAnimatedSprite;
import com.bravevel.pan.cake.baker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MixtureScene extends Scene implements SpriteClickHandler
{

	/**
	 * Set by createResource, so the static getter returns null until that has run once.
	 */
	private static MixtureScene instance;
	private Game activity;
	private GameAnimatedSprite bg;
	private TiledTextureRegion mixtureScreenRegion;
	private GameAnimatedSprite finalMixture;
	private GameAnimatedSprite leftArrow;
	private GameAnimatedSprite rightArrow;
	/**
	 * Six pour-in sprites; the index is both the array slot and the leading digit of each sprite's
	 * touch tag.
	 */
	private GameAnimatedSprite[] ingredient;
	private TiledTextureRegion vanillaRegion;
	private TiledTextureRegion eggRegion;
	private GameAnimatedSprite spoon;
	/**
	 * Shared opacity counter for the stirring phase; initializeVariable sets it to 1 and every
	 * spoon drag event lowers it.
	 */
	private float alphaDecrement;
	private GameAnimatedSprite waterAnim;
	private GameAnimatedSprite waterBottleAnim;
	private GameAnimatedSprite flourAnim;
	private GameAnimatedSprite flourMixture;
	private TiledTextureRegion sugarRegion;
	private GameAnimatedSprite sugarAnim;

	/**
	 * Does no setup; a caller must invoke createResource and then createScene before the scene is
	 * shown.
	 */
	public MixtureScene()
	{

	}

	public static MixtureScene getMixtureSceneInstance()
	{
		return instance;
	}

	public void createResource()
	{
		// Records this object as the shared instance before any regions are loaded.
		instance = this;
		activity = Game.getGameInstance();
		// The sugar strip has three tiles, which the sugar pour later plays as frames 0 to 2; the
		// vanilla and egg sheets have six tiles each, used as frames 0 to 5.
		sugarRegion = getResourceManager().getTiledRegion(436, 250,
				"gfx/make_mixture_screen/sugar_pour.png", 1, 3);
		vanillaRegion = getResourceManager().getTiledRegion(1098, 1128,
				"gfx/make_mixture_screen/vanela_anim.png", 3, 2);
		eggRegion = getResourceManager().getTiledRegion(1275, 1106,
				"gfx/make_mixture_screen/egg_anim.png", 3, 2);
		mixtureScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/make_mixture_screen/", "mixture_screen.xml", new int[1],
				32);
	}

	private ResourcesManager getResourceManager()
	{
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getMixtureScreenResource()
	{
		return mixtureScreenRegion;
	}

	public void createScene()
	{
		// The order matters: alphaDecrement must be 1 before any drag, the scene is reset before
		// children are added, and later attach calls draw over earlier ones, so the spoon and
		// arrows end up above the ingredients.
		initializeVariable();
		actionsOnScene();
		bg();
		bowl();
		finalMixture();
		water();
		ingredientMixture();
		ingredientAnim();
		ingredient();
		spoon();
		arrow();
		// Runs after the whole scene is built.
		activity.admobInterstitial();
	}

	private void water()
	{
		// Sits at the same placement as finalMixture and flourMixture, so the three layers stack
		// over the bowl; it starts fully transparent and fades in when the water is poured.
		waterAnim = activity.getAnimatedSprite(23f, 78.5f, 55f, 13f,
				mixtureScreenRegion);
		attachChild(waterAnim);
		waterAnim.animate(new long[] { 1 }, new int[] { 29 });
		waterAnim.setAlpha(0f);
		// Hidden until ingredient 0 finishes its move, then animated in place of the ingredient
		// sprite.
		waterBottleAnim = activity.getAnimatedSprite(40f, 62f, 27f, 17f,
				mixtureScreenRegion);
		attachChild(waterBottleAnim);
		waterBottleAnim.setVisible(false);
	}

	private void arrow()
	{
		leftArrow = activity.getAnimatedSprite(10f, 60f, 23f, 10f,
				mixtureScreenRegion);
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);
		// Each static sprite here plays a single tile from the shared sheet by animating one frame
		// for 1 ms.
		leftArrow.animate(new long[] { 1 }, new int[] { 26 });
		// The left arrow is tappable and bouncing from the start; the right arrow stays hidden and
		// untouchable until stirring is done.
		animateLeftArrow(leftArrow);
		rightArrow = activity.getAnimatedSprite(65f, 60f, 23f, 10f,
				mixtureScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[] { 1 }, new int[] { 27 });
		rightArrow.setVisible(false);
	}

	/**
	 * Called once from the spoon drag handler when alphaDecrement first drops below zero; the
	 * visibility check there stops it from registering the touch area and loop twice.
	 */
	private void visibleRightArrow()
	{
		rightArrow.setVisible(true);
		registerTouchArea(rightArrow);
		animateRightArrow(rightArrow);
	}

	private void animateLeftArrow(GameAnimatedSprite sprite)
	{

		// Loops forever: a one-second bounce-eased move left by getSize("w", 6f), then a
		// one-second linear move back. Both ends are read from the X position at registration
		// time, so the sprite must already be at its resting place.
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1, sprite.getX(),
						(sprite.getX() - activity.getSize("w", 6f)),
						EaseBounceOut.getInstance()), new MoveXModifier(1,
						(sprite.getX() - activity.getSize("w", 6f)),
						sprite.getX()))));
	}

	private void animateRightArrow(GameAnimatedSprite sprite)
	{
		// Mirror of animateLeftArrow, moving right instead of left; it is registered only when the
		// arrow is revealed, so it starts from the arrow's creation position.
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1, sprite.getX(),
						(sprite.getX() + activity.getSize("w", 6f)),
						EaseBounceOut.getInstance()), new MoveXModifier(1,
						(sprite.getX() + activity.getSize("w", 6f)),
						sprite.getX()))));
	}

	private void finalMixture()
	{
		finalMixture = activity.getAnimatedSprite(23f, 78.5f, 55f, 13f,
				mixtureScreenRegion);
		attachChild(finalMixture);
		finalMixture.animate(new long[] { 1 }, new int[] { 13 });
		// Hidden until the first spoon drag; that drag handler then switches it to the tiles 14 to
		// 18.
		finalMixture.setVisible(false);
	}

	private void spoon()
	{
		// Starts at y -60, above the visible area; the "egg" animation listener drops it into the
		// bowl at the end of the sequence.
		spoon = activity.getAnimatedSprite(30f, -60f, 35f, 25f,
				mixtureScreenRegion);
		performActionsOnSprite(spoon, "spoon");
		// Registered as a touch area at once, but it only becomes reachable after the drop.
		registerTouchArea(spoon);
		spoon.animate(new long[] { 1 }, new int[] { 20 });
	}

	private void ingredientMixture()
	{
		flourMixture = activity.getAnimatedSprite(23f, 78.5f, 55f, 13f,
				mixtureScreenRegion);
		attachChild(flourMixture);
		flourMixture.animate(new long[] { 1 }, new int[] { 10 });
		// Starts invisible and fades in over 4 s when the flour pour animation starts.
		flourMixture.setAlpha(0f);
	}

	private void ingredientAnim()
	{
		flourAnim = activity.getAnimatedSprite(52.6f, 71f, 7f, 18f,
				mixtureScreenRegion);
		attachChild(flourAnim);
		flourAnim.setVisible(false);
		sugarAnim = activity.getAnimatedSprite(50f, 82f, 25f, 5f, sugarRegion);
		attachChild(sugarAnim);
		sugarAnim.setVisible(false);
		// Rotated -90 degrees so the pouring strip hangs downward; it stays hidden until the sugar
		// shaking loop begins.
		sugarAnim.setRotation(-90f);
	}

	private void bowl()
	{
		GameAnimatedSprite bowl = activity.getAnimatedSprite(10f, 72f, 80f,
				25f, mixtureScreenRegion);
		attachChild(bowl);
		bowl.animate(new long[] { 1 }, new int[] { 8 });
	}

	private void ingredient()
	{
		// Indices 0 to 3 come from the shared sheet, 4 uses the vanilla region and 5 the egg
		// region.
		TiledTextureRegion selectedRegion = null;
		ingredient = new GameAnimatedSprite[6];
		for (int i = 0; i < ingredient.length; i++)
		{
			if (i <= 3)
			{
				selectedRegion = mixtureScreenRegion;
			}
			else if (i == 4)
			{
				selectedRegion = vanillaRegion;
			}
			else if (i == 5)
			{
				selectedRegion = eggRegion;
			}
			// Grid of two columns and three rows: x = (i % 2) * 30 + 23 and y = (i / 2) * 17 + 3,
			// so i = 0 gives (23, 3), i = 3 gives (53, 20) and i = 5 gives (53, 37), before the
			// per-index nudges and resizes below.
			ingredient[i] = activity.getAnimatedSprite((i % 2) * 30 + 23,
					(i / 2) * 17 + 3, 25f, 21f,
					selectedRegion);

			if (i == 0)
			{
				ingredient[i].setPosition(ingredient[i].getX()
						+ activity.getSize("w", 2f), ingredient[i].getY()
						+ activity.getSize("h", 1f));

				ingredient[i].setSize(activity.getSize("w", 20f),
						activity.getSize("h", 14f));
				ingredient[i].animate(new long[] { 1 }, new int[] { 28 });
			}
			else if (i == 1)
			{
				ingredient[i].setPosition(ingredient[i].getX()
						+ activity.getSize("w", 3f), ingredient[i].getY()
						+ activity.getSize("h", 2f));
				ingredient[i].setSize(activity.getSize("w", 18f),
						activity.getSize("h", 12f));
				ingredient[i].animate(new long[] { 1 }, new int[] { 9 });
			}
			else if (i == 2)
			{
				ingredient[i].setPosition(ingredient[i].getX(), ingredient[i]
						.getY() + activity.getSize("h", 3f));
				ingredient[i].setSize(activity.getSize("w", 18f),
						activity.getSize("h", 10f));
				ingredient[i].animate(new long[] { 1 }, new int[] { 5 });
			}
			else if (i == 3)
			{
				ingredient[i].setPosition(ingredient[i].getX()
						+ activity.getSize("w", 3f), ingredient[i].getY());
				ingredient[i].setSize(activity.getSize("w", 13f),
						activity.getSize("h", 12f));
				ingredient[i].animate(new long[] { 1 }, new int[] { 21 });
			}
			else if (i == 4)
			{
				// The vanilla and egg sprites come from their own sheets and get standard alpha
				// blending; both start on tile 0 and later play tiles 1 to 5 once they reach the
				// bowl.
				ingredient[i].setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE_MINUS_SRC_ALPHA);
				ingredient[i].setPosition(ingredient[i].getX()
						- activity.getSize("w", 5f), ingredient[i].getY()
						- activity.getSize("h", 3f));
				ingredient[i].setSize(activity.getSize("w", 28f),
						activity.getSize("h", 23f));
				ingredient[i].animate(new long[] { 1 }, new int[] { 0 });
			}
			else if (i == 5)
			{
				ingredient[i].setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE_MINUS_SRC_ALPHA);
				ingredient[i].setPosition(ingredient[i].getX()
						- activity.getSize("w", 4f), ingredient[i].getY()
						+ activity.getSize("h", 1f));
				ingredient[i].setSize(activity.getSize("w", 30f),
						activity.getSize("h", 25f));
				ingredient[i].animate(new long[] { 1 }, new int[] { 0 });
			}
		}
		// Attached in reverse, so ingredient 0 is attached last and draws on top.
		// performActionsOnSprite then only sets the tag and handler, because each sprite already
		// has a parent.
		for (int i = ingredient.length - 1; i >= 0; i--)
		{

			attachChild(ingredient[i]);
			// Tag format "<index>iiiiingredient", for example "3iiiiingredient";
			// identifyClickButton reads the index back from the first character.
			performActionsOnSprite(ingredient[i], i + "iiiiingredient");
		}
		// Only ingredient[0] is tappable at first. Each later ingredient is registered and pulsed
		// when the previous step finishes: 0 and 1 in GameAnimationListener, 2 in moveSprite, 3
		// in the sugar listener, 4 via "cream", 5 then drops the spoon via "egg".
		registerTouchArea(ingredient[0]);
		scaleSprite(ingredient[0]);

	}

	private void scaleSprite(final GameAnimatedSprite sprite)
	{
		// Pulses forever between scale 1 and 1.1, one second each way, to mark the ingredient that
		// can be tapped next. The tap handler clears it and resets the scale to 1.
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(1, 1f, 1.1f),
						new ScaleModifier(1, 1.1f, 1f))));

	}

	private void performActionsOnSprite(final GameAnimatedSprite sprite,
			String distinguish)
	{
		// Stores the tag that the sprite passes back in identifyClickButton and
		// moveParticularSprite.
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		// Avoids a second attach for sprites that earlier code already attached to this scene.
		if (!sprite.hasParent())
		{
			attachChild(sprite);
		}
	}

	private void initializeVariable()
	{
		alphaDecrement = 1f;

	}

	private void actionsOnScene()
	{
		// Clears leftover scene state, so createScene can be called again each time the scene is
		// re-entered.
		reset();
		setCullingEnabled(true);
		// Touch areas are tested front to back, so the top-most overlapping sprite gets the event.
		// Binding on ACTION_DOWN and ACTION_MOVE keeps a drag on the spoon even when the finger
		// moves faster than the sprite.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg()
	{
		bg = activity.getAnimatedSprite(0f, 0f, 100f, 100f, mixtureScreenRegion);
		this.attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 7 });
	}

	private SceneManager getSceneManager()
	{
		return SceneManager.getInstance();
	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject)
	{
		// A click sound plays on every tap unless the stored "soundInfo" preference equals 1; the
		// later sound calls use the same check.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1)
		{
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if (currentObject.equals("spoon"))
		{

		}
		else if (currentObject.equals("leftArrow"))
		{
			// The current scene is cleared before the menu scene is rebuilt with createScene and
			// then shown.
			getSceneManager().clearCurrentScene(
					getSceneManager().getCurrentScene());
			activity.getMenuScene().createScene();
			getSceneManager().setScene(activity.getMenuScene());
		}
		else if (currentObject.equals("rightArrow"))
		{
			getSceneManager().clearCurrentScene(
					getSceneManager().getCurrentScene());
			activity.getFryCakeScene().createScene();
			getSceneManager().setScene(activity.getFryCakeScene());
		}
		else if (currentObject.substring(1, 2).equals("i"))
		{
			// ingredient tags are "<index>iiiiingredient"
			int currentInt;
			if (currentObject.substring(1, 2).equals("i"))
			{
				// With the tag "4iiiiingredient", substring(0, 1) is "4", so currentInt is 4.
				currentInt = Integer.parseInt(currentObject.substring(0, 1));
			}
			else
			{
				currentInt = Integer.parseInt(currentObject.substring(0, 2));
			}
			// Unregistering the touch area makes each ingredient tappable once, and the pulse is
			// stopped before the move starts.
			unregisterTouchArea(ingredient[currentInt]);
			ingredient[currentInt].clearEntityModifiers();
			// Clearing the modifiers can leave the sprite part-way through a pulse, so the scale
			// is set back to 1.
			ingredient[currentInt].setScale(1f);
			if (currentInt == 0)
			{
				// The x, y and rotation targets put each ingredient above the bowl; ingredients 0
				// and 1 then run their pour in the rotation listener.
				moveSpriteAndRotate(ingredient[currentInt], currentInt, 50, 60,
						-100);

			}
			else if (currentInt == 1)
			{
				moveSpriteAndRotate(ingredient[currentInt], currentInt, 56, 60,
						-115);

			}
			else if (currentInt == 2)
			{
				moveSprite(ingredient[currentInt], currentInt, 34, 75);

			}
			else if (currentInt == 3)
			{
				moveSpriteRotateAndAnimate(ingredient[currentInt], currentInt,
						53, 50, -145);

			}
			else if (currentInt == 4)
			{
				moveSprite(ingredient[currentInt], currentInt, 53, 64);

			}
			else if (currentInt == 5)
			{
				moveSprite(ingredient[currentInt], currentInt, 40, 65);

			}
		}
	}

	private void moveSpriteRotateAndAnimate(final GameAnimatedSprite sprite,
			int spriteId, int xPos, int yPos, int rotation)
	{
		// Sequence: a 1 s move to the target, a 0.5 s turn, then 15 loops of a vertical shake
		// between getSize("h", 60f) and getSize("h", 65f), 0.1 s each way, about 3 s in all. The
		// sugar strip plays during the shake.
		sprite.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1, sprite.getX(), activity.getSize("w", xPos),
						sprite.getY(), activity.getSize("h", yPos)),
				new RotationModifier(0.5f, sprite.getRotation(), rotation),
				new LoopEntityModifier(new SequenceEntityModifier(
						new MoveYModifier(0.1f, activity.getSize("h", 60f),
								activity.getSize("h", 65f)), new MoveYModifier(
								0.1f, activity.getSize("h", 65f),
								activity.getSize("h", 60f))), 15,
						new LoopEntityModifier.ILoopEntityModifierListener()
						{

							@Override
							public void onLoopStarted(
									LoopModifier<IEntity> pLoopModifier,
									int pLoop, int pLoopCount)
							{
								// The sugar animation and the looping sound start only when the
								// first shake loop begins.
								if (pLoop == 0)
								{
									if (activity.getSharedPreferences()
											.getInt("soundInfo", 0) != 1)
									{
										activity.getSound()[3]
												.setLooping(true);
										activity.getSound()[3].setVolume(1.0f);
										activity.getSound()[3].play();
									}
									// Plays tiles 0 to 2 at 200 ms each with a loop count of 3;
									// its "sugarAnim" listener then hides the strip, sends
									// ingredient 3 away and unlocks ingredient 4.
									sugarAnim
											.animate(
													new long[] { 200, 200, 200 },
													new int[] { 0, 1, 2 },
													3,
													new GameAnimationListener(
															"sugarAnim"));
									sugarAnim.setVisible(true);

								}
							}

							@Override
							public void onLoopFinished(
									LoopModifier<IEntity> pLoopModifier,
									int pLoop, int pLoopCount)
							{
								// Stops the looping sound once the last of the 15 shake loops
								// (index 14) ends.
								if (pLoop == 14)
								{
									activity.getSound()[3].pause();
								}
							}
						})));

	}

	private void moveSprite(final GameAnimatedSprite sprite,
			final int spriteId, int xPos, int yPos)
	{
		// A one-second move to the target; what happens next depends on spriteId. Index 2 only
		// unlocks 3; indexes 4 and 5 play their own tiles 1 to 5 once (loop false), and their
		// listeners continue the sequence.
		sprite.registerEntityModifier(new MoveModifier(1, sprite.getX(),
				activity.getSize("w", xPos), sprite.getY(),
				activity.getSize("h", yPos),
				new IEntityModifier.IEntityModifierListener()
				{

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem)
					{

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem)
					{
						if (spriteId == 2)
						{
							registerTouchArea(ingredient[3]);
							scaleSprite(ingredient[3]);
						}
						else if (spriteId == 4)
						{
							ingredient[spriteId]
									.animate(
											new long[] { 200, 200, 200, 200,
													200 }, new int[] { 1, 2, 3,
													4, 5 }, false,
											new GameAnimationListener("cream"));

						}
						else if (spriteId == 5)
						{
							if (activity.getSharedPreferences().getInt(
									"soundInfo", 0) != 1)
							{
								activity.getSound()[4].setVolume(1.0f);
								activity.getSound()[4].play();
							}
							ingredient[spriteId]
									.animate(
											new long[] { 200, 200, 200, 200,
													200 }, new int[] { 1, 2, 3,
													4, 5 }, false,
											new GameAnimationListener("egg"));

						}

					}
				}));

	}

	private void moveSpriteAndRotate(final GameAnimatedSprite sprite,
			final int spriteId, int xPos, int yPos, int rotation)
	{
		// The move comes first; the listener is on the rotation, so the pour starts only after the
		// sprite has reached the bowl and finished turning.
		sprite.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1, sprite.getX(), activity.getSize("w", xPos),
						sprite.getY(), activity.getSize("h", yPos)),
				new RotationModifier(0.5f, sprite.getRotation(), rotation,
						new IEntityModifier.IEntityModifierListener()
						{

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem)
							{

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem)
							{
								if (spriteId == 0)
								{
									if (activity.getSharedPreferences()
											.getInt("soundInfo", 0) != 1)
									{
										activity.getSound()[1].setVolume(0.8f);
										activity.getSound()[1].play();
									}
									// Ingredient 0 is hidden and replaced by waterBottleAnim,
									// which alternates tiles 30 and 31 every 150 ms with a loop
									// count of 8. Its listener, tagged "0", fades in the water
									// layer.
									sprite.setVisible(false);
									waterBottleAnim.setVisible(true);
									waterBottleAnim
											.animate(
													new long[] { 150, 150 },
													new int[] { 30, 31 },
													8,
													new GameAnimationListener(
															spriteId + ""));
								}
								else if (spriteId == 1)
								{
									if (activity.getSharedPreferences()
											.getInt("soundInfo", 0) != 1)
									{
										activity.getSound()[2].setVolume(1.0f);
										activity.getSound()[2].play();
									}
									// Ingredient 1 stays visible while the separate flourAnim
									// plays tiles 0 to 3 at 100 ms each with a loop count of 5.
									// Its listener, tagged "1", fades in the flour layer.
									flourAnim.setVisible(true);
									flourAnim
											.animate(
													new long[] { 100, 100,
															100, 100 },
													new int[] { 0, 1, 2, 3 },
													5,
													new GameAnimationListener(
															spriteId + ""));

								}
							}
						})));

	}

	@Override
	public void stopDesireFunction(String identifyObject)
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
		if (currentObject.equals("spoon"))
		{
			// Centres the spoon on the touch point, so the drag keeps the finger in the middle of
			// the sprite.
			sprite.setPosition(event.getX() - (sprite.getWidth() / 2), event
					.getY() - (sprite.getHeight() / 2));
			// Each move event lowers the counter by 0.002, so full fade takes about 500 events.
			// After about 200 events the counter is below 0.6 and frames 14 to 17 start; after
			// about 350 it is below 0.3 and tile 18 is shown.
			alphaDecrement = alphaDecrement - 0.002f;
			finalMixture.setVisible(true);
			// The layers stop changing once the counter goes negative, so they stay fully
			// transparent and are not given a negative alpha.
			if (alphaDecrement >= 0)
			{
				waterAnim.setAlpha(alphaDecrement);
				flourMixture.setAlpha(alphaDecrement);
				ingredient[2].setAlpha(alphaDecrement);
				ingredient[4].setAlpha(alphaDecrement);
				ingredient[5].setAlpha(alphaDecrement);
			}
			if (alphaDecrement < 0.3f)
			{
				finalMixture.animate(new long[] { 2000 }, new int[] { 18 });
			}
			else if (alphaDecrement < 0.6f && finalMixture.getCurrentTileIndex() < 14)
			{
				finalMixture.animate(new long[] { 1000, 1000, 1000, 1000 },
						new int[] { 14, 15, 16, 17 });
			}

			// The right arrow appears on the first drag event that takes the counter below zero,
			// which happens around the 501st event.
			if (alphaDecrement < 0 && !rightArrow.isVisible())
			{
				visibleRightArrow();
			}
		}
	}

	/**
	 * Rotates to rotation degrees over 1 s, then slides to -50 % of the width, fully past the left
	 * edge.
	 */
	private void spriteOutOfScreen(GameAnimatedSprite sprite, int rotation)
	{
		// Sprites reach this method already turned, for example ingredient 0 at -100 degrees, so
		// the turn to 40 covers 140 degrees.
		sprite.registerEntityModifier(new SequenceEntityModifier(
				new RotationModifier(1f, sprite.getRotation(), rotation),
				new MoveXModifier(1, sprite.getX(), activity.getSize("w", -50f))));
	}

	/**
	 * A non-static inner class, so each callback can reach the scene's sprites and touch areas;
	 * the string tag picks which step of the sequence to run.
	 */
	public class GameAnimationListener implements
			AnimatedSprite.IAnimationListener
	{

		private String spriteId;

		public GameAnimationListener(String spriteId)
		{
			this.spriteId = spriteId;
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount)
		{
			// Fade-ins start together with the pour animations and run 4 s, from alpha 0 to 1.
			if (spriteId.equals("0"))
			{
				waterAnim.registerEntityModifier(new AlphaModifier(4f, 0f, 1f));
			}
			else if (spriteId.equals("1"))
			{
				flourMixture.registerEntityModifier(new AlphaModifier(4f, 0f,
						1f));
			}
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex)
		{

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount)
		{

		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
		{
			// Each finished pour hides its effect sprite, sends the used ingredient off-screen and
			// unlocks the next one with a touch area and a pulse.
			if (spriteId.equals("0"))
			{
				waterBottleAnim.setVisible(false);
				spriteOutOfScreen(ingredient[0], 40);
				registerTouchArea(ingredient[1]);
				scaleSprite(ingredient[1]);
			}
			else if (spriteId.equals("1"))
			{
				flourAnim.setVisible(false);
				spriteOutOfScreen(ingredient[1], 40);
				registerTouchArea(ingredient[2]);
				scaleSprite(ingredient[2]);
			}
			else if (spriteId.equals("sugarAnim"))
			{
				sugarAnim.setVisible(false);
				spriteOutOfScreen(ingredient[3], 40);
				registerTouchArea(ingredient[4]);
				scaleSprite(ingredient[4]);
			}
			else if (spriteId.equals("cream"))
			{
				registerTouchArea(ingredient[5]);
				scaleSprite(ingredient[5]);
			}
			else if (spriteId.equals("egg"))
			{
				// Last step of the sequence: the spoon bounces down from its off-screen start to
				// getSize("h", 60f) over one second, and can then be dragged to stir.
				spoon.registerEntityModifier(new MoveYModifier(1, spoon.getY(),
						activity.getSize("h", 60f), EaseBounceOut
								.getInstance()));
			}

		}

	}

}

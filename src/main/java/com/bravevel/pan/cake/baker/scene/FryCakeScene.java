/*
 * Builds the frying step of the game: the player drags a spoon to fill it from a bowl, pours it
 * into three fryer slots, taps the fryer button, waits while the pancakes fry, then moves on with
 * the right arrow. createResource must run before createScene, because every sprite uses the
 * regions it loads, and it depends on MixtureScene having loaded its own region first. Touches
 * come back through the SpriteClickHandler callbacks, which dispatch on the tag string set by
 * performActionsOnSprite. The order is held by panCakeCounter, sprite alpha values and scene-level
 * DelayModifiers.
 */
package com.bravevel.pan.cake.baker.scene;

import com.bravevel.pan.cake.baker.Game;
import com.bravevel.pan.cake.baker.interfaces.SpriteClickHandler;
import com.bravevel.pan.cake.baker.manager.ResourcesManager;
import com.bravevel.pan.cake.baker.manager.SceneManager;
import com.bravevel.pan.cake.baker.spritetouch.GameAnimatedSprite;
import com.bravevel.pan.cake.baker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class FryCakeScene extends Scene implements SpriteClickHandler {

	/**
	 * Set by createResource so other scenes can reach this scene's texture region without holding
	 * a reference to it.
	 */
	private static FryCakeScene instance;
	
	//Activity Instance
	private Game activity;
	
	// Background, Arrow, Button and Spoon Sprites
	private GameAnimatedSprite bg,leftArrow,rightArrow,fryerButton,spoon;
	
	// Invisible hit areas used for collision checks
	private GameAnimatedSprite firstTransImgForFryer,twoTransImgForFryer,threeTransImgForFryer,
	transImgForBowl,transImgForSpoon;
	
	/**
	 * Each slot has a raw, a fried and a smoke sprite at matching coordinates; all start fully
	 * transparent, and the raw sprite's alpha is what marks a slot as filled.
	 */
	private GameAnimatedSprite panCakeOne,panCakeTwo,panCakeThree,panCakeOneSmoke,panCakeTwoSmoke,
	panCakeThreeSmoke,fryPanCakeOne,fryPanCakeTwo,fryPanCakeThree;
	
	// Number of pancakes poured into the fryer
	private int panCakeCounter; 
	
	/**
	 * mixtureScreenRegion is borrowed from MixtureScene; the other two regions are loaded here.
	 */
	private TiledTextureRegion mixtureScreenRegion,transImgRegion,fryCakeMixtureScreenRegion;
	
	public static FryCakeScene getFryCakeMixtureSceneInstance(){
		return instance;
	}
	
	public void createResource() {
		
		// getFryCakeMixtureSceneInstance returns null until this has run.
		instance = this;
		
		activity = Game.getGameInstance();
		
		// MixtureScene's instance and its region must already exist when this runs.
		mixtureScreenRegion = MixtureScene.getMixtureSceneInstance().getMixtureScreenResource();
		
		transImgRegion = getResourceManager().getTiledRegion(32, 28, "gfx/splash_screen/trans_img.png", 1, 1);
		
		// Tiles of this region used below are 0 empty spoon, 3 full spoon, 1 fried pancake, 2
		// fryer, 4 button, 5 bowl, 6 raw pancake and 7 to 10 smoke.
		fryCakeMixtureScreenRegion = getResourceManager().getAnimatedRegion("gfx/fry_cake_mixture/",
				"fry_cake_mixture.xml", new int[1], 11);

	}
	
	/*Getting Instance of Resource Manager*/
	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}
	
	public TiledTextureRegion getFryCakeMixtureResource(){
		return fryCakeMixtureScreenRegion;
	}
	
	/**
	 * Order matters: spoon() must run before transImg(), which attaches a hit area to the spoon.
	 * Sprites attached later draw on top, so the background comes first and the smoke draws over
	 * the pancakes.
	 */
	public void createScene() {
		
		// Initialize Variables
		initializeVariable();

		actionsOnScene();
		
		bg();
		
		fryer();
		
		bowl();
		
		panCake();
		
		spoon();
		
		transImg();
		
		fryerButton();
		
		smoke();
		
		arrow();
		
		// Admob
        activity.admobInterstitial();
		
	}
	
	private void arrow(){
		
		leftArrow = activity.getAnimatedSprite(10f, 60f, 23f, 10f, mixtureScreenRegion);
		// Tagging routes taps to the "leftArrow" branch of identifyClickButton; this arrow is
		// touchable at once.
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);
		// A one-frame animation pins the sprite to tile 26; the same pattern selects a fixed tile
		// throughout this class.
		leftArrow.animate(new long[]{1}, new int[]{26});
		animateLeftArrow(leftArrow);
		
		// Hidden until frying is done
		rightArrow = activity.getAnimatedSprite(65f, 60f, 23f, 10f, mixtureScreenRegion);
		// Tagged but not registered as a touch area, so the hidden arrow can't be tapped until
		// visibleRightArrow registers it.
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[]{1}, new int[]{27});
		rightArrow.setVisible(false);
		
	}
	
	/**
	 * Reached only from showNextButton once its delay finishes.
	 */
	private void visibleRightArrow(){
		
		rightArrow.setVisible(true);
		registerTouchArea(rightArrow);
		animateRightArrow(rightArrow);
		
	}
	
	private void animateLeftArrow(GameAnimatedSprite sprite){
		
		// Start X is read once when the modifier is built, so the sprite must already be
		// positioned. Example: at X 100 with getSize returning 40, each loop bounces 100 to 60,
		// then returns to 100, one second per leg.
		sprite.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(
                        new MoveXModifier(1, sprite.getX(),sprite.getX()-activity.getSize("w",6), EaseBounceOut.getInstance()),
        	        	new MoveXModifier(1, sprite.getX()-activity.getSize("w",6),sprite.getX()))));
	}
	
	/**
	 * Mirror of animateLeftArrow, moving right by the same distance.
	 */
	private void animateRightArrow(GameAnimatedSprite sprite){
		
		sprite.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(
                        new MoveXModifier(1, sprite.getX(),sprite.getX()+activity.getSize("w",6), EaseBounceOut.getInstance()),
        	        	new MoveXModifier(1, sprite.getX()+activity.getSize("w",6),sprite.getX()))));
	}
	
	private void smoke(){
		
		panCakeOneSmoke = activity.getAnimatedSprite(27f, 74f, 14f, 12f, fryCakeMixtureScreenRegion);
		attachChild(panCakeOneSmoke);
		// Frames 7 to 10 cycle every 150 ms, 600 ms per loop; they run while transparent, so the
		// smoke is already moving when it fades in.
		panCakeOneSmoke.animate(new long[]{150,150,150,150}, new int []{7,8,9,10});
		panCakeOneSmoke.setAlpha(0);
		
		panCakeTwoSmoke = activity.getAnimatedSprite(44f, 72f, 14f, 12f, fryCakeMixtureScreenRegion);
		attachChild(panCakeTwoSmoke);
		panCakeTwoSmoke.animate(new long[]{150,150,150,150}, new int []{7,8,9,10});
		panCakeTwoSmoke.setAlpha(0);
				
		panCakeThreeSmoke = activity.getAnimatedSprite(60f, 67f, 14f, 12f, fryCakeMixtureScreenRegion);
		attachChild(panCakeThreeSmoke);
		panCakeThreeSmoke.animate(new long[]{150,150,150,150}, new int []{7,8,9,10});
		panCakeThreeSmoke.setAlpha(0);
		
	}
	
	private void fryerButton(){
		
		// Not registered as a touch area here; moveParticularSprite does that after the third
		// pour.
		fryerButton = activity.getAnimatedSprite(48.7f, 89.5f, 7f, 4, fryCakeMixtureScreenRegion);
		performActionsOnSprite(fryerButton, "fryerButton");
		fryerButton.animate(new long[]{1},new int[] {4});
		
	}
	
	private void panCake(){
		
		// Raw pancakes
		panCakeOne = activity.getAnimatedSprite(27f, 80f, 14f, 7f, fryCakeMixtureScreenRegion);
		attachChild(panCakeOne);
		panCakeOne.animate(new long[]{1}, new int []{6});
		panCakeOne.setAlpha(0);
		
		panCakeTwo = activity.getAnimatedSprite(44f, 78f, 14f, 7f, fryCakeMixtureScreenRegion);
		attachChild(panCakeTwo);
		panCakeTwo.animate(new long[]{1}, new int []{6});
		panCakeTwo.setAlpha(0);
		
		panCakeThree = activity.getAnimatedSprite(60f, 76f, 14f, 7f, fryCakeMixtureScreenRegion);
		attachChild(panCakeThree);
		panCakeThree.animate(new long[]{1}, new int []{6});
		panCakeThree.setAlpha(0);
		
		// Fried pancakes
		fryPanCakeOne = activity.getAnimatedSprite(27f, 80f, 14f, 7f, fryCakeMixtureScreenRegion);
		attachChild(fryPanCakeOne);
		fryPanCakeOne.animate(new long[]{1}, new int []{1});
		fryPanCakeOne.setAlpha(0);
		
		fryPanCakeTwo = activity.getAnimatedSprite(44f, 78f, 14f, 7f, fryCakeMixtureScreenRegion);
		attachChild(fryPanCakeTwo);
		fryPanCakeTwo.animate(new long[]{1}, new int []{1});
		fryPanCakeTwo.setAlpha(0);
		
		fryPanCakeThree = activity.getAnimatedSprite(60f, 76f, 14f, 7f, fryCakeMixtureScreenRegion);
		attachChild(fryPanCakeThree);
		fryPanCakeThree.animate(new long[]{1}, new int []{1});
		fryPanCakeThree.setAlpha(0);
		
		
	}
	
	/**
	 * Collisions in moveParticularSprite use these sprites' bounds, not the bounds of the visible
	 * bowl or fryer.
	 */
	private void transImg(){
		
		transImgForBowl = activity.getAnimatedSprite(38f, 38f, 24f, 3f, transImgRegion);
		attachChild(transImgForBowl);
		transImgForBowl.animate(new long[]{1}, new int []{0});
		
		firstTransImgForFryer = activity.getAnimatedSprite(27f, 81f, 12f, 7f, transImgRegion);
		attachChild(firstTransImgForFryer);
		firstTransImgForFryer.animate(new long[]{1}, new int []{0});
		
		twoTransImgForFryer = activity.getAnimatedSprite(47f, 80f, 12f, 7f, transImgRegion);
		attachChild(twoTransImgForFryer);
		twoTransImgForFryer.animate(new long[]{1}, new int []{0});
		
		threeTransImgForFryer = activity.getAnimatedSprite(66f, 78f, 12f, 7f, transImgRegion);
		attachChild(threeTransImgForFryer);
		threeTransImgForFryer.animate(new long[]{1}, new int []{0});
		
		// Attached to the spoon so it moves along with it
		transImgForSpoon = activity.getAnimatedSprite(0f, 13f, 8f, 5f, transImgRegion);
		// As a child of the spoon, its position is relative to the spoon and follows it while
		// dragged.
		spoon.attachChild(transImgForSpoon);
		transImgForSpoon.animate(new long[]{1}, new int []{0});
		
	}
	
	private void spoon(){
		
		spoon = activity.getAnimatedSprite(52f, 12f, 30f, 20f, fryCakeMixtureScreenRegion);
		performActionsOnSprite(spoon, "spoon");
		registerTouchArea(spoon);
		// Tile 0 is the empty spoon; moveParticularSprite checks for tile 3 before a pour.
		spoon.animate(new long[]{1}, new int []{0});
		
		// Pulse the spoon until it is touched
		spoon.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(
                        new ScaleModifier(1, 1, 1.3f),
        	        	new ScaleModifier(1, 1.3f, 1))));
		
	}
	
	/**
	 * The tag is the string identifyClickButton and moveParticularSprite compare against. A sprite
	 * that already has a parent is not attached again.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,String distinguish){
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if (!sprite.hasParent())
			attachChild(sprite);
	}

	private void bowl(){
		
		GameAnimatedSprite bowl = activity.getAnimatedSprite(30f, 34f, 40f, 13f, fryCakeMixtureScreenRegion);
		attachChild(bowl);
		bowl.animate(new long[]{1}, new int []{5});
		
	}
	
	private void fryer(){
		
		GameAnimatedSprite fryer = activity.getAnimatedSprite(14f, 75f, 80f, 25f, fryCakeMixtureScreenRegion);
		attachChild(fryer);
		fryer.animate(new long[]{1}, new int []{2});
		
	}
	
	private void initializeVariable(){
		
		// Reset on each createScene, so a rebuilt scene needs three new pours.
		panCakeCounter = 0;
		
	}
	
	//Basic Method Needed For Scene
	private void actionsOnScene() {
		
		reset();
		
		/*Enabling Culling
		 * Improving the performance, by avoiding drawing the child entities,
		 *  if they are supposed to be rendered out of the cameras view
		 * */
		this.setCullingEnabled(true);
		
		// The topmost touch area gets events first, and binding on down and move keeps a drag tied
		// to the sprite first touched, so a fast finger does not drop the spoon.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}
	
	//Creating All Necessary Things for Background Scene
	private void bg(){

		bg = activity.getAnimatedSprite(0, 0, 100, 100, mixtureScreenRegion);
		attachChild(bg);
		bg.animate(new long[]{1},new int[] {7});
		
	}
	
	// Singleton Instance Of SceneManager
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
	
	/**
	 * indentifyClickButton() is overrided method for event on
	 * touch for sprite
	 * @param touchEvent
	 * @param currentObject
	 */
	@Override
	public void identifyClickButton(TouchEvent touchEvent, String currentObject) {
		
		// Play click sound unless sound is turned off
		if(activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
			// A soundInfo of 1 mutes; any other value, including a missing key read as 0, plays
			// the click.
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		
		// Spoon taps are ignored here; dragging is handled by moveParticularSprite.
		if(currentObject.equals("spoon")){
			
			//Do Nothing
			
		}else if(currentObject.equals("leftArrow")){
			
			// The current scene is cleared first, then the target is rebuilt from scratch and
			// shown.
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getMixtureScene().createScene();
			getSceneManager().setScene(activity.getMixtureScene());
			
		}else if(currentObject.equals("rightArrow")){
			
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getDecorationScene().createScene();
			getSceneManager().setScene(activity.getDecorationScene());
			
		}else if(currentObject.equals("fryerButton")){
			
			// Unregistering first stops a second tap during the delay from starting frying twice;
			// clearing modifiers at scale 1 ends the pulse at normal size.
			unregisterTouchArea(fryerButton);
			fryerButton.setScale(1);
			fryerButton.clearEntityModifiers();
			activity.toastOnUIThread("Please Wait! Frying Started");
			startFryingCake();
		
		}
		
	}
	
	/**
	 * Registered on the scene itself. Timeline from the tap: at 5 s the smoke and fried pancakes
	 * begin fading in over 2, 3 and 1 seconds; showNextButton then waits 4 s more, so the arrow
	 * appears about 9 s after the tap, after the longest fade ends at 8 s.
	 */
	private void startFryingCake(){
		
		registerEntityModifier(new DelayModifier(5, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				// Raw pancakes are left at full alpha beneath the fried ones.
				panCakeOneSmoke.registerEntityModifier(new AlphaModifier(2, 0, 1));
				fryPanCakeOne.registerEntityModifier(new AlphaModifier(2, 0, 1));
				
				panCakeTwoSmoke.registerEntityModifier(new AlphaModifier(2, 0, 1));
				fryPanCakeTwo.registerEntityModifier(new AlphaModifier(3, 0, 1));
				
				panCakeThreeSmoke.registerEntityModifier(new AlphaModifier(2, 0, 1));
				fryPanCakeThree.registerEntityModifier(new AlphaModifier(1, 0, 1));
				
				// Called as the fades begin, not when they finish.
				showNextButton();
				
			}
		}));
		
	}
	
	private void showNextButton(){
		
		registerEntityModifier(new DelayModifier(4, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				// Smoke is hidden by visibility; its alpha stays at 1.
				panCakeOneSmoke.setVisible(false);
				panCakeTwoSmoke.setVisible(false);
				panCakeThreeSmoke.setVisible(false);
				visibleRightArrow();

			}
		}));
		
	}
	
	/**
	 * stopDesireFunction() is overrided method
	 * @param currentObject
	 */
	@Override
	public void stopDesireFunction(String currentObject) {

	}
	
	/**
	 * moveParticularSprite() is overrided method
	 * for move particularly sprite according touch on it
	 * @param touchEvent
	 * @param spr
	 * @param currentObject
	 */
	@Override
	public void moveParticularSprite(TouchEvent touchEvent, GameSprite spr,
			String currentObject) {

	}

	/**
	 * moveParticularSprite() is overrided method
	 * @param touchEvent
	 * @param gameAnimatedSprite
	 * @param currentObject
	 */
	@Override
	public void moveParticularSprite(TouchEvent touchEvent,GameAnimatedSprite gameAnimatedSprite,
			String currentObject) {

		// The spoon is the only sprite dragged in this scene.
		if(currentObject.equals("spoon")){
			
			// The first drag stops the pulse and restores normal size, so collisions use the
			// unscaled bounds.
			spoon.clearEntityModifiers();
			spoon.setScale(1);

			// The sprite's corner sits at the touch point minus getSize("w", 30) and getSize("h",
			// 10).
			gameAnimatedSprite.setPosition(touchEvent.getX()
					- activity.getSize("w", 30), touchEvent.getY()
					- activity.getSize("h", 10));

			// Fill the spoon with mixture from the bowl
			if (transImgForSpoon.collidesWith(transImgForBowl)) {

				// Bowl contact is checked first and the chain is else-if, so each move event does
				// at most one fill or pour. A pour needs a full spoon (tile 3) and an empty slot
				// (alpha 0), which stops a slot being filled twice. Example: fill, pour into slot
				// one (counter 1), fill, slot two (2), fill, slot three (3), then the check below
				// raises it to 4.
				spoon.animate(new long[] { 1 }, new int[] { 3 });

			}
			
			// Pour a full spoon into an empty fryer slot
			else if (transImgForSpoon.collidesWith(firstTransImgForFryer)
					&& panCakeOne.getAlpha() <= 0 && spoon.getCurrentTileIndex() == 3) {
				
				// Emptying the spoon means it must return to the bowl before the next pour.
				spoon.animate(new long[] { 1 }, new int[] { 0 });
				panCakeOne.registerEntityModifier(new AlphaModifier(1, 0, 1));
				
				panCakeCounter ++;
				
			}
			
			else if(transImgForSpoon.collidesWith(twoTransImgForFryer)
					&& panCakeTwo.getAlpha() <= 0 && spoon.getCurrentTileIndex() == 3){
				
				spoon.animate(new long[] { 1 }, new int[] { 0 });
				panCakeTwo.registerEntityModifier(new AlphaModifier(1, 0, 1));
				
				panCakeCounter ++;
				
			}
			
			else if(transImgForSpoon.collidesWith(threeTransImgForFryer)
					&& panCakeThree.getAlpha() <= 0 && spoon.getCurrentTileIndex() == 3){
				
				spoon.animate(new long[] { 1 }, new int[] { 0 });
				panCakeThree.registerEntityModifier(new AlphaModifier(1, 0, 1));
				
				panCakeCounter ++;
				
			}
			
			// All pancakes poured: enable the fryer button once. Counting past 3 keeps later spoon moves
			// from registering it again.
			if(panCakeCounter == 3){
				
				panCakeCounter ++;
				// Touch is enabled only now, so the button can't be tapped before all three slots
				// are filled.
				registerTouchArea(fryerButton);
				
				// Same pulse as the spoon; identifyClickButton clears it when the button is
				// tapped.
				fryerButton.registerEntityModifier(new LoopEntityModifier(
		                new SequenceEntityModifier(
		                        new ScaleModifier(1, 1, 1.3f),
		        	        	new ScaleModifier(1, 1.3f, 1))));
				
			}
		
		}
		
	}
}

/*
 * Builds and runs a cake-decorating screen: category icons open pop-up panels of choices, and each
 * choice changes one layer on the cake, switches the background or drops a candy that can be
 * dragged onto a basket to remove it. Every sprite gets a name tag, and identifyClickButton reads
 * that tag to decide what a tap does. The right arrow swaps the editing controls for four final
 * buttons that save, share, open a store search or start eating. Eating shows a screen capture in
 * an Android view, and each touch cuts a bite from it. createResource must run before createScene,
 * because createScene uses the regions and the activity it stores.
 */
package com.bravevel.pan.cake.baker.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.bravevel.pan.cake.baker.Game;
import com.bravevel.pan.cake.baker.interfaces.SpriteClickHandler;
import com.bravevel.pan.cake.baker.manager.ResourcesManager;
import com.bravevel.pan.cake.baker.manager.SceneManager;
import com.bravevel.pan.cake.baker.spritetouch.GameAnimatedSprite;
import com.bravevel.pan.cake.baker.spritetouch.GameSprite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * Acts as the click handler for every sprite it tags and as the touch listener of the eating view;
 * shared state is the sprite arrays, candyList, the two capture flags and the image bitmap.
 */
public class DecorationScene extends Scene implements SpriteClickHandler ,View.OnTouchListener {
	private TiledTextureRegion bgRegion;
	private GameAnimatedSprite bg;
	private GameAnimatedSprite[]icon;
	private GameAnimatedSprite leftArrow;
	private TiledTextureRegion basketRegion;
	private GameAnimatedSprite[]itemContainer;
	private GameAnimatedSprite iceOnCake;
	private GameAnimatedSprite sideOrderOnCake;
	private GameAnimatedSprite syrupOnCake;
	private TiledTextureRegion mixtureScreenRegion;
	private GameAnimatedSprite cake;
	private GameAnimatedSprite plate;
	private Game activity;
	private GameAnimatedSprite[] closeButton;
	private TiledTextureRegion decorationScreenRegion;
	private GameAnimatedSprite[] finalButton;
	/**
	 * Set once the share capture starts; a later share tap then reuses the saved file instead of
	 * capturing again.
	 */
	private boolean shareButtonClick;
	/**
	 * Set once the save capture starts; a later save tap only shows a toast, and the eat button
	 * skips its own capture when this or the share flag is set.
	 */
	private boolean saveButtonClick;
	/**
	 * Candies placed on the cake; each is re-registered or unregistered with the icons, and hidden
	 * when eating starts.
	 */
	private List<GameAnimatedSprite> candyList;
	private GameAnimatedSprite rightArrow;
	private GameAnimatedSprite basket;
	/**
	 * Set only in createResource, so the getter returns null until that has run.
	 */
	private static DecorationScene instance;
	private File pictureDirectory;
	/**
	 * Bitmap shown while eating; it is replaced by every bite so that the holes add up.
	 */
	private Bitmap image;
	private TiledTextureRegion eatingScreenRegion;

	public static DecorationScene getDecorationSceneInstance(){
		return instance;
	}

	/**
	 * Needs MixtureScene to have created its resources already, since its region is reused for the
	 * arrows.
	 */
	public void createResource(){
		instance = this;
		activity = Game.getGameInstance();
		mixtureScreenRegion = MixtureScene.getMixtureSceneInstance().getMixtureScreenResource();
		basketRegion = getResourceManager().getTiledRegion(89, 89, "gfx/splash_screen/basket.png",1,1);
		eatingScreenRegion = getResourceManager().getAnimatedRegion("gfx/eating_screen/", "eating_screen.xml",new int[1],10);
		bgRegion = getResourceManager().getAnimatedRegion("gfx/decoration_screen/", "bg.xml",new int[1],6);
		decorationScreenRegion = getResourceManager().getAnimatedRegion("gfx/decoration_screen/", "decoration_screen.xml",new int[1],45);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getDecorationScreenResource(){
		return decorationScreenRegion;
	}

	/**
	 * Order matters: candyList must exist before any tap, the panels must exist before ice, syrup,
	 * candy, plate, side order and backgrounds attach to them, and scene children draw in attach
	 * order, so the background goes first and the plate, cake, syrup, ice and side order stack on
	 * top in that order.
	 */
	public void createScene(){
		initializeVariable();
		actionsOnScene();
		makeDirectory();
		bg();
		icon();
		itemContainer();
		ice();
		syrup();
		candy();
		plate();
		sideOrder();
		containerBg();
		plateWithCake();
		syrupOnCake();
		iceOnCake();
		sideOrderOnCake();
		basket();
		finalButton();
		arrow();
		activity.admobInterstitial();

	}

	/**
	 * The folder sits on external storage and receives the PNG that captureImage writes.
	 */
	private void makeDirectory() {
		pictureDirectory = new File(Environment.getExternalStorageDirectory() + "/Oxic Games");
		if (!pictureDirectory.exists())
			pictureDirectory.mkdir();

	}

	/**
	 * Four buttons at x = i*23+6 (6, 29, 52, 75) start at scale 0 and stay invisible until the
	 * right arrow scales them in; index 0 eats, 1 shares, 2 opens the store search and 3 saves.
	 * Frame i*2 is the idle look, and i*2+1 is shown when a button is pressed.
	 */
	private void finalButton() {
		finalButton = new GameAnimatedSprite[4];
		for (int i = 0 ; i < finalButton.length ; i++){
			finalButton[i] =  activity.getAnimatedSprite(i*23f + 6.0f,9, 19f, 10f, eatingScreenRegion);
			performActionsOnSprite(finalButton[i], i+"ooooosocialButton");
			finalButton[i].setScale(0);
			finalButton[i].animate(new long[]{1}, new int[]{i*2});
		}
	}



	/**
	 * The right arrow is hidden and then shown again straight away, so both arrows are touchable
	 * and animated from the start.
	 */
	private void arrow() {
		leftArrow =  activity.getAnimatedSprite(10, 60, 23, 10, mixtureScreenRegion);
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);
		leftArrow.animate(new long[]{1}, new int[]{26});
		animateLeftArrow(leftArrow);
		rightArrow =  activity.getAnimatedSprite(65, 60, 23, 10, mixtureScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[]{1}, new int[]{27});
		rightArrow.setVisible(false);
		visibleRightArrow();

	}

	private void visibleRightArrow() {
		rightArrow.setVisible(true);
		registerTouchArea(rightArrow);
		animateRightArrow(rightArrow);
	}

	private void animateLeftArrow(GameAnimatedSprite sprite) {
		// Loops forever: a one-second bounce left by getSize("w", 6), then a one-second linear
		// move back; the start x is read once, when the modifier is built.
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1, sprite.getX(), sprite.getX() - activity.getSize("w", 6), EaseBounceOut.getInstance()),new MoveXModifier(1, sprite.getX() - activity.getSize("w", 6), sprite.getX()))));
	}

	private void animateRightArrow(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1, sprite.getX(), sprite.getX() + activity.getSize("w", 6), EaseBounceOut.getInstance()),new MoveXModifier(1, sprite.getX() + activity.getSize("w", 6), sprite.getX()))));
	}

	/**
	 * The basket is the drop target that moveParticularSprite tests candies against.
	 */
	private void basket() {
		basket =  activity.getAnimatedSprite(42.5f,88f, 15f, 12f, basketRegion);
		attachChild(basket);
		basket.animate(new long[]{1}, new int[]{0});
	}


	private void sideOrderOnCake() {
		// The cake toppings start hidden and become visible when an item is chosen; each uses the
		// same frame number as the item tapped in its panel.
		sideOrderOnCake = activity.getAnimatedSprite(65,74, 30, 16, decorationScreenRegion);
		attachChild(sideOrderOnCake);
		sideOrderOnCake.animate(new long[]{1}, new int[]{27});
		sideOrderOnCake.setVisible(false);
	}

	private void iceOnCake() {
		iceOnCake = activity.getAnimatedSprite(37.5f,58f, 25, 14, decorationScreenRegion);
		attachChild(iceOnCake);
		iceOnCake.animate(new long[]{1}, new int[]{9});
		iceOnCake.setVisible(false);
	}

	private void syrupOnCake() {
		syrupOnCake = activity.getAnimatedSprite(30,63f, 40, 20, decorationScreenRegion);
		attachChild(syrupOnCake);
		syrupOnCake.animate(new long[]{1}, new int[]{36});
		syrupOnCake.setVisible(false);
	}

	private void plateWithCake() {
		// The plate is attached before the cake so the cake draws on top; plate taps change only
		// the plate frame (21 + index).
		plate = activity.getAnimatedSprite(15,70f, 70, 15, decorationScreenRegion);
		attachChild(plate);
		plate.animate(new long[]{1}, new int[]{21});
		cake = activity.getAnimatedSprite(30,63f, 40, 20, decorationScreenRegion);
		attachChild(cake);
		cake.animate(new long[]{1}, new int[]{44});
	}


	private void containerBg() {
		GameAnimatedSprite[] containerBg = new GameAnimatedSprite[6];
		for (int i = 0 ; i < containerBg.length ; i++){
			// Backgrounds go into panel 5, the one opened by icon 5, in a three-column grid (i%3
			// picks the column, i/3 the row); frame i here matches the bg frame the tap sets.
			containerBg[i] = activity.getAnimatedSprite(13 + (i%3)*25, 12 + (i/3)*20, 15, 13, bgRegion);
			itemContainer[5].attachChild(containerBg[i]);
			performActionsOnSprite(containerBg[i], i+"bbbbbg");
			registerTouchArea(containerBg[i]);
			containerBg[i].animate(new long[]{1}, new int[]{i});
		}
	}

	private void sideOrder() {

		GameAnimatedSprite[] sideOrder = new GameAnimatedSprite[9];
		for (int i = 0 ; i < sideOrder.length ; i++){
			// Nine side orders in three rows 13 units apart; for i = 4, x = 9 + 1*25 = 34 and y =
			// 9 + 1*13 = 22, and the frame is 27 + 4 = 31.
			sideOrder[i] = activity.getAnimatedSprite(9 + (i%3)*25, 9 + (i/3)*13, 22, 12, decorationScreenRegion);
			itemContainer[4].attachChild(sideOrder[i]);
			performActionsOnSprite(sideOrder[i], i+"rrrrrderSide");
			registerTouchArea(sideOrder[i]);
			sideOrder[i].animate(new long[]{1}, new int[]{27 + i});
		}
	}

	private void plate() {
		GameAnimatedSprite[] plate = new GameAnimatedSprite[6];
		for (int i = 0 ; i < plate.length ; i++){
			plate[i] = activity.getAnimatedSprite(9 + (i%3)*25, 11 + (i/3)*20, 22, 12, decorationScreenRegion);
			itemContainer[3].attachChild(plate[i]);
			performActionsOnSprite(plate[i], i+"ppppplate");
			registerTouchArea(plate[i]);
			plate[i].animate(new long[]{1}, new int[]{21 + i});
		}
	}


	private void candy() {
		GameAnimatedSprite[] candy = new GameAnimatedSprite[9];
		for (int i = 0 ; i < candy.length ; i++){
			// Candy frames are 0 to 8, and the same frame is used for the candy spawned on the
			// cake.
			candy[i] = activity.getAnimatedSprite(13 + (i%3)*25, 11 + (i/3)*13, 12, 8, decorationScreenRegion);
			itemContainer[2].attachChild(candy[i]);
			performActionsOnSprite(candy[i], i+"cccccandy");
			registerTouchArea(candy[i]);
			candy[i].animate(new long[]{1}, new int[]{0+i});
		}
	}



	private void syrup() {
		GameAnimatedSprite[] syrup = new GameAnimatedSprite[6];
		for (int i = 0 ; i < syrup.length ; i++){
			// Syrup choices use frames 36 to 41; choosing index 3 (tag "3sssssyrup") sets
			// syrupOnCake to frame 39.
			syrup[i] = activity.getAnimatedSprite(9 + (i%3)*25, 11 + (i/3)*20, 22, 12, decorationScreenRegion);
			itemContainer[1].attachChild(syrup[i]);
			performActionsOnSprite(syrup[i], i+"sssssyrup");
			registerTouchArea(syrup[i]);
			syrup[i].animate(new long[]{1}, new int[]{36 + i});
		}
	}

	private void ice() {
		GameAnimatedSprite[] ice = new GameAnimatedSprite[6];
		for (int i = 0 ; i < ice.length ; i++){
			// Ice choices use frames 9 to 14, matching the 9 + index frame given to iceOnCake.
			ice[i] = activity.getAnimatedSprite(9 + (i%3)*25, 11 + (i/3)*20, 22, 12, decorationScreenRegion);
			itemContainer[0].attachChild(ice[i]);
			performActionsOnSprite(ice[i], i+"aaaaawesomeIce");
			registerTouchArea(ice[i]);
			ice[i].animate(new long[]{1}, new int[]{9 + i});
		}
	}


	private void icon() {
		icon = new GameAnimatedSprite[6];
		for (int i = 0 ; i < icon.length ; i++){
			// Icon i opens itemContainer[i]; the tags "0iiiiiiicon" to "5iiiiiiicon" carry that
			// index in their first character.
			icon[i] =  activity.getAnimatedSprite(14 + (i%3)*28,9 + (i/3)*15, 20, 13, decorationScreenRegion);
			performActionsOnSprite(icon[i], i+"iiiiiiicon");
			registerTouchArea(icon[i]);
			icon[i].animate(new long[]{1}, new int[]{15+i});
		}

	}




	/**
	 * Six panels, one per icon, live on the HUD so they draw above the scene. Scale 0 hides them,
	 * and the icon handler scales one back to 1. Each panel has its own close button tagged
	 * "close", and their touch areas stay registered even while hidden.
	 */
	private void itemContainer() {
		itemContainer = new GameAnimatedSprite[6];
		closeButton = new GameAnimatedSprite[6];
		for (int i = 0 ; i < itemContainer.length ; i++){
			itemContainer[i] =  activity.getAnimatedSprite(5, 30, 90,55, decorationScreenRegion);
			itemContainer[i].setScale(0);
			activity.getHud().attachChild(itemContainer[i]);
			itemContainer[i].animate(new long[]{1}, new int[]{42});
			closeButton[i] = activity.getAnimatedSprite(74, -1, 15, 10, decorationScreenRegion);
			itemContainer[i].attachChild(closeButton[i]);
			performActionsOnSprite(closeButton[i], "close");
			registerTouchArea(closeButton[i]);
			closeButton[i].animate(new long[]{1}, new int[]{43});
		}

	}

	/**
	 * Sprites that a panel has already adopted keep that parent; only loose sprites are attached
	 * to the scene.
	 */
	private void performActionsOnSprite(final GameAnimatedSprite sprite, String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if (!sprite.hasParent())
			attachChild(sprite);
	}

	private void initializeVariable() {
		saveButtonClick = false;
		shareButtonClick = false;
		candyList = new ArrayList<GameAnimatedSprite>();
	}

	/**
	 * Front-to-back traversal plus binding on down and move let the topmost sprite receive a drag
	 * until it is released.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0,0, 100f, 100f, bgRegion);
		attachChild(bg);
		bg.animate(new long[]{1}, new int[]{0});
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}


	@Override
	public void stopDesireFunction(String name) {



	}

	@Override
	public void identifyClickButton(TouchEvent touchEvent, String name) {
		// The click sound plays unless the stored "soundInfo" value is 1.
		if(activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
			activity.getSound()[0].setVolume(0.3f);

			activity.getSound()[0].play();}

		// Exact names are tested before the second-character branches, because "rightArrow" has
		// "i" and "candyOnScene" has "a" as second character and would otherwise open an icon
		// panel or set the ice.
		if(name.equals("spoon")){

		}else if(name.equals("leftArrow")){
			// Goes back by clearing this scene and rebuilding the fry scene before switching to
			// it.
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getFryCakeScene().createScene();
			getSceneManager().setScene(activity.getFryCakeScene());
		}else if (name.equals("rightArrow")) {
			// Ends decorating: candies can no longer be dragged, the arrows and basket are hidden,
			// the icons slide away on y and the final buttons bounce in and become touchable.
			for (int i = 0 ; i < candyList.size() ; i++){
				unregisterTouchArea(candyList.get(i));
			}
			leftArrow.setVisible(false);
			rightArrow.setVisible(false);
			basket.setVisible(false);
			unregisterTouchArea(leftArrow);
			unregisterTouchArea(rightArrow);
			for (int i = 0 ; i < icon.length ; i++){
				icon[i].registerEntityModifier(new MoveYModifier(1, icon[i].getY(), activity.getSize("h", 140)));
				unregisterTouchArea(icon[i]);
			}
			for (int i = 0 ; i < finalButton.length ; i++){
				finalButton[i].registerEntityModifier(new ScaleModifier(0.5f, 0, 1,EaseBounceOut.getInstance()));
				registerTouchArea(finalButton[i]);
			}
		}else if(name.equals("candyOnScene")){

		}else if(name.equals("close")){
			// Closing hides all six panels and gives touch back to the icons, candies and arrows
			// that the panel had blocked.
			for (int i = 0 ; i < itemContainer.length ; i++){
				itemContainer[i].setScale(0);
			}
			registerUnregisterSprite("register");
		}else if(name.substring(1, 2).equals("i")){
			int tempNumber;
			if (name.substring(1, 2).equals("i")){
				tempNumber = Integer.parseInt(name.substring(0, 1));
			}else {
				tempNumber = Integer.parseInt(name.substring(0, 2));
			}
			// While a panel is open, the scene controls behind it are unregistered so taps reach
			// only the panel.
			registerUnregisterSprite("unregister");
			itemContainer[tempNumber].registerEntityModifier(new ScaleModifier(0.4f, 0, 1, EaseBackOut.getInstance()));
		}else if(name.substring(1, 2).equals("a")){
			int tempNumber;
			if (name.substring(1, 2).equals("a")){
				tempNumber = Integer.parseInt(name.substring(0, 1));
			}else {
				tempNumber = Integer.parseInt(name.substring(0, 2));
			}
			registerUnregisterSprite("register");
			for (int i = 0 ; i < itemContainer.length ; i++)
				itemContainer[i].setScale(0);
			iceOnCake.setVisible(true);
			iceOnCake.animate(new long[]{1}, new int[]{9 + tempNumber});
		}else if(name.substring(1, 2).equals("s")){
			int tempNumber;
			if (name.substring(1, 2).equals("s")){
				tempNumber = Integer.parseInt(name.substring(0, 1));
			}else {
				tempNumber = Integer.parseInt(name.substring(0, 2));
			}
			registerUnregisterSprite("register");
			for (int i = 0 ; i < itemContainer.length ; i++)
				itemContainer[i].setScale(0);
			syrupOnCake.setVisible(true);
			syrupOnCake.animate(new long[]{1}, new int[]{36 + tempNumber});
		}else if(name.substring(1, 2).equals("b")){
			int tempNumber;
			if (name.substring(1, 2).equals("b")){
				tempNumber = Integer.parseInt(name.substring(0, 1));
			}else {
				tempNumber = Integer.parseInt(name.substring(0, 2));
			}
			registerUnregisterSprite("register");
			for (int i = 0 ; i < itemContainer.length ; i++)
				itemContainer[i].setScale(0);
			bg.animate(new long[]{1}, new int[]{tempNumber});
		}else if(name.substring(1, 2).equals("c")){
			int tempNumber;
			if (name.substring(1, 2).equals("c")){
				tempNumber = Integer.parseInt(name.substring(0, 1));
			}else {
				tempNumber = Integer.parseInt(name.substring(0, 2));
			}
			registerUnregisterSprite("register");
			for (int i = 0 ; i < itemContainer.length ; i++)
				itemContainer[i].setScale(0);
			// Each candy tap adds a new draggable candy at a fixed spot instead of replacing an
			// old one.
			GameAnimatedSprite candyOnScene = activity.getAnimatedSprite(20, 50, 12, 6, decorationScreenRegion);
			performActionsOnSprite(candyOnScene,"candyOnScene");
			registerTouchArea(candyOnScene);
			candyOnScene.animate(new long[]{1}, new int[]{tempNumber});
			candyList.add(candyOnScene);
		}else if(name.substring(1, 2).equals("p")){
			int tempNumber;
			if (name.substring(1, 2).equals("p")){
				tempNumber = Integer.parseInt(name.substring(0, 1));
			}else {
				tempNumber = Integer.parseInt(name.substring(0, 2));
			}
			registerUnregisterSprite("register");
			for (int i = 0 ; i < itemContainer.length ; i++)
				itemContainer[i].setScale(0);
			plate.animate(new long[]{1}, new int[]{21 + tempNumber});
		}else if(name.substring(1, 2).equals("r")){
			int tempNumber;
			if (name.substring(1, 2).equals("r")){
				tempNumber = Integer.parseInt(name.substring(0, 1));
			}else {
				tempNumber = Integer.parseInt(name.substring(0, 2));
			}
			registerUnregisterSprite("register");
			for (int i = 0 ; i < itemContainer.length ; i++)
				itemContainer[i].setScale(0);
			sideOrderOnCake.animate(new long[]{1}, new int[]{27 + tempNumber});
			sideOrderOnCake.setVisible(true);
		}else if(name.substring(1, 2).equals("o")){
			int tempNumber;
			if (name.substring(1, 2).equals("o")){
				tempNumber = Integer.parseInt(name.substring(0, 1));
			}else {
				tempNumber = Integer.parseInt(name.substring(0, 2));
			}
			// Eat button: ads and final buttons go away. If a picture was already saved or shared,
			// that file is reused; otherwise a capture is taken first, and its callback hides the
			// toppings and shows the picture.
			if (tempNumber == 0){
				activity.invisibleAdmob();
				for (int i = 0 ; i < this.finalButton.length ; i++){
					finalButton[i].setVisible(false);
					unregisterTouchArea(finalButton[i]);
				}
				if (shareButtonClick || saveButtonClick){
					activity.toastOnUIThread("Now Start Eat");
					for (int i = 0 ; i < candyList.size() ; i++){
						candyList.get(i).setVisible(false);
					}
					iceOnCake.setVisible(false);
					syrupOnCake.setVisible(false);
					cake.setVisible(false);
					sideOrderOnCake.setVisible(false);
					setImageToImageView();
				}else{
					captureImage("eatPic");
				}

			}else if (tempNumber == 2){
				// Opens the store search app; if no activity can handle that URI, the same search
				// opens as a web page.
				finalButton[tempNumber].animate(new long[]{1}, new int[]{5});
				try {
					activity.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://search?q=bravevel&hl=en")));
				} catch (ActivityNotFoundException anfe) {
					activity.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/search?q=bravevel&hl=en" )));
				}
			}else{
				if (tempNumber == 3){
					// All final buttons are hidden before the capture so they are not in the
					// picture; the capture callback shows them again.
					if (!saveButtonClick){
						saveButtonClick = true;
						finalButton[tempNumber].animate(new long[]{1}, new int[]{7});
						for (int i = 0 ; i < finalButton.length ; i++){
							finalButton[i].setVisible(false);
						}
						captureImage("takePic");
					}else{
						activity.toastOnUIThread("Pic has been saved in directory Oxic Games");
					}
				}
				if (tempNumber == 1){
					// The first share tap captures and then shares from the callback; later taps
					// share the existing file directly.
					if (!shareButtonClick){
						shareButtonClick = true;
						finalButton[tempNumber].animate(new long[]{1}, new int[]{3});
						for (int i = 0 ; i < finalButton.length ; i++){
							finalButton[i].setVisible(false);
						}
						captureImage("share");
					}else{

						sharePic();
					}
				}
			}
		}
	}


	private void setVisibleInvisibleToImageView(final int visibility) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// View changes must run on the UI thread, while scene callbacks arrive from the
				// engine threads.
				activity.getViewForEat().setVisibility(visibility);
			}
		});
	}

	private void sharePic() {
		activity.runOnUpdateThread(new Runnable() {
			public void run() {
				// Shares the same file name that captureImage writes.
				File picture = new File(Environment.getExternalStorageDirectory() + "/Oxic Games/MilkShakeGame.png");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
			}
		});
	}

	private void setImageToImageView() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The Handler is created inside the UI-thread runnable, so the delayed work also
				// runs on the UI thread, 10 ms later. It decodes the captured PNG into image,
				// which getBittenBitmap then needs, and makes this scene the view's touch
				// listener.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						setVisibleInvisibleToImageView(View.VISIBLE);
						image = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Oxic Games/MilkShakeGame.png");
						activity.getViewForEat().setImageBitmap(image);
						activity.getViewForEat().setOnTouchListener(DecorationScene.this);
					}
				} , 10);
			}

		});
	}

	private void captureImage(final String action){

		// Every capture overwrites the same file, so save, share and eat all use the latest
		// picture.
		final String pathOfImage = pictureDirectory.getAbsolutePath()+"/MilkShakeGame.png";
		// The ScreenCapture entity must be attached to the scene to capture; it records the full
		// width and 78 percent of the height (per getSize) into the file.
		ScreenCapture firstSnapShot = new ScreenCapture();
		attachChild(firstSnapShot);

		firstSnapShot.capture((int)activity.getSize("w", 100),(int) activity.getSize("h", 78),pathOfImage,new ScreenCapture.IScreenCaptureCallback() {
			@Override
			public void onScreenCaptured(String pFilePath) {
				// "eatPic" goes straight into eating; "takePic" and "share" bring the final
				// buttons back and then toast or share.
				if (action.equals("eatPic")) {
					activity.toastOnUIThread("Now Start Eat");
					for (int i = 0 ; i < candyList.size() ; i++){
						candyList.get(i).setVisible(false);
					}
					iceOnCake.setVisible(false);
					syrupOnCake.setVisible(false);
					cake.setVisible(false);
					sideOrderOnCake.setVisible(false);
					setImageToImageView();
				}else{
					for (int i = 0 ; i < finalButton.length ; i++){
						finalButton[i].setVisible(true);
					}

					if (action.equals("share"))
						sharePic();
					else 
						activity.toastOnUIThread("Picture is saved in directry Oxic Games");
				}
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				// No picture was written, so the next tap takes it again, and the eat path brings
				// back the buttons that it unregistered.
				if (action.equals("takePic"))
					saveButtonClick = false;
				else if (action.equals("share"))
					shareButtonClick = false;
				for (int i = 0 ; i < finalButton.length ; i++){
					finalButton[i].setVisible(true);
					if (action.equals("eatPic"))
						registerTouchArea(finalButton[i]);
				}
			}
		});

	}


	/**
	 * Any taskName other than "unregister" registers, so "register" restores the icons, candies
	 * and both arrows.
	 */
	private void registerUnregisterSprite(String taskName) {
		if (taskName.equals("unregister")){
			for (int i = 0 ; i < icon.length ; i++)
				unregisterTouchArea(icon[i]);
			for (int i = 0 ; i < candyList.size() ; i++)
				unregisterTouchArea(candyList.get(i));
			unregisterTouchArea(leftArrow);
			unregisterTouchArea(rightArrow);
		}else{
			for (int i = 0 ; i < icon.length ; i++)
				registerTouchArea(icon[i]);
			for (int i = 0 ; i < candyList.size() ; i++)
				registerTouchArea(candyList.get(i));
			registerTouchArea(leftArrow);
			registerTouchArea(rightArrow);
		}

	}

	@Override
	public void moveParticularSprite(TouchEvent touchEvent, GameSprite gameSprite,
			String currentObject) {

	}

	@Override
	public void moveParticularSprite(TouchEvent touchEvent, GameAnimatedSprite sprite, String objectName) {
		// Only spawned candies move; they are centred under the finger, and touching the basket
		// removes them.
		if(objectName.equals("candyOnScene")){
			sprite.setPosition(touchEvent.getX() - sprite.getWidth()/2,touchEvent.getY()-sprite.getHeight()/2);
			if (sprite.collidesWith(basket)){
				// Unregistered first so that further drag events cannot reach the candy while it
				// shrinks.
				unregisterTouchArea(sprite);
				removeSprite(sprite);
			}
		}
	}

	private void removeSprite(GameAnimatedSprite sprite) {
		// Scales from 1 to 0 while turning 360 degrees over 0.3 s; the listener on the rotation
		// hides the sprite once it finishes.
		sprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.3f, 1f, 0), new RotationModifier(0.3f, 0, 360,new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
				pModifier.setAutoUnregisterWhenFinished(true);
				pItem.setVisible(false);
			}

		})));
	}

	// Cuts a transparent circle out of the bitmap at the given point ("bite" effect).
	public Bitmap getBittenBitmap(Bitmap bitmap, float x, float y) {
		// Draws the circle with the default opaque paint, then draws the bitmap with SRC_OUT,
		// which keeps source pixels only where the destination is empty, so the circle area ends
		// up transparent. The radius is getSize("w", 4.16f).
		Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAntiAlias(false);
		canvas.drawCircle(x, y, activity.getSize("w",4.16f), paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		// Storing the result makes the next bite cut into this already bitten picture.
		image = result;
		return result;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN bites; returning true for every event keeps the view receiving the
		// touches that follow.
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			activity.getViewForEat().setImageBitmap(getBittenBitmap(image, event.getX() ,event.getY()));
		}
		return true;
	}

}

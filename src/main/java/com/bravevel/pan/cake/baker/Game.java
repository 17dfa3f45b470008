package com.bravevel.pan.cake.baker;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bravevel.pan.cake.baker.scene.DecorationScene;
import com.bravevel.pan.cake.baker.scene.FryCakeScene;
import com.bravevel.pan.cake.baker.scene.MenuScene;
import com.bravevel.pan.cake.baker.scene.MixtureScene;
import com.bravevel.pan.cake.baker.manager.SceneManager;
import com.bravevel.pan.cake.baker.spritetouch.GameAnimatedSprite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The game's activity: a 480 x 800 portrait camera, the four scenes, the sounds, the view the eaten picture
 * shows in, and the ads.
 */
public class Game extends SimpleBaseGameActivity
{

	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;
	// 0 click, 1 water pour, 2 flour pour, 3 sugar (looped), 4 egg crack
	private static final String[] SOUND_FILES = { "click.ogg",
			"water_pour.ogg", "flour_pour.ogg", "sugar.ogg", "egg_crack.ogg" };

	private static Game instance;
	private Camera camera;
	private HUD hud;
	private Sound[] sound;
	private ImageView viewForEat;
	private AdView adView;
	private InterstitialAd interstitialAd;
	private MenuScene menuScene;
	private MixtureScene mixtureScene;
	private FryCakeScene fryCakeScene;
	private DecorationScene decorationScene;

	public static Game getGameInstance()
	{
		return instance;
	}

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		instance = this;
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	/**
	 * Over the engine's view: the view the picture is eaten in (hidden until then) and the ad banner.
	 */
	@Override
	protected void onSetContentView()
	{
		super.onSetContentView();
		viewForEat = new ImageView(this);
		// Unscaled, so that a bite lands on the picture where the finger is.
		viewForEat.setScaleType(ImageView.ScaleType.MATRIX);
		viewForEat.setVisibility(View.INVISIBLE);
		addContentView(viewForEat, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		adView = new AdView(this);
		addContentView(adView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		adView.loadAd(new AdRequest.Builder().build());
		interstitialAd = new InterstitialAd(this);
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	@Override
	protected void onCreateResources() throws IOException
	{
		hud = new HUD();
		camera.setHUD(hud);
		menuScene = new MenuScene();
		mixtureScene = new MixtureScene();
		fryCakeScene = new FryCakeScene();
		decorationScene = new DecorationScene();
		// MixtureScene first: the other two read its region.
		mixtureScene.createResource();
		fryCakeScene.createResource();
		decorationScene.createResource();
		menuScene.createResource();
		sound = new Sound[SOUND_FILES.length];
		for (int i = 0; i < sound.length; i++)
		{
			sound[i] = SoundFactory.createSoundFromAsset(getSoundManager(),
					this, "mfx/" + SOUND_FILES[i]);
		}
	}

	@Override
	protected Scene onCreateScene()
	{
		menuScene.createScene();
		SceneManager.getInstance().setScene(menuScene);
		return menuScene;
	}

	/**
	 * The given percent of the camera's width ("w") or height ("h").
	 */
	public float getSize(String widthOrHeight, float percent)
	{
		return (widthOrHeight.equals("w") ? CAMERA_WIDTH : CAMERA_HEIGHT)
				* percent / 100f;
	}

	/**
	 * A sprite placed and sized in percents of the camera.
	 */
	public GameAnimatedSprite getAnimatedSprite(float x, float y, float width,
			float height, TiledTextureRegion region)
	{
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y),
				getSize("w", width), getSize("h", height), region,
				getVertexBufferObjectManager());
	}

	/**
	 * The game's own settings: soundInfo 1 means sound off.
	 */
	public SharedPreferences getSharedPreferences()
	{
		return getPreferences(MODE_PRIVATE);
	}

	public Sound[] getSound()
	{
		return sound;
	}

	public HUD getHud()
	{
		return hud;
	}

	public ImageView getViewForEat()
	{
		return viewForEat;
	}

	public MenuScene getMenuScene()
	{
		return menuScene;
	}

	public MixtureScene getMixtureScene()
	{
		return mixtureScene;
	}

	public FryCakeScene getFryCakeScene()
	{
		return fryCakeScene;
	}

	public DecorationScene getDecorationScene()
	{
		return decorationScene;
	}

	public void toastOnUIThread(final String text)
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(Game.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Shows the interstitial when one is loaded, and loads the next.
	 */
	public void admobInterstitial()
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (interstitialAd.isLoaded())
				{
					interstitialAd.show();
				}
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	public void invisibleAdmob()
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				adView.setVisibility(View.GONE);
			}
		});
	}

}

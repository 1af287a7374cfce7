/*
 * Hosts the game on a fixed 1280x720 landscape camera and a 60 FPS engine, loads shared resources,
 * then adds a HUD mute toggle and hands the engine the start menu scene from SceneManager. One
 * volumeOn flag links the pieces: it is read from private preferences in onCreate, changed by the
 * toggle, applied to both the music and sound master volume, and written back on pause or when
 * back is pressed on the start menu. onPause silences audio, and onResume restores it only once
 * music has been loaded.
 */
package com.ralbeno.FrogBattle.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.ralbeno.FrogBattle.data.ShadowDataParser;
import com.ralbeno.FrogBattle.data.ToggleButton;
import com.ralbeno.FrogBattle.manager.BaseScene;
import com.ralbeno.FrogBattle.manager.ResourcesManager;
import com.ralbeno.FrogBattle.manager.SceneManager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class MainGameActivity extends BaseGameActivity
{
	private static final String VOLUME_ON_PREF_KEY = "volume_on";
	/**
	 * With the anchor set to (1, 1), the button's top-right corner lands at (1260, 700), 20 units
	 * in from the top-right corner of the 1280x720 camera.
	 */
	private static final float MUTE_BUTTON_X = 1260.0f,
			MUTE_BUTTON_Y = 700.0f;
	private Camera camera;
	private boolean volumeOn;
    
    @Override
    protected void onCreate(Bundle pSavedInstanceState)
    {
        // Defaults to on when nothing has been stored yet, and is read before super.onCreate
        // starts the engine setup callbacks.
        volumeOn = getPreferences(MODE_PRIVATE).getBoolean(VOLUME_ON_PREF_KEY, true);
        super.onCreate(pSavedInstanceState);
    }
 
    @Override
    public EngineOptions onCreateEngineOptions()
    {
        // The scenes place their sprites in this 1280x720 space, for example with the centre at
        // (640, 360).
        camera = new Camera(0, 0, 1280.0f,
        						   720.0f);
        EngineOptions engineOpt = new EngineOptions(true,
        		ScreenOrientation.LANDSCAPE_FIXED,
                new FillResolutionPolicy(),
                camera);
        engineOpt.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
        engineOpt.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        engineOpt.getRenderOptions().setDithering(true);
        return engineOpt;
    }

	@Override
    protected void onPause()
    {
	    super.onPause();
	    Music music = ResourcesManager.getInstance().music;
	    // The music field stays null until resources are loaded, so an early pause skips it.
	    if (music != null) music.pause();
        saveIsVolumeOn();
	    // Only the engine volume is zeroed and volumeOn keeps the user's choice, so onResume can
	    // restore it.
	    setMasterVolumeOn(false);
    }
 
    @Override
    protected synchronized void onResume()
    {
        super.onResume();
        Music music = ResourcesManager.getInstance().music;
	    if (music != null)
	    {
        	// Restores the saved choice rather than full volume, so a muted game stays muted after
        	// resume.
        	setMasterVolumeOn(volumeOn);
            music.play();
	    }
    }
 
    @Override
    public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
        throws IOException
    {
    	// The parser is initialized here so that scenes can later call loadShadowsFromAssets on
    	// it.
    	ShadowDataParser.initialize(this);
        ResourcesManager.initialize(mEngine, this, camera, getVertexBufferObjectManager());
        ResourcesManager.getInstance().loadCommonResources();
        // Signals completion only after the common resources, including the mute texture used in
        // onCreateScene, are loaded.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }
    
    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
        throws IOException
    {
        HUD hud = new HUD();
        ToggleButton muteButton = new ToggleButton(MUTE_BUTTON_X,
        											MUTE_BUTTON_Y,
        											ResourcesManager.getInstance().
        												muteButtonTiledTextureRegion,
        											getVertexBufferObjectManager());
        muteButton.setAnchorCenter(1.0f, 1.0f);
        // Checked means sound on, matching volumeOn.
        muteButton.setChecked(volumeOn);
        muteButton.setOnClickListener(new ToggleButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(ToggleButton pButtonSprite,
											boolean isChecked)
			{
				volumeOn = isChecked;
				setMasterVolumeOn(volumeOn);
			}
		});
        hud.attachChild(muteButton);
        hud.registerTouchArea(muteButton);
        camera.setHUD(hud);
        // The start menu must be created before the callback below so that getCurrentScene returns
        // it.
        SceneManager.getInstance().createStrtMenuScene();
        // Applies the stored state to the engine at startup, because the listener fires only on
        // later clicks.
        setMasterVolumeOn(volumeOn);
        pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.
        								getInstance().getCurrentScene());
    }
 
    @Override
    public void onPopulateScene(Scene pScene,
    							IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
        throws IOException
    {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions)
	{
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	    System.exit(0);
	}

	@Override
	public void onBackPressed()
	{
		BaseScene scene = SceneManager.getInstance().getCurrentScene();
		// StartMenuScene handles back by calling System.exit, so onPause may never run and the
		// flag is saved here first.
		if (scene.getSceneType() == SceneManager.SceneType.SCENE_STRT_MENU)
			saveIsVolumeOn();
		scene.onBackKeyPressed();
	}

	private void setMasterVolumeOn(boolean on)
	{
		// Maps on to full volume 1.0 and off to 0.0; no other levels are used.
		setMasterVolume(on ? 1.0f : 0.0f);
	}

	private void setMasterVolume(float volume)
	{
		Engine engine = getEngine();
		engine.getMusicManager().setMasterVolume(volume);
		engine.getSoundManager().setMasterVolume(volume);
	}

	private void saveIsVolumeOn()
	{
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		boolean currentVolumeOn = pref.getBoolean(VOLUME_ON_PREF_KEY, true);
		// Writes only when the stored value differs, which avoids a synchronous commit when
		// nothing changed.
		if (currentVolumeOn != volumeOn)
			pref.edit().putBoolean(VOLUME_ON_PREF_KEY, volumeOn).commit();
	}
}

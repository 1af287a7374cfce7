/*
 * Builds the start menu: a full-screen background, a title image and two play buttons, then loads
 * shadow data and starts the music. Both buttons use this scene as their click listener. onClick
 * tells them apart by identity and asks SceneManager to load the active game scene in PvP or PvC
 * mode. Back ends the process.
 */
package com.ralbeno.FrogBattle.activity;

import com.ralbeno.FrogBattle.data.ShadowDataParser;
import com.ralbeno.FrogBattle.manager.BaseScene;
import com.ralbeno.FrogBattle.manager.ResourcesManager;
import com.ralbeno.FrogBattle.manager.SceneManager;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;

public class StartMenuScene extends BaseScene implements ButtonSprite.OnClickListener
{
	private ButtonSprite buttonPvPplay;
	private ButtonSprite buttonPvCplay;
	 
    @Override
    public void createScene()
    {
    	// Centres the camera on the 1280x720 layout, whose sprites use x = 640 as the horizontal
    	// middle.
    	camera.setCenter(640, 360);
        setUpBackground();
        setupUI();
        generateShadowPair();
        ResourcesManager.getInstance().music.play();
    }

	@Override
	public void disposeScene()
	{
	}

	private void generateShadowPair()
	{
		// Shadow data is reloaded from assets each time this scene is created.
		ShadowDataParser.instance.loadShadowsFromAssets();
	}
	
	private void setUpBackground()
    {        
        attachChild(new Sprite(640, 360, 1280.0f,
        							720.0f,
        						resMngr.menuBackgroundRegion, vbom));
        
        attachChild(new Sprite(640, 547.2f,
        						resMngr.gameTitleImg, vbom));
    }
    
    private void setupUI()
    {
        buttonPvPplay = new ButtonSprite(640, 309.6f, resMngr.playPvPButton,
        								 resMngr.playBtnLoadPrss,vbom, this);
        attachChild(buttonPvPplay);
        registerTouchArea(buttonPvPplay);
        
        buttonPvCplay = new ButtonSprite(640, 187.2f, resMngr.playPvCButton,
				 resMngr.playBtnLoadPrss,vbom, this);
        attachChild(buttonPvCplay);
        registerTouchArea(buttonPvCplay);
        
        // Keeps each touch bound to the button where it started, even if the finger moves off.
        setTouchAreaBindingOnActionDownEnabled(true);
    }
 
    @Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_STRT_MENU;
    }
 
    @Override
    public void onBackKeyPressed()
    {
        System.exit(0);
    }

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
							float pTouchAreaLocalY)
	{
		// Tile 1 shows the pressed or loading frame while the game scene loads. Any button other
		// than PvP selects PvC.
		pButtonSprite.setCurrentTileIndex(1);
	    SceneManager.getInstance().loadActGameScene((pButtonSprite == buttonPvPplay) ?
	    				ActiveGameScene.GameMode.PvP : ActiveGameScene.GameMode.PvC);
	}
}

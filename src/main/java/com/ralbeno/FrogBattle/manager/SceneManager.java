/*
 * Keeps the scene on show and hands each new scene to the engine. Game resources are loaded before
 * the game scene is built, because the BaseScene constructor runs createScene, and createScene
 * uses them.
 */
package com.ralbeno.FrogBattle.manager;

import com.ralbeno.FrogBattle.activity.ActiveGameScene;
import com.ralbeno.FrogBattle.activity.StartMenuScene;

public class SceneManager
{
	private static final SceneManager INSTANCE = new SceneManager();

	/**
	 * Volatile, so a thread other than the one that set it sees the newest scene.
	 */
	private volatile BaseScene currentScene;

	public enum SceneType
	{
		SCENE_STRT_MENU,
		SCENE_ACT_GAME
	}

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public void createStrtMenuScene()
	{
		setScene(new StartMenuScene());
	}

	public void loadActGameScene(ActiveGameScene.GameMode gameMode)
	{
		ResourcesManager.getInstance().loadActiveGameResources();
		setScene(new ActiveGameScene(gameMode));
	}

	public BaseScene getCurrentScene()
	{
		return currentScene;
	}

	private void setScene(BaseScene scene)
	{
		currentScene = scene;
		ResourcesManager.getInstance().engine.setScene(scene);
	}
}

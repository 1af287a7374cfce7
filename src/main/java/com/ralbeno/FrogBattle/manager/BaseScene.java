/*
 * Base of the game's scenes. Its constructor copies the engine objects out of ResourcesManager and
 * only then calls createScene. This means ResourcesManager.initialize must run before any scene is
 * built. It also means createScene runs before a subclass's own field initializers and constructor
 * body.
 */
package com.ralbeno.FrogBattle.manager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class BaseScene extends Scene
{
	// Static, because ActiveGameScene reads them from its static code.
	protected static Engine engine;
	protected static ResourcesManager resMngr;
	protected Camera camera;
	protected VertexBufferObjectManager vbom;
	protected BaseGameActivity activity;

	public BaseScene()
	{
		resMngr = ResourcesManager.getInstance();
		engine = resMngr.engine;
		camera = resMngr.camera;
		vbom = resMngr.vbom;
		activity = resMngr.activity;
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}

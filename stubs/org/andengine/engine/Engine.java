// Stand-in for AndEngine's Engine: an update thread, the update-thread queue and touch dispatch; no rendering.
package org.andengine.engine;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final EngineLock mEngineLock = new EngineLock();
	private final Camera mCamera;
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final Queue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
	private volatile Thread mUpdateThread;
	private volatile Scene mScene;
	protected long mLastTick;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public EngineLock getEngineLock() {
		return mEngineLock;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public synchronized void start() {
		if (mUpdateThread != null) {
			return;
		}
		Thread updateThread = new Thread("UpdateThread") {
			@Override
			public void run() {
				try {
					while (Engine.this.mUpdateThread == this) {
						Engine.this.onTickUpdate();
					}
				} catch (InterruptedException e) {
					// Stopped.
				}
			}
		};
		updateThread.setDaemon(true);
		mLastTick = System.nanoTime();
		mUpdateThread = updateThread;
		updateThread.start();
	}

	/**
	 * AndEngine's stop only pauses updates while its update thread lives on. Here the thread ends,
	 * and a later start makes a new one.
	 */
	public synchronized void stop() {
		mUpdateThread = null;
	}

	protected void onTickUpdate() throws InterruptedException {
		long now = System.nanoTime();
		long nanosecondsElapsed = now - mLastTick;
		mLastTick = now;
		onUpdate(nanosecondsElapsed);
	}

	/**
	 * Only the queued runnables, the scene and the HUD are updated here. AndEngine's Engine also
	 * runs the update handlers registered on it and updates the camera.
	 */
	public void onUpdate(long pNanosecondsElapsed) {
		float secondsElapsed = pNanosecondsElapsed / 1e9f;
		mEngineLock.lock();
		try {
			Runnable runnable;
			while ((runnable = mUpdateThreadRunnables.poll()) != null) {
				runnable.run();
			}
			Scene scene = mScene;
			if (scene != null) {
				scene.onUpdate(secondsElapsed);
			}
			HUD hud = mCamera.getHUD();
			if (hud != null) {
				hud.onUpdate(secondsElapsed);
			}
		} finally {
			mEngineLock.unlock();
		}
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	/** Touches are handled between updates: the HUD first, then the scene. */
	public boolean onTouchEvent(TouchEvent pSurfaceTouchEvent) {
		// The touch reaches the HUD and the scene with its coordinates unchanged, whereas
		// AndEngine first converts surface coordinates to scene coordinates through the camera.
		mEngineLock.lock();
		try {
			HUD hud = mCamera.getHUD();
			if (hud != null && hud.onSceneTouchEvent(pSurfaceTouchEvent)) {
				return true;
			}
			Scene scene = mScene;
			return scene != null && scene.onSceneTouchEvent(pSurfaceTouchEvent);
		} finally {
			mEngineLock.unlock();
		}
	}

	/** Held while the engine updates or handles a touch; other threads take it to change the scene. */
	public static class EngineLock extends ReentrantLock {
	}
}

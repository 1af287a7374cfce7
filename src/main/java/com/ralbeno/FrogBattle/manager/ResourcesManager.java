/*
 * One shared instance holds the engine objects and every loaded font, sound and texture, which
 * scenes read through public fields. initialize stores the engine objects. loadCommonResources
 * then loads the font, audio and menu art. loadActiveGameResources loads the fight art, using the
 * fighter pair that setPairShadow must have stored first, and unloadActiveGameResources unloads
 * those fight textures again. Each image gets its own texture, loaded at once, with a region over
 * the whole image or cut into equal tiles in one row.
 */
package com.ralbeno.FrogBattle.manager;

import android.graphics.Typeface;

import com.ralbeno.FrogBattle.data.ShadowData;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class ResourcesManager
{
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	// A sheet holds 6 frames in a row: 0 stand, 1-2 hand strike, 4-5 leg strike.
	private static final int SHADOW_SHEET_COLUMNS = 6;

	public Engine engine;
	public BaseGameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	public static Font font;
	public Music music;
	public Sound fall;

	public ITextureRegion menuBackgroundRegion;
	public ITextureRegion gameTitleImg;
	public ITextureRegion playPvPButton;
	public ITextureRegion playPvCButton;
	public ITextureRegion playBtnLoadPrss;
	// Tile 0 shows sound on, tile 1 sound off.
	public ITiledTextureRegion muteButtonTiledTextureRegion;

	public ITextureRegion activ_game_bckgrnd;
	public ITextureRegion leftHitEffct;
	public ITextureRegion rightHitEffct;
	public ITiledTextureRegion shadowLeft;
	public ITiledTextureRegion shadowRight;

	private List<ShadowData> pairShadow;

	public static ResourcesManager getInstance()
	{
		return INSTANCE;
	}

	public static void initialize(Engine engine, BaseGameActivity activity, Camera camera,
									VertexBufferObjectManager vbom)
	{
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	public void loadCommonResources() throws IOException
	{
		// Glyphs are drawn into a 256 by 256 texture, in the default bold typeface at size 48.
		font = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256,
									Typeface.DEFAULT_BOLD, 48);
		font.load();
		music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/music.ogg");
		music.setLooping(true);
		fall = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/fall.ogg");

		menuBackgroundRegion = region("gfx/menu_background.png");
		gameTitleImg = region("gfx/title.png");
		playPvPButton = region("gfx/play_pvp.png");
		playPvCButton = region("gfx/play_pvc.png");
		playBtnLoadPrss = region("gfx/play_loading.png");
		// Two columns give the sound button's on and off tiles.
		muteButtonTiledTextureRegion = tiledRegion("gfx/sound_button.png", 2);
	}

	public void loadActiveGameResources()
	{
		// An IOException becomes unchecked, so a missing image stops SceneManager.loadActGameScene
		// before it builds the game scene.
		try
		{
			activ_game_bckgrnd = region("gfx/game_background.png");
			leftHitEffct = region("gfx/hit_blue.png");
			rightHitEffct = region("gfx/hit_red.png");
			// The pair must already hold two fighters: index 0 gives the left sheet and index 1
			// the right. A null pair throws NullPointerException, which this catch does not wrap.
			shadowLeft = tiledRegion(pairShadow.get(0).getSheet(), SHADOW_SHEET_COLUMNS);
			shadowRight = tiledRegion(pairShadow.get(1).getSheet(), SHADOW_SHEET_COLUMNS);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static void unloadActiveGameResources()
	{
		ResourcesManager res = getInstance();
		// loadActiveGameResources must have run first, because a null region throws here. The
		// regions stay in their fields after their textures are unloaded, and the next
		// loadActiveGameResources replaces them all.
		for (ITextureRegion region : Arrays.asList(res.activ_game_bckgrnd, res.leftHitEffct,
													res.rightHitEffct, res.shadowLeft, res.shadowRight))
			region.getTexture().unload();
	}

	public List<ShadowData> getPairShadow()
	{
		return pairShadow;
	}

	/**
	 * The list is stored as given, not copied, and its element 0 is the left fighter.
	 */
	public void setPairShadow(List<ShadowData> pairShadow)
	{
		this.pairShadow = pairShadow;
	}

	private ITexture loadTexture(String path) throws IOException
	{
		// Each call makes and loads a new texture, so loading the same path twice gives two
		// separate textures.
		ITexture texture = new AssetBitmapTexture(engine.getTextureManager(), activity.getAssets(), path);
		texture.load();
		return texture;
	}

	private ITextureRegion region(String path) throws IOException
	{
		return TextureRegionFactory.extractFromTexture(loadTexture(path));
	}

	// The tiles of a sheet stand in one row.
	private ITiledTextureRegion tiledRegion(String path, int columns) throws IOException
	{
		// For example, a sheet 600 pixels wide cut into 6 columns gives tiles 100 pixels wide,
		// each as tall as the whole sheet.
		return TextureRegionFactory.extractTiledFromTexture(loadTexture(path), columns, 1);
	}
}

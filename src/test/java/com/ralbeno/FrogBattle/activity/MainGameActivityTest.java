/*
 * Robolectric tests that play MainGameActivity end to end. Each test launches the activity, feeds
 * taps straight into the engine's onTouchEvent and back presses into the activity. It then checks
 * the scene tree, the ResourcesManager fields, and ActiveGameScene's static fields, read by
 * reflection. The engine's update thread runs on its own, so every timed effect is polled with
 * waitFor until it holds or a timeout fails the test. The position constants are scene coordinates
 * for the two halves, the sound button, the two menu buttons and the middle, where START and Play
 * again are tapped.
 */
package com.ralbeno.FrogBattle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.littlegames.AngryPumpkins.R;
import com.ralbeno.FrogBattle.data.ShadowData;
import com.ralbeno.FrogBattle.data.ToggleButton;
import com.ralbeno.FrogBattle.manager.BaseScene;
import com.ralbeno.FrogBattle.manager.ResourcesManager;
import com.ralbeno.FrogBattle.manager.SceneManager;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Each test plays one job as a player would, through the engine's touches and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainGameActivityTest {
	/**
	 * x 640 splits the left side from the right, as tapAfterLock and score also assume.
	 */
	private static final float LEFT_X = 50, RIGHT_X = 1230, MIDDLE_Y = 360;
	private static final float SOUND_X = 1220, SOUND_Y = 660;
	private static final float START_X = 640, START_Y = 360;
	private static final float PVP_Y = 309.6f, PVC_Y = 187.2f;
	/**
	 * Default limit for waitFor and awaitUpdate. The time-out tests pass 60000 instead, because
	 * they wait for the round clock, which starts from 30, to run out.
	 */
	private static final long TIMEOUT_MS = 20000;

	private ActivityController<MainGameActivity> controller;
	private MainGameActivity activity;

	private void launch() {
		// setup takes the activity through create, start and resume, so the engine and the start
		// menu exist when it returns.
		controller = Robolectric.buildActivity(MainGameActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void leave() throws InterruptedException {
		// Back is ignored during the countdown, so a game still on screen is first allowed to
		// finish its countdown. Back then returns to the menu, and awaitUpdate lets the queued
		// scene change run before the activity is paused.
		if (scene() instanceof ActiveGameScene) {
			waitFor("the countdown to end", () -> !flag("isStrtCdwn"));
			activity.onBackPressed();
			awaitUpdate();
		}
		controller.pause();
	}

	@Test
	public void launchShowsStartMenuWithMusicAndAFighterPair() {
		launch();
		Engine engine = activity.getEngine();
		assertTrue(engine instanceof LimitedFPSEngine);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		BaseScene menu = scene();
		assertTrue(menu instanceof StartMenuScene);
		// Child 0 is the menu background and child 1 the title. The two button sprites that follow
		// are PvP and PvC.
		assertSame(res().menuBackgroundRegion, ((Sprite) menu.getChildByIndex(0)).getTextureRegion());
		assertSame(res().gameTitleImg, ((Sprite) menu.getChildByIndex(1)).getTextureRegion());
		assertEquals(2, children(menu, ButtonSprite.class).size());
		assertEquals(0, soundButton().getCurrentTileIndex());
		assertTrue(res().music.isPlaying());
		assertEquals(1, engine.getMusicManager().getMasterVolume(), 0);
		// Different sheets show that the pair holds two different fighters.
		assertNotEquals(res().getPairShadow().get(0).getSheet(), res().getPairShadow().get(1).getSheet());
	}

	@Test
	public void soundToggleMutesIsSavedAndStartsTheNextLaunch() {
		launch();
		// Muting shows tile 1 and sets both managers' volume to 0. The pause then saves the choice
		// as volume_on false, so the second launch starts muted, and a second tap turns sound back
		// on.
		tap(SOUND_X, SOUND_Y);
		assertVolume(0);
		assertEquals(1, soundButton().getCurrentTileIndex());
		controller.pause();
		assertFalse(preferences().getBoolean("volume_on", true));

		launch();
		assertVolume(0);
		assertEquals(1, soundButton().getCurrentTileIndex());
		tap(SOUND_X, SOUND_Y);
		assertVolume(1);
		assertEquals(0, soundButton().getCurrentTileIndex());
	}

	@Test
	public void pauseMutesAndResumeRestoresSoundAndMusic() {
		launch();
		// Pausing stops the music and sets the volume to 0, and resuming restores both.
		controller.pause();
		assertFalse(res().music.isPlaying());
		assertVolume(0);
		controller.resume();
		assertTrue(res().music.isPlaying());
		assertVolume(1);
	}

	@Test
	public void pvpButtonOpensTheGameScreen() {
		launch();
		BaseScene menu = scene();
		ButtonSprite pvpButton = children(menu, ButtonSprite.class).get(0);
		tap(START_X, PVP_Y);
		// The PvP button is the first button sprite and shows its pressed tile 1 after the tap.
		assertEquals(1, pvpButton.getCurrentTileIndex());

		BaseScene game = scene();
		assertTrue(game instanceof ActiveGameScene);
		assertSame(res().activ_game_bckgrnd, ((Sprite) game.getChildByIndex(0)).getTextureRegion());
		assertSame(res().shadowLeft, leftFrog().getTextureRegion());
		assertSame(res().shadowRight, rightFrog().getTextureRegion());
		// The frogs are added to a layer entity whose parent is the scene, not to the scene
		// itself.
		assertSame(game, ((Entity) leftFrog().getParent()).getParent());
		// The single rectangle is the countdown overlay, shown with the hint text and START.
		assertEquals(1, children(game, Rectangle.class).size());
		assertEquals(List.of(activity.getString(R.string.hint_text), "START"), shownTexts());
	}

	@Test
	public void pvcGameRightFrogFightsByItself() throws InterruptedException {
		launch();
		startGame(PVC_Y);
		// A tap on the right half still drives the left frog in PvC.
		tap(RIGHT_X, MIDDLE_Y);
		// A step moves a frog 30, so the left frog goes from its start of 426 to 456 even though
		// the right half was tapped.
		assertEquals(456, leftFrog().getX(), 0);
		// The right frog starts at 853, so any other x shows that the computer moved it.
		waitFor("the right frog to act", () -> rightFrog().getX() != 853);
	}

	@Test
	public void countdownShowsThreeTwoOneAndBlocksTapsAndBack() throws InterruptedException {
		launch();
		tap(START_X, PVP_Y);
		tap(START_X, START_Y);
		assertTrue(shownTexts().contains("3"));
		waitFor("2", () -> shownTexts().contains("2"));
		// Neither this tap nor back changes anything while the countdown runs: the frog is still
		// at 426 afterwards, and only the first tap after the countdown moves it to 456.
		tap(LEFT_X, MIDDLE_Y);
		activity.onBackPressed();
		assertTrue(scene() instanceof ActiveGameScene);
		waitFor("1", () -> shownTexts().contains("1"));
		waitFor("the overlay to go", () -> children(scene(), Rectangle.class).isEmpty());
		// The clock shows 30.x or 29.x just after the countdown ends.
		waitFor("the timer", () -> timerShows("(30|29)\\.\\d"));
		assertEquals(426, leftFrog().getX(), 0);
		tap(LEFT_X, MIDDLE_Y);
		assertEquals(456, leftFrog().getX(), 0);
	}

	@Test
	public void fightStepsStrikesPushesAndShowsTheHitEffect() throws InterruptedException {
		launch();
		startGame(PVP_Y);
		tap(LEFT_X, MIDDLE_Y);
		// The second tap falls in the left side's 150 ms lock.
		tap(LEFT_X, MIDDLE_Y);
		assertEquals(456, leftFrog().getX(), 0);
		tap(RIGHT_X, MIDDLE_Y);
		assertEquals(823, rightFrog().getX(), 0);
		tapAfterLock(LEFT_X);
		// The gap is now 307: this step strikes, and the second frame pushes the right frog 60.
		tapAfterLock(LEFT_X);
		waitFor("the left strike", () -> rightFrog().getX() == 883);
		assertHitAt(emitter(0), leftFrog().getX(), leftFrog().getY(), 1, 0);
		waitFor("the left emitter to be parked", () -> emitter(0).getCenterX() == 2560);
		assertEquals(0, leftFrog().getCurrentTileIndex());

		tapAfterLock(RIGHT_X);
		tapAfterLock(RIGHT_X);
		// The left frog stepped 456 to 486 to 516 in its two taps, and the right frog's strike
		// pushes it back 60, to 456.
		waitFor("the right strike", () -> leftFrog().getX() == 456);
		// The right frog faces left, so its strike points are mirrored.
		assertHitAt(emitter(1), rightFrog().getX(), rightFrog().getY(), -1, 1);
	}

	/**
	 * Turns the emitter's offset from the frog into the fighter's own right-facing frame and
	 * matches it against either strike point. For example, with facing -1, an emitter at x 813 for
	 * a frog at 853 gives dx 40, which matches a stored x of 40.
	 */
	private static void assertHitAt(CircleOutlineParticleEmitter emitter, float x, float y, int facing, int side) {
		ShadowData fighter = res().getPairShadow().get(side);
		float dx = (emitter.getCenterX() - x) * facing;
		float dy = emitter.getCenterY() - y;
		assertTrue(dx + "," + dy, dx == fighter.getHandStrkX() && dy == fighter.getHandStrkY()
				|| dx == fighter.getLegStrkX() && dy == fighter.getLegStrkY());
	}

	@Test
	public void ringOutShowsTheWinnerAndCountsIt() throws InterruptedException {
		launch();
		startGame(PVP_Y);
		AnimatedSprite right = rightFrog();
		ringOut(LEFT_X);
		assertTrue(res().fall.isPlaying());
		assertTrue(right.getY() < 333.3333f && right.getRotation() != 0);
		assertTrue(shownTexts().containsAll(List.of("Blue wins!", "Play again")));
		// Blue is the left side, so the left frog's ring-out scores 1 for blue.
		assertEquals("1", score(true));
		assertEquals("0", score(false));
	}

	@Test
	public void timeOutDrawsInTheMiddle() throws InterruptedException {
		launch();
		startGame(PVP_Y);
		// The first wait checks that the clock is running; the second allows up to 60 s for it to
		// run out.
		waitFor("the timer to count down", () -> timerShows("29\\.\\d"));
		// With no taps, neither side drove the fight, so time-out gives a draw and no points.
		waitFor(60000, "a draw", () -> shownTexts().contains("Draw!"));
		assertEquals("0", score(true));
		assertEquals("0", score(false));
	}

	@Test
	public void timeOutGivesTheWinToTheSideThatDroveTheFight() throws InterruptedException {
		launch();
		startGame(PVP_Y);
		// One right tap is enough for red to count as the side that drove the fight when time runs
		// out.
		tap(RIGHT_X, MIDDLE_Y);
		waitFor(60000, "the result", () -> shownTexts().contains("Red wins!"));
		assertEquals("1", score(false));
	}

	@Test
	public void playAgainResetsTheFrogsAndKeepsTheScores() throws InterruptedException {
		launch();
		startGame(PVP_Y);
		ringOut(LEFT_X);
		AnimatedSprite fallen = rightFrog();
		tap(START_X, START_Y);
		waitFor("the result to hide", () -> !shownTexts().contains("Blue wins!"));
		// Play again builds new frog sprites rather than moving the fallen one, back at 426 and
		// 853, and keeps the scores of 1 to 0.
		assertNotSame(fallen, rightFrog());
		assertEquals(426, leftFrog().getX(), 0);
		assertEquals(853, rightFrog().getX(), 0);
		awaitFight();
		ringOut(RIGHT_X);
		assertTrue(shownTexts().contains("Red wins!"));
		assertEquals("1", score(true));
		assertEquals("1", score(false));
	}

	@Test
	public void backDuringAGameReturnsToANewMenuAndResetsScores() throws InterruptedException {
		launch();
		startGame(PVP_Y);
		ringOut(LEFT_X);
		// Back discards the game: the next menu draws a new pair list and the fight textures are
		// unloaded. Scores start again from zero, so the next ring-out shows 1 again.
		List<ShadowData> pair = res().getPairShadow();
		activity.onBackPressed();
		awaitUpdate();
		assertTrue(scene() instanceof StartMenuScene);
		assertNotSame(pair, res().getPairShadow());
		assertFalse(res().activ_game_bckgrnd.getTexture().isLoadedToHardware());
		assertFalse(res().shadowLeft.getTexture().isLoadedToHardware());

		startGame(PVP_Y);
		ringOut(LEFT_X);
		assertEquals("1", score(true));
	}

	@Test
	public void backOnTheMenuSavesTheSoundChoiceAndExits() {
		launch();
		tap(SOUND_X, SOUND_Y);
		// Back on the menu ends the process with status 0. This security manager refuses only
		// exit, which turns the exit into an exception the test can catch. Its empty
		// checkPermission lets every other check pass, and the old manager is restored in finally.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			activity.onBackPressed();
			fail("The process did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		assertFalse(preferences().getBoolean("volume_on", true));
	}

	/**
	 * Chooses the mode on the menu, taps START in the middle, then waits out the countdown.
	 */
	private void startGame(float buttonY) throws InterruptedException {
		tap(START_X, buttonY);
		tap(START_X, START_Y);
		awaitFight();
	}

	private static void awaitFight() throws InterruptedException {
		// Waits until the countdown flag is off and its last number, 1, has left the screen.
		waitFor("the countdown to end", () -> !flag("countDownInProgress") && !shownTexts().contains("1"));
	}

	/** Taps one side twelve times, a lock apart: the fifth strike pushes the other frog out. */
	private void ringOut(float sideX) throws InterruptedException {
		for (int i = 0; i < 12; i++)
			tapAfterLock(sideX);
		waitFor("the result", () -> shownTexts().contains("Play again"));
	}

	private void tapAfterLock(float x) throws InterruptedException {
		// An x below 640 means the left side, so this waits for that side's cooldown flag to clear
		// before tapping.
		waitFor("the lock", () -> !flag(x < 640 ? "leftCooldown" : "rightCooldown"));
		tap(x, MIDDLE_Y);
	}

	private void tap(float x, float y) {
		Engine engine = activity.getEngine();
		// A down and an up at the same point make one tap, with pointer id 0 and no motion event.
		// The engine stub takes its lock for each touch, so a touch waits for a running update to
		// finish.
		engine.onTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_DOWN, 0, null));
		engine.onTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_UP, 0, null));
	}

	private static ResourcesManager res() {
		return ResourcesManager.getInstance();
	}

	private static BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** The game's state that the player sees on screen: its flags and its frogs. */
	private static <T> T game(String field) {
		// Reads a static field of ActiveGameScene. A wrong name fails here, and a wrong type fails
		// where the caller uses the result.
		return ReflectionHelpers.getStaticField(ActiveGameScene.class, field);
	}

	private static boolean flag(String field) {
		return game(field);
	}

	private static AnimatedSprite leftFrog() {
		return game("shadowLeft");
	}

	private static AnimatedSprite rightFrog() {
		return game("shadowRight");
	}

	private static CircleOutlineParticleEmitter emitter(int side) {
		// Side 0 is the first particle system child and matches the left fighter in assertHitAt;
		// side 1 is the second and matches the right.
		return (CircleOutlineParticleEmitter) children(scene(),
				SpriteParticleSystem.class).get(side).getParticleEmitter();
	}

	private static List<String> shownTexts() {
		List<String> texts = new ArrayList<String>();
		for (Text text : children(scene(), Text.class))
			texts.add(text.getText().toString());
		return texts;
	}

	private static boolean timerShows(String pattern) {
		return shownTexts().stream().anyMatch(text -> text.matches(pattern));
	}

	/** The score shown at the top, on the left (Blue) or on the right (Red). */
	private static String score(boolean blue) {
		// A score is a text at y 670, and one whose x is below 640 belongs to blue.
		for (Text text : children(scene(), Text.class))
			if (text.getY() == 670 && (text.getX() < 640) == blue)
				return text.getText().toString();
		throw new AssertionError("No score shown");
	}

	private static <T> List<T> children(Entity parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < parent.getChildCount(); i++)
			if (type.isInstance(parent.getChildByIndex(i)))
				found.add(type.cast(parent.getChildByIndex(i)));
		return found;
	}

	private ToggleButton soundButton() {
		// The sound button is the HUD's first child, so it shows over whichever scene is current.
		return (ToggleButton) activity.getEngine().getCamera().getHUD().getChildByIndex(0);
	}

	private void assertVolume(float volume) {
		assertEquals(volume, activity.getEngine().getMusicManager().getMasterVolume(), 0);
		assertEquals(volume, activity.getEngine().getSoundManager().getMasterVolume(), 0);
	}

	private SharedPreferences preferences() {
		return activity.getPreferences(Context.MODE_PRIVATE);
	}

	/** Waits until the engine has run what is queued for its update thread. */
	private void awaitUpdate() throws InterruptedException {
		// Queued runnables run in order at the start of the next update, so once this one counts
		// down, everything queued before it has run.
		CountDownLatch updated = new CountDownLatch(1);
		activity.getEngine().runOnUpdateThread(updated::countDown);
		assertTrue(updated.await(TIMEOUT_MS, TimeUnit.MILLISECONDS));
	}

	private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		waitFor(TIMEOUT_MS, what, condition);
	}

	private static void waitFor(long timeoutMs, String what, BooleanSupplier condition)
			throws InterruptedException {
		// Polls every 10 ms from the test thread while the update thread plays. The test fails on
		// the first false check after the deadline has passed.
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("Timed out waiting for " + what);
			Thread.sleep(10);
		}
	}
}

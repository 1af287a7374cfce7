/*
 * Runs a two-frog pushing duel on a 1280x720 layout. The START text runs a three-second countdown,
 * and then taps, or in PvC a random-interval timer for the right frog, make a frog step toward the
 * other. When the bodies overlap, the frog plays a strike whose second frame pushes the opponent
 * back and shows a particle burst. A round ends when a frog is pushed past an edge, at which point
 * it gets a Box2D body and drifts off, or when the 30-second timer runs out. ResultShowRunnable
 * then shows the winner and the score, which is kept in static Text fields. Most state is static
 * and is shared by the touch handler, the update thread and the countdown, timer, cooldown and
 * result threads, with gameInProgress and countDownInProgress gating input.
 */
package com.ralbeno.FrogBattle.activity;

import android.graphics.Color;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.ralbeno.FrogBattle.data.RandomRepeatingTimerHandler;
import com.ralbeno.FrogBattle.manager.BaseScene;
import com.ralbeno.FrogBattle.manager.ResourcesManager;
import com.ralbeno.FrogBattle.manager.SceneManager;
import com.littlegames.AngryPumpkins.R;

import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;

/**
 * The scene is its own touch listener. Static fields belong to the class rather than to an
 * instance, so the static runnables below can read and write them directly.
 */
public class ActiveGameScene extends BaseScene implements IOnSceneTouchListener {
    private static PhysicsWorld physicsWorld;
    /**
     * Parking spot for both emitters, outside the 1280x720 layout, so particles emitted between
     * hits are never seen. A strike moves an emitter onto a frog, and the end of the animation
     * moves it back here.
     */
    private static final float PARTICLE_EMITTER_OUT_OF_SCREEN_X = 2560;
    private static final float PARTICLE_EMITTER_OUT_OF_SCREEN_Y = 1440;
    /**
     * Half-reach in pixels. A strike happens only when left.x + 160 > right.x - 160, meaning the
     * frogs are under 320 apart. From 426 and 853, the left frog's fourth 30-pixel step gives 546
     * + 160 = 706 > 693, so that step strikes and the third (676) does not.
     */
    private static final int bodySize = 160;

    public enum GameMode {
        PvP,
        PvC;
    }

    /**
     * Milliseconds left in the round, lowered by the timer thread in 100 ms steps and clamped at
     * 0.
     */
    private static long timeLeft;

    private static AnimatedSprite shadowLeft;
    private static AnimatedSprite shadowRight;

    private SpriteParticleSystem leftParticleSys;
    private CircleOutlineParticleEmitter leftParticleEmitter;
    private SpriteParticleSystem rightParticleSys;
    private CircleOutlineParticleEmitter rightParticleEmitter;

    private static Scene gameScene;

    /**
     * Static container for the two frog sprites. resetFrogs swaps its children, and
     * onBackKeyPressed tears it down.
     */
    private static Entity shadows = new Entity();
    private Text hintText;

    private static Text timerText;
    private static Text playButton;
    private static Rectangle shadow;
    private static Text countDownText;
    private static Text redCount;
    private static Text blueCount;
    private static Text winner;

    /**
     * Only true between the end of the countdown and endGame, and touches need it.
     * countDownInProgress is also raised during the result delay, so that touches and the play
     * button are ignored.
     */
    private static boolean gameInProgress = false;
    private static boolean countDownInProgress = false;
    /**
     * True only while the 3-2-1 loop is running, and onBackKeyPressed ignores the back key while
     * it is set.
     */
    private static boolean isStrtCdwn = false;
    private static Thread startCdwThread;

    /**
     * Each side's flag is set on every action and cleared 150 ms later by TouchCooldownRunnable,
     * so touches on that side are dropped in between.
     */
    private static boolean leftCooldown = false;
    private static boolean rightCooldown = false;

    /**
     * Initial spin and linear velocity, in physics units, given to a losing frog's body, with the
     * x and spin signs flipped per side. The world has zero gravity, so the body keeps this motion
     * and drifts down and outward.
     */
    private static float rotation = 5;
    private static float gravity = -14;
    private static float offset = 3;

    private boolean isHandStrike = true;

    private GameMode gameMode;

    /**
     * Exists only in PvC. It is registered when the countdown ends and unregistered in endGame.
     */
    private IUpdateHandler aiUpdateHandler;

    public ActiveGameScene(GameMode gameMode) {
        this.gameMode = gameMode;
        // The handler calls rightFighterAction each time it fires. This path skips the
        // rightCooldown test that touches go through.
        if (gameMode == GameMode.PvC) {
            this.aiUpdateHandler = new RandomRepeatingTimerHandler(0.15f, 0.5f, true, new RandomRepeatingTimerHandler.IRandomRepeatingTimerCallback() {
                @Override
                public void onTimePassed() {
                    rightFighterAction();
                }
            });
        }
    }

    @Override
    public void createScene() {
        // Centres the camera on the 1280x720 layout. gameScene must be set before
        // hitParticleSetup, which attaches through it, and the background is attached first so it
        // draws beneath everything.
        camera.setCenter(1280 / 2, 720 / 2);
        setOnSceneTouchListener(this);
        gameScene = this;
        setBackground();
        setupGameElements();
        hitParticleSetup();
    }

    private void setBackground() {
        this.attachChild(new Sprite(640, 360, 1280, 720, resMngr.activ_game_bckgrnd, vbom));
    }

    /**
     * Each emitter has a radius of 1, so particles spawn on a tiny ring at the hit point. Each
     * system spawns 20 to 30 particles per second, capped at 360. Particles expire after 0.1 s
     * while the modifier fades alpha from 1 to 0 over that same span.
     */
    private void hitParticleSetup() {
        leftParticleEmitter = new CircleOutlineParticleEmitter(PARTICLE_EMITTER_OUT_OF_SCREEN_X, PARTICLE_EMITTER_OUT_OF_SCREEN_Y, 1f);
        leftParticleSys = new SpriteParticleSystem(leftParticleEmitter, 20, 30, 360, resMngr.leftHitEffct, vbom);
        leftParticleSys.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.5f));
        leftParticleSys.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.1f));
        leftParticleSys.addParticleModifier(new AlphaParticleModifier<Sprite>(0f, 0.1f, 1, 0f));
        gameScene.attachChild(leftParticleSys);

        rightParticleEmitter = new CircleOutlineParticleEmitter(PARTICLE_EMITTER_OUT_OF_SCREEN_X, PARTICLE_EMITTER_OUT_OF_SCREEN_Y, 1f);
        rightParticleSys = new SpriteParticleSystem(rightParticleEmitter, 20, 30, 360, resMngr.rightHitEffct, vbom);
        rightParticleSys.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.5f));
        rightParticleSys.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.1f));
        rightParticleSys.addParticleModifier(new AlphaParticleModifier<Sprite>(0f, 0.1f, 1, 0f));
        gameScene.attachChild(rightParticleSys);
    }

    /**
     * This sets isHandStrike as a side effect, and showHitEffect reads it later. It must therefore
     * run before the hit frame. The field is shared by both fighters, so the most recent strike
     * decides where the effect appears.
     */
    private int[] getRandomStrike() {
        if (new Random().nextBoolean()) {
            isHandStrike = true;
            return new int[]{1, 2, 1};
        } else {
            isHandStrike = false;
            return new int[]{4, 5, 4};
        }
    }

    /**
     * Places the burst at the frog's position plus the strike offset for that side from
     * getPairShadow (index 0 for left, 1 for right). The right sprite is mirrored by scale -1, so
     * its x offset is subtracted instead of added.
     */
    private void showHitEffect(boolean isLeft) {
        if (isLeft) {
            if (isHandStrike) {
                leftParticleEmitter
                        .setCenterX(shadowLeft.getX() + resMngr.getPairShadow().get(0).getHandStrkX());
                leftParticleEmitter
                        .setCenterY(shadowLeft.getY() + resMngr.getPairShadow().get(0).getHandStrkY());
            } else {
                leftParticleEmitter
                        .setCenterX(shadowLeft.getX() + resMngr.getPairShadow().get(0).getLegStrkX());
                leftParticleEmitter
                        .setCenterY(shadowLeft.getY() + resMngr.getPairShadow().get(0).getLegStrkY());
            }
        } else {
            if (isHandStrike) {
                rightParticleEmitter
                        .setCenterX(shadowRight.getX() - resMngr.getPairShadow().get(1).getHandStrkX());
                rightParticleEmitter
                        .setCenterY(shadowRight.getY() + resMngr.getPairShadow().get(1).getHandStrkY());
            } else {
                rightParticleEmitter
                        .setCenterX(shadowRight.getX() - resMngr.getPairShadow().get(1).getLegStrkX());
                rightParticleEmitter
                        .setCenterY(shadowRight.getY() + resMngr.getPairShadow().get(1).getLegStrkY());
            }
        }
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, final TouchEvent pSceneTouchEvent) {
        // Only a fresh press counts, and only during a live round. In PvP the screen splits at the
        // midpoint between the frogs. With frogs at 426 and 853 the split is at 639.5, so a touch
        // at 700 drives the right frog. In PvC every touch drives the left frog.
        if (gameInProgress && !countDownInProgress && pSceneTouchEvent.isActionDown()) {
            if (gameMode != GameMode.PvC && !(pSceneTouchEvent.getX() < (shadowRight.getX() - shadowLeft.getX()) / 2 + shadowLeft.getX())) {
                if (!rightCooldown) {
                    rightFighterAction();
                }
            } else {
                if (!leftCooldown) {
                    // A 30-pixel step plus a squashed scale as the pressed pose.
                    // TouchCooldownRunnable restores the scale.
                    move(shadowLeft, 30);
                    shadowLeft.setScale(1.1f, 0.9f);
                    if (shadowLeft.getX() + bodySize > shadowRight.getX() - bodySize) {
                        // Plays once, with frame durations of 100, 200 and 100 ms. The second
                        // frame, held longest, is where the hit lands.
                        shadowLeft.animate(new long[]{100, 200, 100}, getRandomStrike(), 0, new AnimatedSprite.IAnimationListener() {
                            @Override
                            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                            }

                            @Override
                            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                                if (pNewFrameIndex == 1) {
                                    showHitEffect(true);
                                    // The opponent is pushed 60 pixels back, twice the step size,
                                    // so each landed hit gains ground. Tile 4 on the opponent
                                    // shows it being hit.
                                    move(shadowRight, 60);
                                    shadowRight.setCurrentTileIndex(4);
                                    // Passing false skips the left-edge test and checks only
                                    // whether the right frog, just pushed, went past X 1150
                                    // (1280 - 160 + 30), while the round is still on.
                                    if (gameInProgress)
                                        checkOutOfBounds(false);
                                }
                            }

                            @Override
                            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                            }

                            @Override
                            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                                // Returns both frogs to the idle tile and parks the left emitter
                                // off-screen until the next hit.
                                shadowLeft.setCurrentTileIndex(0);
                                shadowRight.setCurrentTileIndex(0);
                                leftParticleEmitter.setCenter(PARTICLE_EMITTER_OUT_OF_SCREEN_X, PARTICLE_EMITTER_OUT_OF_SCREEN_Y);
                            }
                        });
                    }
                    // The cooldown is started whether or not a strike happened, so stepping is
                    // also rate-limited.
                    leftCooldown = true;
                    new Thread(new TouchCooldownRunnable(true)).start();
                }
            }
        }
        return true;
    }

    private void setupGameElements() {
        try {
            // shadows is static and shared across instances, and any exception from attaching it
            // is swallowed.
            this.attachChild(shadows);
        } catch (Exception ex) {

        }

        // The frogs are built before the overlay so that the dim rectangle draws over them.
        resetFrogs();

        shadow = new Rectangle(640, 360, 1280, 720, resMngr.vbom);
        // A translucent black overlay (alpha 130 of 255) that dims the field until the countdown
        // ends. ResultShowRunnable re-attaches it after each round.
        shadow.setColor(Color.argb(130, 0, 0, 0));
        this.attachChild(shadow);

        // The ten-character initial string sets the Text's glyph capacity, which is enough for
        // values such as "30.0".
        timerText = new Text(640, 620, ResourcesManager.font, "0123456789", vbom);

        hintText = new Text(640, 540, ResourcesManager.font, activity.getString(R.string.hint_text), vbom);
        hintText.setScale(.5f);
        attachChild(hintText);

        playButton = new Text(640, 360, ResourcesManager.font, "PLAYAGAIN", vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Works only when no round or countdown is running. The first press also removes
                // the hint, and every press puts the frogs back at their start positions.
                if (!gameInProgress && !countDownInProgress) {
                    hintText.detachSelf();
                    startGame();
                    resetFrogs();
                    return true;
                }
                return false;
            }
        };
        playButton.setText("START");
        registerTouchArea(playButton);
        attachChild(playButton);

        // A zero-gravity world used only to carry a losing frog off the screen. It is registered
        // as an update handler so it steps every frame.
        physicsWorld = new PhysicsWorld(new Vector2(0, 0), true);

        registerUpdateHandler(physicsWorld);
    }

    /**
     * Shows the time in seconds, for example 30000 becomes "30.0". The thread sleeps 100 ms per
     * tick rather than using frame time.
     */
    private void startTimer() {
        timeLeft = 30000;
        timerText.setText(String.valueOf(timeLeft / 1000f));
        gameScene.attachChild(timerText);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (gameInProgress) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    timeLeft -= 100;
                    timeLeft = Math.max(0, timeLeft);
                    timerText.setText(String.valueOf(timeLeft / 1000f));

                    if (timeLeft == 0) {
                        // At time-out, the midpoint between the frogs decides the result. Left 500
                        // and right 900 give 700, which means the fight was pushed right and the
                        // left frog wins. Within 1 pixel of 640 is a draw. In the win branches the
                        // loop ends because endGame clears gameInProgress.
                        float shadowCenter = shadowLeft.getX() + (shadowRight.getX() - shadowLeft.getX()) / 2;
                        if (Math.abs(shadowCenter - 640) < 1) {
                            endGame(null);
                            break;
                        } else if (shadowCenter < 640) {
                            endGame(false);
                        } else if (shadowCenter > 640) {
                            endGame(true);
                        }
                    }
                }
            }
        }).start();
    }

    private void startGame() {
        // Raised first so touches and the play button are ignored from now on.
        countDownInProgress = true;
        engine.runOnUpdateThread(new DetachRunnable(playButton));
        countDownText = new Text(640, 480, ResourcesManager.font, "123", resMngr.vbom);
        countDownText.setText(String.valueOf(3));
        gameScene.attachChild(countDownText);
        // redCount is only non-null after a result has been shown, so only then are the previous
        // scores and winner text taken off.
        if (redCount != null) {
            this.engine.runOnUpdateThread(new DetachRunnable(redCount));
            this.engine.runOnUpdateThread(new DetachRunnable(blueCount));
            this.engine.runOnUpdateThread(new DetachRunnable(winner));
        }
        startCdwThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Shows 3, 2 and 1 for one second each. After that it removes the countdown and
                // overlay, opens the round, starts the timer and, in PvC, lets the AI act.
                for (int i = 3; i > 0; i--) {
                    isStrtCdwn = true;
                    countDownText.setText(String.valueOf(i));
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                engine.runOnUpdateThread(new DetachRunnable(countDownText));
                engine.runOnUpdateThread(new DetachRunnable(shadow));
                countDownInProgress = false;
                gameInProgress = true;
                isStrtCdwn = false;
                startTimer();
                if (gameMode == GameMode.PvC)
                    registerUpdateHandler(aiUpdateHandler);
            }
        });
        startCdwThread.start();
    }

    /**
     * Clears physics connectors first so a fallen frog's body no longer moves any sprite. The old
     * sprites are detached on the update thread. The new ones stand at 426 and 853, roughly a
     * third and two-thirds of 1280. The right frog faces left through an x scale of -1.
     */
    private static void resetFrogs() {
        if (physicsWorld != null) {
            physicsWorld.clearPhysicsConnectors();
        }
        if (shadowLeft != null) {
            engine.runOnUpdateThread(new DetachRunnable(shadowLeft));
        }
        shadowLeft = new AnimatedSprite(426, 333.3333f, resMngr.shadowLeft, resMngr.vbom);
        shadowLeft.setScale(1, 1);
        shadows.attachChild(shadowLeft);
        if (shadowRight != null) {
            engine.runOnUpdateThread(new DetachRunnable(shadowRight));
        }
        shadowRight = new AnimatedSprite(853, 333.3333f, resMngr.shadowRight, resMngr.vbom);
        shadowRight.setScale(-1, 1);
        shadows.attachChild(shadowRight);
    }

    /**
     * The left frog loses below x 130. When the left frog is still inside, the method also tests
     * the right frog against 1150. A loser gets a dynamic box body with zero density, friction and
     * restitution. Its connector copies position and rotation back to the sprite each step.
     */
    private void checkOutOfBounds(boolean isLeft) {
        if (isLeft && shadowLeft.getX() < 130) {
            Body body = PhysicsFactory.createBoxBody(physicsWorld, shadowLeft, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0, 0, 0));
            body.setLinearVelocity(-offset, gravity);
            body.setAngularVelocity(rotation);
            physicsWorld.registerPhysicsConnector(new PhysicsConnector(shadowLeft, body, true, true));
            ResourcesManager.getInstance().fall.play();
            endGame(false);

        } else if (shadowRight.getX() > (1280 - bodySize + 30)) {
            Body body = PhysicsFactory.createBoxBody(physicsWorld, shadowRight, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0, 0, 0));
            body.setLinearVelocity(offset, gravity);
            body.setAngularVelocity(-rotation);
            physicsWorld.registerPhysicsConnector(new PhysicsConnector(shadowRight, body, true, true));
            ResourcesManager.getInstance().fall.play();
            endGame(true);
        }
    }

    private void endGame(Boolean leftWon) {
        // The engine lock keeps the update thread from running handlers while the AI handler is
        // removed.
        engine.getEngineLock().lock();
        if (gameMode == GameMode.PvC)
            unregisterUpdateHandler(aiUpdateHandler);
        engine.getEngineLock().unlock();
        gameInProgress = false;
        // Raising this flag also blocks the play button until ResultShowRunnable lowers it again.
        // A null leftWon means a draw.
        countDownInProgress = true; //Ignore all touches
        new Thread(new ResultShowRunnable(leftWon)).start();
    }


    private static void move(final AnimatedSprite frog, final int offset) {
        // Only X changes, so frogs slide along a fixed line.
        frog.setPosition(frog.getX() + offset, frog.getY());
    }

    @Override
    public void onBackKeyPressed() {
        // Ignored during the 3-2-1 loop. Otherwise it stops the countdown thread and clears both
        // flags, which also lets the timer loop end. It then tears down the static shadows entity
        // on the update thread and opens the start menu.
        if (!isStrtCdwn) {
            camera.reset();
            gameScene.reset();
            if (!this.isDisposed()) {
                this.disposeScene();
            }
            if (startCdwThread != null)
                startCdwThread.interrupt();
            countDownInProgress = false;
            gameInProgress = false;
            this.dispose();
            this.engine.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    shadows.clearUpdateHandlers();
                    shadows.detachChildren();
                    shadows.detachSelf();
                    if (!shadows.isDisposed()) {
                        shadows.dispose();
                    }
                }
            });
            SceneManager.getInstance().createStrtMenuScene();
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_ACT_GAME;
    }

    @Override
    public void disposeScene() {
        winner = null;
        redCount = null;
        blueCount = null;

        ResourcesManager.unloadActiveGameResources();
    }

    /**
     * Mirror of the left frog's touch path. The right frog steps -30 and keeps its negative x
     * scale, and a hit pushes the left frog -60 and tests the left edge.
     */
    private void rightFighterAction() {
        move(shadowRight, -30);
        shadowRight.setScale(-1.1f, 0.9f);
        if (shadowLeft.getX() + bodySize > shadowRight.getX() - bodySize) {
            shadowRight.animate(new long[]{100, 200, 100}, getRandomStrike(), 0, new AnimatedSprite.IAnimationListener() {
                @Override
                public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                }

                @Override
                public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                    if (pNewFrameIndex == 1) {
                        showHitEffect(false);
                        move(shadowLeft, -60);
                        shadowLeft.setCurrentTileIndex(4);
                        if (gameInProgress)
                            checkOutOfBounds(true);
                    }
                }

                @Override
                public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                }

                @Override
                public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                    shadowLeft.setCurrentTileIndex(0);
                    shadowRight.setCurrentTileIndex(0);
                    rightParticleEmitter.setCenter(PARTICLE_EMITTER_OUT_OF_SCREEN_X, PARTICLE_EMITTER_OUT_OF_SCREEN_Y);
                }
            });
        }
        rightCooldown = true;
        new Thread(new TouchCooldownRunnable(false)).start();
    }


    /**
     * After 150 ms it clears only its own side's flag but restores the resting scale of both
     * frogs.
     */
    private static class TouchCooldownRunnable implements Runnable {
        private boolean left;

        public TouchCooldownRunnable(boolean left) {
            this.left = left;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (this.left)
                leftCooldown = false;
            else
                rightCooldown = false;
            shadowLeft.setScale(1, 1);
            shadowRight.setScale(-1, 1);
        }
    }

    /**
     * Waits one second so the fall can be seen, and skips everything if the scene was disposed in
     * the meantime. Score texts are created once and kept in static fields, so scores add up
     * across rounds until disposeScene.
     */
    private static class ResultShowRunnable implements Runnable {
        private Boolean leftWon;

        public ResultShowRunnable(Boolean leftWon) {
            this.leftWon = leftWon;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (gameScene.isDisposed())
                return;
            // The engine lock keeps the update thread out while the result is put on the scene.
            engine.getEngineLock().lock();
            engine.runOnUpdateThread(new DetachRunnable(timerText));
            try {
                gameScene.attachChild(shadow);
            } catch (Exception ex) {

            }
            playButton.setText("Play again");
            if (redCount == null) {
                redCount = new Text(0, 0, ResourcesManager.font, "0123456789", resMngr.vbom);
                redCount.setText("0");
                // Red, the right frog's score, sits 5 pixels plus its own width in from the right
                // edge and 50 below the top. Blue mirrors it on the left.
                redCount.setPosition(1280 - (5f + redCount.getWidth()), 720 - 50);
            }
            if (blueCount == null) {
                blueCount = new Text(0, 0, ResourcesManager.font, "0123456789", resMngr.vbom);
                blueCount.setText("0");
                blueCount.setPosition(5f + blueCount.getWidth(), 720 - 50);
            }
            gameScene.attachChild(redCount);
            gameScene.attachChild(blueCount);
            if (winner == null) {
                winner = new Text(360, 620, ResourcesManager.font, "RedwinsBlue!", resMngr.vbom);
            }
            gameScene.attachChild(winner);
            try {
                gameScene.attachChild(playButton);
            } catch (Exception ex) {

            }

            // Lowering this flag lets the play button start another round.
            countDownInProgress = false;
            if (leftWon == null) {
                winner.setText("Draw!");
                winner.setPosition(640, 620);
            } else if (leftWon) {
                // The score is kept only as text and is raised by parsing the shown number, so "2"
                // becomes "3".
                blueCount.setText(String.valueOf(Integer.parseInt(String.valueOf(blueCount.getText())) + 1));
                winner.setPosition(640, 620);
                winner.setText("Blue wins!");
            } else {
                redCount.setText(String.valueOf(Integer.parseInt(String.valueOf(redCount.getText())) + 1));
                winner.setPosition(640, 620);
                winner.setText("Red wins!");
            }
            engine.getEngineLock().unlock();
        }
    }


    /**
     * Detaches its entity when run. The class passes it to runOnUpdateThread so that scene-graph
     * changes happen on the update thread.
     */
    private static class DetachRunnable implements Runnable {
        private IEntity entity;

        public DetachRunnable(IEntity entity) {
            this.entity = entity;
        }

        @Override
        public void run() {
            entity.detachSelf();
        }
    }
}

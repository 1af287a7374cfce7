package com.ralbeno.FrogBattle.data;

import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Calls the callback after a random delay between min and max seconds. The delay is re-rolled
 * after each firing when auto-resetting.
 */
public class RandomRepeatingTimerHandler implements IUpdateHandler{
	//--------------------
	// Variables
	//--------------------
	private float mTimerMinSeconds, mTimerRangeSeconds;
	private boolean mAutoReset = false;
    
	private boolean mTimerCallbackTriggered;
	protected final IRandomRepeatingTimerCallback mTimerCallback;
	
	private float mTimerSecondsElapsed;
	private float mTimerSeconds;
	private Random random = new Random();

	//--------------------
	// Constructor
	//--------------------
	/**
	 * Creates a Callback Timer, which can be auto resetting.
	 * @param pTimerMinSeconds: the minimum number of deltaseconds, which should elapse before the callback is triggered
	 * @param pTimerMaxSeconds: the maxmimum number of deltaseconds, which should elapse before the callback is triggered
	 * @param pAutoReset: whether the timer repeats or is a one-time call
	 * @param pTimerCallback: the callback which should be called when the actual deltasecons surpass the random time
	 */
	public RandomRepeatingTimerHandler(
			final float pTimerMinSeconds, final float pTimerMaxSeconds, final boolean pAutoReset,
			final IRandomRepeatingTimerCallback pTimerCallback) {
		// A positive minimum keeps every delay above zero, so the auto-reset loop in onUpdate
		// always ends.
		if (pTimerMinSeconds <= 0 || pTimerMaxSeconds <= 0)
		{
			throw new IllegalStateException("pTimerMinSeconds and pTimerMaxSeconds must be >= 0!");
		}
		this.mTimerMinSeconds = pTimerMinSeconds;
		// For example, min 2 and max 5 give a range of 3. Equal values give a fixed delay.
		this.mTimerRangeSeconds = pTimerMaxSeconds - this.mTimerMinSeconds;
		this.mAutoReset = pAutoReset;
		this.mTimerCallback = pTimerCallback;
		this.randomizeTimerSeconds();
	}
	
	private void randomizeTimerSeconds () {
		// nextFloat is in [0,1), so the delay is in [min, max).
		this.mTimerSeconds =
				this.mTimerMinSeconds +	this.random.nextFloat() * this.mTimerRangeSeconds;
	}
	
	//-------------
	// Mutators
	//-------------
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mAutoReset)
		{
			this.mTimerSecondsElapsed += pSecondsElapsed;
			
			/* This is needed in case the ElapsedSeconds are higher than the TimerSeconds. */
			while(this.mTimerSecondsElapsed >= this.mTimerSeconds)
			{
				// The overshoot is kept rather than cleared. For example, 1.5s elapsed against a
				// 1.0s delay fires once and carries 0.5s toward the next delay.
				this.mTimerSecondsElapsed -= this.mTimerSeconds;
				
				this.mTimerCallback.onTimePassed();
				
				this.randomizeTimerSeconds();
			}
		}
		else if(!this.mTimerCallbackTriggered)
		{
			this.mTimerSecondsElapsed += pSecondsElapsed;
			if(this.mTimerSecondsElapsed >= this.mTimerSeconds)
			{
				// Set before the callback, so a reset() made from inside the callback re-arms the
				// timer.
				this.mTimerCallbackTriggered = true;
				
				this.mTimerCallback.onTimePassed();
			}
		}
	}

	@Override
	public void reset() {
		// The current random delay is kept, not re-rolled.
		this.mTimerCallbackTriggered = false;
		this.mTimerSecondsElapsed = 0;
	}

	public static interface IRandomRepeatingTimerCallback {
		public void onTimePassed();
	}
}

package com.ralbeno.FrogBattle.data;

/**
 * One fighter: the asset path of its 6-frame sheet and its strike points, relative to its centre
 * when it faces right.
 */
public class ShadowData
{
	private final String sheet;
	private final float handStrkX, handStrkY;
	private final float legStrkX, legStrkY;

	public ShadowData(String sheet, float handStrkX, float handStrkY, float legStrkX, float legStrkY)
	{
		this.sheet = sheet;
		this.handStrkX = handStrkX;
		this.handStrkY = handStrkY;
		this.legStrkX = legStrkX;
		this.legStrkY = legStrkY;
	}

	public String getSheet()
	{
		return sheet;
	}

	public float getHandStrkX()
	{
		return handStrkX;
	}

	public float getHandStrkY()
	{
		return handStrkY;
	}

	public float getLegStrkX()
	{
		return legStrkX;
	}

	public float getLegStrkY()
	{
		return legStrkY;
	}
}

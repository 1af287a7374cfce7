/*
 * Reads the fighter list from a JSON asset and picks two different fighters at random for the next
 * fight. The pair goes to ResourcesManager with the left fighter first. initialize must run before
 * instance is used. loadShadowsFromAssets must run before
 * ResourcesManager.loadActiveGameResources, which takes both sheets from the stored pair.
 */
package com.ralbeno.FrogBattle.data;

import android.content.Context;

import com.ralbeno.FrogBattle.manager.ResourcesManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the fighters from the assets and hands a random pair of two different ones to the
 * ResourcesManager.
 */
public class ShadowDataParser
{
	private static final String SHADOWS_ASSET = "shadows.json";

	public static ShadowDataParser instance;

	private final Context context;
	private final Random random = new Random();

	private ShadowDataParser(Context context)
	{
		this.context = context;
	}

	public static void initialize(Context context)
	{
		instance = new ShadowDataParser(context);
	}

	public void loadShadowsFromAssets()
	{
		List<ShadowData> shadows = readShadows();
		// The asset needs at least two fighters. With none, this nextInt(0) throws
		// IllegalArgumentException; with one, the draw below gets a bound of zero and throws.
		int left = random.nextInt(shadows.size());
		// Drawn from the others, so the right fighter is never the left one.
		int right = random.nextInt(shadows.size() - 1);
		// Shifting every draw at or past left maps the n-1 draws onto every index except left,
		// each equally likely: with 3 fighters and left 1, draws 0 and 1 become 0 and 2.
		if (right >= left)
			right++;
		// The left fighter comes first.
		ResourcesManager.getInstance().setPairShadow(Arrays.asList(shadows.get(left), shadows.get(right)));
	}

	private List<ShadowData> readShadows()
	{
		// The asset is read again on every call, so each pick uses its current contents.
		try (InputStream in = context.getAssets().open(SHADOWS_ASSET))
		{
			JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			List<ShadowData> shadows = new ArrayList<ShadowData>();
			for (int i = 0; i < array.length(); i++)
			{
				// Each element needs a sheet string and hand and leg objects with numeric x and y.
				// A missing key or a non-number raises JSONException, which is rethrown below like
				// an unreadable asset.
				JSONObject shadow = array.getJSONObject(i);
				JSONObject hand = shadow.getJSONObject("hand");
				JSONObject leg = shadow.getJSONObject("leg");
				shadows.add(new ShadowData(shadow.getString("sheet"),
						(float) hand.getDouble("x"), (float) hand.getDouble("y"),
						(float) leg.getDouble("x"), (float) leg.getDouble("y")));
			}
			return shadows;
		}
		catch (IOException | JSONException e)
		{
			throw new IllegalStateException("Cannot read " + SHADOWS_ASSET, e);
		}
	}
}

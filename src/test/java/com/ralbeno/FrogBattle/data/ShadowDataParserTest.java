/*
 * Runs the parser 200 times on the real asset through the Robolectric application. Each pair must
 * hold two different sheets, and over all runs each side must pick every one of the three
 * fighters.
 */
package com.ralbeno.FrogBattle.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ralbeno.FrogBattle.manager.ResourcesManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShadowDataParserTest {
	@Test
	public void pairIsTwoDifferentFightersFromTheAsset() {
		ShadowDataParser.initialize(RuntimeEnvironment.getApplication());
		Set<String> left = new HashSet<String>(), right = new HashSet<String>();
		// With 200 draws, the chance that some side never picks one of the three fighters is below
		// 6 × (2/3)^200.
		for (int i = 0; i < 200; i++) {
			ShadowDataParser.instance.loadShadowsFromAssets();
			List<ShadowData> pair = ResourcesManager.getInstance().getPairShadow();
			assertEquals(2, pair.size());
			assertNotEquals(pair.get(0).getSheet(), pair.get(1).getSheet());
			left.add(pair.get(0).getSheet());
			right.add(pair.get(1).getSheet());
		}
		// Every fighter of the asset gets picked for each side.
		assertEquals(3, left.size());
		assertEquals(left, right);
	}
}

package de.dalrafen.advancedpasswordgenerator;

import static de.dalrafen.advancedpasswordgenerator.AsciiCharacters.SIMILAR;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomSettingsFragmentTest {
	@Test
	public void avoidSimilarRemovesSimilarCharactersFromEveryClass() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((CheckBox) activity.findViewById(R.id.checkBoxSpecialCharacters)).setChecked(true);
		((CheckBox) activity.findViewById(R.id.checkBoxAvoidSimilar)).setChecked(true);
		RandomSettingsFragment fragment = (RandomSettingsFragment)
				activity.getSupportFragmentManager().findFragmentById(R.id.mainLinearLayout);

		String allowed = fragment.getAllowedCharacters();
		for (char c : (AsciiCharacters.SMALL_LETTERS + AsciiCharacters.CAPITAL_LETTERS + AsciiCharacters.NUMBERS
				+ AsciiCharacters.SPECIAL).toCharArray())
			assertEquals(String.valueOf(c), SIMILAR.indexOf(c) < 0, allowed.indexOf(c) >= 0);
	}
}

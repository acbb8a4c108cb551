package de.dalrafen.advancedpasswordgenerator;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomPasswordGeneratorTest {
	@Test
	public void shortPasswordStillHoldsEachAllowedClass() {
		RandomPasswordGenerator generator = new RandomPasswordGenerator("aA1!");
		// One draw of 5 holds all four only about one time in four; the retries make it every time.
		for (int n = 0; n < 10; n++) {
			String password = generator.generate(5).word;
			for (char c : "aA1!".toCharArray())
				assertTrue(password, password.indexOf(c) >= 0);
		}
	}
}

package de.dalrafen.advancedpasswordgenerator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PronounceablePasswordGeneratorTest {
	@Test
	public void holdsExactlyTheLengthAndTheClassesAskedFor() {
		for (int options = 0; options < 8; options++) {
			boolean capital = (options & 1) != 0;
			boolean numbers = (options & 2) != 0;
			boolean special = (options & 4) != 0;
			String word = new PronounceablePasswordGenerator(capital, numbers, special).generate(9).word;
			assertEquals(word, 9, word.length());
			assertEquals(word, capital, word.matches(".*[A-Z].*"));
			assertEquals(word, numbers, word.matches(".*[0-9].*"));
			assertEquals(word, special, word.matches(".*[^A-Za-z0-9].*"));
		}
	}
}

package de.dalrafen.advancedpasswordgenerator;

import static org.junit.Assert.assertEquals;

import java.security.SecureRandom;

import org.junit.Test;

public class MemorablePasswordGeneratorTest {
	/** Two words, two digits and one symbol, each random choice taken in turn from values. */
	private static Password generate(int... values) {
		MemorablePasswordGenerator generator =
				new MemorablePasswordGenerator(new String[] {"apple"}, true, 2, 1);
		generator.random = new SecureRandom() {
			private int next;

			@Override
			public int nextInt(int bound) {
				return values[next++] % bound;
			}
		};
		return generator.generate(2);
	}

	@Test
	public void digitsAndSymbolsGoAtTheStartBetweenWordsAndAtTheEnd() {
		// Digits and symbol before the first word and after the last.
		Password startAndEnd = generate(0, 2, 0, 4, 2, 0, 0);
		assertEquals("42AppleApple!", startAndEnd.word);
		assertEquals("42-Apple-Apple-!", startAndEnd.hyphenated);

		Password endAndStart = generate(2, 0, 0, 3, 0, 5, 9);
		assertEquals("$AppleApple59", endAndStart.word);
		assertEquals("$-Apple-Apple-59", endAndStart.hyphenated);

		// Both between the words, digits first.
		Password between = generate(1, 1, 0, 0, 7, 3, 2);
		assertEquals("Apple73#Apple", between.word);
		assertEquals("Apple-73-#-Apple", between.hyphenated);
	}
}

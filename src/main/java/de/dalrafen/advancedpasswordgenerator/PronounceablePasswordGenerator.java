package de.dalrafen.advancedpasswordgenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates a password of pronounceable syllables, optionally with a capital letter, a digit and
 * a special symbol.
 * <p>
 * Each syllable is a consonant followed by a vowel and sometimes a closing consonant. A digit or
 * special symbol is a unit of its own between syllables and is spelled by name in the hyphenated
 * form, e.g. "Bo7ramip" gives "Bo-SEVEN-ra-mip".
 */
public final class PronounceablePasswordGenerator extends PasswordGenerator {
	private static final String CONSONANTS = "bcdfghjklmnprstvwz";
	private static final String VOWELS = "aeiou";

	private final boolean capital;
	private final boolean numbers;
	private final boolean special;

	public PronounceablePasswordGenerator(boolean capital, boolean numbers, boolean special) {
		this.capital = capital;
		this.numbers = numbers;
		this.special = special;
	}

	@Override
	public Password generate(int passwordLength) {
		List<String> units = new ArrayList<String>();

		// Syllables of 2 or 3 letters fill all characters but the digit and the symbol. 1 is
		// never left over, as 3 is taken when 3 remain and 2 when 4 remain.
		int remaining = passwordLength - (numbers ? 1 : 0) - (special ? 1 : 0);
		while (remaining > 0) {
			String syllable = "" + generateRandomSymbol(CONSONANTS) + generateRandomSymbol(VOWELS);
			if (remaining == 3 || (remaining >= 5 && random.nextBoolean()))
				syllable += generateRandomSymbol(CONSONANTS);
			units.add(syllable);
			remaining -= syllable.length();
		}

		if (capital) {
			int i = random.nextInt(units.size());
			units.set(i, units.get(i).substring(0, 1).toUpperCase() + units.get(i).substring(1));
		}

		// Inserted between two units, never first or last.
		if (numbers)
			units.add(1 + random.nextInt(units.size() - 1), "" + generateRandomSymbol(AsciiCharacters.NUMBERS));
		if (special)
			units.add(1 + random.nextInt(units.size() - 1), "" + generateRandomSymbol(AsciiCharacters.SPECIAL));

		Password password = new Password();
		for (String unit : units) {
			if (!password.hyphenated.isEmpty()) password.hyphenated += "-";
			password.word += unit;
			password.hyphenated += symbol2Name(unit);
		}
		return password;
	}
}

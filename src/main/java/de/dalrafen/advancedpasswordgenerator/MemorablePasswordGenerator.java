package de.dalrafen.advancedpasswordgenerator;

/**
 *  Generates a password consisting of several words, optional numbers and other symbols.
 *  <p>
 *  A random word list is used as input. Words and optionally numbers and special symbols
 *  are placed at a random position.
 *
 */
public final class MemorablePasswordGenerator extends PasswordGenerator {
	/**
	 * Also the bounds of the word-count spinner, whose position plus MIN_NUM_WORDS gives the
	 * count.
	 */
	public static final int MIN_NUM_WORDS = 2;
	public static final int MAX_NUM_WORDS = 12;

	private final String[] wordList;
	private final boolean capitalize;
	private final int numDigits;
	private final int numSpecial;

	public MemorablePasswordGenerator(String[] wordList, boolean capitalize, int numDigits, int numSpecial) {
		this.wordList = wordList;
		this.capitalize = capitalize;
		this.numDigits = numDigits;
		this.numSpecial = numSpecial;
	}

	@Override
	public Password generate(int numberOfWords) {
		Password password = new Password();

		// -1 means no digit group. Otherwise 0 to numberOfWords, where numberOfWords means after
		// the last word.
		int digitPos = -1;

		if (numDigits > 0) {
			/* Space for numbers left of first word or right of current word */
			digitPos = random.nextInt(numberOfWords + 1);
		}

		int specialPos = -1;

		if (numSpecial > 0) {
			/* Space for special symbols left of first word or right of current word  */
			specialPos = random.nextInt(numberOfWords + 1);
		}

		for (int i = 0; i < numberOfWords; i++) {
			String word = wordList[random.nextInt(wordList.length)];

			// The separator goes before every word except the first.
			if (i > 0) password.hyphenated += "-";

			if (capitalize) word = word.substring(0, 1).toUpperCase() + word.substring(1);

			// If both groups land in the same slot, digits come before special symbols. Each is
			// followed by its own "-" in the hyphenated form.
			if (digitPos == i) {
				String text = "";
				for (int k = 0; k < numDigits; k++) text += random.nextInt(10);
				password.word += text;
				password.hyphenated += text;
				password.hyphenated += "-";
			}

			if (specialPos == i) {
				String text = "";
				String special = AsciiCharacters.SPECIAL;
				for (int k = 0; k < numSpecial; k++) text += special.charAt(random.nextInt(special.length()));
				password.word += text;
				password.hyphenated += text;
				password.hyphenated += "-";
			}

			password.word += word;
			password.hyphenated += word;
		}

		// At the end the separator goes before the group, e.g. "Apple", "Tree", "42" gives
		// "AppleTree42" and "Apple-Tree-42".
		if (digitPos == numberOfWords) {
			String text = "";
			for (int k = 0; k < numDigits; k++) text += random.nextInt(10);
			password.word += text;
			password.hyphenated += "-";
			password.hyphenated += text;
		}

		if (specialPos == numberOfWords) {
			String text = "";
			String special = AsciiCharacters.SPECIAL;
			for (int k = 0; k < numSpecial; k++) text += special.charAt(random.nextInt(special.length()));
			password.word += text;
			password.hyphenated += "-";
			password.hyphenated += text;
		}

		return password;
	}
}

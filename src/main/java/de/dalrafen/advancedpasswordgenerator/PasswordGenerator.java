package de.dalrafen.advancedpasswordgenerator;

import java.security.SecureRandom;

/**
 * Base class for all password generators.
 * Offers generic methods and data understood by all generators.
 */
public class PasswordGenerator {
	/**
	 * Maps each one-character symbol to a name.
	 */
	private static final String[][] symbolNames = {
			{"1", "ONE"}, {"2", "TWO"}, {"3", "THREE"}, {"4", "FOUR"}, {"5", "FIVE"}, {"6", "SIX"},
			{"7", "SEVEN"}, {"8", "EIGHT"}, {"9", "NINE"}, {"0", "ZERO"},
			{"!", "EXCLAMATION_POINT"}, {"\"", "QUOTATION_MARK"}, {"#", "CROSSHATCH"},
			{"$", "DOLLAR_SIGN"}, {"%", "PERCENT_SIGN"}, {"&", "AMPERSAND"}, {"'", "APOSTROPHE"},
			{"(", "LEFT_PARENTHESIS"}, {")", "RIGHT_PARENTHESIS"}, {"*", "ASTERISK"},
			{"+", "PLUS_SIGN"}, {",", "COMMA"}, {"-", "HYPHEN"}, {".", "PERIOD"}, {"/", "SLASH"},
			{":", "COLON"}, {";", "SEMICOLON"}, {"<", "LESS_THAN"}, {"=", "EQUAL_SIGN"},
			{">", "GREATER_THAN"}, {"?", "QUESTION_MARK"}, {"@", "AT_SIGN"},
			{"[", "LEFT_BRACKET"}, {"\\", "BACKSLASH"}, {"]", "RIGHT_BRACKET"}, {"^", "CIRCUMFLEX"},
			{"_", "UNDERSCORE"}, {"`","GRAVE"}, {"{", "LEFT_BRACE"}, {"|", "VERTICAL_BAR"},
			{"}","RIGHT_BRACE"}, {"~","TILDE"}
	};

	/**
	 * Each generator instance creates its own SecureRandom, which subclasses use for every choice.
	 */
	protected SecureRandom random;

	public PasswordGenerator() {
		random = new SecureRandom();
	}

	/**
	 * Generate a new password.
	 * <p>
	 * Base implementation returning an empty password; overridden by derived classes to
	 * provide actual functionality
	 * @return Generated password
	 */
	public Password generate(int numberOfWords) {
		// Subclasses read the parameter as a count: words for the memorable generator, characters
		// for the length-based ones.
		return new Password();
	}

	/**
	 * Pick a random character from a string of characters.
	 * @param characters String of characters that will be chosen from
	 * @return Randomly chosen character
	 */
	protected final char generateRandomSymbol(String characters) {
		return characters.charAt(random.nextInt(characters.length()));
	}

	protected final String symbol2Name(String symbol) {
		if (symbol.length() == 1) {
			for (int i = 0; i < symbolNames.length; i++) {
				if (symbol.equals(symbolNames[i][0]))
					return symbolNames[i][1];
			}
		}
		// Input that is longer than one character or has no row comes back unchanged: "#" gives
		// "CROSSHATCH", "A" gives "A".
		return symbol;
	}
}

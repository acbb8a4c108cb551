package de.dalrafen.advancedpasswordgenerator;

/**
 * Character sets of the generators, each as a String of its characters.
 */
public final class AsciiCharacters {
    public static final String SMALL_LETTERS = "abcdefghijklmnopqrstuvwxyz";
    public static final String CAPITAL_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String NUMBERS = "0123456789";
    /**
     * The 32 ASCII punctuation characters, the ones that PasswordGenerator spells by name.
     */
    public static final String SPECIAL = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";
    /**
     * Characters that are easily taken for one another.
     */
    public static final String SIMILAR = "0Oo1lIi|";
}

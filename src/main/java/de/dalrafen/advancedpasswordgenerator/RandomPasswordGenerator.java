/*
 * Builds random passwords by picking each character by index at random, via the inherited random
 * field, from a character set fixed at construction. generate draws whole candidates and redraws
 * until checkPassword finds that every character class present in the allowed set also appears in
 * the candidate, giving up after a fixed number of tries.
 */
package de.dalrafen.advancedpasswordgenerator;

public final class RandomPasswordGenerator extends PasswordGenerator {
    public static final int MIN_PASSWORD_LENGTH = 1;
    public static final int MAX_PASSWORD_LENGTH = 256;

    private final String allowedCharacters;

    public RandomPasswordGenerator(String allowedCharacters) {
        this.allowedCharacters = allowedCharacters;
    }

    @Override
    public Password generate(int passwordLength) {
        // An empty set leaves no character to pick, so a Password built with no arguments is
        // returned instead of drawing.
        if (allowedCharacters.isEmpty()) {
            return new Password();
        }

        Password password;
        // At most 100 candidates are drawn, and if none passes, the last one is returned anyway.
        // Example: length 2 with lowercase, uppercase and digits allowed can never cover three
        // classes, so it always ends on the hundredth draw.
        int retries = 100;
        do {
            password = generatePassword(passwordLength);
            retries--;
        } while (!checkPassword(password) && retries > 0);
        return password;
    }

    private Password generatePassword(int passwordLength) {
        char[] characters = new char[passwordLength];
        for (int i = 0; i < passwordLength; i++) {
            characters[i] = allowedCharacters.charAt(random.nextInt(allowedCharacters.length()));
        }
        return new Password(new String(characters));
    }

    /**
     * Each char counts only toward the first class it matches, so a letter that is neither lower-
     * nor uppercase counts toward none. Example: allowed "ab1" requires a lowercase letter and a
     * digit, so "ba" fails and "a1" passes.
     */
    private boolean checkPassword(Password password) {
        boolean hasLowerChars = false;
        boolean hasUpperChars = false;
        boolean hasNumbers = false;
        boolean hasSpecialChars = false;
        for (int i = 0; i < allowedCharacters.length(); i++) {
            if (Character.isLowerCase(allowedCharacters.charAt(i))) {
                hasLowerChars = true;
            } else if (Character.isUpperCase(allowedCharacters.charAt(i))) {
                hasUpperChars = true;
            } else if (Character.isDigit(allowedCharacters.charAt(i))) {
                hasNumbers = true;
            } else if (!Character.isLetterOrDigit(allowedCharacters.charAt(i))) {
                hasSpecialChars = true;
            }
        }
        boolean passwordHasLowerChars = false;
        boolean passwordHasUpperChars = false;
        boolean passwordHasNumbers = false;
        boolean passwordHasSpecialChars = false;
        for (int i = 0; i < password.word.length(); i++) {
            if (Character.isLowerCase(password.word.charAt(i))) {
                passwordHasLowerChars = true;
            } else if (Character.isUpperCase(password.word.charAt(i))) {
                passwordHasUpperChars = true;
            } else if (Character.isDigit(password.word.charAt(i))) {
                passwordHasNumbers = true;
            } else if (!Character.isLetterOrDigit(password.word.charAt(i))) {
                passwordHasSpecialChars = true;
            }
        }
        // A class is required only when the allowed set contains it.
        return (!hasLowerChars || passwordHasLowerChars) &&
                (!hasUpperChars || passwordHasUpperChars) &&
                (!hasNumbers || passwordHasNumbers) &&
                (!hasSpecialChars || passwordHasSpecialChars);
    }
}

/*
 * Returns a random UUID string as the password, ignoring the requested length.
 */
package de.dalrafen.advancedpasswordgenerator;

import java.util.UUID;

public class UuidGenerator extends PasswordGenerator {
    @Override
    public Password generate(int passwordLength) {
        return new Password(UUID.randomUUID().toString());
    }
}

package lanbetor.identity;

public class ObjectIdentifier extends IdentifierMatcher {
    public String
            value;

    /**
     * val must not be null, because isValid reads its length. Invalid strings throw
     * IllegalArgumentException, and value is set only on success.
     */
    public ObjectIdentifier(String val) {
        if (!isValid(val)) {
            throw new IllegalArgumentException(
                    "string " + val + " not an OID");

        } else {
            value = val;
        }
    }

    /**
     * Valid means: first char 0 to 2, then '.', then dot-separated digit groups, ending in a
     * digit. "1.3.6" passes. "1..3", "1.3." and "3.1" fail.
     */
    public static boolean isValid(String s) {
        /* If the string is too short or second character not a '.' then return false */
        if (s.length() < 3 || s.charAt(1) != '.') {
            return false;

        } else {
            /* If first digit not 0, 1 or 2, then not valid */
            char c = s.charAt(0);
            if (c < '0' || c > '2') {
                return false;

            } else {
                boolean foundDigit = false;

                /* Work backwards from the end of the string parsing
                   digits. When a decimal point is found, at least one
                   digit must have been seen since the previous point,
                   otherwise the string is not a valid OID. We only need
                   to go as far as the 2nd character.
                   */
                for (int i = s.length() - 1; i >= 2; --i) {
                    c = s.charAt(i);
                    if ('0' <= c && c <= '9') {
                        /* Note the digit, but we're not done yet */
                        foundDigit = true;

                    } else if (c == '.') {
                        /* Reject if no digit was seen, otherwise reset
                           the flag and continue scanning.
                            */
                        if (!foundDigit) {
                            return false;

                        } else {
                            foundDigit = false;
                        }
                    } else {
                        /* Other characters are invalid */
                        return false;
                    }
                }
                /* The string is valid only if digits follow the point
                   after the first character.
                   */
                return foundDigit;
            }
        }
    }

    public String getValue() { return value; }

    @Override
    public int hashCode() {
        // Hashes the same string that matches() compares, so matching identifiers hash alike.
        return value.hashCode();
    }

    @Override
    public String toString() {
        return getValue();
    }

    @Override
    public boolean matches(Identifier t) {
        // Only another ObjectIdentifier can match, and only by exact string. "1.3.6" and "1.3.06"
        // differ.
        if (!(t instanceof ObjectIdentifier)) {
            return false;

        } else {
            return value.equals(((ObjectIdentifier)t).value);
        }
    }
}

package f;

/**
 * String joining helper, e.g. b("_id=", "42") gives "_id=42".
 */
public final class b0_2 {
    public static String b(String a, String b) {
        return a + b;
    }
}

// Stand-in for the PCM client library's object id: "<db> <type> <id> [<rev>]",
// for example "0.0.0.1 /event/billing 1234 0".
package com.portal.pcm;

public class Poid {
    private final String db;
    private final String type;
    private final long id;
    private final int rev;

    private Poid(String db, String type, long id, int rev) {
        this.db = db;
        this.type = type;
        this.id = id;
        this.rev = rev;
    }

    // Throws IllegalArgumentException (NumberFormatException for a bad number) on other text.
    public static Poid valueOf(String text) {
        String[] parts = text.trim().split("\\s+");
        if (parts.length < 3 || parts.length > 4) {
            throw new IllegalArgumentException("Not an object id: \"" + text + "\"");
        }
        int rev = parts.length == 4 ? Integer.parseInt(parts[3]) : 0;
        return new Poid(parts[0], parts[1], Long.parseLong(parts[2]), rev);
    }

    public String toString() {
        return db + " " + type + " " + id + " " + rev;
    }
}

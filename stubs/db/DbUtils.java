// Stand-in for Play-services' database helper (not served).
package db;

public final class DbUtils {
}

// Stand-in for the ads SDK's rewarded-ad switches (not served): background loading is off.
package f6;

public final class ls {
    public static final pq l = new pq(Boolean.FALSE);
}

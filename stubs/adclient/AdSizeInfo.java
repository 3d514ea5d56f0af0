// Stand-in for the ads SDK's ad size parcel (not served).
package adclient;

public final class AdSizeInfo {
    public static AdSizeInfo forAppOpen() {
        return new AdSizeInfo();
    }
}

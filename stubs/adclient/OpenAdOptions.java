// Stand-in for the ads SDK's app-open options (not served): the orientation.
package adclient;

public final class OpenAdOptions {
    public final int orientation;

    public OpenAdOptions(int orientation) {
        this.orientation = orientation;
    }
}

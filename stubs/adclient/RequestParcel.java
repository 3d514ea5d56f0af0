// Stand-in for the ads SDK's request parcel (not served).
package adclient;

public final class RequestParcel {
}

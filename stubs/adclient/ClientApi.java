// Stand-in for the ads SDK's client API (not served).
package adclient;

public final class ClientApi {
}

// Stand-in for the ads SDK's client registry (not served).
package adclient;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final ClientApi api = new ClientApi();
}

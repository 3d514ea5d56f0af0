// Stand-in for the ads SDK's client settings (not served): its flag reader gives each flag's value.
package adclient;

import adinternal.Flag;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object read(Flag flag) {
            return flag.get();
        }
    }
}

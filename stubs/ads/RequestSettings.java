// Stand-in for the ads SDK's request configuration (not served): the test device ids.
package ads;

import java.util.List;

public final class RequestSettings {
    public final List<String> testDeviceIds;

    public RequestSettings(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}

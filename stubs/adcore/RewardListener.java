// Stand-in for the ads SDK's reward listener (not served).
package adcore;

public interface RewardListener {
}

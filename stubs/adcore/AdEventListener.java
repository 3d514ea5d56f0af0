// Stand-in for the ads SDK's ad listener base (not served).
package adcore;

public abstract class AdEventListener extends y4.c_2 {
}

/*
 * Exponential smoothing of two-value input: each result mixes alpha of the input with 1 - alpha of
 * the previous result, which starts at zero.
 */
package preview;

public final class SmoothingFilter2 {
    public double alpha;
    public double[] state;

    public SmoothingFilter2() {
        state = new double[2];
    }

    public final double[] filter(double[] input) {
        double[] result = new double[2];
        for (int i = 0; i < 2; i++) {
            result[i] = alpha * input[i];
            result[i] += (1.0 - alpha) * state[i];
        }
        state = result.clone();
        return result;
    }
}

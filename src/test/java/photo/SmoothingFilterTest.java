/*
 * Checks both smoothing filters with worked numbers: a five-sample moving average and exponential
 * smoothing.
 */
package photo;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import preview.SmoothingFilter;
import preview.SmoothingFilter2;

public class SmoothingFilterTest {

    @Test
    public void movingAverageOverFiveSamples() {
        SmoothingFilter filter = new SmoothingFilter();
        float[] sample = {10f, 5f, -5f};
        filter.push(sample);
        // the caller may reuse its array
        sample[0] = 0f;
        // The sum is always divided by five, even with one sample, so 10 / 5 = 2; the change made
        // to sample[0] after push does not show.
        assertArrayEquals(new float[]{2f, 1f, -1f}, filter.average(), 1e-6f);
        for (int i = 0; i < 4; i++) {
            filter.push(new float[]{10f, 5f, -5f});
        }
        assertArrayEquals(new float[]{10f, 5f, -5f}, filter.average(), 1e-5f);
        // the sixth sample pushes out the first
        filter.push(new float[]{0f, 0f, 0f});
        // Four samples of 10 and one of 0 give 40 / 5 = 8.
        assertArrayEquals(new float[]{8f, 4f, -4f}, filter.average(), 1e-5f);
    }

    @Test
    public void exponentialSmoothing() {
        SmoothingFilter2 filter = new SmoothingFilter2();
        filter.alpha = 0.2;
        // Each output is alpha × input + (1 − alpha) × previous output, starting from 0. That
        // gives 2, then 2 + 1.6 = 3.6, then 0.8 × 3.6 = 2.88.
        assertArrayEquals(new double[]{2, -4}, filter.filter(new double[]{10, -20}), 1e-9);
        assertArrayEquals(new double[]{3.6, -7.2}, filter.filter(new double[]{10, -20}), 1e-9);
        assertArrayEquals(new double[]{2.88, -5.76}, filter.filter(new double[]{0, 0}), 1e-9);
    }
}

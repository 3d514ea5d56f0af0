/*
 * Moving average of the last five three-axis vectors: push() writes a copy into a ring buffer and
 * keeps a running sum per axis, and average() divides those sums by five.
 */
package preview;

public final class SmoothingFilter {
    public final float[][] window;
    public final float[] sum;
    public int cursor;

    public SmoothingFilter() {
        int axes = 3; // number of axes
        int size = 5; // size of the filter window
        window = new float[size][axes];
        sum = new float[axes];
        this.cursor = 0;
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < axes; j++) {
                window[i][j] = 0f;
            }
        }
    }

    public final void push(float[] vector) {
        for (int axis = 0; axis < 3; axis++) {
            // The slot about to be overwritten leaves the running sum first.
            sum[axis] -= window[cursor][axis];
        }
        // vector needs at least three elements; only the first three enter the sums.
        window[cursor] = vector.clone();
        for (int axis = 0; axis < 3; axis++) {
            sum[axis] += vector[axis];
        }
        cursor++;
        if (cursor == 5) {
            cursor = 0;
        }
    }

    public final float[] average() {
        float[] avg = new float[3];
        for (int axis = 0; axis < 3; axis++) {
            // Always divides by 5, so before five pushes the zero slots pull the result toward
            // zero: one push of (10, 0, 0) gives (2, 0, 0).
            avg[axis] = sum[axis] / 5;
        }
        return avg;
    }
}

// Stand-in for the ads SDK's background executor (not served).
package f6;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class e90 {
    public static final Executor b = AsyncTask.THREAD_POOL_EXECUTOR;
}

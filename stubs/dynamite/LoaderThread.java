// Stand-in for Play-services' dynamite loader thread (not served): a thread named "GmsDynamite"
// that only waits, holding its context class loader.
package dynamite;

public final class LoaderThread extends Thread {
    public LoaderThread(ThreadGroup group) {
        super(group, "GmsDynamite");
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}

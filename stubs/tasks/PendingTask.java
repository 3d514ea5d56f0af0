// Stand-in for Play-services' Task (not served): a result that may come later.
package tasks;

public abstract class PendingTask {
    public abstract Object getResult();
}

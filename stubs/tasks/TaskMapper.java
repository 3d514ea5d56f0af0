// Stand-in for Play-services' task continuation (not served).
package tasks;

public interface TaskMapper {
    Object getPayload(PendingTask task);
}

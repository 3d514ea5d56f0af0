// Stand-in for the ads SDK's app-open load error (not served).
package ads;

public class LoadError {
    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Code: " + code + " Message: " + message;
    }
}

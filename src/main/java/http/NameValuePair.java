/*
 * Holds one name and its value, which HttpClient URL-encodes as name=value pairs joined by '&'
 * when posting a form.
 */
package http;

/**
 * One request parameter.
 */
public final class NameValuePair {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

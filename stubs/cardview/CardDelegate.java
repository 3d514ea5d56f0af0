// Stand-in for cardview's internal CardViewDelegate (cardview-internal, not in the served API).
package cardview;

public interface CardDelegate {
}

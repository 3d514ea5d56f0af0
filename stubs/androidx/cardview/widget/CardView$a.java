// Stand-in for cardview's internal CardViewDelegate implementation (cardview-internal, not in the
// served API; a top-level class under the name the code imports): the card's background and its
// shadow padding.
package androidx.cardview.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import cardview.CardDelegate;

public class CardView$a implements CardDelegate {
    /** The card's background. */
    public Drawable a;
    public final CardView this$0;
    /** The shadow padding last set by b(). */
    public final Rect shadowBounds = new Rect();

    public CardView$a(CardView card, Drawable background) {
        this.this$0 = card;
        this.a = background;
    }

    /** Whether the card keeps its content clear of the rounded corners. */
    public boolean a() {
        return this$0.getPreventCornerOverlap();
    }

    /** Sets the shadow padding. */
    public void b(int left, int top, int right, int bottom) {
        // Stored only; cardview also pads the card by it.
        shadowBounds.set(left, top, right, bottom);
    }
}

package parallax;

import android.content.Context;
import android.opengl.GLSurfaceView;

import app.parallax.ParallaxRenderer;

/**
 * GL view of the photo preview; the activity sets the renderer it draws with.
 */
public class ParallaxSurfaceView extends GLSurfaceView {
    public Context context;
    /**
     * The constructor does not set it, so it is null until the activity assigns it.
     */
    public ParallaxRenderer renderer;

    public ParallaxSurfaceView(Context context) {
        super(context);
        this.context = context;
    }
}

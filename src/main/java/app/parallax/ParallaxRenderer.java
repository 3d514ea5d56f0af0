package app.parallax;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import androidx.preference.PreferenceManager;

import com.galberio.parallax.hd.live.wallpaper.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import preview.SmoothingFilter2;
import sensor.SensorList;
import storage.PathHelper;

/**
 * Draws a photo theme's layers (infor.txt lists them back to front) as textured quads that cover
 * the view, each shifted by the tilt angles times sensitivity and depth (deeper layers shift
 * more) and scaled by zoom. With the top effect on, the front layer moves against the others.
 */
public class ParallaxRenderer implements GLSurfaceView.Renderer {
    // same file as TopEffectListener writes
    public static final String WALLPAPER_PREFERENCES = "com.galberio.parallax.hd.live.wallpaper.wallpaper";
    // shift per degree of tilt at full sensitivity and depth, in GL units (the view spans 2)
    public static final float SHIFT_PER_DEGREE = 0.02f;
    /**
     * Longest side, in pixels, that a decoded layer may have; decodeLayer halves larger images
     * until they fit.
     */
    public static final int MAX_TEXTURE_SIZE = 2048;

    /**
     * Corners are scaled, then shifted, in clip space (the view spans -1..1). A uScale above 1
     * lets the layer overflow the view, which leaves room for the shift.
     */
    private static final String VERTEX_SHADER =
            "attribute vec2 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "uniform vec2 uScale;\n"
            + "uniform vec2 uOffset;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = vec4(aPosition * uScale + uOffset, 0.0, 1.0);\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";
    // triangle strip: x, y, u, v (bitmap rows run top down)
    private static final float[] QUAD = {
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f};

    public final Context context;
    public volatile String themeLink;
    public volatile List<String> layerPaths;
    public SensorList tiltSensors;
    public volatile boolean sensorEnabled;
    /**
     * Depth, sensitivity and zoom run from 0 to 100. They are volatile because loadPreferences
     * writes them on another thread than the one onDrawFrame reads them on.
     */
    public volatile int depth = 50;
    public volatile int sensitivity = 50;
    public volatile int zoom = 50;
    public volatile boolean topEffect = true;
    public final SmoothingFilter2 smoothing = new SmoothingFilter2();
    // angles when the sensors were registered; tilt is measured from here
    public double[] referenceAngles;

    private final FloatBuffer quad;
    private int program;
    /**
     * Empty until the surface is created, so a frame drawn before that draws no layer.
     */
    private int[] textures = new int[0];
    /**
     * An entry stays null for a layer whose bitmap did not decode, and onDrawFrame skips it.
     */
    private float[][] imageSizes = new float[0][];
    /**
     * Starts at 1, not 0, so cropScale never divides by zero before onSurfaceChanged runs.
     */
    private int viewWidth = 1;
    private int viewHeight = 1;

    public ParallaxRenderer(Context context, String themeLink) {
        this.context = context;
        setTheme(themeLink);
        this.tiltSensors = createTiltSensors(context);
        this.smoothing.alpha = 0.2;
        // 4 bytes per float. The buffer is direct and in native order, as GLES20 needs for
        // client-side vertex arrays.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewound so the first read starts at the first vertex.
        quad.put(QUAD).position(0);
    }

    /**
     * Shows another theme; its layers are uploaded when the surface is next created.
     */
    public void setTheme(String themeLink) {
        this.themeLink = themeLink;
        // Reads infor.txt on the calling thread. A theme without that file gives an empty list,
        // and no layer is drawn.
        this.layerPaths = readLayers(PathHelper.getThemePath(themeLink));
    }

    /**
     * Rotation vector when the device has one, else gravity, else accelerometer (and magnetometer).
     */
    public static SensorList createTiltSensors(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Checked from the best source down; the accelerometer path is the fallback and has no
        // null check.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null) {
            return new RotationVectorOrientation(context);
        }
        if (sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null) {
            return new GravityTiltOrientation(context);
        }
        return new AccelMagnetOrientation(context);
    }

    /**
     * The layer files infor.txt lists, back to front, as paths in the theme folder.
     */
    public static List<String> readLayers(String themeDir) {
        List<String> layers = new ArrayList<>();
        // Blank lines are skipped and the others are trimmed. A missing or unreadable infor.txt is
        // logged, and the lines read so far are kept.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(themeDir, "infor.txt")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    layers.add(new File(themeDir, line).getPath());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return layers;
    }

    /**
     * Size of every layer against the view: zoom 0 gives 1.1, 50 gives 1.35, 100 gives 1.6.
     */
    public static float layerScale(int zoom) {
        // Never below 1.1, so there is always at least a 0.1 margin to shift into.
        return 1.1f + zoom / 200f;
    }

    /**
     * How far a layer moves: 1 for the back layer down to 0 for the front one; with the top
     * effect the front layer moves the other way (-1). A lone layer moves fully.
     */
    public static float layerFactor(int index, int count, boolean topEffect) {
        if (count <= 1) {
            return 1f;
        }
        if (topEffect && index == count - 1) {
            return -1f;
        }
        // With 3 layers and no top effect: back 1, middle 0.5, front 0.
        return (count - 1 - index) / (float) (count - 1);
    }

    /**
     * Shift of a layer for one tilt angle (degrees), kept within the margin the scale leaves so
     * the layer's edge never shows.
     */
    public static float layerOffset(double angle, int sensitivity, int depth, float factor, float scale) {
        // Example: 10 degrees, sensitivity 50, depth 50, factor 1 gives 10 x 0.5 x 0.5 x 0.02 =
        // 0.05. At zoom 50 the scale is 1.35, so the clamp is 0.35.
        float offset = (float) (angle * sensitivity / 100.0 * depth / 100.0) * factor * SHIFT_PER_DEGREE;
        // A quad scaled by s reaches out to s, so any shift up to s - 1 keeps its edge beyond the
        // view's edge at 1.
        float margin = scale - 1f;
        return Math.max(-margin, Math.min(margin, offset));
    }

    /**
     * Quad scale that makes an image cover the view without distortion (centre crop).
     */
    public static float[] cropScale(float imageWidth, float imageHeight, float viewWidth, float viewHeight) {
        // Example: a 1000x1000 image on a 1080x2160 view gives aspects 1 and 0.5, so the result is
        // {2, 1}. The height fits, the width overflows, and the sides are cropped.
        float imageAspect = imageWidth / imageHeight;
        float viewAspect = viewWidth / viewHeight;
        if (imageAspect > viewAspect) {
            return new float[]{imageAspect / viewAspect, 1f};
        }
        return new float[]{1f, viewAspect / imageAspect};
    }

    /**
     * Re-reads depth, sensitivity and zoom, the sensor switch and the top effect, and registers
     * the tilt listener when the switch is on.
     */
    public void loadPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        depth = readInt(preferences, R.string.depth_key_preference, R.string.depth_default_preference);
        sensitivity = readInt(preferences, R.string.sensitivity_key_preference, R.string.sensitivity_default_preference);
        zoom = readInt(preferences, R.string.zoom_key_preference, R.string.zoom_default_preference);
        // The sensor switch counts as on when it has never been set.
        boolean sensorOn = preferences.getBoolean(context.getString(R.string.sensor_key_preference), true);
        topEffect = context.getSharedPreferences(WALLPAPER_PREFERENCES, Context.MODE_PRIVATE).getBoolean("top_effect", true);
        // Unregistered first, so a repeated call starts from one fresh registration.
        tiltSensors.unregister();
        sensorEnabled = false;
        if (sensorOn) {
            // A null reference makes the next reading the new zero. Zeroing the smoothing state
            // makes the view start from no tilt.
            referenceAngles = null;
            tiltSensors.reset();
            tiltSensors.hasReading = false;
            smoothing.state = new double[2];
            // Stays false when register reports failure, and currentTilt then yields zero tilt.
            sensorEnabled = tiltSensors.register();
        }
    }

    private int readInt(SharedPreferences preferences, int keyId, int defaultId) {
        // The values are stored as strings; a stored value that is not a number makes parseInt
        // throw.
        return Integer.parseInt(preferences.getString(context.getString(keyId), context.getString(defaultId)));
    }

    /**
     * Stops the sensors.
     */
    public void onPause() {
        tiltSensors.unregister();
        sensorEnabled = false;
    }

    /**
     * Smoothed tilt since registration: [0] forward/back, [1] left/right, in degrees.
     */
    public double[] currentTilt() {
        double[] delta = new double[2];
        // With no reading, a zero delta is still filtered, so the layers ease back to the centre.
        if (sensorEnabled && tiltSensors.hasReading) {
            double[] angles = tiltSensors.latestAngles;
            if (referenceAngles == null) {
                // Cloned so that the reference keeps its own copy, apart from latestAngles.
                referenceAngles = angles.clone();
            }
            delta[0] = angles[0] - referenceAngles[0];
            delta[1] = angles[1] - referenceAngles[1];
        }
        return smoothing.filter(delta);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glEnable(GLES20.GL_BLEND);
        // bitmaps are uploaded with premultiplied alpha
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        // layerPaths is read only here, so a setTheme takes effect on the next surface creation.
        int count = layerPaths.size();
        textures = new int[count];
        imageSizes = new float[count][];
        // A name is made for every listed layer, even one that fails to decode, so texture indices
        // match layer indices.
        GLES20.glGenTextures(count, textures, 0);
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = decodeLayer(layerPaths.get(i));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Clamping, with no mipmaps, is also what lets GLES 2.0 sample textures whose sides
            // are not powers of two.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            if (bitmap != null) {
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                imageSizes[i] = new float[]{bitmap.getWidth(), bitmap.getHeight()};
                // GL keeps its own copy after texImage2D, so the bitmap's memory can be freed at
                // once.
                bitmap.recycle();
            }
        }
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Decodes a layer image, halving it until it fits a texture.
     */
    public static Bitmap decodeLayer(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size. For an unreadable file the size is -1, the loop below never runs,
        // and the decode returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 5000x3000 image gives sample 4, which decodes at 1250x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_TEXTURE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Kept for cropScale, which runs on every frame.
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        double[] tilt = currentTilt();
        GLES20.glUseProgram(program);
        int positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        int scaleHandle = GLES20.glGetUniformLocation(program, "uScale");
        int offsetHandle = GLES20.glGetUniformLocation(program, "uOffset");
        int textureHandle = GLES20.glGetUniformLocation(program, "uTexture");
        quad.position(0);
        // Stride 16 = 4 floats x 4 bytes. Positions start at float 0 and texture coordinates at
        // float 2 of each vertex.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(positionHandle);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The sampler reads texture unit 0, the unit every layer is bound to below.
        GLES20.glUniform1i(textureHandle, 0);
        float scale = layerScale(zoom);
        int count = textures.length;
        // Drawn in list order, back to front, so each later layer blends over the earlier ones.
        for (int i = 0; i < count; i++) {
            if (imageSizes[i] == null) {
                continue;
            }
            float[] crop = cropScale(imageSizes[i][0], imageSizes[i][1], viewWidth, viewHeight);
            float factor = layerFactor(i, count, topEffect);
            // Left/right tilt (tilt[1]) moves the layer horizontally; forward/back (tilt[0]) moves
            // it vertically.
            float offsetX = layerOffset(tilt[1], sensitivity, depth, factor, scale);
            float offsetY = layerOffset(tilt[0], sensitivity, depth, factor, scale);
            GLES20.glUniform2f(scaleHandle, crop[0] * scale, crop[1] * scale);
            GLES20.glUniform2f(offsetHandle, offsetX, offsetY);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }
}

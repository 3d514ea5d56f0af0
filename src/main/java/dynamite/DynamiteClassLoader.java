/*
 * Gathers unrelated callbacks in one class with no instance state: card shadow sizing that reads
 * and updates a RoundedBackground, writing a GIF drawable's raw bytes to a file, key-factory
 * lookup, resource recycling, task-result mapping, and lookup of a context class loader. The
 * class-loader path runs getClassLoader, which caches the result of loadClassLoader.
 * loadClassLoader asks getLoaderThread to find or start a thread named "GmsDynamite" in a
 * "dynamiteLoader" thread group, then returns that thread's context class loader. All three of
 * these static methods synchronize on the class, and every card method reaches the background
 * through getCardBackground.
 */
package dynamite;

import android.os.Looper;
import android.util.Log;

import androidx.cardview.widget.CardView$a;

import ads.CryptoEngineFactory;
import ads.DefaultDispatcher;
import ads.DefaultHandler;
import ads.Recycler;
import ads.Releasable;
import ads.TypedDispatcher;
import ads.TypedHandler;

import cardview.CardDelegate;
import cardview.RoundedBackground;
import cardview.ShadowPadding;

import encoding.EncodeMode;
import encoding.EncodeOptions;
import encoding.ResourceWriter;

import engine.ResourceHolder;

import gif.GifImageDrawable;

import tasks.PendingTask;
import tasks.TaskMapper;

import util.BufferUtils;

import java.io.File;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public final class DynamiteClassLoader implements Recycler, TaskMapper, ResourceWriter, CryptoEngineFactory {
   /**
    * Cached result of loadClassLoader; a null result is not kept, so the next getClassLoader call
    * tries again.
    */
   public static volatile ClassLoader classLoader;
   /**
    * Set the first time getLoaderThread returns a thread; stays null while it returns null, so the
    * search is repeated on later calls.
    */
   public static volatile Thread loaderThread;
   public static final DefaultHandler defaultHandler = new DefaultHandler();
   public static final DynamiteClassLoader instance = new DynamiteClassLoader();
   public static final DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
   public static final TypedHandler typedHandler = new TypedHandler(2);
   public static final TypedDispatcher typedDispatcher = new TypedDispatcher(2);
   /**
    * A second, separate instance; the class has no instance fields, so it behaves the same as
    * instance.
    */
   public static final DynamiteClassLoader sharedInstance = new DynamiteClassLoader();

   /**
    * Reads the delegate's field a and casts it; a delegate that is not a CardView$a throws
    * ClassCastException.
    */
   public RoundedBackground getCardBackground(CardDelegate cardDelegate) {
      return (RoundedBackground) ((CardView$a) cardDelegate).a;
   }

   @Override
   public boolean encode(Object data, File file, EncodeOptions options) {
      // Both casts throw ClassCastException for any other resource type.
      GifImageDrawable drawable = (GifImageDrawable)((ResourceHolder)data).get();

      boolean encoded;
      try {
         // asReadOnlyBuffer gives a separate view, so writing moves only that view's position and
         // leaves the decoder's buffer unchanged.
         BufferUtils.writeToFile(drawable.state.frameLoader.decoder.getData().asReadOnlyBuffer(), file);
         encoded = true;
      } catch (IOException e) {
         // Level 5 is Log.WARN; the failure is logged only when that tag allows it, and false is
         // returned either way.
         if (Log.isLoggable("GifEncoder", 5)) {
            Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
         }

         encoded = false;
      }

      return encoded;
   }

   /**
    * The elevation is stored in the background's padding field, which getMaxElevation reads back.
    * Bounds are recomputed only when the elevation or either padding flag differs from what the
    * background holds. The card's shadow padding is then always reset: zero without compat
    * padding, otherwise rounded up on each side.
    */
   public void setMaxElevation(CardDelegate cardDelegate, float maxElevation) {
      RoundedBackground background = getCardBackground(cardDelegate);
      CardView$a delegate = (CardView$a) cardDelegate;
      boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
      boolean preventCornerOverlap = delegate.a();
      if (maxElevation != background.padding || background.useCompatPadding != useCompatPadding
            || background.preventCornerOverlap != preventCornerOverlap) {
         background.padding = maxElevation;
         background.useCompatPadding = useCompatPadding;
         background.preventCornerOverlap = preventCornerOverlap;
         // Bounds are recomputed before invalidateSelf asks for a redraw with the new values.
         background.updateBounds(null);
         background.invalidateSelf();
      }
      if (!delegate.this$0.getUseCompatPadding()) {
         delegate.b(0, 0, 0, 0);
      } else {
         // Reads back the value just stored, so elevation equals maxElevation here.
         float elevation = getMaxElevation(cardDelegate);
         float radius = getRadius(cardDelegate);
         // Math.ceil rounds up, e.g. 4.2 becomes 5, so a fractional shadow size never gives too
         // little padding.
         int horizontal = (int) Math.ceil(ShadowPadding.calculateHorizontal(elevation, radius, delegate.a()));
         int vertical = (int) Math.ceil(ShadowPadding.calculateVertical(elevation, radius, delegate.a()));
         // The same horizontal value goes on both the left and right sides, and the vertical value
         // goes on the top and bottom.
         delegate.b(horizontal, vertical, horizontal, vertical);
      }
   }

   public static synchronized ClassLoader getClassLoader() {
      if (classLoader == null) {
         classLoader = loadClassLoader();
      }
      return classLoader;
   }

   /**
    * Returns null if no loader thread could be found or created, or if reading its loader throws
    * SecurityException, which is logged. The thread's context class loader is read while holding
    * that thread's monitor, taken after the class lock.
    */
   public static synchronized ClassLoader loadClassLoader() {
      Thread thread = loaderThread;
      ClassLoader loader = null;
      if (thread == null) {
         loaderThread = getLoaderThread();
         if (loaderThread == null) {
            return null;
         }
      }
      synchronized (loaderThread) {
         try {
            loader = loaderThread.getContextClassLoader();
         } catch (SecurityException e) {
            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.getMessage());
         }
      }
      return loader;
   }

   /**
    * Returns null when the main thread has no group, as happens once a thread has terminated. On
    * SecurityException, it logs and returns whatever thread it had found by then, which may be
    * null.
    */
   public static synchronized Thread getLoaderThread() {
      ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
      if (threadGroup == null) {
         return null;
      }
      Thread thread = null;
      // Locking Void.class keeps callers that use the same lock from each creating a group or a
      // thread.
      synchronized (Void.class) {
         try {
            // Reuse the "dynamiteLoader" group and its "GmsDynamite" thread when they already exist.
            int activeGroupCount = threadGroup.activeGroupCount();
            // activeCount values are only estimates. If groups or threads are added between the
            // count and enumerate, the extras are dropped; the loops stop at the slots that
            // enumerate filled.
            ThreadGroup[] groups = new ThreadGroup[activeGroupCount];
            activeGroupCount = threadGroup.enumerate(groups);
            ThreadGroup group = null;
            for (int index = 0; index < activeGroupCount; index++) {
               if ("dynamiteLoader".equals(groups[index].getName())) {
                  group = groups[index];
                  break;
               }
            }
            if (group == null) {
               // The new group's parent is the main looper thread's group.
               group = new ThreadGroup(threadGroup, "dynamiteLoader");
            }
            int activeCount = group.activeCount();
            Thread[] threads = new Thread[activeCount];
            activeCount = group.enumerate(threads);
            for (int index = 0; index < activeCount; index++) {
               if ("GmsDynamite".equals(threads[index].getName())) {
                  thread = threads[index];
                  break;
               }
            }
            if (thread == null) {
               thread = new LoaderThread(group);
               // The context loader is cleared before start; loadClassLoader returns whatever the
               // thread holds when it is read.
               thread.setContextClassLoader(null);
               thread.start();
            }
         } catch (SecurityException e) {
            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
         }
      }
      return thread;
   }

   @Override
   public Object getKeyFactory(String algorithm, Provider provider) throws NoSuchAlgorithmException {
      // Uses the provider-specific lookup only when a provider is given; both lookups throw
      // NoSuchAlgorithmException for an unknown algorithm.
      return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
   }

   @Override
   public EncodeMode getEncodeStrategy(EncodeOptions options) {
      // Always SOURCE, whatever options are passed.
      return EncodeMode.SOURCE;
   }

   @Override
   public void recycle(Object resource) {
      ((Releasable)resource).release();
   }

   @Override
   public Object getPayload(PendingTask task) {
      return task.getResult();
   }

   public float getMaxElevation(CardDelegate cardDelegate) {
      // The maximum elevation is kept in the background's padding field, the same field
      // setMaxElevation writes.
      return getCardBackground(cardDelegate).padding;
   }

   public float getRadius(CardDelegate cardDelegate) {
      return getCardBackground(cardDelegate).radius;
   }
}

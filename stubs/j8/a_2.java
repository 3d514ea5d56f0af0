// Stand-in for the intro-slides library's slides activity (not served): shows the added slides one by
// one in a ViewPager with a back and a next/done button; a slide whose n0() is false keeps the user on
// it and shows its o0() message; done calls z().
package j8;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galberio.parallax.hd.live.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends AppCompatActivity {

    /** The slides pager; n0 is the pager setting the slides activity turns on. */
    public Pager B;

    /**
     * The back button's translation: b is applied to the back button while the first slide is left
     * (0 on the first slide, 1 from the second on).
     */
    public final Translation N = new Translation();

    private final List<Fragment> slides = new ArrayList<>();
    private SlidesAdapter adapter;
    private View root;
    private View bar;
    private Button back;
    private Button next;
    private int current;

    public static class Pager extends ViewPager {
        public boolean n0;

        public Pager(Context context) {
            super(context);
        }

        public Pager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public static final class Translation {
        public l8.a_2 b;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slides_activity);
        root = findViewById(R.id.slides_root);
        bar = findViewById(R.id.slides_bar);
        back = findViewById(R.id.slides_back);
        next = findViewById(R.id.slides_next);
        B = findViewById(R.id.slides_pager);
        adapter = new SlidesAdapter(getSupportFragmentManager());
        B.setAdapter(adapter);
        B.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                translateBack(position == 0 ? offset : 1f);
            }

            @Override
            public void onPageSelected(int position) {
                if (position > current && !canMoveOn(current)) {
                    B.setCurrentItem(current);
                    return;
                }
                current = position;
                showControls();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (current > 0) {
                    B.setCurrentItem(current - 1);
                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!canMoveOn(current)) {
                    return;
                }
                if (current == slides.size() - 1) {
                    z();
                } else {
                    B.setCurrentItem(current + 1);
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        adapter.refresh();
        showControls();
    }

    /** Adds a slide after the ones added before. */
    public void w(Fragment slide) {
        slides.add(slide);
        adapter.refresh();
    }

    /** Called when the user finishes the slides; subclasses go on from here. */
    public void z() {
        finish();
    }

    /** False, with the slide's message shown, when the slide at position keeps the user on it. */
    private boolean canMoveOn(int position) {
        Fragment slide = slides.get(position);
        if (!(slide instanceof g_2) || ((g_2) slide).n0()) {
            return true;
        }
        Toast.makeText(this, ((g_2) slide).o0(), Toast.LENGTH_SHORT).show();
        return false;
    }

    private void translateBack(float percentage) {
        if (N.b != null) {
            N.b.c(back, percentage);
        } else {
            back.setVisibility(percentage > 0f ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void showControls() {
        if (slides.isEmpty()) {
            return;
        }
        Fragment slide = slides.get(current);
        if (slide instanceof g_2) {
            int background = ((g_2) slide).l0();
            int buttons = ((g_2) slide).m0();
            if (background != 0) {
                root.setBackgroundColor(ContextCompat.getColor(this, background));
            }
            if (buttons != 0) {
                bar.setBackgroundColor(ContextCompat.getColor(this, buttons));
            }
        }
        next.setText(current == slides.size() - 1 ? R.string.slides_done : R.string.slides_next);
        translateBack(current == 0 ? 0f : 1f);
    }

    private final class SlidesAdapter extends FragmentPagerAdapter {
        private int count;

        SlidesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        void refresh() {
            count = slides.size();
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return slides.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // A slide restored by the fragment manager stands in for the freshly added one.
            slides.set(position, (Fragment) item);
            return item;
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}

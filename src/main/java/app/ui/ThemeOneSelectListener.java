/*
 * Switches the theme screen to the first list tab. It swaps colours so the tapped card and label
 * look selected and the other pair looks unselected. It then empties the wallpaper list, refreshes
 * it and notifies the adapter. Finally it sets the shared list type to 1 and starts a new load.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;
import com.galberio.parallax.hd.live.wallpaper.R;

public final class ThemeOneSelectListener implements View.OnClickListener {

    public final ActivitySelectThemeDesign activity;
    public final CardView selectedCard;
    public final TextView selectedLabel;
    public final CardView otherCard;
    public final TextView otherLabel;

    public ThemeOneSelectListener(
            ActivitySelectThemeDesign activity,
            CardView selectedCard,
            TextView selectedLabel,
            CardView otherCard,
            TextView otherLabel) {
        this.activity = activity;
        this.selectedCard = selectedCard;
        this.selectedLabel = selectedLabel;
        this.otherCard = otherCard;
        this.otherLabel = otherLabel;
    }

    @Override
    public final void onClick(View view) {
        // Selected pair: dark card with white text. Other pair: background-coloured card with dark
        // text.
        selectedCard.setCardBackgroundColor(
                activity.getResources().getColor(R.color.mpusacolortextcolordark));
        selectedLabel.setTextColor(
                activity.getResources().getColor(R.color.mpusacolortextcolorwhite));
        otherCard.setCardBackgroundColor(
                activity.getResources().getColor(R.color.mpusacolorbackground));
        otherLabel.setTextColor(
                activity.getResources().getColor(R.color.mpusacolortextcolordark));
        // The list is cleared and the adapter notified before the load starts, so the adapter
        // drops the other tab's items before new ones arrive.
        activity.wallpaperItems.clear();
        activity.refreshWallpapers();
        activity.previewAdapter.notifyDataSetChanged();
        // listType is set before loadCategoryWallpapers, so the load uses tab 1.
        MyApplication.listType = 1;
        activity.loadCategoryWallpapers();
    }
}

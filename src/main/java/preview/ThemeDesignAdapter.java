/*
 * Binds wallpaper items to grid cells whose views are built in code inside an inflated frame and
 * sized from the activity's static screen dimensions. An ad-type holder fills its card with the
 * activity's shared native ad. Every other holder gets an image stack of placeholder, thumbnail,
 * premium icon and badge. Binding fetches each regular theme's thumbnail as a bitmap from a server
 * path starting with MyApplication.decrypt(MyApplication.encodedValue) and passes the result to
 * BitmapRequestListener. It also sets the badge and attaches click listeners carrying this adapter
 * with a position or listener index.
 */
package preview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;
import com.galberio.parallax.hd.live.wallpaper.R;

import app.livewallpaper.download.WallpaperItem;

import java.util.List;
import java.util.Objects;
import java.util.Random;

import com.bumptech.glide.request.RequestOptions;

import f6.m30;

/**
 * Adapter for the theme grid. Each item's type string picks its view type in getItemViewType(), and the view
 * type decides which views the holder builds.
 */
public final class ThemeDesignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ActivitySelectThemeDesign activity;
    /**
     * The list is kept by reference. Item count and every lookup read it directly, so changes to
     * it need a matching RecyclerView notify call.
     */
    public final List<WallpaperItem> items;

    public ThemeDesignAdapter(ActivitySelectThemeDesign activity, List<WallpaperItem> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder starts from the same frame layout, and viewType decides what the holder
        // adds to it.
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycleview_frame, parent, false), viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        // Positions outside the list skip binding and fall through to clearing the thumbnail at
        // the end.
        if (position >= 0 && position <= items.size() - 1) {
            // "color" and "ad" items do no binding and return. Ad holders have no thumbnail or
            // badge views, and color holders keep what their constructor built.
            if (!items.get(position).type.equals("color") && !items.get(position).type.equals("ad")) {
                // A "my_ad" item with no listeners falls to the else branch and is bound like a
                // regular theme.
                if (items.get(position).type.equals("my_ad") && MyApplication.listeners.size() > 0) {
                    // Positions wrap over the listeners: position 7 with 3 listeners uses index 1.
                    int iMyAds = position % MyApplication.listeners.size();
                    if (iMyAds < MyApplication.listeners.size()) {
                        if (position < 0 && position > items.size() - 1) {
                            Glide.with(activity).clear(viewHolder.thumbnail);
                        } else {
                            String path;
                            // Throws NullPointerException if that listener entry is null.
                            Objects.requireNonNull(MyApplication.listeners.get(iMyAds));
                            String filePath = null;
                            path = MyApplication.decrypt(MyApplication.encodedValue)
                                    + "/public_html/android_ads/AD_LIST/" + filePath;
                            Glide.with(activity)
                                    .load(path)
                                    .apply(new RequestOptions()).into(viewHolder.thumbnail);
                            // The click listener gets the wrapped listener index, not the adapter
                            // position.
                            viewHolder.cardView.setOnClickListener(new IgnoreErrorClickListener(this, iMyAds));
                        }
                    }
                } else {
                    // Badges "1" and "2" load different asset icons. Any other value, or null,
                    // hides the icon, which also clears a badge left on a recycled holder.
                    if (items.get(position).badge != null && items.get(position).badge.equals("1")) {
                        Glide.with(activity).load(Uri.parse("file:///android_asset/icon/icon_new2.png")).into(viewHolder.badgeIcon);
                        viewHolder.badgeIcon.setVisibility(View.VISIBLE);
                    } else if (items.get(position).badge != null && items.get(position).badge.equals("2")) {
                        Glide.with(activity).load(Uri.parse("file:///android_asset/icon/icon_hot2.png")).into(viewHolder.badgeIcon);
                        viewHolder.badgeIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.badgeIcon.setVisibility(View.INVISIBLE);
                    }

                    // The position is captured when the holder is bound.
                    viewHolder.cardView.setOnClickListener(new ThemeItemClickListener(this, position));
                    RequestOptions requestOptions = new RequestOptions().fitCenter();
                    // Clearing both image forms drops a recycled holder's previous thumbnail
                    // before the new request finishes. The placeholder shows in the meantime.
                    viewHolder.thumbnail.setImageBitmap(null);
                    viewHolder.thumbnail.setImageDrawable(null);
                    viewHolder.placeholder.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions().fitCenter();
                    // submit() rather than into() leaves the request unattached to the ImageView.
                    // Glide neither places the bitmap nor cancels the request when the holder is
                    // recycled, so only BitmapRequestListener acts on the result.
                    try {
                        // The server thumbnail URL is built from fileName. The holder and
                        // position go to the request listener. Any exception is swallowed, and the
                        // cell keeps the placeholder.
                        Glide.with(activity).asBitmap().load(MyApplication.decrypt(MyApplication.encodedValue) + "/public_html/android_ads/LIVE_WALLPAER/" + items.get(position).fileName).apply(options).listener(new BitmapRequestListener(this, viewHolder, position)).submit();
                        return;
                    } catch (Exception exception) {
                        exception.getMessage();
                        return;
                    }
                }
            }
            return;
        }
        // Out-of-range positions clear any image and pending Glide request on the thumbnail.
        viewHolder.thumbnail.setImageBitmap(null);
        Glide.with(activity).clear(viewHolder.thumbnail);
        viewHolder.thumbnail.setImageDrawable(null);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        items.get(i);
        // Mapping: "ad" 1, "color" 2, "my_ad" 4, "no_ad" 5, anything else 0. A null type throws,
        // because equals() is called on it.
        if (items.get(i).type.equals("ad")) {
            return 1;
        }
        if (items.get(i).type.equals("no_ad")) {
            return 5;
        }
        if (items.get(i).type.equals("color")) {
            return 2;
        }
        if (items.get(i).type.equals("my_ad")) {
            return 4;
        }
        return 0;
    }

    /**
     * Non-static, so it can read the adapter's activity while building views.
     */
    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView placeholder;
        public ImageView thumbnail;
        public ImageView premiumIcon;
        public FrameLayout container;
        public FrameLayout imageContainer;
        public ImageView badgeIcon;

        public ThemeViewHolder(View view, int viewType) {
            super(view);
            // The inflated frame holds a card built in code, and all further views go into that
            // card.
            container = view.findViewById(R.id.layoutRecycleitem);
            cardView = new CardView(activity, null);
            CardView cardView2 = cardView;
            // Sizes come from the activity's static screenWidth and screenHeight, which must be
            // set before any holder is built. At width 1080 this radius is 64 px (64.8 truncated).
            cardView2.setRadius((int) (ActivitySelectThemeDesign.screenWidth * 0.06));
            // -1 is MATCH_PARENT, so the card fills the container, centered.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.gravity = android.view.Gravity.CENTER;
            cardView2.setLayoutParams(params);
            container.addView(cardView2);

            cardView.setCardBackgroundColor(Color.TRANSPARENT);
            // View type 1 ("ad") shows the activity's shared native ad instead of a thumbnail.
            if (viewType == 1) {
                // Ad cards use a smaller 2% radius: 21 px at width 1080.
                cardView.setRadius((int) (ActivitySelectThemeDesign.screenWidth * 0.02));
                NativeAd nativeAd2 = ActivitySelectThemeDesign.nativeAd;
                // With no ad loaded, the row collapses to zero height.
                if (nativeAd2 == null) {
                    container.getLayoutParams().width = ActivitySelectThemeDesign.screenWidth / 3;
                    container.getLayoutParams().height = 0;
                } else {
                    // With an ad, the cell spans 98% of the width (1058 px at 1080) and wraps the
                    // ad's height.
                    container.getLayoutParams().width = (int) (ActivitySelectThemeDesign.screenWidth * 0.98);
                    container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cardView.getLayoutParams().width = (int) (ActivitySelectThemeDesign.screenWidth * 0.98);
                    cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (ActivitySelectThemeDesign.nativeAd != null) {
                        // Inflated with no parent, so the root's layout_ attributes are not
                        // applied.
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_nativeads_layout, null);
                        NativeAd nativeAd = ActivitySelectThemeDesign.nativeAd;

                        MediaView mediaView = adView.findViewById(R.id.media_view);
                        adView.setMediaView(mediaView);

                        // The registered views are the ones the ad's assets are written into
                        // below, and setNativeAd() at the end binds the ad to them.
                        adView.setHeadlineView(adView.findViewById(R.id.primary));
                        adView.setBodyView(adView.findViewById(R.id.body));
                        adView.setCallToActionView(adView.findViewById(R.id.cta));
                        adView.setIconView(adView.findViewById(R.id.icon));

                        adView.setStarRatingView(adView.findViewById(R.id.rating_bar));
                        adView.setStoreView(adView.findViewById(R.id.secondary));

                        // The layout's headline, body, call-to-action and store views must be
                        // TextViews, or these casts throw.
                        TextView headlineView = (TextView) adView.getHeadlineView();
                        headlineView.setText(nativeAd.getHeadline());

                        if (adView.getMediaView() != null) {
                            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                        }

                        // A missing body or call-to-action is hidden with INVISIBLE, which keeps
                        // its space in the layout.
                        if (nativeAd.getBody() == null) {
                            adView.getBodyView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getBodyView().setVisibility(View.VISIBLE);
                            TextView bodyView = (TextView) adView.getBodyView();
                            bodyView.setText(nativeAd.getBody());
                        }

                        if (nativeAd.getCallToAction() == null) {
                            adView.getCallToActionView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getCallToActionView().setVisibility(View.VISIBLE);
                            TextView callToActionView = (TextView) adView.getCallToActionView();
                            callToActionView.setText(nativeAd.getCallToAction());
                        }

                        m30 admobNativeAd = (m30) nativeAd;
                        // When c is null the icon view is set GONE, so it takes no space.
                        if (admobNativeAd.c == null) {
                            adView.getIconView().setVisibility(View.GONE);
                        } else {
                            final ImageView imageView = (ImageView) adView.getIconView();
                            imageView.setImageDrawable(admobNativeAd.c.b);
                            adView.getIconView().setVisibility(View.VISIBLE);
                        }

                        // Store view text, in order of preference: the store name, else the
                        // advertiser, else hidden.
                        View storeViewCheck = adView.getStoreView();
                        if (storeViewCheck != null) {
                            if (nativeAd.getStore() == null) {
                                if (nativeAd.getAdvertiser() == null) {
                                    // no advertiser view is registered on this ad view
                                    if (adView.getAdvertiserView() != null) {
                                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                                    }
                                    adView.getStoreView().setVisibility(View.INVISIBLE);
                                } else {
                                    String advertiser = nativeAd.getAdvertiser();
                                    TextView storeView = (TextView) adView.getStoreView();
                                    storeView.setText(advertiser);
                                    adView.getStoreView().setVisibility(View.VISIBLE);
                                }
                            } else {
                                adView.getStoreView().setVisibility(View.VISIBLE);
                                TextView storeView = (TextView) adView.getStoreView();
                                storeView.setText(nativeAd.getStore());
                            }
                        }

                        // Called after all asset views are filled, so the ad is bound to views
                        // that already show its content.
                        adView.setNativeAd(nativeAd);
                        cardView.removeAllViews();
                        cardView.addView(adView);
                    }
                }
            } else {
                if (viewType == 5) {
                    container.getLayoutParams().width = ActivitySelectThemeDesign.screenWidth / 3;
                    container.getLayoutParams().height = 0;
                }
                // Every non-ad cell is one third of the screen wide and 16:9 tall: width 1080
                // gives 360 x 640.
                container.getLayoutParams().width = ActivitySelectThemeDesign.screenWidth / 3;
                container.getLayoutParams().height = (int) (ActivitySelectThemeDesign.screenWidth * 1.7777778F / 3.0F);
                cardView.getLayoutParams().width = ActivitySelectThemeDesign.screenWidth / 3;
                cardView.getLayoutParams().height = (int) (ActivitySelectThemeDesign.screenWidth * 1.7777778F / 3.0F);
                // imageContainer stacks its children in the order added, and later children draw
                // on top.
                imageContainer = new FrameLayout(activity);
                FrameLayout.LayoutParams imageContainerParams = new FrameLayout.LayoutParams(ActivitySelectThemeDesign.screenWidth / 3, (int) (ActivitySelectThemeDesign.screenWidth * 1.7777778F / 3.0F));
                imageContainerParams.gravity = android.view.Gravity.CENTER; // center both horizontally and vertically
                imageContainer.setLayoutParams(imageContainerParams);
                imageContainer.setBackgroundColor(Color.TRANSPARENT);
                cardView.addView(imageContainer);
                Random random = new Random();
                random.nextInt(6);
                // Added before the thumbnail, so it sits underneath and shows wherever the
                // thumbnail is empty.
                placeholder = new ImageView(activity);
                FrameLayout.LayoutParams placeholderParams = new FrameLayout.LayoutParams(ActivitySelectThemeDesign.screenWidth / 3, (int) (ActivitySelectThemeDesign.screenWidth * 1.7777778F / 3.0F));
                placeholderParams.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
                placeholder.setLayoutParams(placeholderParams);
                imageContainer.addView(placeholder);
                imageContainer.setVisibility(View.VISIBLE);

                // A strip one third of the screen wide and 4% of its height (76 px at 1920). It is
                // added to the card after imageContainer and is therefore drawn above it.
                FrameLayout button = new FrameLayout(activity);
                FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                        ActivitySelectThemeDesign.screenWidth / 3, (int) (ActivitySelectThemeDesign.screenHeight * 0.04));
                buttonParams.leftMargin = 0;
                buttonParams.bottomMargin = 0;
                buttonParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_VERTICAL;
                button.setLayoutParams(buttonParams);
                cardView.addView(button);

                thumbnail = new ImageView(activity);
                FrameLayout.LayoutParams thumbnailParams = new FrameLayout.LayoutParams(ActivitySelectThemeDesign.screenWidth / 3, (int) (ActivitySelectThemeDesign.screenWidth * 1.7777778F / 3.0F));
                thumbnailParams.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
                thumbnail.setLayoutParams(thumbnailParams);
                imageContainer.addView(thumbnail);


                // Tạo icon premium
                premiumIcon = new ImageView(activity);
                // The premium icon is 8% of the width (86 px at 1080), inset 2% (21 px) from the
                // bottom-right corner.
                FrameLayout.LayoutParams premiumParams = new FrameLayout.LayoutParams(
                        (int) (ActivitySelectThemeDesign.screenWidth * 0.08), (int) (ActivitySelectThemeDesign.screenWidth * 0.08)
                );
                premiumParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.RIGHT; // Góc dưới bên phải
                premiumParams.rightMargin = (int) (ActivitySelectThemeDesign.screenWidth * 0.02);
                premiumParams.bottomMargin = (int) (ActivitySelectThemeDesign.screenWidth * 0.02);
                premiumIcon.setLayoutParams(premiumParams);

                // Thêm premium icon vào layout
                imageContainer.addView(premiumIcon);

                Glide.with(activity).load(Uri.parse("file:///android_asset/icon_menu/icon_premi.png")).into(premiumIcon);

                // onBindViewHolder() never changes this, so the icon stays hidden.
                premiumIcon.setVisibility(View.INVISIBLE);



                // Tạo badge icon hoặc shop icon
                badgeIcon = new ImageView(activity);
                // Square badge, 12% of the screen width (129 px at 1080), in the top-left corner.
                // Hidden until onBindViewHolder() shows it for a badge value of "1" or "2".
                FrameLayout.LayoutParams shopParams = new FrameLayout.LayoutParams(
                        (int) (ActivitySelectThemeDesign.screenWidth * 0.12), (int) (ActivitySelectThemeDesign.screenWidth * 0.12)
                );
                shopParams.gravity = android.view.Gravity.TOP |  android.view.Gravity.LEFT;
                badgeIcon.setLayoutParams(shopParams);

                // Thêm shop icon vào layout
                imageContainer.addView(badgeIcon);
                badgeIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}

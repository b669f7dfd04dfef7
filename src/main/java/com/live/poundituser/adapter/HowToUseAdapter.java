/*
 * Feeds a fixed set of five how-to-use pages to a ViewPager. Each page inflates how_to_use_layout,
 * loads the drawable resource id image[position] into its image view with Picasso, and adds itself
 * to the container. The page view is its own key object, so isViewFromObject compares by identity
 * and destroyItem removes that same view.
 */
package com.live.poundituser.adapter;

import android.content.Context;
import android.media.Image;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.live.poundituser.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HowToUseAdapter extends PagerAdapter {
    private Context context;
    int[] image;
    String[] titles;
    private List<Image> images;

    public HowToUseAdapter(Context context, int[] image, String[] titles) {
        this.context = context;
        this.image = image;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, so the view can be added to the container explicitly below.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.how_to_use_layout, container, false);
        ImageView imageView = (ImageView) viewGroup.findViewById(R.id.pagerImage);
        String title = titles[position];
        Picasso.get().load(image[position]).into(imageView);

        // The page must be added to the container here; the pager does not attach the returned
        // object itself.
        container.addView(viewGroup, 0);

        return viewGroup;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Fixed at five, so both the image and titles arrays need at least five entries or
        // instantiateItem throws an index exception.
        return 5;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

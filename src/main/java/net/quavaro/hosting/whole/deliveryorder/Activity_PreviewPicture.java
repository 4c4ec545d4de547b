/*
 * Shows a list of picture addresses as full-screen swipeable pages with an "n/total" label.
 * onCreate drops the empty entries from the "urls" extra and maps the "selectpage" index onto the
 * shorter list. It then gives the ViewPager an adapter that builds one ImageView per page, loaded
 * by Glide. A page-change listener and one direct call to showIndex keep the label in step with
 * the current page.
 */
package net.quavaro.hosting.whole.deliveryorder;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;

/**
 * Shows the pictures of extra "urls" full screen, one page each, starting at page "selectpage",
 * with "n/total" below. A tap on a picture closes the screen.
 */
public class Activity_PreviewPicture extends ActivityBase {

    /**
     * Only the non-empty addresses from the extra; both the pager adapter and showIndex count and
     * index this list.
     */
    private ArrayList<String> urls;
    private TextView index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_picture);
        // Empty slots (photos not taken) are left out, and the start page is the tapped picture's place among the rest.
        ArrayList<String> given = getIntent().getStringArrayListExtra("urls");
        int tapped = getIntent().getIntExtra("selectpage", 0);
        // Defaults to the first page when the "selectpage" index is not below the size of the
        // given list.
        int selectpage = 0;
        urls = new ArrayList<>();
        for (int i = 0; i < given.size(); i++) {
            // The check runs before the add, so selectpage is the number of non-empty entries
            // before the tapped slot. For ["a", "", "b"] with tapped 2, urls holds only "a" at i
            // == 2, so selectpage is 1, which is "b". If the tapped slot is itself empty, this
            // lands on the next non-empty picture.
            if (i == tapped) {
                selectpage = urls.size();
            }
            if (!TextUtils.isEmpty(given.get(i))) {
                urls.add(given.get(i));
            }
        }
        index = (TextView) findViewById(R.id.preview_picture_index);
        ViewPager pager = (ViewPager) findViewById(R.id.preview_picture_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so plain identity
                // matches a page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(Activity_PreviewPicture.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Every page closes the screen on a tap, so there is no separate back control.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(Activity_PreviewPicture.this).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Views are removed when the pager drops a page and rebuilt by instantiateItem
                // when it comes back, so nothing is cached here.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(selectpage);
        // This direct call sets the label even when no page change is reported, for instance when
        // the start page is already the current page 0.
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        // With no pictures the label is blank instead of "1/0"; otherwise pages count from 1, so
        // position 2 of 5 reads "3/5".
        index.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}

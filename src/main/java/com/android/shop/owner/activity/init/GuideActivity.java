/*
 * Shows three guide images in a full-screen pager, and tapping the last image opens the login
 * screen and closes this one. onCreate sets IS_FIRST_OPEN to true in preferences as soon as the
 * screen opens, and WelcomeActivity reads this flag to choose between going straight on and
 * showing its privacy dialog. initViews builds one ImageView per image up front, and the inner
 * adapter hands those same views to the pager.
 */
package com.android.shop.owner.activity.init;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.shop.owner.R;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.util.PreferenceHelper;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;

    /**
     * The array order sets the page order, and its length sets both how many pages exist and which
     * position counts as last.
     */
    private int[] guideImages = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    private ArrayList<ImageView> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_guide);
        // The flag is written before the user reaches the last page, so leaving the guide early
        // still counts as having seen it.
        PreferenceHelper.getInstance(activity).put("IS_FIRST_OPEN", true);

        initViews();

    }


    private void initViews() {

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        pages = new ArrayList<>();

        // Every page is created once here and reused, so the adapter never inflates or creates
        // views itself.
        for (int i = 0; i < guideImages.length; i++) {

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(guideImages[i]);
            pages.add(imageView);

        }

        viewPager.setAdapter(new GuidePagerAdapter());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });


    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count comes from the image array, which matches the size of pages because pages
            // is filled from the same array.
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is returned as its own key from instantiateItem, so a view matches only
            // itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // A prebuilt view is handed out again, which works because destroyItem removes it from
            // the container first, and a view can have only one parent.
            ImageView imageView = pages.get(position);
            container.addView(imageView);
            // A new listener replaces the old one each time the page is instantiated. With three
            // images, only position 2 reacts.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // only the last guide page leads on to the login screen
                    if (position==guideImages.length-1){
                        // finish takes the guide off the back stack, so pressing back from login
                        // does not return here.
                        gotoActivity(LoginActivity.class);
                        finish();
                    }

                }
            });

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}

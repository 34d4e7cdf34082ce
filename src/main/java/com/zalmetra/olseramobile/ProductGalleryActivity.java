/*
 * Shows a swipeable gallery of product photos whose URLs and starting index arrive as intent
 * extras. onCreate locks the orientation from a resource flag, reads the extras and attaches a
 * ViewPager whose nested adapter builds one ProductPhotoFragment per URL on demand. The action bar
 * title tracks the position as "n of total", set both when a page fragment is built and when a
 * page is selected.
 */
package com.zalmetra.olseramobile;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.ctrlplusz.anytextview.AnyTextView;
import com.zalmetra.olseramobile.fragment.ProductPhotoFragment;

import java.util.List;

public class ProductGalleryActivity extends AppCompatActivity {

    private AnyTextView _navTitle;
    private ViewPager _page;
    /**
     * Zero-based index of the photo to open first, read from the "selectedIndex" extra.
     */
    private int _selectedIndex;

    private List<String> _photosUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setContentView(R.layout.product_gallery_layout);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching intent must carry "photosUrl" as a list of URL strings and "selectedIndex"
        // as an int; the int cast unboxes the stored Integer.
        _photosUrl = (List<String>) getIntent().getExtras().get("photosUrl");
        _selectedIndex = (int) getIntent().getExtras().get("selectedIndex");

        PagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        _page = (ViewPager) findViewById(R.id.pager);
        _page.setAdapter(pagerAdapter);
        // Paging back to a photo whose fragment is still kept creates none, so the title follows
        // the selected page too.
        _page.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getSupportActionBar().setTitle(String.format("%d %s %d", position+1, getString(R.string.of), _photosUrl.size()));
            }
        });
        // Runs after the adapter is attached so the pager can move straight to the chosen photo;
        // for example, index 2 opens the third URL in the list.
        _page.setCurrentItem(_selectedIndex);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The save item returns false, so it is left unhandled here; every other item, including
        // the up arrow, closes the gallery.
        switch (item.getItemId()) {
            case R.id.action_save:
                return false;
            default:
                finish();
                return true;
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ProductPhotoFragment photoFragment = new ProductPhotoFragment();

            photoFragment.setImageUrl(_photosUrl.get(position));

            // Uses the pager's current item rather than position because the pager also builds
            // neighbouring pages. While page 0 of five is shown and page 1 is built, the title
            // still reads 1, the R.string.of text, then 5.
            getSupportActionBar().setTitle(String.format("%d %s %d", _page.getCurrentItem()+1, getString(R.string.of), _photosUrl.size()));

            return photoFragment;
        }

        @Override
        public int getCount() {
            return _photosUrl.size();
        }
    }
}

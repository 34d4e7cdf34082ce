/*
 * Opens the photo gallery on the second of three photos served by the local server. It checks the
 * page position, the "n of m" title as the user pages, and that the save menu item waits for the
 * decoded image and inserts it into the media store. It ends with a list that holds a single null
 * URL.
 */
package com.zalmetra.olseramobile;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductGalleryActivityTest extends ServerTestCase {

    @Test
    public void theGalleryPagesThroughThePhotosAndSavesTheShownOne() {
        // The photo URLs point at the server's photos path, built by putting "photos/" in place of
        // "{url_id}/api/" in the API URL.
        String photos = server.apiUrl().replace("{url_id}/api/", "photos/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductGalleryActivity.class)
                .putStringArrayListExtra("photosUrl", new ArrayList<>(Arrays.asList(photos + "p101.png", photos + "p101b.png", photos + "p102.png")))
                .putExtra("selectedIndex", 1);
        ProductGalleryActivity activity = Robolectric.buildActivity(ProductGalleryActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

        assertEquals(1, pager.getCurrentItem());
        // The title is the page index plus one over the photo count: index 1 of 3 gives "2 of 3".
        assertEquals("2 of 3", activity.getSupportActionBar().getTitle());
        // instantiateItem returns the fragment already made for page 1, so its image view can be
        // reached.
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        SubsamplingScaleImageView image = (SubsamplingScaleImageView) shown.getView().findViewById(R.id.imageView);
        // Waits until the image has been decoded (its source width is above zero) before saving
        // it.
        await(() -> image.getSWidth() > 0);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_save));
        assertEquals("Photo has been saved", ShadowToast.getTextOfLatestToast());
        // Saving writes a row into the external images collection of the media store.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());

        pager.setCurrentItem(0);
        assertEquals("1 of 3", activity.getSupportActionBar().getTitle());

        // A list holding just one null URL still gives one page, titled "1 of 1".
        Intent withoutUrl = new Intent(intent).putStringArrayListExtra("photosUrl", new ArrayList<>(Arrays.asList((String) null)))
                .putExtra("selectedIndex", 0);
        ProductGalleryActivity empty = Robolectric.buildActivity(ProductGalleryActivity.class, withoutUrl).setup().get();
        assertEquals("1 of 1", empty.getSupportActionBar().getTitle());
    }
}

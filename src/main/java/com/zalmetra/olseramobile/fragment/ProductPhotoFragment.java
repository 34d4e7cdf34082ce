/*
 * Shows one product image from a URL in a zoomable view and offers a menu action that saves the
 * loaded image to the device gallery. The URL is set through setImageUrl before the view is
 * created, or restored from saved state. onCreateView then starts an asynchronous load through
 * Universal Image Loader, whose callback keeps the bitmap and hands it to the view. The save
 * action reads that kept bitmap.
 */
package com.zalmetra.olseramobile.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalmetra.olseramobile.R;

public class ProductPhotoFragment extends Fragment {

	/**
	 * Bundle key under which the URL survives fragment recreation.
	 */
	private static final String BUNDLE_IMAGE_URL = "image_url";
	
	private String _imageUrl;
	/**
	 * Null until the load callback runs; the save action checks it.
	 */
	private Bitmap _loadedBitmap;
	private SubsamplingScaleImageView _imageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// Opts in to the options menu, so onCreateOptionsMenu and onOptionsItemSelected get
		// called.
		setHasOptionsMenu(true);
		
		View rootView = inflater.inflate(R.layout.product_gallery_item, container, false);
		if (savedInstanceState != null) {
			// A saved URL is used only when none is set yet, so a value from setImageUrl takes
			// precedence.
			if (_imageUrl == null && savedInstanceState.containsKey(BUNDLE_IMAGE_URL)) {
				_imageUrl = savedInstanceState.getString(BUNDLE_IMAGE_URL);
			}
		}		
		
		// The image view is looked up, and the image loaded, only when a URL exists. The load
		// callback below writes to _imageView.
		if (_imageUrl != null) {
			_imageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.imageView);
			_imageView.setDrawingCacheEnabled (true);
		} else {
			return rootView;
		}

		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.loadImage(_imageUrl, new SimpleImageLoadingListener() {
		    @Override
		    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		    	// The bitmap is kept for the save action and wrapped as an ImageSource for the
		    	// subsampling view.
		    	_loadedBitmap = loadedImage;
		    	ImageSource imageSource = ImageSource.bitmap(loadedImage);
		    	_imageView.setImage(imageSource);
		    }
		});		
		
		return rootView;
	}
	
    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);

        View rootView = getView();
        // The URL is written only once a view exists, i.e. after onCreateView has returned. Before
        // that nothing is stored, and a restore finds no key.
        if (rootView != null) {
            outState.putString(BUNDLE_IMAGE_URL, _imageUrl);
        }
    }
    
    /**
     * Must be called before the view is created; setting it later does not reload the image.
     */
    public void setImageUrl(String imageUrl) {
    	_imageUrl = imageUrl;
    }	

	@Override
	public void onCreateOptionsMenu (Menu menu, MenuInflater inflater){
		// Menu items are added only while the fragment is attached.
		if (isAdded()) {
			inflater.inflate(R.menu.product_gallery, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled = true;
		
		switch (item.getItemId()) {
			case R.id.action_save:
				// Saving does nothing until the load completes; it is stored with an empty title
				// and description, and the toast shows only when the gallery took it.
				if (_loadedBitmap != null
						&& MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), _loadedBitmap, "", "") != null) {
					Toast.makeText(getActivity (), getString(R.string.photo_has_been_saved), Toast.LENGTH_LONG).show();
				}
				break;
			
			default:
				// Other items go to Fragment's default handling, and its result is returned.
				isHandled = super.onOptionsItemSelected(item);
		}
		
		return isHandled;
	}
}

package com.zalmetra.olseramobile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalmetra.olseramobile.fragment.SplashFragment;

/**
 * The launcher screen: hosts SplashFragment, which syncs the store and then opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, SplashFragment.newInstance())
                    .commit();
        }
    }
}

package com.zalmetra.olseramobile;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

/**
 * Sign-in screen; its URI is the menu's "My account" row.
 */
public class SigninActivity extends AppCompatActivity {
    public static final Uri URI = Uri.parse("settings://account");
}

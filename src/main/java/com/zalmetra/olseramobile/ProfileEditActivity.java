package com.zalmetra.olseramobile;

import android.support.v7.app.AppCompatActivity;

public class ProfileEditActivity extends AppCompatActivity {
}

package com.zalmetra.olseramobile;

import android.support.v7.app.AppCompatActivity;

public class ProductActivity extends AppCompatActivity {
}

package com.callatra.app;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The manifest starts this activity on the splash theme; the app runs on its own.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }
}

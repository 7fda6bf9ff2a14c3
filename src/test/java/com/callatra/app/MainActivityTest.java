/*
 * Checks under Robolectric that the launcher intent opens MainActivity with the splash theme from
 * the manifest. Once created, the activity must have switched to AppTheme, with its primary color
 * and the app-name title.
 */
package com.callatra.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsMainActivityFromSplashOnAppTheme() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.callatra.app");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The theme is read from the manifest's ActivityInfo before any activity exists, so it
        // shows the splash theme rather than the one onCreate applies.
        assertEquals(R.style.Theme_App_SplashScreen,
                context.getPackageManager().getActivityInfo(launch.getComponent(), 0).getThemeResource());

        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        TypedValue primary = new TypedValue();
        // With resolveRefs false the value stays a reference, so data holds the color resource id,
        // not the resolved color.
        activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, false);
        assertEquals(R.color.colorPrimary, primary.data);
        assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
    }
}

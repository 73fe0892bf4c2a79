/*
 * Opens a mail app with a feedback message. The subject is fixed, and the body lists the device
 * model, brand, Android release and the country of the current locale.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import java.util.Locale;

public final class FeedbackClickListener implements View.OnClickListener {

    private final SettingsFragment settingsFragment;

    public FeedbackClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:support@browser.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Browser Feedback");
        Locale mLocale;
        // Android N and later keep a list of locales, the first being the primary one; older
        // versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mLocale = settingsFragment.getResources().getConfiguration().getLocales().get(0);
        }
        else
            mLocale = settingsFragment.getResources().getConfiguration().locale;
        // The country code can be an empty string when the locale has no country.
        String country = mLocale.getCountry();
        String band = android.os.Build.BRAND;
        String model = Build.MODEL;
        String os = android.os.Build.VERSION.RELEASE;
        String phoneInfo = "---- Information below is helpful for us to fix bugs ---- "
                + "Model: " + model +" " + "Band: " + band +" " + "Android version: " + os + " " + "Country: " + country;
        intent.putExtra(Intent.EXTRA_TEXT, phoneInfo);

        // Needs the settings fragment attached, because it clears context in onDetach.
        settingsFragment.context.startActivity(intent);
    }
}

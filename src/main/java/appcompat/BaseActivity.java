package appcompat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity, the kind SplashLoader shows its interstitial over.
 */
public class BaseActivity extends AppCompatActivity {
}

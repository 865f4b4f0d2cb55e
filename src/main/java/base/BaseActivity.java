package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens: an AppCompat activity, so each screen can use the support
 * action bar and fragment manager.
 */
public class BaseActivity extends AppCompatActivity {
}

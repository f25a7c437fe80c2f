// Stand-in for AppCompat's AppCompatActivity: AppCompat comes only as an AAR whose theme and resources need Android's own resource build.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}

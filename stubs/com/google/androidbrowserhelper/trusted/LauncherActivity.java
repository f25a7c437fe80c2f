// Stand-in for Android Browser Helper's Trusted Web Activity: the browser is not here, so the address
// goes on to it in a VIEW intent.
package com.google.androidbrowserhelper.trusted;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW, getIntent().getData()));
        finish();
    }
}

/*
 * Builds the fragment named in the intent extra, shows it in flContent, and lets that fragment
 * change the action bar title through setActionBarTitle.
 */
package com.galrador.adeelnasir.emtts.Views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galrador.adeelnasir.emtts.R;

/**
 * Hosts the sections (services, tariffs, contacts, pickup points, EMS) in flContent, opening
 * with the one that Landing chose.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Landing writes the extra under this same constant, so both sides always use one key.
     */
    public static final String FRAGMENT = "fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only on a fresh start; after recreation the fragment manager restores the fragment it
        // already showed, and replacing it again would drop that fragment's state.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT));
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
        }
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}

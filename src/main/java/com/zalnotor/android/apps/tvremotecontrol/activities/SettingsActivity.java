/*
 * Hosts the settings screen by placing SettingsFragment in the activity's content area, with no
 * layout of its own.
 */
package com.zalnotor.android.apps.tvremotecontrol.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;

import app.remote.controls.SettingsFragment;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display the fragment as the main content.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        //FragmentTransaction
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        SettingsFragment sf = new SettingsFragment();
        // Replacing into android.R.id.content makes the fragment fill the window below the action
        // bar, since no setContentView call gives this activity a layout.
        mFragmentTransaction.replace(android.R.id.content, sf);
        //Committing the transaction
        mFragmentTransaction.commit();
    }

}

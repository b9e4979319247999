package com.zalnotor.android.apps.tvremotecontrol.activities;

import a.b.k.j;
import a.k.d.r;
import a.k.d.z;

import android.os.Bundle;

import app.remote.controls.SettingsFragment;

public class SettingsActivity extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display the fragment as the main content.
        r mFragmentManager = f();
        //FragmentTransaction
        z mFragmentTransaction = new a.k.d.a_2(mFragmentManager);
        SettingsFragment sf = new SettingsFragment();
        // The fragment fills android.R.id.content, so this activity sets no layout of its own.
        mFragmentTransaction.b(android.R.id.content, sf);
        //Committing the transaction
        mFragmentTransaction.a();
    }

}

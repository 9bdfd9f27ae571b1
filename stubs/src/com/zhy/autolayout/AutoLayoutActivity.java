/*
 * Stand-in for the autolayout library's AutoLayoutActivity (the library is served by no
 * registry here): an AppCompatActivity base for the app's screens.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}

/*
 * On a(), calls moveTaskToBack(true), sending the activity's task to the background whether or not
 * this activity is its root.
 */
package com.jaldalix.app;

import c.v_2;

public final class MoveToBackCallback extends v_2 {
    public final MainActivity activity;

    public MoveToBackCallback(MainActivity mainActivity) {
        super(true);
        this.activity = mainActivity;
    }

    @Override
    public final void a() {
        this.activity.moveTaskToBack(true);
    }
}

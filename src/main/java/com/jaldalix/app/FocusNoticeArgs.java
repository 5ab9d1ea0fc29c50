/*
 * Carries the arguments of the show command, which FocusNoticePlugin copies into a
 * FocusNotice.State.
 */
package com.jaldalix.app;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class FocusNoticeArgs {
    private boolean paused;
    /**
     * For a countdown the receiver treats base as the end time (left = base - now), otherwise as
     * the start time (elapsed = now - base), both compared with System.currentTimeMillis.
     */
    private long base;
    private boolean countDown;
    /**
     * This is the frozen value while paused. The receiver keeps it on resume.
     */
    private long shownMs;
    /**
     * title and runningText are public fields that also have accessors; they are the first two
     * values passed to the State constructor.
     */
    public String title;
    public String runningText;

    public final boolean getPaused() {
        return paused;
    }

    public final long getBase() {
        return base;
    }

    public final boolean getCountDown() {
        return countDown;
    }

    public final long getShownMs() {
        return shownMs;
    }

    public final String getTitle() {
        return title;
    }

    public final String getRunningText() {
        return runningText;
    }

    public final void setPaused(boolean value) {
        paused = value;
    }

    public final void setBase(long value) {
        base = value;
    }

    public final void setCountDown(boolean value) {
        countDown = value;
    }

    public final void setShownMs(long value) {
        shownMs = value;
    }

    public final void setTitle(String value) {
        title = value;
    }

    public final void setRunningText(String value) {
        runningText = value;
    }
}

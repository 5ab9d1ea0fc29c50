package com.jaldalix.app;

public final class BuildConfig {}

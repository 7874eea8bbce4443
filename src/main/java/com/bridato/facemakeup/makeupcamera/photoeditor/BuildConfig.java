package com.bridato.facemakeup.makeupcamera.photoeditor;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.bridato.facemakeup.makeupcamera.photoeditor";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.3";
    public static final int VERSION_CODE = 4;

    public static final boolean DEBUG = false;
}

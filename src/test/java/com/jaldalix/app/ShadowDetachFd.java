package com.jaldalix.app;

import android.os.ParcelFileDescriptor;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

/**
 * The host's part: Robolectric cannot detach a descriptor on SDK 35, so detachFd hands over the
 * raw fd of the file that Robolectric holds open.
 */
@Implements(ParcelFileDescriptor.class)
public class ShadowDetachFd extends ShadowParcelFileDescriptor {
    @Implementation
    protected int detachFd() throws ReflectiveOperationException {
        Field fd = java.io.FileDescriptor.class.getDeclaredField("fd");
        fd.setAccessible(true);
        return fd.getInt(getFileDescriptor());
    }
}

// Stand-in for the phone's GPU check: a Robolectric shadow of libGDX's AndroidGraphics whose
// checkGL20 answers that the device has OpenGL ES 2.0 (the real one asks EGL, which Robolectric
// has no native code for). Registered in robolectric.properties.
package com.lorbero.flapblaster.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}

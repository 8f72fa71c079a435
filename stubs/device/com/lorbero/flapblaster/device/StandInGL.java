// Stand-in for the phone's OpenGL ES driver: a GL20 (and the GL10 that GLSurfaceView hands to the
// renderer) that draws nothing. Shaders compile and programs link, glCreate*/glGen* hand out new
// ids, every other query answers 0 or "".
package com.lorbero.flapblaster.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public final class StandInGL {
    private StandInGL() {
    }

    public static GL20 gl20() {
        AtomicInteger ids = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int pname = (Integer) args[1];
                        ((IntBuffer) args[2]).put(0,
                                pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        // Ids count up from 1 and are never 0, since libGDX treats a 0 from
                        // glCreateShader or glCreateProgram as failure.
                        return name.startsWith("glGen") || name.startsWith("glCreate") ? ids.incrementAndGet() : 0;
                    }
                    if (type == String.class) return "";
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    return null;
                });
    }

    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> null);
    }
}

/*
 * Gives tests reflective read and write access to private fields, found on the object's class or
 * any of its superclasses.
 */
package com.lorbero.flapblaster;

import java.lang.reflect.Field;

/** Reads or sets a private field of the game's own classes, for what a player sees but no getter gives. */
public final class TestAccess {
    private TestAccess() {
    }

    /**
     * T is whatever the caller assigns to, and erasure means a wrong type fails with a
     * ClassCastException at the caller; a primitive field comes back boxed.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            return (T) find(owner, name).get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets a private field, for a state that only chance or a long wait would bring. */
    public static void set(Object owner, String name, Object value) {
        try {
            find(owner, name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field find(Object owner, String name) {
        // Walking up from the runtime class finds fields that a base class declares; a name
        // declared twice resolves to the most derived declaration.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }
}

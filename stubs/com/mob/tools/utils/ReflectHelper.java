// Stand-in for MobTools' ReflectHelper (not served): class import by name, static fields and instance methods by
// name through java.lang.reflect.
package com.mob.tools.utils;

import java.lang.reflect.Method;

public class ReflectHelper {

    /** Returns the name under which the class can be used by the other calls. */
    public static String importClass(String className) throws ClassNotFoundException {
        Class.forName(className);
        return className;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getStaticField(String className, String fieldName) throws Throwable {
        return (T) Class.forName(className).getField(fieldName).get(null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(Object receiver, String methodName, Object[] args, Class<?>[] types) throws Throwable {
        return (T) receiver.getClass().getMethod(methodName, types).invoke(receiver, args);
    }

    /** Picks the public method of that name and argument count whose parameters accept the arguments (boxed too). */
    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(Object receiver, String methodName, Object... args) throws Throwable {
        for (Method m : receiver.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.getParameterTypes().length == args.length) {
                try {
                    return (T) m.invoke(receiver, args);
                } catch (IllegalArgumentException wrongTypes) {
                    // another overload
                }
            }
        }
        throw new NoSuchMethodException(methodName);
    }
}

package app.ads.nativead;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyInvoker implements InvocationHandler {
    public Object target;

    /**
     * The proxy implements only the interfaces declared directly on target's own class. Casting it to
     * an interface inherited from a superclass fails.
     */
    @SuppressWarnings("unchecked")
    public static <T> T wrap(T target) {
        ClassLoader classLoader = target.getClass().getClassLoader();

        Class<?>[] interfaces = target.getClass().getInterfaces();

        return (T) Proxy.newProxyInstance(classLoader, interfaces, new ProxyInvoker(target));
    }

    public ProxyInvoker(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Every call is forwarded unchanged to target; what target throws reaches the caller
        // as it was thrown, not wrapped.
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}

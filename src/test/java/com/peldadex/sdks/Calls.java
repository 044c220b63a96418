package com.peldadex.sdks;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the calls made on a callback interface: their names in order, and their arguments.
 */
public final class Calls {
    public final List<String> names = new ArrayList<>();
    /**
     * An entry is null for a call with no arguments, as Proxy passes it.
     */
    private final List<Object[]> args = new ArrayList<>();

    public <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    // equals, hashCode and toString answer by identity and are not recorded, so a
                    // proxy can sit in listener sets.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "Calls";
                    }
                    names.add(method.getName());
                    this.args.add(args);
                    // Every recorded call returns null.
                    return null;
                }));
    }

    /** The first argument of the last call of that name. */
    @SuppressWarnings("unchecked")
    public <T> T arg(String name) {
        return (T) args(name)[0];
    }

    public Object[] args(String name) {
        // A name never called gives index -1, and get throws.
        return args.get(names.lastIndexOf(name));
    }
}

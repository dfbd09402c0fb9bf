/*
 * Classifies an observer class and caches the result per class in two static HashMaps shared by
 * all callers. getObserverType returns 2 when adapter constructors were found for the class or its
 * observer supertypes, and 1 otherwise. It first tries a class named after the observer with a
 * _LifecycleAdapter suffix, then methods annotated with Route. After that it recurses into the
 * superclass and interfaces and merges their adapter lists into adapterCache.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public abstract class LifecycleAdapterResolver {
    public static final HashMap observerTypeCache = new HashMap();
    public static final HashMap adapterCache = new HashMap();

    /**
     * Builds an adapter from the constructor with the observer as its only argument. Reflective
     * failures are wrapped in RuntimeException.
     */
    public static void createAdapter(Constructor constructor, LifecycleObserver observer) {
        try {
            Object adapter = constructor.newInstance(observer);
            adapter.getClass();
            throw new ClassCastException();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException(e3);
        }
    }

    public static int getObserverType(Class c) {
        int type;
        int resolvedType;
        boolean hasCallbacks;
        HashMap typeCache = observerTypeCache;
        // A cached result is returned at once. The recursion below fills this cache for supertypes
        // before their results are read.
        Integer num = (Integer) typeCache.get(c);
        if (num != null) {
            return num.intValue();
        }
        HashMap adapters = adapterCache;
        String canonicalName = c.getCanonicalName();
        // Classes without a canonical name, such as anonymous or local classes, get 1 without any
        // lookup.
        if (canonicalName == null) {
            type = 1;
        } else {
            ArrayList arrayList = null;
            Constructor target = null;
            try {
                Package pkg = c.getPackage();
                String canonicalName2 = c.getCanonicalName();
                String packageName;
                if (pkg != null) {
                    packageName = pkg.getName();
                } else {
                    packageName = "";
                }
                packageName.getClass();
                if (packageName.length() != 0) {
                    canonicalName2.getClass();
                    canonicalName2 = canonicalName2.substring(packageName.length() + 1);
                }
                canonicalName2.getClass();
                // Example: com.app.Outer.Inner loses its package to become Outer.Inner, is
                // flattened to Outer_Inner_LifecycleAdapter, and is then prefixed back to
                // com.app.Outer_Inner_LifecycleAdapter.
                String adapterName = Strings.replace(canonicalName2, ".", "_") + "_LifecycleAdapter";
                if (packageName.length() != 0) {
                    adapterName = packageName + "." + adapterName;
                }
                // A missing adapter class is not an error and falls through to the annotation
                // scan. An adapter class that lacks a constructor taking c throws instead.
                Constructor<?> constructor = Class.forName(adapterName).getDeclaredConstructor(c);
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
                target = constructor;
            } catch (ClassNotFoundException unused) {
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            if (target != null) {
                adapters.put(c, SharedHelpers.singletonListOf(target));
                typeCache.put(c, 2);
                return 2;
            }
            ReflectionCache reflectionCache = ReflectionCache.instance;
            HashMap callbacks = reflectionCache.callbackCache;
            // Whether c declares any Route-annotated method is memoised in callbackCache. The scan
            // writes false here itself, but on a hit it only passes the methods to storeMethods.
            Boolean bool = (Boolean) callbacks.get(c);
            if (bool != null) {
                hasCallbacks = bool.booleanValue();
            } else {
                Method[] declaredMethods;
                try {
                    // getDeclaredMethods can fail with NoClassDefFoundError when a method
                    // signature names a class missing at runtime, and that error is rethrown as
                    // IllegalArgumentException.
                    declaredMethods = c.getDeclaredMethods();
                } catch (NoClassDefFoundError e2) {
                    throw new IllegalArgumentException(
                            "The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                            e2);
                }
                int length = declaredMethods.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        callbacks.put(c, Boolean.FALSE);
                        hasCallbacks = false;
                        break;
                    }
                    if (((Route) declaredMethods[i].getAnnotation(Route.class)) != null) {
                        reflectionCache.storeMethods(c, declaredMethods);
                        hasCallbacks = true;
                        break;
                    }
                    i++;
                }
            }
            // Annotated methods on c itself give 1 without any look at its supertypes.
            if (hasCallbacks) {
                resolvedType = 1;
            } else {
                Class superclass = c.getSuperclass();
                // Only supertypes assignable to LifecycleObserver are considered, and if any of
                // them resolves to 1, c resolves to 1 as well.
                if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                    superclass.getClass();
                    if (getObserverType(superclass) == 1) {
                        typeCache.put(c, 1);
                        return 1;
                    }
                    // A supertype that resolved to 2 always has its list in adapterCache. That
                    // list is copied so that c's list does not share it.
                    Object superAdapters = adapters.get(superclass);
                    superAdapters.getClass();
                    arrayList = new ArrayList((Collection) superAdapters);
                }
                Class[] interfaces = c.getInterfaces();
                interfaces.getClass();
                int length2 = interfaces.length;
                for (int i2 = 0; i2 < length2; i2++) {
                    Class cls = interfaces[i2];
                    if (cls != null && LifecycleObserver.class.isAssignableFrom(cls)) {
                        cls.getClass();
                        if (getObserverType(cls) == 1) {
                            typeCache.put(c, 1);
                            return 1;
                        }
                        // Interface lists are appended after the superclass list, and duplicates
                        // across supertypes are kept.
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        Object interfaceAdapters = adapters.get(cls);
                        interfaceAdapters.getClass();
                        arrayList.addAll((Collection) interfaceAdapters);
                    }
                }
                // A class with no annotations and no observer supertypes ends with arrayList still
                // null and gets 1.
                if (arrayList != null) {
                    adapters.put(c, arrayList);
                    resolvedType = 2;
                } else {
                    resolvedType = 1;
                }
            }
            type = resolvedType;
        }
        typeCache.put(c, type);
        return type;
    }
}

/*
 * Reflection helpers for generics. They read the type arguments fixed by a parameterized
 * superclass, or for an interface by a parameterized parent interface, walking up the superclass
 * chain until one is found. getInstanceByParameterizedType can then instantiate the chosen
 * argument through its no-argument constructor. isInstanceof checks one object against several
 * classes. Results are logged through Logger.
 */
package com.talvenix.zlfundlibrary.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class TypeUtils {

    /**
     * 判断多个类型中是否包含该类型
     */
    public static boolean isInstanceof(Object object, Class<?>... cls) {
        // A null object or null array returns false; an empty array also returns false, after the
        // loop.
        if (object == null || cls == null) {
            Logger.i(object + "is not instanceof" + Arrays.toString(cls));
            return false;
        }
        for (Class<?> aClass : cls) {
            if (aClass.isInstance(object)) {
                Logger.i(object + "is instanceof" + aClass.getCanonicalName());
                return true;
            }
        }
        Logger.i(object + "is not instanceof" + Arrays.toString(cls));
        return false;
    }

    /**
     * 跳过泛型擦除 获取指定位置的泛型类型 实例化一个对象
     */
    public static <T> T getInstanceByParameterizedType(int index, Object object) {
        Type type = null;
        try {
            type = getGenericClassType(index, object);
            if (type != null) {
                // A type whose text isIn matches against these names is logged and skipped instead
                // of instantiated; an unbound type variable prints as its name, e.g. T.
                if (StringUtils.isIn(type.toString(), new String[]{"P", "M", "T", "B"})) {
                    Logger.i(object.toString() + " has not assign Parameterized Type");
                } else {
                    // The cast throws ClassCastException when the argument is itself
                    // parameterized, e.g. List<String>, and newInstance throws without an
                    // accessible no-arg constructor; both are caught and logged, and null is
                    // returned.
                    Class<T> cls = (Class<T>) type;
                    return cls.newInstance();
                }
            }
        } catch (Exception e) {
            Logger.e(type + " can't match return type " + object.toString(), e);
        }
        return null;
    }

    /**
     * 获取泛型class
     */
    public static Type getGenericClassType(int index, Object object) {
        if (object == null) {
            // Unlike the other failure cases here, a null object throws rather than returning
            // null.
            throw new NullPointerException("获取泛型的对象不能为空");
        }
        Class<?> clz = object.getClass();
        Type[] types = getParameterizedTypeArguments(clz);
        if (types == null) {
            Logger.w(object.toString() + " has not ParameterizedType");
            return null;
        }
        // An index past the last argument returns null instead of throwing.
        if (types.length <= index) {
            return null;
        }
        return types[index];
    }

    /**
     * 获取泛型的Type
     */
    private static Type getType(Type type, int index) {
        // Returns the index-th argument of a parameterized type, or null for a plain class; an
        // index out of range throws ArrayIndexOutOfBoundsException.
        if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) type;
            return pType.getActualTypeArguments()[index];
        }

        return null;
    }

    /**
     * 检测包含正确泛型的类型
     *
     * @param clz clz
     */
    private static Type[] getParameterizedTypeArguments(Class<?> clz) {
        if (clz == null) {
            return null;
        }
        Logger.i("范型查找：" + clz.getName());
        if (clz.isInterface()) {
            Type[] types = clz.getGenericInterfaces();// 获取父接口
            for (int i = 0, length = types.length; i < length; i++) {
                // For an interface only the first parameterized parent interface counts.
                if (ParameterizedType.class.isAssignableFrom(types[i].getClass())) {// 是否实现了有参数的接口
                    ParameterizedType p = (ParameterizedType) types[i];
                    return p.getActualTypeArguments();
                }
            }
        } else {
            // At each level only the direct superclass is examined, not the interfaces the class
            // implements.
            Type type = clz.getGenericSuperclass(); // 获取父类
            if (type instanceof ParameterizedType) {// 是否继承了有参数的类
                ParameterizedType p = (ParameterizedType) type;
                return p.getActualTypeArguments();
            }
        }
        // Recursion ends when getSuperclass returns null, at Object or for an interface, and then
        // yields null. For C extends B and B extends A<String>, an instance of C finds String one
        // level up.
        return getParameterizedTypeArguments(clz.getSuperclass()); // 递归查询
    }

}

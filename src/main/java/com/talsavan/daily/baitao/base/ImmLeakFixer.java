/*
 * Releases window references that an InputMethodManager may keep for an activity being destroyed.
 * fixLeak calls two hidden InputMethodManager methods through reflection, passing first the decor
 * view's window token and then a null view. ReflectUtils looks up each method by name and
 * parameter types and swallows every failure, so a method that is absent on a platform version is
 * skipped without notice.
 */
package com.talsavan.daily.baitao.base;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

public class ImmLeakFixer {
    public static void fixLeak(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // 通过反射调用 InputMethodManager 的隐藏方法，释放它对当前窗口的引用
        ReflectUtils.invokeMethod(imm, "windowDismissed", new ReflectUtils.ArgPair(context.getWindow().getDecorView().getWindowToken(), IBinder.class));
        ReflectUtils.invokeMethod(imm, "startGettingWindowFocus", new ReflectUtils.ArgPair(null, View.class));
    }

    private static class ReflectUtils {
        public static void invokeMethod(Object target, String methodName, ArgPair ... argPairs) {
            if (target == null) {
                return;
            }

            try {
                // A null varargs array becomes a call with zero arguments.
                Class<?>[] argClasses = argPairs == null ? new Class<?>[0] : new Class<?>[argPairs.length];
                Object[] argValues = argPairs == null ? new Object[0] : new Object[argPairs.length];

                if (argPairs != null) {
                    for (int i = 0, len = argClasses.length; i < len; i++) {
                        argClasses[i] = argPairs[i].getType();
                        argValues[i] = argPairs[i].getValue();
                    }
                }


                Class<?> clazz = target.getClass();
                // getDeclaredMethod searches only the runtime class and not its superclasses, so a
                // method declared on a parent class is not found and nothing is invoked.
                Method method = clazz.getDeclaredMethod(methodName, argClasses);
                method.setAccessible(true);
                method.invoke(target, argValues);
            }
            catch (Throwable e) {
                // ignore throwable
            }
        }

        /**
         * Pairs each argument with its declared parameter type, because a null value carries no
         * type that method lookup could use.
         */
        public static final class ArgPair {
            private final Class type;
            private final Object value;

            public ArgPair(Object value, Class type) {
                this.value = value;
                this.type = type;
            }

            Object getValue() {
                return value;
            }

            Class getType() {
                return type;
            }
        }
    }
}

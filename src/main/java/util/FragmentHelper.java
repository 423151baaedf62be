package util;

import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Method;

/** Calls FragmentManager internals the public API does not offer. */
public class FragmentHelper {

    /**
     * Calls the manager's method of this name (e.g. noteStateNotSaved, so a transaction after the
     * state was saved does not throw); does nothing where the manager has no such method.
     */
    public static void checkState(FragmentManager manager, String methodName, Object[] args) {
        for (Method method : FragmentManager.class.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == (args == null ? 0 : args.length)) {
                try {
                    method.setAccessible(true);
                    method.invoke(manager, args);
                } catch (ReflectiveOperationException ignored) {
                }
                return;
            }
        }
    }
}

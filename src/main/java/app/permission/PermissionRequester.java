/*
 * Requests Android runtime permissions for an Activity or Fragment and reports the outcome by
 * reflection. The callback is the target's method annotated with PermissionGranted,
 * PermissionDenied or PermissionRationale whose value equals the request code. A request is built
 * with with, setRequestCode and setPermissions. execute then asks only for the permissions
 * findDeniedPermissions returns, or reports granted at once when none are returned or runtime
 * permissions are unsupported. The system's answer must be passed from the target's
 * onRequestPermissionsResult into dispatchRequestResult or handleRequestResult, which sorts the
 * results and picks the callback.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dalbebex.im.uikit.support.permission.BaseMPermission;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import s9.PermissionGranted;
import s9.PermissionRationale;
import s9.PermissionDenied;

/**
 * 运行时权限
 */
public class PermissionRequester extends BaseMPermission {

    /**
     * The Activity or Fragment that asks for permissions and owns the annotated callbacks; any
     * other type makes requestPermission throw IllegalArgumentException.
     */
    public Object target;

    /**
     * Matched against annotation values to choose the callback; stays 0 if setRequestCode is never
     * called.
     */
    public int requestCode;

    public String[] permissions;

    public PermissionRequester(Object o) {
        this.target = o;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequester setPermissions(String...permissions) {
        this.permissions = permissions;
        return this;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void execute() {
        // Reads the fields set by the builder methods, so those must be called first.
        requestPermission(target, requestCode, permissions);
    }

    /**
     * Accepts only an Activity; a Fragment target can pass itself to handleRequestResult instead.
     */
    public static void dispatchRequestResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        handleRequestResult(activity, requestCode, permissions, grantResults);
    }

    public static boolean checkPermission(Context context, String permission) {
        Log.i("MPermission", "checkPermission permission:" + permission + "|sdk:" + Build.VERSION.SDK_INT);
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 处理回调结果
     */
    public static void handleRequestResult(Object object, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> deniedPermissions = new ArrayList<>();
        // permissions and grantResults are read index by index in the same order. An empty
        // grantResults means the request was interrupted, so the denied method is invoked.
        for (int index = 0; index < grantResults.length; index++) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[index]);
            }
        }

        // For permissions [CAMERA, RECORD_AUDIO] with results [granted, denied], deniedPermissions
        // is [RECORD_AUDIO], so the rationale or denied method runs; if both are granted, the
        // granted method runs.
        if (grantResults.length == 0) {
            invokeDenied(object, requestCode);
        } else if (deniedPermissions.size() > 0) {
            //拒绝权限回调
            Context context = getContext(object);
            if (shouldShowRationale(context, deniedPermissions)) {
                invokeRationale(object, requestCode);
            } else {
                invokeDenied(object, requestCode);
            }
        } else {//通过权限回调
            invokeGranted(object, requestCode);
        }
    }

    /**
     * If no declared method carries the annotation with this request code, nothing is invoked.
     */
    public static void invokeDenied(Object object, int requestCode) {
        //反射获取注后了PermissionDenied注解的方法返回结果通知客户端。
        Method deniedMethod = findAnnotatedMethod(object.getClass(), PermissionDenied.class, requestCode);
        invokeMethod(object, deniedMethod);
    }

    public static void invokeRationale(Object object, int requestCode) {
        //反射获取注后了PermissionRationale注解的方法返回结果通知客户端。
        Method rationaleMethod = findAnnotatedMethod(object.getClass(), PermissionRationale.class, requestCode);
        invokeMethod(object, rationaleMethod);
    }

    public static void invokeGranted(Object object, int requestCode) {
        //反射获取注后了PermissionGranted注解的方法返回结果通知客户端。
        Method grantedMethod = findAnnotatedMethod(object.getClass(), PermissionGranted.class, requestCode);
        invokeMethod(object, grantedMethod);
    }


    /**
     * 检查并开启权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermission(Object object, int requestCode, String[] permissions) {
        // Unsupported runtime permissions are reported as granted, so callers get the same
        // callback path either way.
        if (!isRuntimePermissionSupported()) {
            invokeGranted(object, requestCode);
            return;
        }

        Context context = getContext(object);

        List<String> requestPermissions = findDeniedPermissions(context, permissions);

        // A null or empty list means nothing needs asking, so granted is reported without a system
        // request.
        if (requestPermissions != null && requestPermissions.size() > 0) {
            // The answer arrives in the target's own onRequestPermissionsResult, which must
            // forward it here for any callback to run.
            if (object instanceof Activity) {
                String[] deniedPermissions = requestPermissions.toArray(new String[requestPermissions.size()]);
                ((Activity) object).requestPermissions(deniedPermissions, requestCode);
            } else if (object instanceof Fragment) {
                ((Fragment) object).requestPermissions(requestPermissions.toArray(new String[requestPermissions.size()]), requestCode);
            } else {
                throw new IllegalArgumentException(object.getClass().getName() + " is not supported");
            }
        } else {
            invokeGranted(object, requestCode);
        }
    }


    /**
     * 反射回调方法
     */
    public static void invokeMethod(Object object, Method method) {
        invokeMethodQuietly(object, method);
    }

    /**
     * Private callbacks are made accessible, and exceptions thrown inside a callback are printed,
     * not rethrown. Callers here pass no arguments, so annotated methods must take no parameters.
     * Otherwise invoke throws IllegalArgumentException, which these catches do not cover.
     */
    public static void invokeMethodQuietly(Object obj, Method method, Object... args) {
        if (method != null) {
            try {
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                method.invoke(obj, args);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static <A extends Annotation> Method findAnnotatedMethod(Class clazz, Class<A> annotation, int requestCode) {
        // getDeclaredMethods covers only methods declared on the target's own class, not inherited
        // ones, in no set order. If two methods share an annotation and code, which one runs is
        // not defined.
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getAnnotation(annotation) != null) {
                if (matchesRequestCode(method, annotation, requestCode)) {
                    return method;
                }
            }
        }
        return null;
    }


    /**
     * 根据requestcode来查询方法上的注解，避免权限列表，回调方法的一一匹配。
     */
    public static boolean matchesRequestCode(Method method, Class annotationType, int requestCode) {
        // Reads the annotation without a null check, relying on the caller having confirmed the
        // method carries annotationType; any other annotation type yields false.
        if (annotationType.equals(PermissionDenied.class)) {
            PermissionDenied annotation = method.getAnnotation(PermissionDenied.class);
            if (requestCode == annotation.value()) {
                return true;
            }
            return false;
        } else if (annotationType.equals(PermissionGranted.class)) {
            PermissionGranted annotation = method.getAnnotation(PermissionGranted.class);
            if (requestCode == annotation.value()) {
                return true;
            }
            return false;
        } else if (annotationType.equals(PermissionRationale.class)) {
            PermissionRationale annotation = method.getAnnotation(PermissionRationale.class);
            if (requestCode == annotation.value()) {
                return true;
            }
            return false;
        }

        return false;
    }
}

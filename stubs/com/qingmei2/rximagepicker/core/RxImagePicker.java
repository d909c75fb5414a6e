// Stand-in for RxImagePicker (com.github.qingmei2:rximagepicker), which no registry here serves.
// create(Class) implements the app's picker interface: a @Gallery method starts the system picker
// (ACTION_PICK for the configured MIME types), a @Camera method starts the camera app
// (ACTION_IMAGE_CAPTURE, writing into a new MediaStore entry when one can be made). Each runs
// through the activity's ActivityResultRegistry when subscribed, and the Observable gives the
// picked image's Uri once, then completes; a cancelled pick completes without an item.
package com.qingmei2.rximagepicker.core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Camera;
import com.qingmei2.rximagepicker.entity.sources.Gallery;
import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration;
import com.qingmei2.rximagepicker.ui.gallery.DefaultSystemGalleryConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

public final class RxImagePicker {

    private static final AtomicInteger KEYS = new AtomicInteger();

    private RxImagePicker() {
    }

    public static <T> T create(Class<T> pickerInterface) {
        Object picker = Proxy.newProxyInstance(pickerInterface.getClassLoader(), new Class<?>[]{pickerInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return objectMethod(proxy, method, args);
                    }
                    Context context = argument(args, Context.class);
                    if (context == null) {
                        throw new IllegalArgumentException(method.getName() + " needs a Context argument");
                    }
                    if (method.isAnnotationPresent(Camera.class)) {
                        return camera(context);
                    }
                    if (method.isAnnotationPresent(Gallery.class)) {
                        return gallery(context, argument(args, ICustomPickerConfiguration.class));
                    }
                    throw new IllegalArgumentException(method.getName() + " is neither @Camera nor @Gallery");
                });
        return pickerInterface.cast(picker);
    }

    private static Observable<Result> gallery(Context context, ICustomPickerConfiguration configuration) {
        String[] mimes = configuration instanceof DefaultSystemGalleryConfig
                ? ((DefaultSystemGalleryConfig) configuration).getMimes() : new String[]{"image/*"};
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(mimes.length == 1 ? mimes[0] : "*/*");
        if (mimes.length > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes);
        }
        return launch(context, intent, data -> data == null ? null : data.getData(), null);
    }

    private static Observable<Result> camera(Context context) {
        return Observable.defer(() -> {
            Uri output = null;
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                output = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                // No writable media store: the camera app hands back its own picture instead.
            }
            final Uri target = output;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (target != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            return launch(context, intent,
                    data -> target != null ? target : returnedPicture(context, data),
                    target == null ? null : () -> context.getContentResolver().delete(target, null, null));
        });
    }

    /** Without an output entry the camera returns a content Uri or a small bitmap, saved here. */
    private static Uri returnedPicture(Context context, Intent data) throws IOException {
        if (data == null) {
            return null;
        }
        if (data.getData() != null) {
            return data.getData();
        }
        Bitmap bitmap = data.getParcelableExtra("data");
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    private static Observable<Result> launch(Context context, Intent intent, UriReader reader, Runnable onCancel) {
        return Observable.create(emitter -> {
            ComponentActivity activity = activityOf(context);
            if (activity == null) {
                emitter.onError(new IllegalStateException("The picker needs an activity context"));
                return;
            }
            ActivityResultRegistry registry = activity.getActivityResultRegistry();
            AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
            launcher.set(registry.register("rximagepicker_" + KEYS.incrementAndGet(),
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        launcher.get().unregister();
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (result.getResultCode() != Activity.RESULT_OK) {
                            if (onCancel != null) {
                                onCancel.run();
                            }
                            emitter.onComplete();
                            return;
                        }
                        try {
                            Uri uri = reader.read(result.getData());
                            if (uri == null) {
                                emitter.onError(new IllegalStateException("The picker returned no image"));
                                return;
                            }
                            emitter.onNext(new Result(uri));
                            emitter.onComplete();
                        } catch (IOException e) {
                            emitter.onError(e);
                        }
                    }));
            emitter.setCancellable(() -> launcher.get().unregister());
            try {
                launcher.get().launch(intent);
            } catch (RuntimeException e) {
                emitter.tryOnError(e);
            }
        });
    }

    private static ComponentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static <A> A argument(Object[] args, Class<A> type) {
        if (args != null) {
            for (Object arg : args) {
                if (type.isInstance(arg)) {
                    return type.cast(arg);
                }
            }
        }
        return null;
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return "RxImagePicker proxy";
        }
    }

    private interface UriReader {
        Uri read(Intent data) throws IOException;
    }
}

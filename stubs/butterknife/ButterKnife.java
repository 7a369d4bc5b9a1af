/*
 * Stand-in for ButterKnife's runtime (com.jakewharton:butterknife, an AAR, whose generated
 * binders come from an annotation processor): binds by reflection on the real @BindView and
 * @OnClick annotations of butterknife-annotations; unbinding clears the bound fields.
 */
package butterknife;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** Sets each @BindView field to its view in source and makes each @OnClick method the click listener of its views. */
    public static Unbinder bind(Object target, View source) {
        List<Field> bound = new ArrayList<>();
        for (Class<?> type = target.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind != null) {
                    field.setAccessible(true);
                    try {
                        field.set(target, required(source, bind.value(), field.getName()));
                        bound.add(field);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (Method method : type.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : onClick.value()) {
                    required(source, id, method.getName()).setOnClickListener(v -> {
                        try {
                            if (method.getParameterCount() == 1) {
                                method.invoke(target, v);
                            } else {
                                method.invoke(target);
                            }
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        }
                    });
                }
            }
        }
        return () -> {
            for (Field field : bound) {
                try {
                    field.set(target, null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    private static View required(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + source.getResources().getResourceEntryName(id)
                    + "' for '" + who + "' was not found.");
        }
        return view;
    }
}

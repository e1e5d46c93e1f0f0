// Stand-in: androidx.databinding:databinding-runtime is not served by any registry this build reaches;
// this is the part of its public API that the project's data-binding classes use, with working behaviour.
// Where the library asks the generated DataBinderMapperImpl for a layout's binding, this stand-in builds
// <layout's package>.databinding.<LayoutName>BindingImpl (constructor (DataBindingComponent, View)).
package androidx.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/** Inflates layouts into bindings and finds the binding of a bound view. */
public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;
    private static final Map<Integer, Constructor<?>> sConstructors = new HashMap<>();

    private DataBindingUtil() {
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    /** Inflates layoutId; when attached, the binding is made for the root just added to parent. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bind(bindingComponent, parent.getChildAt(startChildren), layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    /** Binds a view inflated from a layout whose root carries the tag "layout/NAME_0". */
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String name = ((String) tag).replaceFirst("^layout(-\\w+)?/", "").replaceFirst("_\\d+$", "");
        Resources resources = root.getResources();
        int layoutId = resources.getIdentifier(name, "layout", root.getContext().getPackageName());
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(bindingComponent, root, layoutId);
    }

    /** Builds the binding class generated for layoutId around root; null when the layout has none. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        Constructor<?> constructor;
        synchronized (sConstructors) {
            constructor = sConstructors.get(layoutId);
            if (constructor == null && !sConstructors.containsKey(layoutId)) {
                constructor = findConstructor(root.getResources(), layoutId);
                sConstructors.put(layoutId, constructor);
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (T) constructor.newInstance(bindingComponent, root);
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("Cannot create the binding for " + root.getResources().getResourceName(layoutId), cause);
        }
    }

    private static Constructor<?> findConstructor(Resources resources, int layoutId) {
        String pkg = resources.getResourcePackageName(layoutId);
        StringBuilder name = new StringBuilder();
        for (String part : resources.getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        for (String suffix : new String[]{"BindingImpl", "Binding"}) {
            try {
                Class<?> cls = Class.forName(pkg + ".databinding." + name + suffix);
                if (!ViewDataBinding.class.isAssignableFrom(cls) || java.lang.reflect.Modifier.isAbstract(cls.getModifiers())) {
                    continue;
                }
                Constructor<?> constructor = cls.getConstructor(DataBindingComponent.class, View.class);
                constructor.setAccessible(true);
                return constructor;
            } catch (ClassNotFoundException | NoSuchMethodException ignored) {
                // try the next name
            }
        }
        return null;
    }

    /** The binding made for this view's layout root, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    /** Finds the binding of view's layout by walking up to the first bound ancestor. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T findBinding(View view) {
        while (view != null) {
            ViewDataBinding binding = ViewDataBinding.getBinding(view);
            if (binding != null) {
                return (T) binding;
            }
            Object parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}

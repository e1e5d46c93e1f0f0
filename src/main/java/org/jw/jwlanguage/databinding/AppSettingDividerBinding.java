package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.jw.jwlanguage.R;

/**
 * Abstract base for layout app_setting_divider. The layout exposes no views or variables, so there
 * are no fields; instances come only from the inflate and bind methods below.
 */
public abstract class AppSettingDividerBinding extends ViewDataBinding {
  protected AppSettingDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AppSettingDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * You don't need to call this method directly in your code.
   */
  @Deprecated
  @NonNull
  public static AppSettingDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal handles attachToRoot itself, so no manual addView is needed here, unlike the
    // ViewBinding classes.
    return ViewDataBinding.<AppSettingDividerBinding>inflateInternal(inflater, R.layout.app_setting_divider, root, attachToRoot, component);
  }

  @NonNull
  public static AppSettingDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * You don't need to call this method directly in your code.
   */
  @Deprecated
  @NonNull
  public static AppSettingDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppSettingDividerBinding>inflateInternal(inflater, R.layout.app_setting_divider, null, false, component);
  }

  @NonNull
  public static AppSettingDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * You don't need to call this method directly in your code.
   */
  @Deprecated
  @NonNull
  public static AppSettingDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup being keyed by R.layout.app_setting_divider.
    return (AppSettingDividerBinding)bind(component, view, R.layout.app_setting_divider);
  }
}

package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.jw.jwlanguage.R;

/**
 * Abstract base for layout app_setting_spinner, exposing its label, help text and spinner.
 * Instances come only from the inflate and bind methods below.
 */
public abstract class AppSettingSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final TextView appSettingHelpText;

  @NonNull
  public final TextView appSettingText;

  @NonNull
  public final AppCompatSpinner appSettingWidgetSpinner;

  /**
   * _localFieldCount is the number of observed fields; the implementation passes 0, so nothing
   * triggers onFieldChange.
   */
  protected AppSettingSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appSettingHelpText, TextView appSettingText,
      AppCompatSpinner appSettingWidgetSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSettingHelpText = appSettingHelpText;
    this.appSettingText = appSettingText;
    this.appSettingWidgetSpinner = appSettingWidgetSpinner;
  }

  @NonNull
  public static AppSettingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * You don't need to call this method directly in your code.
   */
  @Deprecated
  @NonNull
  public static AppSettingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component as Object; callers should use the overloads
    // without it.
    return ViewDataBinding.<AppSettingSpinnerBinding>inflateInternal(inflater, R.layout.app_setting_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static AppSettingSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * You don't need to call this method directly in your code.
   */
  @Deprecated
  @NonNull
  public static AppSettingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppSettingSpinnerBinding>inflateInternal(inflater, R.layout.app_setting_spinner, null, false, component);
  }

  @NonNull
  public static AppSettingSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * You don't need to call this method directly in your code.
   */
  @Deprecated
  @NonNull
  public static AppSettingSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup being keyed by R.layout.app_setting_spinner.
    return (AppSettingSpinnerBinding)bind(component, view, R.layout.app_setting_spinner);
  }
}

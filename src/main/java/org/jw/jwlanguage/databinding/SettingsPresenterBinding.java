/*
 * Gives typed access to the views of the settings_presenter layout and carries the
 * SettingsPresenterViewModel that the layout's binding expressions read. Construction is delegated
 * to the data-binding runtime: every inflate overload ends in ViewDataBinding.inflateInternal and
 * every bind overload in ViewDataBinding.bind, both keyed to R.layout.settings_presenter. The
 * non-deprecated overloads fill in DataBindingUtil.getDefaultComponent(). The class is abstract,
 * so those calls return a concrete subclass that implements setViewModel. getViewModel only reads
 * the protected mViewModel field.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.view.presenter.settings.SettingsPresenterViewModel;

public abstract class SettingsPresenterBinding extends ViewDataBinding {
  /**
   * Fields typed as other binding classes, like this one, hold nested binding objects rather than
   * views. Their widgets are reached through that object's own fields, not directly on this class.
   */
  @NonNull
  public final AppSettingDividerBinding appSettingAudioSpeedDivider;

  @NonNull
  public final AppSettingSpinnerBinding appSettingAudioSpeedGlobal;

  @NonNull
  public final AppSettingSpinnerBinding appSettingAudioSpeedGrammar;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View appSettingCellularDataSpacer;

  @NonNull
  public final AppSettingSpinnerBinding appSettingCellularDataThreshold;

  @NonNull
  public final AppSettingDividerBinding appSettingContentUpdatesDivider;

  @NonNull
  public final AppSettingDividerBinding appSettingFakeCellularDivider;

  @NonNull
  public final View appSettingHiddenSpacer;

  @NonNull
  public final AppSettingDividerBinding appSettingReinstallDivider;

  @NonNull
  public final AppSettingDividerBinding appSettingShowAnalyticsDivider;

  @NonNull
  public final ConstraintLayout appSettingShowRomanization;

  @NonNull
  public final SwitchCompat appSettingShowRomanizationSwitch;

  @NonNull
  public final TextView appSettingShowRomanizationText;

  @NonNull
  public final ImageView collectionSyncBackupIcon;

  @NonNull
  public final ConstraintLayout collectionSyncBackupLayout;

  @NonNull
  public final TextView collectionSyncBackupTextDescription;

  @NonNull
  public final LinearLayout collectionSyncBackupTextLayout;

  @NonNull
  public final TextView collectionSyncBackupTextTitle;

  @NonNull
  public final LinearLayout collectionSyncLayout;

  @NonNull
  public final ImageView collectionSyncRestoreIcon;

  @NonNull
  public final ConstraintLayout collectionSyncRestoreLayout;

  @NonNull
  public final TextView collectionSyncRestoreTextDescription;

  @NonNull
  public final LinearLayout collectionSyncRestoreTextLayout;

  @NonNull
  public final TextView collectionSyncRestoreTextTitle;

  @NonNull
  public final TextView collectionSyncTextHeader;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final LinearLayout hiddenSettingsContainer;

  @NonNull
  public final TextView hiddenSettingsHeader;

  @NonNull
  public final TextView licenseButton;

  @NonNull
  public final TextView playbackSpeedHeader;

  @NonNull
  public final LinearLayout playbackSpeedLayout;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView primaryLanguageLink;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final ImageButton settingsContentUpdatesButton;

  @NonNull
  public final TextView settingsContentUpdatesHelpText;

  @NonNull
  public final TextView settingsContentUpdatesText;

  @NonNull
  public final TextView settingsFakeCellularHelpText;

  @NonNull
  public final SwitchCompat settingsFakeCellularSwitch;

  @NonNull
  public final TextView settingsFakeCellularText;

  @NonNull
  public final CoordinatorLayout settingsPresenterContainer;

  @NonNull
  public final ImageButton settingsReinstallAppButton;

  @NonNull
  public final TextView settingsReinstallAppHelpText;

  @NonNull
  public final TextView settingsReinstallAppText;

  @NonNull
  public final TextView settingsShowAnalyticsHelpText;

  @NonNull
  public final SwitchCompat settingsShowAnalyticsSwitch;

  @NonNull
  public final TextView settingsShowAnalyticsText;

  @NonNull
  public final LinearLayout settingsViewContainer;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final TextView versionNumber;

  @NonNull
  public final TextView versionText;

  @Bindable
  protected SettingsPresenterViewModel mViewModel;

  /**
   * The constructor is protected in an abstract class, so only subclasses call it. Each view
   * arrives already resolved, and the constructor only stores it, with no lookup or null check of
   * its own.
   */
  protected SettingsPresenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppSettingDividerBinding appSettingAudioSpeedDivider,
      AppSettingSpinnerBinding appSettingAudioSpeedGlobal,
      AppSettingSpinnerBinding appSettingAudioSpeedGrammar, View appSettingCellularDataSpacer,
      AppSettingSpinnerBinding appSettingCellularDataThreshold,
      AppSettingDividerBinding appSettingContentUpdatesDivider,
      AppSettingDividerBinding appSettingFakeCellularDivider, View appSettingHiddenSpacer,
      AppSettingDividerBinding appSettingReinstallDivider,
      AppSettingDividerBinding appSettingShowAnalyticsDivider,
      ConstraintLayout appSettingShowRomanization, SwitchCompat appSettingShowRomanizationSwitch,
      TextView appSettingShowRomanizationText, ImageView collectionSyncBackupIcon,
      ConstraintLayout collectionSyncBackupLayout, TextView collectionSyncBackupTextDescription,
      LinearLayout collectionSyncBackupTextLayout, TextView collectionSyncBackupTextTitle,
      LinearLayout collectionSyncLayout, ImageView collectionSyncRestoreIcon,
      ConstraintLayout collectionSyncRestoreLayout,
      TextView collectionSyncRestoreTextDescription, LinearLayout collectionSyncRestoreTextLayout,
      TextView collectionSyncRestoreTextTitle, TextView collectionSyncTextHeader, TextView copyright,
      LinearLayout hiddenSettingsContainer, TextView hiddenSettingsHeader, TextView licenseButton,
      TextView playbackSpeedHeader, LinearLayout playbackSpeedLayout, TextView primaryLabel,
      TextView primaryLanguageLink, TextView privacyButton,
      ImageButton settingsContentUpdatesButton, TextView settingsContentUpdatesHelpText,
      TextView settingsContentUpdatesText, TextView settingsFakeCellularHelpText,
      SwitchCompat settingsFakeCellularSwitch, TextView settingsFakeCellularText,
      CoordinatorLayout settingsPresenterContainer, ImageButton settingsReinstallAppButton,
      TextView settingsReinstallAppHelpText, TextView settingsReinstallAppText,
      TextView settingsShowAnalyticsHelpText, SwitchCompat settingsShowAnalyticsSwitch,
      TextView settingsShowAnalyticsText, LinearLayout settingsViewContainer, TextView termsButton,
      TextView versionNumber, TextView versionText) {
    // Hands the binding component, the root view and the local field count to ViewDataBinding
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appSettingAudioSpeedDivider = appSettingAudioSpeedDivider;
    this.appSettingAudioSpeedGlobal = appSettingAudioSpeedGlobal;
    this.appSettingAudioSpeedGrammar = appSettingAudioSpeedGrammar;
    this.appSettingCellularDataSpacer = appSettingCellularDataSpacer;
    this.appSettingCellularDataThreshold = appSettingCellularDataThreshold;
    this.appSettingContentUpdatesDivider = appSettingContentUpdatesDivider;
    this.appSettingFakeCellularDivider = appSettingFakeCellularDivider;
    this.appSettingHiddenSpacer = appSettingHiddenSpacer;
    this.appSettingReinstallDivider = appSettingReinstallDivider;
    this.appSettingShowAnalyticsDivider = appSettingShowAnalyticsDivider;
    this.appSettingShowRomanization = appSettingShowRomanization;
    this.appSettingShowRomanizationSwitch = appSettingShowRomanizationSwitch;
    this.appSettingShowRomanizationText = appSettingShowRomanizationText;
    this.collectionSyncBackupIcon = collectionSyncBackupIcon;
    this.collectionSyncBackupLayout = collectionSyncBackupLayout;
    this.collectionSyncBackupTextDescription = collectionSyncBackupTextDescription;
    this.collectionSyncBackupTextLayout = collectionSyncBackupTextLayout;
    this.collectionSyncBackupTextTitle = collectionSyncBackupTextTitle;
    this.collectionSyncLayout = collectionSyncLayout;
    this.collectionSyncRestoreIcon = collectionSyncRestoreIcon;
    this.collectionSyncRestoreLayout = collectionSyncRestoreLayout;
    this.collectionSyncRestoreTextDescription = collectionSyncRestoreTextDescription;
    this.collectionSyncRestoreTextLayout = collectionSyncRestoreTextLayout;
    this.collectionSyncRestoreTextTitle = collectionSyncRestoreTextTitle;
    this.collectionSyncTextHeader = collectionSyncTextHeader;
    this.copyright = copyright;
    this.hiddenSettingsContainer = hiddenSettingsContainer;
    this.hiddenSettingsHeader = hiddenSettingsHeader;
    this.licenseButton = licenseButton;
    this.playbackSpeedHeader = playbackSpeedHeader;
    this.playbackSpeedLayout = playbackSpeedLayout;
    this.primaryLabel = primaryLabel;
    this.primaryLanguageLink = primaryLanguageLink;
    this.privacyButton = privacyButton;
    this.settingsContentUpdatesButton = settingsContentUpdatesButton;
    this.settingsContentUpdatesHelpText = settingsContentUpdatesHelpText;
    this.settingsContentUpdatesText = settingsContentUpdatesText;
    this.settingsFakeCellularHelpText = settingsFakeCellularHelpText;
    this.settingsFakeCellularSwitch = settingsFakeCellularSwitch;
    this.settingsFakeCellularText = settingsFakeCellularText;
    this.settingsPresenterContainer = settingsPresenterContainer;
    this.settingsReinstallAppButton = settingsReinstallAppButton;
    this.settingsReinstallAppHelpText = settingsReinstallAppHelpText;
    this.settingsReinstallAppText = settingsReinstallAppText;
    this.settingsShowAnalyticsHelpText = settingsShowAnalyticsHelpText;
    this.settingsShowAnalyticsSwitch = settingsShowAnalyticsSwitch;
    this.settingsShowAnalyticsText = settingsShowAnalyticsText;
    this.settingsViewContainer = settingsViewContainer;
    this.termsButton = termsButton;
    this.versionNumber = versionNumber;
    this.versionText = versionText;
  }

  /**
   * The body comes from a concrete subclass. Because getViewModel reads mViewModel directly, that
   * body must assign the field for the getter to return the new value. The annotation permits
   * passing null.
   */
  public abstract void setViewModel(@Nullable SettingsPresenterViewModel viewModel);

  @Nullable
  public SettingsPresenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component. Unlike the view-binding classes in this
    // package, attaching is left to the data-binding runtime instead of an explicit addView here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, so the result needs no cast. The layout
    // tied to this class is R.layout.settings_presenter.
    return ViewDataBinding.<SettingsPresenterBinding>inflateInternal(inflater, R.layout.settings_presenter, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated component overload below, passing the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root is detached and the caller must add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<SettingsPresenterBinding>inflateInternal(inflater, R.layout.settings_presenter, null, false, component);
  }

  @NonNull
  public static SettingsPresenterBinding bind(@NonNull View view) {
    // view must be the root of an already inflated settings_presenter layout. The default
    // component is filled in as for inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsPresenterBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns its result as a ViewDataBinding, so the cast narrows it. By the
    // language rules, the cast succeeds only if the binding built for R.layout.settings_presenter
    // is a SettingsPresenterBinding, and otherwise throws ClassCastException.
    return (SettingsPresenterBinding)bind(component, view, R.layout.settings_presenter);
  }
}

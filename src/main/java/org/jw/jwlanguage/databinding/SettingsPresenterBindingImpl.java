/*
 * Binds the settings screen layout to a SettingsPresenterViewModel. The romanization switch stays
 * in two-way sync with the view model's showRomanization LiveData, and ten nested spinner and
 * divider bindings are driven alongside it. The constructor collects all 53 views through
 * mapBindings, hands most of them to the superclass, registers the included layouts as contained
 * bindings, creates the checked-change forwarder and calls invalidateAll. Each change source
 * records a bit in mDirtyFlags under the object lock: setViewModel sets 0x200, the LiveData
 * observer sets 0x8, eight child bindings set the remaining bits up to 0x100, and invalidateAll
 * sets 0x400. executeBindings swaps the flags out, pushes the LiveData value into the switch when
 * any bit of 0x608 is set, attaches the switch listeners only on a full invalidation, then brings
 * every child binding up to date.
 */
package org.jw.jwlanguage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener interface so the OnCheckedChangeListener built in the
 * constructor can hand switch toggles to _internalCallbackOnCheckedChanged.
 */
public class SettingsPresenterBindingImpl extends SettingsPresenterBinding implements org.jw.jwlanguage.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Records which binding slots are containers of included layouts: for each container index it
     * lists the include tags, the slot each included binding fills and the layout resource it
     * uses, and mapBindings reads this to bind those layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views located by id; slots 0 to 5 do not appear here, and
     * slots 8 to 17 are filled from sIncludes instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 53 is the total slot count, indices 0 to 52, and must equal the size passed to
        // mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(53);
        // Container slot 1 holds a spinner include bound into slot 8 and a divider into slot 12;
        // slot 12 later becomes mboundView1.
        sIncludes.setIncludes(1, 
            new String[] {"app_setting_spinner", "app_setting_divider"},
            new int[] {8, 12},
            new int[] {org.jw.jwlanguage.R.layout.app_setting_spinner, org.jw.jwlanguage.R.layout.app_setting_divider});
        // Container slot 2 holds spinner, divider, spinner in slots 9, 10 and 11; the three arrays
        // of each entry must stay the same length and in matching order.
        sIncludes.setIncludes(2, 
            new String[] {"app_setting_spinner", "app_setting_divider", "app_setting_spinner"},
            new int[] {9, 10, 11},
            new int[] {org.jw.jwlanguage.R.layout.app_setting_spinner, org.jw.jwlanguage.R.layout.app_setting_divider, org.jw.jwlanguage.R.layout.app_setting_spinner});
        // Container slot 4 has a single divider include in slot 13, which later becomes
        // mboundView4.
        sIncludes.setIncludes(4, 
            new String[] {"app_setting_divider"},
            new int[] {13},
            new int[] {org.jw.jwlanguage.R.layout.app_setting_divider});
        // Container slot 5 holds four divider includes in slots 14 to 17.
        sIncludes.setIncludes(5, 
            new String[] {"app_setting_divider", "app_setting_divider", "app_setting_divider", "app_setting_divider"},
            new int[] {14, 15, 16, 17},
            new int[] {org.jw.jwlanguage.R.layout.app_setting_divider, org.jw.jwlanguage.R.layout.app_setting_divider, org.jw.jwlanguage.R.layout.app_setting_divider, org.jw.jwlanguage.R.layout.app_setting_divider});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.jw.jwlanguage.R.id.appSettingCellularDataSpacer, 6);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.appSettingHiddenSpacer, 7);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.playbackSpeedHeader, 18);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.appSettingShowRomanization, 19);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.appSettingShowRomanizationText, 20);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.primaryLabel, 21);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.primaryLanguageLink, 22);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.collectionSyncTextHeader, 23);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.collectionSyncBackupLayout, 24);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.collectionSyncBackupIcon, 25);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.collectionSyncBackupTextLayout, 26);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.collectionSyncBackupTextTitle, 27);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.collectionSyncBackupTextDescription, 28);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.collectionSyncRestoreLayout, 29);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.collectionSyncRestoreIcon, 30);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.collectionSyncRestoreTextLayout, 31);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.collectionSyncRestoreTextTitle, 32);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.collectionSyncRestoreTextDescription, 33);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.termsButton, 34);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.licenseButton, 35);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.privacyButton, 36);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.versionText, 37);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.versionNumber, 38);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.copyright, 39);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.hiddenSettingsHeader, 40);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.settingsContentUpdatesText, 41);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.settingsContentUpdatesHelpText, 42);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.settingsContentUpdatesButton, 43);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.settingsFakeCellularText, 44);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.settingsFakeCellularHelpText, 45);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.settingsFakeCellularSwitch, 46);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.settingsShowAnalyticsText, 47);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.settingsShowAnalyticsHelpText, 48);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.settingsShowAnalyticsSwitch, 49);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.settingsReinstallAppText, 50);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.settingsReinstallAppHelpText, 51);
        sViewsWithIds.put(org.jw.jwlanguage.R.id.settingsReinstallAppButton, 52);
    }
    // views
    @NonNull
    private final org.jw.jwlanguage.databinding.AppSettingDividerBinding mboundView1;
    /**
     * Slots 12 and 13 are not passed to the superclass, so this class keeps those two divider
     * bindings itself and must include them in every invalidate, pending check, lifecycle and
     * execute pass alongside the other eight children.
     */
    @NonNull
    private final org.jw.jwlanguage.databinding.AppSettingDividerBinding mboundView4;
    // variables
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener showRomanizationCheckedListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the switch is toggled and copies its isChecked state into the view model's
        // showRomanization LiveData; if the view model or its LiveData is null, the new state is
        // dropped and nothing is written.
        @Override
        public void onChange() {
            // Inverse of viewModel.showRomanizationLiveData
            //         is viewModel.showRomanizationLiveData.setValue((boolean) isChecked)
            boolean viewModelShowRomanizationLiveDataIsChecked = appSettingShowRomanizationSwitch.isChecked();
            // viewModel
            org.jw.jwlanguage.view.presenter.settings.SettingsPresenterViewModel viewModel = mViewModel;
            // viewModel.showRomanizationLiveData
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowRomanizationLiveData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // mViewModel was read once into a local, so the null check and the call below see the
            // same object even if setViewModel runs meanwhile.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelShowRomanizationLiveData = viewModel.getShowRomanizationLiveData();

                boolean viewModelShowRomanizationLiveDataJavaLangObjectNull = false;

                viewModelShowRomanizationLiveDataJavaLangObjectNull = (viewModelShowRomanizationLiveData) != (null);
                if (viewModelShowRomanizationLiveDataJavaLangObjectNull) {

                    // MutableLiveData.setValue must run on the main thread; that holds here
                    // because the switch's checked listener fires on the UI thread.
                    viewModelShowRomanizationLiveData.setValue(viewModelShowRomanizationLiveDataIsChecked);
                }
            }
        }
    };

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x400. Bits
     * 0x1 to 0x100 come from the onChange handlers below, 0x200 means the view model was replaced,
     * and 0x400 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the 53 views under root into an array, binding included layouts per sIncludes and
     * id-located views per sViewsWithIds, then passes that array to the private constructor.
     */
    public SettingsPresenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private SettingsPresenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of observable local field ids, 0 to 8 as dispatched in onFieldChange.
        // Each slot is cast to the exact type the superclass expects, so a slot whose view type
        // changes fails here with ClassCastException.
        super(bindingComponent, root, 9
            , (org.jw.jwlanguage.databinding.AppSettingDividerBinding) bindings[10]
            , (org.jw.jwlanguage.databinding.AppSettingSpinnerBinding) bindings[9]
            , (org.jw.jwlanguage.databinding.AppSettingSpinnerBinding) bindings[11]
            , (android.view.View) bindings[6]
            , (org.jw.jwlanguage.databinding.AppSettingSpinnerBinding) bindings[8]
            , (org.jw.jwlanguage.databinding.AppSettingDividerBinding) bindings[14]
            , (org.jw.jwlanguage.databinding.AppSettingDividerBinding) bindings[15]
            , (android.view.View) bindings[7]
            , (org.jw.jwlanguage.databinding.AppSettingDividerBinding) bindings[17]
            , (org.jw.jwlanguage.databinding.AppSettingDividerBinding) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (androidx.appcompat.widget.SwitchCompat) bindings[46]
            , (android.widget.TextView) bindings[44]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageButton) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[48]
            , (androidx.appcompat.widget.SwitchCompat) bindings[49]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            );
        // Registers each included binding as contained by this one so its rebind requests are
        // handled through this binding.
        setContainedBinding(this.appSettingAudioSpeedDivider);
        setContainedBinding(this.appSettingAudioSpeedGlobal);
        setContainedBinding(this.appSettingAudioSpeedGrammar);
        setContainedBinding(this.appSettingCellularDataThreshold);
        setContainedBinding(this.appSettingContentUpdatesDivider);
        setContainedBinding(this.appSettingFakeCellularDivider);
        setContainedBinding(this.appSettingReinstallDivider);
        setContainedBinding(this.appSettingShowAnalyticsDivider);
        // Clears the tags on the container and switch views that mapBindings found without an id
        // entry, leaving them with no binding marker.
        this.appSettingShowRomanizationSwitch.setTag(null);
        this.collectionSyncLayout.setTag(null);
        this.hiddenSettingsContainer.setTag(null);
        // Assigned after super because these slots have no superclass field; each is registered as
        // contained right after its assignment.
        this.mboundView1 = (org.jw.jwlanguage.databinding.AppSettingDividerBinding) bindings[12];
        setContainedBinding(this.mboundView1);
        this.mboundView4 = (org.jw.jwlanguage.databinding.AppSettingDividerBinding) bindings[13];
        setContainedBinding(this.mboundView4);
        this.playbackSpeedLayout.setTag(null);
        this.settingsPresenterContainer.setTag(null);
        this.settingsViewContainer.setTag(null);
        // Tags the root view with this binding so the binding can be retrieved from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new org.jw.jwlanguage.generated.callback.OnCheckedChangeListener(this, 1);
        // mCallback1 is created first, so the full rebind scheduled here has a listener to install
        // on the switch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full rebind supersedes every narrower bit, and 0x400
                // is part of the 0x608 mask, so the switch value is refreshed too.
                mDirtyFlags = 0x400L;
        }
        // All ten child bindings are invalidated as well, so a full rebind also redraws every
        // included spinner and divider.
        appSettingCellularDataThreshold.invalidateAll();
        appSettingAudioSpeedGlobal.invalidateAll();
        appSettingAudioSpeedDivider.invalidateAll();
        appSettingAudioSpeedGrammar.invalidateAll();
        mboundView1.invalidateAll();
        mboundView4.invalidateAll();
        appSettingContentUpdatesDivider.invalidateAll();
        appSettingFakeCellularDivider.invalidateAll();
        appSettingShowAnalyticsDivider.invalidateAll();
        appSettingReinstallDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock first; each child is then asked in
        // turn, returning true at the first one with work and false only when none has any.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appSettingCellularDataThreshold.hasPendingBindings()) {
            return true;
        }
        if (appSettingAudioSpeedGlobal.hasPendingBindings()) {
            return true;
        }
        if (appSettingAudioSpeedDivider.hasPendingBindings()) {
            return true;
        }
        if (appSettingAudioSpeedGrammar.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (appSettingContentUpdatesDivider.hasPendingBindings()) {
            return true;
        }
        if (appSettingFakeCellularDivider.hasPendingBindings()) {
            return true;
        }
        if (appSettingShowAnalyticsDivider.hasPendingBindings()) {
            return true;
        }
        if (appSettingReinstallDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than 1 returns false, telling the caller this layout has no such
        // variable; a non-null object of another type under id 1 fails with ClassCastException,
        // while null is accepted and clears the view model.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((org.jw.jwlanguage.view.presenter.settings.SettingsPresenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.jw.jwlanguage.view.presenter.settings.SettingsPresenterViewModel ViewModel) {
        // The field is assigned outside the lock, then 0x200 is set; that bit lies inside the
        // 0x608 mask, so the next executeBindings re-reads showRomanizationLiveData from the new
        // model and moves the observer onto it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Announces property id 1, the viewModel variable, to anything observing this binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to all ten child bindings so every LiveData observer in the tree runs
        // under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        appSettingCellularDataThreshold.setLifecycleOwner(lifecycleOwner);
        appSettingAudioSpeedGlobal.setLifecycleOwner(lifecycleOwner);
        appSettingAudioSpeedDivider.setLifecycleOwner(lifecycleOwner);
        appSettingAudioSpeedGrammar.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        appSettingContentUpdatesDivider.setLifecycleOwner(lifecycleOwner);
        appSettingFakeCellularDivider.setLifecycleOwner(lifecycleOwner);
        appSettingShowAnalyticsDivider.setLifecycleOwner(lifecycleOwner);
        appSettingReinstallDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable by its local field id to the handler that
        // sets its dirty bit; the ids must match those used at registration, with 3 being the
        // LiveData registered in executeBindings. A true result means a bit was set and a rebind
        // is needed; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAppSettingAudioSpeedDivider((org.jw.jwlanguage.databinding.AppSettingDividerBinding) object, fieldId);
            case 1 :
                return onChangeAppSettingFakeCellularDivider((org.jw.jwlanguage.databinding.AppSettingDividerBinding) object, fieldId);
            case 2 :
                return onChangeAppSettingAudioSpeedGrammar((org.jw.jwlanguage.databinding.AppSettingSpinnerBinding) object, fieldId);
            case 3 :
                return onChangeViewModelShowRomanizationLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeAppSettingCellularDataThreshold((org.jw.jwlanguage.databinding.AppSettingSpinnerBinding) object, fieldId);
            case 5 :
                return onChangeAppSettingReinstallDivider((org.jw.jwlanguage.databinding.AppSettingDividerBinding) object, fieldId);
            case 6 :
                return onChangeAppSettingAudioSpeedGlobal((org.jw.jwlanguage.databinding.AppSettingSpinnerBinding) object, fieldId);
            case 7 :
                return onChangeAppSettingContentUpdatesDivider((org.jw.jwlanguage.databinding.AppSettingDividerBinding) object, fieldId);
            case 8 :
                return onChangeAppSettingShowAnalyticsDivider((org.jw.jwlanguage.databinding.AppSettingDividerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, a change to the whole object; any other field id is
     * ignored and returns false.
     */
    private boolean onChangeAppSettingAudioSpeedDivider(org.jw.jwlanguage.databinding.AppSettingDividerBinding AppSettingAudioSpeedDivider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppSettingFakeCellularDivider(org.jw.jwlanguage.databinding.AppSettingDividerBinding AppSettingFakeCellularDivider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppSettingAudioSpeedGrammar(org.jw.jwlanguage.databinding.AppSettingSpinnerBinding AppSettingAudioSpeedGrammar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 falls inside the 0x608 mask, so a new LiveData value re-syncs the switch on the next
     * pass.
     */
    private boolean onChangeViewModelShowRomanizationLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowRomanizationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a change in the cellular threshold spinner arrives as local id 4 and sets 0x10;
     * since 0x10 & 0x608 is 0, the next pass leaves the switch alone and only the child passes do
     * work.
     */
    private boolean onChangeAppSettingCellularDataThreshold(org.jw.jwlanguage.databinding.AppSettingSpinnerBinding AppSettingCellularDataThreshold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppSettingReinstallDivider(org.jw.jwlanguage.databinding.AppSettingDividerBinding AppSettingReinstallDivider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppSettingAudioSpeedGlobal(org.jw.jwlanguage.databinding.AppSettingSpinnerBinding AppSettingAudioSpeedGlobal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppSettingContentUpdatesDivider(org.jw.jwlanguage.databinding.AppSettingDividerBinding AppSettingContentUpdatesDivider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppSettingShowAnalyticsDivider(org.jw.jwlanguage.databinding.AppSettingDividerBinding AppSettingShowAnalyticsDivider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so changes arriving during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.showRomanizationLiveData.getValue()
        boolean viewModelShowRomanization = false;
        // viewModel
        org.jw.jwlanguage.view.presenter.settings.SettingsPresenterViewModel viewModel = mViewModel;

        // 0x608 combines full rebind 0x400, view model replaced 0x200 and LiveData changed 0x8.
        // Example: after setViewModel alone the flags are 0x200, 0x200 & 0x608 = 0x200, so this
        // block runs; a lone child bit such as 0x40 gives 0 and skips it.
        if ((dirtyFlags & 0x608L) != 0) {
            // viewModel.showRomanizationLiveData
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowRomanizationLiveData = null;
            if (viewModel != null) {
                viewModelShowRomanizationLiveData = viewModel.getShowRomanizationLiveData();
            }
            // Registering under local id 3 even when the LiveData is null removes any observer
            // left on a previous view model's LiveData, so an old model can no longer trigger
            // rebinds.
            updateLiveDataRegistration(3, viewModelShowRomanizationLiveData);

            java.lang.Boolean viewModelShowRomanizationGetValue = null;
            if (viewModelShowRomanizationLiveData != null) {
                viewModelShowRomanizationGetValue = viewModelShowRomanizationLiveData.getValue();
            }
            // safeUnbox turns a null value into false, so the switch shows unchecked when there is
            // no view model, no LiveData, or no value yet.
            viewModelShowRomanization = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowRomanizationGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appSettingShowRomanizationSwitch, viewModelShowRomanization);
        }
        // Listeners are installed only on a full rebind, as after the constructor; setViewModel
        // does not need to reinstall them because both listeners read mViewModel each time they
        // fire.
        if ((dirtyFlags & 0x400L) != 0) {
            // Installs mCallback1 and the inverse listener together, so each toggle both notifies
            // the view model and writes the new state back to the LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appSettingShowRomanizationSwitch, mCallback1
, showRomanizationCheckedListener);
        }
        // Each child binding is brought up to date in a fixed order after this binding's own
        // views.
        executeBindingsOn(appSettingCellularDataThreshold);
        executeBindingsOn(appSettingAudioSpeedGlobal);
        executeBindingsOn(appSettingAudioSpeedDivider);
        executeBindingsOn(appSettingAudioSpeedGrammar);
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView4);
        executeBindingsOn(appSettingContentUpdatesDivider);
        executeBindingsOn(appSettingFakeCellularDivider);
        executeBindingsOn(appSettingShowAnalyticsDivider);
        executeBindingsOn(appSettingReinstallDivider);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        org.jw.jwlanguage.view.presenter.settings.SettingsPresenterViewModel viewModel = mViewModel;

        // Calls onShowRomanizationChanged with the new checked state only when a view model is
        // set, otherwise the toggle is ignored; sourceId is not consulted because 1 is the only
        // callback this binding creates.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onShowRomanizationChanged(callbackArg_1);
        }
    }
}

package org.jw.jwlanguage.view.presenter.settings;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.LanguagePairView;
import org.jw.jwlanguage.data.model.ui.ContentState;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.AppSetting;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThreshold;
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.task.content.ReinstallAppTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.BuildConfigUtil;
import org.jw.jwlanguage.view.dialog.AlertDialogBuilder;
import org.jw.jwlanguage.view.dialog.DialogUtils;
import org.jw.jwlanguage.view.dialog.SimpleMessageDialogFragment;

/**
 * The widgets this class manages are inflated into the container passed to the constructor, not
 * into this View. The class acts as the holder and wiring point for that layout.
 */
public class SettingsView extends View {

    /**
     * Root of the inflated settings layout. Every widget lookup in this class searches under it,
     * and toggleVisibility shows or hides the whole screen through it.
     */
    private ViewGroup settingsViewContainer;
    /**
     * Receives every user action from the screen: spinner picks, switch changes, language taps,
     * and backup or restore taps.
     */
    private final SettingsPresenter settingsPresenter;
    /**
     * Source of stored AppSetting values and of the flags that decide which sections are built. It
     * is read during updateUI and again by the refresh methods.
     */
    private SettingsViewModel settingsViewModel;
    /**
     * Assigned only when hidden settings are built on an alpha build. Otherwise it stays null, and
     * refreshContentUpdatesHelpText then does nothing.
     */
    private TextView appSettingCheckForContentUpdatesHelpText;
    /**
     * Assigned only when the cellular data section is shown. Otherwise it stays null, and
     * refreshCellularDataHelpText then does nothing.
     */
    private TextView appSettingCellularDataThresholdHelpText;

    /**
     * The presenter and view model are stored before updateUI runs because every decorate helper
     * reads the model and registers callbacks on the presenter.
     */
    public SettingsView(Context context, ViewGroup viewContainer, SettingsPresenter presenter, SettingsViewModel viewModel) {
        super(context);
        settingsPresenter = presenter;
        settingsViewModel = viewModel;

        // Inflating with a non-null root and no attach flag attaches the layout to viewContainer.
        // That is why the next lookup searches viewContainer rather than this View.
        LayoutInflater.from(context).inflate(R.layout.settings_view, viewContainer);

        // findViewById returns null if the layout has no such id. toggleVisibility guards against
        // that, but updateUI dereferences this field without a check.
        settingsViewContainer = (ViewGroup) viewContainer.findViewById(R.id.settingsViewContainer);

        // The screen is built once here. Later model changes reach the widgets only through the
        // refresh methods or a new SettingsView.
        updateUI();
    }

    /**
     * Exposes the same model instance the screen was built from. Nothing here copies it.
     */
    public SettingsViewModel getSettingsViewModel() {
        return settingsViewModel;
    }

    /**
     * Expects one of the View visibility constants (VISIBLE, INVISIBLE, GONE). It does nothing if
     * the container lookup failed.
     */
    public void toggleVisibility(int visibility) {
        if (settingsViewContainer != null) {
            settingsViewContainer.setVisibility(visibility);
        }
    }

    /**
     * The whole body, including the call to updateUIForHiddenSettings at the end, runs only when
     * the model reports global settings. Otherwise the layout stays exactly as inflated.
     */
    private void updateUI() {

        if (settingsViewModel.hasGlobalAppSettings()) {

            // getDimension returns a pixel value as a float, and the cast truncates it. For
            // example, 16.8 becomes 16 px, so halfPadding is 8. Integer division floors odd values
            // too: 15 gives 7.
            final int defaultPadding = (int) settingsViewContainer.getResources().getDimension(R.dimen.default_text_padding);
            final int halfPadding = defaultPadding / 2;

            LanguagePairView languagePairView = LanguageState.INSTANCE.getLanguagePair();
            // A missing language pair counts as left-to-right. This flag only picks END or START
            // gravity for the labels below.
            boolean isPrimaryRightToLeft = languagePairView != null && languagePairView.isPrimaryRightToLeft();

            //
            // CELLULAR DATA
            //
            boolean showCellularData = settingsViewModel.isShowCellularData();
            // GONE, unlike INVISIBLE, removes the row from layout. Hiding the cellular section
            // therefore leaves no gap.
            ViewGroup cellularDataThresholdViewGroup = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingCellularDataThreshold);
            cellularDataThresholdViewGroup.setVisibility(showCellularData ? View.VISIBLE : View.GONE);
            if (showCellularData) {
                // Each setting row repeats the same label setup: line spacing for the primary
                // language's script, a title translated from the setting type's string key, and
                // the global setting text style.
                TextView dynamicSettingText = (TextView) cellularDataThresholdViewGroup.findViewById(R.id.appSettingText);
                dynamicSettingText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
                dynamicSettingText.setText(AppUtils.getTranslatedString(AppSettingType.CELLULAR_DATA_THRESHOLD.getAppStringKey()));
                dynamicSettingText.setTextAppearance(getContext(), R.style.JwlText_AppSetting_Global);
                dynamicSettingText.setPadding(defaultPadding, defaultPadding, halfPadding, showCellularData ? 0 : defaultPadding);
                if (!showCellularData) {
                    RelativeLayout.LayoutParams dynamicSettingTextParams = (RelativeLayout.LayoutParams) dynamicSettingText.getLayoutParams();
                    dynamicSettingTextParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                }

                // The spinner is centred vertically in its RelativeLayout row before its adapter
                // and selection are set.
                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) cellularDataThresholdViewGroup.findViewById(R.id.appSettingWidgetSpinner);
                RelativeLayout.LayoutParams widgetParams = (RelativeLayout.LayoutParams) appCompatSpinner.getLayoutParams();
                widgetParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                // Fills the spinner from the lookup table. If no cellular threshold setting is
                // stored, this asks the main activity to prompt for a reinstall instead.
                decorateCellularDataThreshold(appCompatSpinner);

                // The reference is kept so refreshCellularDataHelpText can rewrite the help text
                // later. This method does not set its text.
                appSettingCellularDataThresholdHelpText = (TextView) cellularDataThresholdViewGroup.findViewById(R.id.appSettingHelpText);
                appSettingCellularDataThresholdHelpText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
                appSettingCellularDataThresholdHelpText.setVisibility(showCellularData ? View.VISIBLE : View.GONE);
            }

            //
            // AUDIO SPEED
            //
            TextView playbackSpeedHeader = (TextView) settingsViewContainer.findViewById(R.id.playbackSpeedHeader);
            playbackSpeedHeader.setText(AppUtils.getTranslatedString(AppStringKey.LESSON_AUDIO_SPEED));

            // Whether the global speed row appears depends on AppUtils.isAudioSpeedEnabled, not on
            // the view model.
            boolean audioSpeedGlobalIsVisible = AppUtils.isAudioSpeedEnabled();
            ViewGroup audioSpeedGlobal = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingAudioSpeedGlobal);
            audioSpeedGlobal.setVisibility(audioSpeedGlobalIsVisible ? View.VISIBLE : View.GONE);
            if (audioSpeedGlobalIsVisible) {
                TextView dynamicSettingText = (TextView) audioSpeedGlobal.findViewById(R.id.appSettingText);
                dynamicSettingText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
                dynamicSettingText.setText(AppUtils.getTranslatedString(AppSettingType.AUDIO_SPEED_GLOBAL.getAppStringKey()));
                dynamicSettingText.setTextAppearance(getContext(), R.style.JwlText_AppSetting_Global);
                RelativeLayout.LayoutParams dynamicSettingTextParams = (RelativeLayout.LayoutParams) dynamicSettingText.getLayoutParams();
                dynamicSettingTextParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) audioSpeedGlobal.findViewById(R.id.appSettingWidgetSpinner);
                RelativeLayout.LayoutParams widgetParams = (RelativeLayout.LayoutParams) appCompatSpinner.getLayoutParams();
                widgetParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                // Passing AUDIO_SPEED_GLOBAL makes later spinner picks report under that setting
                // type.
                decorateAudioSpeed(appCompatSpinner, AppSettingType.AUDIO_SPEED_GLOBAL);
            }

            // The divider follows the global speed row's visibility, so hiding that row leaves no
            // stray divider.
            ViewGroup appSettingAudioSpeedDivider = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingAudioSpeedDivider);
            appSettingAudioSpeedDivider.setVisibility(audioSpeedGlobalIsVisible ? View.VISIBLE : View.GONE);

            // The grammar speed row is configured unconditionally, unlike the global row above it.
            ViewGroup audioSpeedGrammar = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingAudioSpeedGrammar);
            TextView dynamicSettingText = (TextView) audioSpeedGrammar.findViewById(R.id.appSettingText);
            dynamicSettingText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
            dynamicSettingText.setText(AppUtils.getTranslatedString(AppSettingType.AUDIO_SPEED_GRAMMAR.getAppStringKey()));
            dynamicSettingText.setTextAppearance(getContext(), R.style.JwlText_AppSetting_Global);
            RelativeLayout.LayoutParams dynamicSettingTextParams = (RelativeLayout.LayoutParams) dynamicSettingText.getLayoutParams();
            dynamicSettingTextParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            AppCompatSpinner appCompatSpinner = (AppCompatSpinner) audioSpeedGrammar.findViewById(R.id.appSettingWidgetSpinner);
            RelativeLayout.LayoutParams widgetParams = (RelativeLayout.LayoutParams) appCompatSpinner.getLayoutParams();
            widgetParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // Shares the same lookup list and selection logic as the global row. Picks are
            // reported under AUDIO_SPEED_GRAMMAR.
            decorateAudioSpeed(appCompatSpinner, AppSettingType.AUDIO_SPEED_GRAMMAR);

            //
            // SHOW ROMANIZATION
            //
            ViewGroup showRomanization = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingShowRomanization);
            TextView romanizationSettingText = (TextView) showRomanization.findViewById(R.id.appSettingText);
            romanizationSettingText.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
            romanizationSettingText.setText(AppUtils.getTranslatedString(AppSettingType.SHOW_ROMANIZATION.getAppStringKey()));
            romanizationSettingText.setTextAppearance(getContext(), R.style.JwlText_AppSetting_Global);
            RelativeLayout.LayoutParams romanizationSettingTextParams = (RelativeLayout.LayoutParams) romanizationSettingText.getLayoutParams();
            romanizationSettingTextParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // The switch is checked when the stored value equals 1. Toggles are reported back as 1
            // or 0.
            decorateSetting(AppSettingType.SHOW_ROMANIZATION, (SwitchCompat) showRomanization.findViewById(R.id.appSettingWidgetSwitch));

            //
            // PRIMARY LABEL
            //
            TextView primary = (TextView) settingsViewContainer.findViewById(R.id.primaryLabel);
            primary.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
            primary.setText(AppUtils.getTranslatedString(AppStringKey.PRIMARY_LANGUAGE));
            LinearLayout.LayoutParams primaryParams = (LinearLayout.LayoutParams) primary.getLayoutParams();
            // Right-to-left primary languages push the label to the END side. A null language pair
            // gives START.
            primaryParams.gravity = isPrimaryRightToLeft ? Gravity.END : Gravity.START;
            primary.setLayoutParams(primaryParams);

            TextView primaryLink = (TextView) settingsViewContainer.findViewById(R.id.primaryLanguageLink);
            primaryLink.setText(AppUtils.getPrimaryLanguageDisplayName());
            // The presenter receives this view along with the tap, so it can act on the screen
            // that raised it.
            primaryLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    settingsPresenter.onPrimaryLanguageClicked(SettingsView.this);
                }
            });

            //
            // COLLECTION SYNCHRONIZATION (aka outgoing data migration)
            //

            TextView collectionSyncTextHeader = (TextView) settingsViewContainer.findViewById(R.id.collectionSyncTextHeader);
            collectionSyncTextHeader.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
            collectionSyncTextHeader.setText(AppUtils.getTranslatedString(AppStringKey.BACKUP_SECTION_TITLE));
            // setTextDirection exists only from API 17, so SDK 16 builds skip it.
            // TEXT_DIRECTION_ANY_RTL lays text out right-to-left if it holds any strong
            // right-to-left character.
            if (!BuildConfigUtil.isSdk16()) {
                collectionSyncTextHeader.setTextDirection(TEXT_DIRECTION_ANY_RTL);
            }
            LinearLayout.LayoutParams headerTextParams = (LinearLayout.LayoutParams) collectionSyncTextHeader.getLayoutParams();
            // The gravity is changed on the existing params object without calling
            // setLayoutParams. It takes effect on the next layout pass of the header.
            headerTextParams.gravity = isPrimaryRightToLeft ? Gravity.END : Gravity.START;

            ImageView collectionSyncBackupIcon = (ImageView) settingsViewContainer.findViewById(R.id.collectionSyncBackupIcon);
            // The icon, title and description each start the same backup, so tapping anywhere in
            // the backup row has the same effect.
            collectionSyncBackupIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settingsPresenter.sendCollectionsBackup();
                }
            });

            TextView collectionSyncBackupTextTitle = (TextView) settingsViewContainer.findViewById(R.id.collectionSyncBackupTextTitle);
            collectionSyncBackupTextTitle.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
            collectionSyncBackupTextTitle.setText(AppUtils.getTranslatedString(AppStringKey.BACKUP_CREATE_BACKUP_TITLE));
            if (!BuildConfigUtil.isSdk16()) {
                collectionSyncBackupTextTitle.setTextDirection(TEXT_DIRECTION_ANY_RTL);
            }
            LinearLayout.LayoutParams backupTitleParams = (LinearLayout.LayoutParams) collectionSyncBackupTextTitle.getLayoutParams();
            backupTitleParams.gravity = isPrimaryRightToLeft ? Gravity.END : Gravity.START;
            collectionSyncBackupTextTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settingsPresenter.sendCollectionsBackup();
                }
            });

            TextView collectionSyncBackupTextDescription = (TextView) settingsViewContainer.findViewById(R.id.collectionSyncBackupTextDescription);
            collectionSyncBackupTextDescription.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
            collectionSyncBackupTextDescription.setText(AppUtils.getTranslatedString(AppStringKey.BACKUP_CREATE_BACKUP_DESCRIPTION));
            if (!BuildConfigUtil.isSdk16()) {
                collectionSyncBackupTextDescription.setTextDirection(TEXT_DIRECTION_ANY_RTL);
            }
            LinearLayout.LayoutParams backupDescriptionParams = (LinearLayout.LayoutParams) collectionSyncBackupTextDescription.getLayoutParams();
            backupDescriptionParams.gravity = isPrimaryRightToLeft ? Gravity.END : Gravity.START;
            collectionSyncBackupTextDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settingsPresenter.sendCollectionsBackup();
                }
            });

            ImageView collectionSyncBackupIconHelp = (ImageView) settingsViewContainer.findViewById(R.id.collectionSyncBackupIconHelp);
            // The backup and restore help icons open the same help page.
            collectionSyncBackupIconHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.goToJwOrgHelpPage();
                }
            });

            //
            // COLLECTION SYNCHRONIZATION (aka incomming data migration)
            //

            ImageView collectionSyncRestoreIcon = (ImageView) settingsViewContainer.findViewById(R.id.collectionSyncRestoreIcon);
            // The restore row repeats the backup row's pattern: icon, title and description all
            // call restoreCollectionsBackup on the presenter.
            collectionSyncRestoreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settingsPresenter.restoreCollectionsBackup();
                }
            });

            TextView collectionSyncRestoreTextTitle = (TextView) settingsViewContainer.findViewById(R.id.collectionSyncRestoreTextTitle);
            collectionSyncRestoreTextTitle.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
            collectionSyncRestoreTextTitle.setText(AppUtils.getTranslatedString(AppStringKey.BACKUP_RESTORE_BACKUP_TITLE));
            if (!BuildConfigUtil.isSdk16()) {
                collectionSyncRestoreTextTitle.setTextDirection(TEXT_DIRECTION_ANY_RTL);
            }
            LinearLayout.LayoutParams restoreTitleParams = (LinearLayout.LayoutParams) collectionSyncRestoreTextTitle.getLayoutParams();
            restoreTitleParams.gravity = isPrimaryRightToLeft ? Gravity.END : Gravity.START;
            collectionSyncRestoreTextTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settingsPresenter.restoreCollectionsBackup();
                }
            });

            TextView collectionSyncRestoreTextDescription = (TextView) settingsViewContainer.findViewById(R.id.collectionSyncRestoreTextDescription);
            collectionSyncRestoreTextDescription.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
            collectionSyncRestoreTextDescription.setText(AppUtils.getTranslatedString(AppStringKey.BACKUP_RESTORE_BACKUP_DESCRIPTION));
            if (!BuildConfigUtil.isSdk16()) {
                collectionSyncRestoreTextDescription.setTextDirection(TEXT_DIRECTION_ANY_RTL);
            }
            LinearLayout.LayoutParams restoreDescriptionParams = (LinearLayout.LayoutParams) collectionSyncRestoreTextDescription.getLayoutParams();
            restoreDescriptionParams.gravity = isPrimaryRightToLeft ? Gravity.END : Gravity.START;
            collectionSyncRestoreTextDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settingsPresenter.restoreCollectionsBackup();
                }
            });

            ImageView collectionSyncRestoreIconHelp = (ImageView) settingsViewContainer.findViewById(R.id.collectionSyncRestoreIconHelp);
            collectionSyncRestoreIconHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.goToJwOrgHelpPage();
                }
            });

            //
            // FOR LEGAL STUFF
            //

            TextView termsButton = (TextView) settingsViewContainer.findViewById(R.id.termsButton);
            termsButton.setText(AppUtils.getTranslatedString(AppStringKey.TERMS_OF_USE));
            // setClickable makes the TextView take touches like a button. setOnClickListener below
            // would also turn this on.
            termsButton.setClickable(true);
            termsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The body text is fixed English and is built on each tap. Only the dialog
                    // title goes through the translation lookup.
                    String termsOfUse = "TERMS OF USE\n\n" +
                            "The following points cover proper use of JW Language and answer questions you may have. " +
                            "The License Agreement grants you permission to use JW Language under certain conditions. " +
                            "You must comply with these conditions under copyright law. By installing and using this app you indicate your acceptance of the terms of use and license agreement.\n\n" +
                            "YOUR USE OF JW LANGUAGE\n\n" +
                            "1. What constitutes proper use? JW Language has been designed to download, organize, and display Northwind\u2019s electronic publications for your personal, non-commercial use only. " +
                            "Hence, you may not post any portion of Northwind\u2019s electronic publications on the Internet or on any other electronic network or use the publications commercially or in exchange for money\u2014even if no profit is involved. Modification of the JW Language app is not permitted.\n\n" +
                            "2. May I write software or another app that uses the program or data from JW Language? No. " +
                            "You may not use any part of the JW Language app, software, or its data to write another app or software product, whether this is done in exchange for money or not.";
                    // The dialog is shown through DialogUtils with a simple title-and-message
                    // fragment. The license and privacy texts use the same path.
                    DialogUtils.showDialog(SimpleMessageDialogFragment.create(AppUtils.getTranslatedString(AppStringKey.TERMS_OF_USE), termsOfUse));
                }
            });
            // The three legal links share one padding scheme. With 16 px default padding: terms is
            // 16 top and 8 bottom, license is 8 and 8, privacy is 8 top and 16 bottom. The group
            // gets full outer padding, and each gap between links adds up to 16.
            termsButton.setPadding(defaultPadding, defaultPadding, defaultPadding, halfPadding);
            if (!BuildConfigUtil.isSdk16()) {
                termsButton.setTextDirection(TEXT_DIRECTION_ANY_RTL);
            }
            LinearLayout.LayoutParams termsButtonParams = (LinearLayout.LayoutParams) termsButton.getLayoutParams();
            termsButtonParams.gravity = isPrimaryRightToLeft ? Gravity.END : Gravity.START;

            TextView licenseButton = (TextView) settingsViewContainer.findViewById(R.id.licenseButton);
            licenseButton.setText(AppUtils.getTranslatedString(AppStringKey.LICENSE_AGREEMENT));
            licenseButton.setClickable(true);
            licenseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The license body is built on each tap as a single fixed English string, like
                    // the terms text.
                    String licenseContent = "This is an agreement between you and Northwind Media Group (\u201cNorthwind\u201d) for use of JW Language. " +
                            "JW Language includes the computer software along with its indexes (the \u201cSOFTWARE\u201d), electronic publications, text, articles, images, videos, and multimedia compilations " +
                            "which are separately copyrighted by Northwind (the \u201cWORKS\u201d), and the electronic documentation. (collectively the \u201cPRODUCT\u201d). " +
                            "By installing or otherwise using this PRODUCT, you are agreeing to the terms of this Agreement. If you do not agree to its terms, do not install or use the software.\n\n" +
                            "COPYRIGHT.\n" +
                            "The PRODUCT is owned by Northwind and is protected by United States of America (\u201cU.S.A.\u201d) copyright laws, international copyright treaties, and other intellectual property laws and treaties. " +
                            "You may not copy the PRODUCT, which includes the SOFTWARE and WORKS except as specifically provided in this Agreement.\n\n" +
                            "GRANT OF LICENSE.\n" +
                            "Northwind grants you the non-transferable right to use personally the PRODUCT, including the SOFTWARE and WORKS. " +
                            "Subject to restrictions set forth in this Agreement, you may install the PRODUCT, including the SOFTWARE and WORKS onto your personally-owned devices. " +
                            "Any WORKS you copy shall be for your own personal, non-commercial use.\n\n" +
                            "RESTRICTIONS ON USE.\n" +
                            "You may not do any of the following: Sell the PRODUCT including the SOFTWARE or the WORKS; post all or any portion of the PRODUCT including the SOFTWARE " +
                            "or the WORKS on the Internet or on any other electronic network; duplicate for distribution all or any portion of the PRODUCT on any kind of storage device; " +
                            "alter the SOFTWARE; reverse engineer, reverse assemble, reverse compile, disassemble, or decompile the SOFTWARE; sublicense or lease the SOFTWARE; " +
                            "use the SOFTWARE with other access programs; use or call subroutines provided by the SOFTWARE to create new or derivative works, or apps, " +
                            "including utilities; remove or obscure Northwind\u2019s copyright and/or trademark notices; or use the PRODUCT, including the SOFTWARE or WORKS for any commercial purpose.\n\n" +
                            "LIMITED WARRANTY.\n" +
                            "Northwind warrants that the SOFTWARE will perform substantially in accordance with its electronic documentation.\n\n" +
                            "DISCLAIMER.\n" +
                            "EXCEPT FOR THE LIMITED WARRANTY SET FORTH ABOVE, THE SOFTWARE AND THE ELECTRONIC DOCUMENTATION " +
                            "ARE PROVIDED TO YOU IN \u201cAS IS\u201d CONDITION WITHOUT WARRANTY OF ANY KIND, EXPRESS OR IMPLIED, INCLUDING, BUT NOT LIMITED TO, " +
                            "WARRANTIES OF PERFORMANCE, MERCHANTABILITY, AND FITNESS FOR A PARTICULAR PURPOSE. YOU BEAR ALL THE RISK RELATING TO QUALITY AND PERFORMANCE OF THE SOFTWARE. " +
                            "YOU ASSUME COMPLETE RESPONSIBILITY FOR THE SELECTION AND INSTALLATION OF THE SOFTWARE. " +
                            "SOME JURISDICTIONS DO NOT ALLOW THE EXCLUSION OF IMPLIED WARRANTIES, SO SOME PORTION OF THE STATED EXCLUSIONS MAY NOT APPLY TO YOU. " +
                            "THIS LIMITED WARRANTY GIVES YOU SPECIFIC LEGAL RIGHTS, AND YOU MAY HAVE OTHER RIGHTS THAT VARY AMONG JURISDICTIONS. " +
                            "NORTHWIND DOES NOT WARRANT THAT THE WORKS ARE IDENTICAL TO NORTHWIND\u2019S PUBLICATIONS.\n\n" +
                            "LIMITATION OF LIABILITY.\n" +
                            "In no event will Northwind be liable for any lost profits or any damages, including direct, indirect, incidental, special, consequential, or any other type of damages, arising out of this Agreement or the use of the SOFTWARE even if Northwind has been advised of the possibility of such damages. " +
                            "Because some jurisdictions do not allow the exclusion or limitations of liability for consequential or incidental damages, the foregoing limitations may not apply to you.\n\n" +
                            "TERM AND TERMINATION.\n" +
                            "This Agreement is effective until terminated by you or Northwind. " +
                            "Your rights under this Agreement will terminate automatically without notice from Northwind if you fail to comply with any term(s) of the Agreement. " +
                            "Upon termination of this Agreement, you shall cease all use of the PRODUCT and its app, " +
                            "destroy all copies, full or partial, of the PRODUCT and uninstall and delete the SOFTWARE from all devices or other storage medium.\n\n" +
                            "THIRD PARTY ACKNOWLEDGEMENTS:\n" +
                            "Portions of the SOFTWARE include or utilize third party software and other copyrighted material. " +
                            "Acknowledgements, licensing terms, and disclaimers for such material are contained in the electronic documentation for the SOFTWARE, " +
                            "and your use of such material is governed by their respective terms.\n\n" +
                            "OTHER PROVISIONS.\n" +
                            "The terms of this Agreement will govern any upgrades provided by Northwind that replace and/or supplement the original PRODUCT, " +
                            "unless such upgrade is accompanied by a separate license in which case the terms of that license agreement will govern. " +
                            "This Agreement shall be governed by and construed according to the laws of the state of New York, U.S.A., without regard to conflict of law\u2019s provisions. " +
                            "Any legal action relating to this Agreement shall be brought in a state or federal court having jurisdiction in the state of New York, U.S.A. " +
                            "Should any provision of this Agreement be held to be void, invalid, unenforceable, or illegal by a court of competent jurisdiction, " +
                            "the validity or enforceability of the other provisions shall not be affected thereby. Failure of Northwind to enforce any provision of this Agreement shall not constitute or be construed as a waiver of such provision or waiver of the right to enforce such provision. " +
                            "This Agreement constitutes the entire agreement between you and Northwind concerning the PRODUCT.\n\n" +
                            "THIRD PARTY LICENSES\n\nhttp://www.apache.org/licenses/LICENSE-2.0";
                    // Shown with the translated LICENSE_AGREEMENT title, through the same dialog
                    // path as the terms.
                    DialogUtils.showDialog(SimpleMessageDialogFragment.create(AppUtils.getTranslatedString(AppStringKey.LICENSE_AGREEMENT), licenseContent));
                }
            });
            licenseButton.setPadding(defaultPadding, halfPadding, defaultPadding, halfPadding);
            if (!BuildConfigUtil.isSdk16()) {
                licenseButton.setTextDirection(TEXT_DIRECTION_ANY_RTL);
            }
            LinearLayout.LayoutParams licenseButtonParams = (LinearLayout.LayoutParams) licenseButton.getLayoutParams();
            licenseButtonParams.gravity = isPrimaryRightToLeft ? Gravity.END : Gravity.START;

            TextView privacyButton = (TextView) settingsViewContainer.findViewById(R.id.privacyButton);
            privacyButton.setText(AppUtils.getTranslatedString(AppStringKey.PRIVACY_POLICY));
            privacyButton.setClickable(true);
            privacyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The privacy text is fixed English. Only its title is translated.
                    String privacyPolicy = "Bluefield Media Services LLC collects information on how you use this application so that we can improve our software and deliver a better experience. " +
                            "To do this, we use unique device identifiers to identify your computer or mobile device. This application also logs information such as your operating system and IP address.\n\n" +
                            "This application does not collect any personal information.\n\n" +
                            "Bluefield Media Services LLC does not allow advertising companies to collect data through our service for ad targeting. We do not share data collected by this application with other organizations for any purpose.\n\n" +
                            "This privacy policy was last updated on 10/5/2014. Our privacy policy may change from time to time. If we make any material changes to our policies, we will place a prominent notice within the application.";
                    DialogUtils.showDialog(SimpleMessageDialogFragment.create(AppUtils.getTranslatedString(AppStringKey.PRIVACY_POLICY), privacyPolicy));
                }
            });
            privacyButton.setPadding(defaultPadding, halfPadding, defaultPadding, defaultPadding);
            if (!BuildConfigUtil.isSdk16()) {
                privacyButton.setTextDirection(TEXT_DIRECTION_ANY_RTL);
            }
            LinearLayout.LayoutParams privacyButtonParams = (LinearLayout.LayoutParams) privacyButton.getLayoutParams();
            privacyButtonParams.gravity = isPrimaryRightToLeft ? Gravity.END : Gravity.START;

            //
            // VERSION INFO
            //
            TextView version = (TextView) settingsViewContainer.findViewById(R.id.versionText);
            version.setText(AppUtils.getTranslatedString(AppStringKey.APP_VERSION));
            // The bottom padding is zero so the version label sits directly above the version
            // number below it.
            version.setPadding(defaultPadding, defaultPadding, defaultPadding, 0);

            TextView versionNumber = (TextView) settingsViewContainer.findViewById(R.id.versionNumber);
            // Only this lookup is null-checked. If the layout lacks versionNumber, the line is
            // skipped rather than failing.
            if (versionNumber != null) {
                String text = App.getVersionNumber();
                // Alpha is checked before beta, so a build reporting both shows the alpha suffix.
                // The result reads as the version followed by " (Alpha: 42)" for build number 42.
                // A release build shows the bare version.
                if (BuildConfigUtil.isAlpha()) {
                    text += " (Alpha: " + BuildConfigUtil.getBuildNumber() + ")";
                } else if (BuildConfigUtil.isBeta()) {
                    text += " (Beta: " + BuildConfigUtil.getBuildNumber() + ")";
                }
                versionNumber.setText(text);
                // defaultPadding / 2 equals halfPadding, for example 16 gives 8.
                versionNumber.setPadding(defaultPadding, 0, defaultPadding, defaultPadding / 2);
            }

            TextView copyright = (TextView) settingsViewContainer.findViewById(R.id.copyright);
            // Formatting "yyyy" with Locale.US yields four ASCII digits for the current year
            // whatever the device locale.
            String yearSubstitution = new SimpleDateFormat("yyyy", Locale.US).format(new Date());
            String copyrightString = "\u00a9 {0} Northwind Media Group";
            // This is a plain text replace of the literal "{0}", not MessageFormat. Other braces
            // or quotes in the string are left untouched.
            copyright.setText(copyrightString.replace("{0}", yearSubstitution));
            copyright.setPadding(defaultPadding, halfPadding, defaultPadding, defaultPadding);

            // Hidden settings are built only after, and only inside, the global settings branch.
            updateUIForHiddenSettings();
        }
    }

    /**
     * Builds the tool rows when the model has hidden settings. They are made visible only on alpha
     * builds; on other builds every row, divider and the spacer is set to GONE.
     */
    private void updateUIForHiddenSettings() {

        if (settingsViewModel.hasHiddenAppSettings()) {
            // Visibility of hidden rows depends on the build type only, not on any stored setting.
            final boolean showHiddenSettings = BuildConfigUtil.isAlpha();

            final int defaultPadding = (int) settingsViewContainer.getResources().getDimension(R.dimen.default_text_padding);

            //
            // Settings spacer
            //
            ImageView appSettingHiddenSpacer = (ImageView) settingsViewContainer.findViewById(R.id.appSettingHiddenSpacer);
            // The spacer that separates hidden rows from the global ones follows the same alpha
            // rule.
            appSettingHiddenSpacer.setVisibility(showHiddenSettings ? View.VISIBLE : View.GONE);

            //
            // CHECK FOR CONTENT UPDATES
            //

            ViewGroup appSettingCheckForContentUpdates = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingCheckForContentUpdates);
            appSettingCheckForContentUpdates.setVisibility(showHiddenSettings ? View.VISIBLE : View.GONE);
            if (showHiddenSettings) {
                TextView dynamicSettingText = (TextView) appSettingCheckForContentUpdates.findViewById(R.id.appSettingText);
                dynamicSettingText.setText(AppUtils.getTranslatedString(AppSettingType.CHECK_FOR_CONTENT_UPDATES.getAppStringKey()));
                dynamicSettingText.setTextAppearance(getContext(), R.style.JwlText_AppSetting_Hidden);

                // The button is decorated, and the click handler attached, only if the view model
                // holds a CHECK_FOR_CONTENT_UPDATES setting.
                decorateHiddenSetting(AppSettingType.CHECK_FOR_CONTENT_UPDATES, (ImageButton) appSettingCheckForContentUpdates.findViewById(R.id.appSettingWidgetButton), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The update check is handed to TaskExecutor at MEDIUM priority and not
                        // awaited, so the click returns at once.
                        TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                            @Override
                            public TaskPriority getPriority() {
                                return TaskPriority.MEDIUM;
                            }

                            @Override
                            public void run() {
                                AppUtils.checkForContentUpdates();
                            }
                        });
                    }
                });

                // Kept so refreshContentUpdatesHelpText can show the current content state again
                // later.
                appSettingCheckForContentUpdatesHelpText = (TextView) appSettingCheckForContentUpdates.findViewById(R.id.appSettingHelpText);
                appSettingCheckForContentUpdatesHelpText.setVisibility(VISIBLE);
                // Fills the help text immediately from ContentState instead of waiting for a later
                // refresh call.
                refreshContentUpdatesHelpText();
            }

            ViewGroup contentUpdatesDivider = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingContentUpdatesDivider);
            contentUpdatesDivider.setVisibility(showHiddenSettings ? View.VISIBLE : View.GONE);

            //
            // FAKE CELLULAR
            //
            boolean fakeCellularIsVisible = showHiddenSettings && settingsViewModel.isShowCellularData();

            ViewGroup appSettingFakeCellularOnly = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingFakeCellularOnly);
            appSettingFakeCellularOnly.setVisibility(fakeCellularIsVisible ? View.VISIBLE : View.GONE);
            if (fakeCellularIsVisible) {
                TextView dynamicSettingText = (TextView) appSettingFakeCellularOnly.findViewById(R.id.appSettingText);
                dynamicSettingText.setText(AppUtils.getTranslatedString(AppSettingType.FAKE_CELLULAR_ONLY.getAppStringKey()));
                dynamicSettingText.setTextAppearance(getContext(), R.style.JwlText_AppSetting_Hidden);
                RelativeLayout.LayoutParams dynamicSettingTextParams = (RelativeLayout.LayoutParams) dynamicSettingText.getLayoutParams();
                dynamicSettingTextParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                // Uses the same 1 or 0 switch mapping as the romanization setting.
                decorateSetting(AppSettingType.FAKE_CELLULAR_ONLY, (SwitchCompat) appSettingFakeCellularOnly.findViewById(R.id.appSettingWidgetSwitch));
            }

            ViewGroup fakeCellularDivider = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingFakeCellularDivider);
            fakeCellularDivider.setVisibility(fakeCellularIsVisible ? View.VISIBLE : View.GONE);

            //
            // ANALYTICS
            //
            ViewGroup appSettingShowAnalytics = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingShowAnalytics);
            // The analytics switch appears on alpha builds only. Its value is stored through the
            // same decorateSetting path.
            appSettingShowAnalytics.setVisibility(showHiddenSettings ? View.VISIBLE : View.GONE);
            if (showHiddenSettings) {
                TextView dynamicSettingText = (TextView) appSettingShowAnalytics.findViewById(R.id.appSettingText);
                dynamicSettingText.setText(AppUtils.getTranslatedString(AppSettingType.SHOW_ANALYTICS.getAppStringKey()));
                dynamicSettingText.setTextAppearance(getContext(), R.style.JwlText_AppSetting_Hidden);
                RelativeLayout.LayoutParams dynamicSettingTextParams = (RelativeLayout.LayoutParams) dynamicSettingText.getLayoutParams();
                dynamicSettingTextParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                decorateSetting(AppSettingType.SHOW_ANALYTICS, (SwitchCompat) appSettingShowAnalytics.findViewById(R.id.appSettingWidgetSwitch));
            }

            ViewGroup showAnalyticsDivider = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingShowAnalyticsDivider);
            showAnalyticsDivider.setVisibility(showHiddenSettings ? View.VISIBLE : View.GONE);

            //
            // RE-INSTALL CONTENT
            //

            ViewGroup appSettingReinstall = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingReinstall);
            appSettingReinstall.setVisibility(showHiddenSettings ? View.VISIBLE : View.GONE);
            if (showHiddenSettings) {
                TextView dynamicSettingText = (TextView) appSettingReinstall.findViewById(R.id.appSettingText);
                dynamicSettingText.setText(AppUtils.getTranslatedString(AppSettingType.REINSTALL.getAppStringKey()));
                dynamicSettingText.setTextAppearance(getContext(), R.style.JwlText_AppSetting_Hidden);
                RelativeLayout.LayoutParams dynamicSettingTextParams = (RelativeLayout.LayoutParams) dynamicSettingText.getLayoutParams();
                dynamicSettingTextParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                // The reinstall label gets full padding on all four sides, unlike the other hidden
                // rows.
                dynamicSettingText.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);

                decorateHiddenSetting(AppSettingType.REINSTALL, (ImageButton) appSettingReinstall.findViewById(R.id.appSettingWidgetButton), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // If primary and target languages are not both set, the click does nothing
                        // and no dialog appears.
                        if (LanguageState.INSTANCE.hasPrimaryAndTargetLanguage()) {

                            // Reinstalling is only started after confirmation. Cancel has no
                            // listener attached.
                            AlertDialogBuilder.create(getContext())
                                    .withMessage(AppUtils.getTranslatedString(AppStringKey.COMMON_ARE_YOU_SURE))
                                    .withNegativeButton(AppUtils.getTranslatedString(AppStringKey.COMMON_CANCEL), null)
                                    .withPositiveButton(AppUtils.getTranslatedString(AppStringKey.COMMON_YES), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // ReinstallAppTask is queued at IMMEDIATE priority
                                            // once the user taps Yes.
                                            TaskExecutor.INSTANCE.fireAndForget(ReinstallAppTask.create(), TaskPriority.IMMEDIATE);
                                        }
                                    }).create().show();
                        }
                    }
                });
            }

            ViewGroup reinstallDivider = (ViewGroup) settingsViewContainer.findViewById(R.id.appSettingReinstallDivider);
            // Each hidden row's divider follows the same alpha rule as its row.
            reinstallDivider.setVisibility(showHiddenSettings ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null argument means the stored threshold is reloaded from the AppSettingManager. Nothing
     * happens when the cellular section is hidden or its help view was never assigned. A missing
     * lookup or threshold leaves the old text in place.
     */
    void refreshCellularDataHelpText(CellularDataThresholdLookup cellularDataThresholdLookup) {
        if (settingsViewModel.isShowCellularData() && appSettingCellularDataThresholdHelpText != null) {
            if (cellularDataThresholdLookup == null) {
                cellularDataThresholdLookup = DataManagerFactory.INSTANCE.getAppSettingManager().getCellularDataThreshold();
            }
            if (cellularDataThresholdLookup != null) {
                CellularDataThreshold cellularDataThreshold = cellularDataThresholdLookup.getCellularDataThreshold();
                if (cellularDataThreshold != null) {
                    // For a numeric threshold, the help string's "{0}" is filled with the value
                    // and the translated MB word. A value of 50 with an MB word of "MB" gives "50
                    // MB". Non-numeric thresholds show their help string as is.
                    if (cellularDataThreshold.isNumeric()) {
                        String substitution =
                                cellularDataThreshold.getThresholdValue()
                                        + " "
                                        + DataManagerFactory.INSTANCE.getPublicationManager().getTranslatedString(AppStringKey.COMMON_MB);
                        // The MB word is read straight from the publication manager, while the
                        // help string itself goes through AppUtils.getTranslatedString.
                        appSettingCellularDataThresholdHelpText.setText(
                                AppUtils.getTranslatedString(cellularDataThreshold.getHelpString()).replace("{0}", substitution));
                    } else {
                        appSettingCellularDataThresholdHelpText.setText(AppUtils.getTranslatedString(cellularDataThreshold.getHelpString()));
                    }
                }
            }
        }
    }

    void refreshContentUpdatesHelpText() {
        if (appSettingCheckForContentUpdatesHelpText != null) {
            // The enum constant name becomes readable text: underscores turn into spaces, the rest
            // is lowercased, and the first letter is capitalised. A constant named UP_TO_DATE
            // would show as "Up to date". An enum name is never empty, so charAt(0) is in range.
            String stateName = StringUtils.replace(ContentState.INSTANCE.getCurrentState().name(), "_", " ").toLowerCase();
            appSettingCheckForContentUpdatesHelpText.setText(Character.toTitleCase(stateName.charAt(0)) + stateName.substring(1));
        }
    }

    /**
     * Fills the cellular threshold spinner from every lookup row and selects the stored one. User
     * picks are forwarded to the presenter.
     */
    private void decorateCellularDataThreshold(AppCompatSpinner spinnerWidget) {
        final List<CellularDataThresholdLookup> lookupValues = DataManagerFactory.INSTANCE.getLookupManager().getAllCellularDataThresholds();
        // Tablets get the regular spinner item layout; smaller devices get the compact one.
        ArrayAdapter<CellularDataThresholdLookup> adapter = new ArrayAdapter<>(getContext(), AppUtils.isDeviceSizeTablet() ? R.layout.spinner_item : R.layout.spinner_item_small, lookupValues);

        // The open dropdown list uses the platform's standard dropdown row, independent of the
        // closed-state layout chosen above.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerWidget.setAdapter(adapter);

        AppSetting appSetting = settingsViewModel.getAppSetting(AppSettingType.CELLULAR_DATA_THRESHOLD);
        if (appSetting != null) {
            // The stored setting value is matched against lookup ids, not against list positions.
            int selectedID = appSetting.getValue();
            int lookupValueIndex = 0;
            // Linear search from position 0. With lookup ids 3, 5 and 7, a stored value of 5
            // selects index 1. A stored value of 9 matches nothing, so index 0 stays selected.
            for (int i = 0; i < lookupValues.size(); i++) {
                if (selectedID == lookupValues.get(i).getId()) {
                    lookupValueIndex = i;
                    break;
                }
            }
            spinnerWidget.setSelection(lookupValueIndex);

            // The listener is attached only after the stored value is selected and only when a
            // stored setting exists.
            spinnerWidget.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    CellularDataThresholdLookup selectedLookupValue = (CellularDataThresholdLookup) parent.getItemAtPosition(position);
                    // A null item at the chosen position falls back to the default threshold, so
                    // the presenter never receives null from here.
                    if (selectedLookupValue == null) {
                        selectedLookupValue = DataManagerFactory.INSTANCE.getLookupManager().getDefaultCellularDataThreshold();
                    }
                    settingsPresenter.onCellularDataSelected(selectedLookupValue);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });
        } else {
            // With no stored threshold setting, the spinner keeps its list but gets no listener,
            // and the user is prompted to reinstall.
            AppUtils.getCurrentMainActivity().promptUserToReinstall();
        }
    }

    /**
     * Same spinner pattern as the cellular threshold. The difference is that a missing stored
     * setting falls back to the default speed instead of prompting a reinstall.
     */
    private void decorateAudioSpeed(AppCompatSpinner spinnerWidget, final AppSettingType appSettingType) {
        final List<AudioSpeedLookup> lookupValues = DataManagerFactory.INSTANCE.getLookupManager().getAllAudioSpeeds();
        ArrayAdapter<AudioSpeedLookup> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, lookupValues);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerWidget.setAdapter(adapter);

        AppSetting appSetting = settingsViewModel.getAppSetting(appSettingType);
        // With no stored value, the default audio speed's id is selected. If that id is missing
        // from the list too, the search leaves index 0.
        int selectedID = appSetting != null ? appSetting.getValue() : DataManagerFactory.INSTANCE.getLookupManager().getDefaultAudioSpeed().getId();
        int lookupValueIndex = 0;
        for (int i = 0; i < lookupValues.size(); i++) {
            if (selectedID == lookupValues.get(i).getId()) {
                lookupValueIndex = i;
                break;
            }
        }
        spinnerWidget.setSelection(lookupValueIndex);

        spinnerWidget.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AudioSpeedLookup selectedLookupValue = (AudioSpeedLookup) parent.getItemAtPosition(position);
                if (selectedLookupValue == null) {
                    selectedLookupValue = DataManagerFactory.INSTANCE.getLookupManager().getDefaultAudioSpeed();
                }
                // The setting type captured from the caller tells the presenter whether the global
                // or the grammar speed changed.
                settingsPresenter.onAudioSpeedSelected(appSettingType, selectedLookupValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * Binds an on/off switch to a stored setting. If the model has no such setting, the switch
     * keeps its layout state and gets no listener.
     */
    private void decorateSetting(final AppSettingType appSettingType, SwitchCompat switchWidget) {
        AppSetting appSetting = settingsViewModel.getAppSetting(appSettingType);
        if (appSetting != null) {
            // Only a stored value of exactly 1 counts as on. Any other value, such as 0 or 2,
            // shows the switch off.
            switchWidget.setChecked(appSetting.getValue() == 1);
            // The listener is attached after setChecked. Otherwise setting the initial state would
            // fire onCheckedChanged and write the stored value straight back through the
            // presenter.
            switchWidget.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settingsPresenter.onAppSettingChanged(appSettingType, isChecked ? 1 : 0);
                }
            });
        }
    }

    /**
     * Styles a hidden setting's action button and attaches the given click handler. With no stored
     * setting for the type, the button is left unstyled and without a handler.
     */
    private void decorateHiddenSetting(final AppSettingType appSettingType, ImageButton buttonWidget, View.OnClickListener onClickListener) {
        AppSetting appSetting = settingsViewModel.getAppSetting(appSettingType);
        if (appSetting != null) {
            // Margins
            int buttonMargin = (int) settingsViewContainer.getResources().getDimension(R.dimen.default_text_padding);
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) buttonWidget.getLayoutParams();
            // Margins on all sides use the default text padding, and the button is centred
            // vertically in its RelativeLayout row.
            buttonParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
            buttonParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            buttonWidget.setLayoutParams(buttonParams);

            // Color and icon
            buttonWidget.setBackgroundColor(AppUtils.getColor(getContext(), R.color.green_accent));
            buttonWidget.setImageDrawable(AppUtils.getDrawable(buttonWidget.getContext(), R.drawable.ic_arrow_forward_white_24dp));

            // Padding
            final int buttonPadding = (int) settingsViewContainer.getResources().getDimension(R.dimen.default_text_padding_quarter);
            buttonWidget.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);

            // OnClick
            buttonWidget.setOnClickListener(onClickListener);
        }
    }
}

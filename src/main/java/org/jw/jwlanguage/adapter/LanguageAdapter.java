/*
 * Fills a RecyclerView with selectable languages, either on the startup screen or in the
 * navigation drawer. A background LoadDataTask builds the language list from the publication
 * manager and removes the primary and/or target language; in drawer mode it also puts installed
 * languages ahead of uninstalled ones. On the main thread, onPostExecute stores that list,
 * recomputes heading positions and the extra row count, registers for progress and connectivity
 * events, and redraws. Each language row's state is read from FileServiceProgressDelegate whenever
 * a view type is asked for, and the latest ManifestFileProgress drives the progress bar and
 * percentage text. Row and icon clicks come back through the view holder to this adapter, which
 * selects, downloads, cancels or deletes the language.
 */
package org.jw.jwlanguage.adapter;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileProgress;
import org.jw.jwlanguage.data.manifest.ManifestFileProgressListener;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.Language;
import org.jw.jwlanguage.listener.LanguageDeletedListener;
import org.jw.jwlanguage.listener.LanguageOnCancelClickedListener;
import org.jw.jwlanguage.listener.LanguageOnClickListener;
import org.jw.jwlanguage.listener.LanguageOnDeleteClickedListener;
import org.jw.jwlanguage.listener.LanguageSelectorProvider;
import org.jw.jwlanguage.service.file.ContentUpdatePipeline;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.service.file.FileServiceProgressDelegate;
import org.jw.jwlanguage.task.DeleteLanguageAsyncTask;
import org.jw.jwlanguage.util.AlertDialogBuilder;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.InternetConnectivityListener;
import org.jw.jwlanguage.util.InternetConnectivityMonitor;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.permission.PermissionCode;

/**
 * Acts as the adapter and as the target of every callback its rows and services raise. In DRAWER
 * mode the adapter positions mix non-language rows (a header at 0 and, optionally, two headings)
 * with language rows, so every lookup by position goes through getLanguageAt.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>
        implements LanguageOnClickListener, LanguageOnCancelClickedListener, LanguageOnDeleteClickedListener,
        LanguageDeletedListener, InternetConnectivityListener, ManifestFileProgressListener {

    /**
     * Never null once set through setLanguages. In DRAWER mode it holds the downloaded languages
     * first, then the rest, which is the order the heading positions assume.
     */
    private List<Language> languages = new ArrayList<>();

    /**
     * These are static, so every adapter instance shares them. They are only written in DRAWER
     * mode, and 0 means the heading is not shown; the isPosition checks and getLanguageAt also
     * test the mode, so a STARTUP adapter ignores whatever a drawer adapter stored.
     */
    private static int downloadedHeadingPosition = 0;
    private static int availableHeadingPosition = 0;
    /**
     * Number of rows that are not languages: 0 in STARTUP, 1 (header only) or 3 (header plus both
     * headings) in DRAWER.
     */
    private int extraItemCount = 0;

    private MainActivity mainActivity;
    private boolean isSelectingPrimary;
    /**
     * Latest progress event for any language; null before the first event and after a cancel.
     * There is only one, so every downloading or installing row shows the same percentage text.
     */
    private ManifestFileProgress manifestFileProgress;
    private LanguageMode languageMode;
    private LanguageSelectorProvider languageSelectorProvider;

    /**
     * Every call starts a new task, and its result is applied in onPostExecute on the main thread.
     * If calls overlap, the task that posts last decides the list.
     */
    public void refresh() {
        new LoadDataTask().execute();
    }

    public LanguageAdapter(LanguageMode languageMode, MainActivity mainActivity, boolean isSelectingPrimary,
                           LanguageSelectorProvider languageSelectorProvider) {
        this.languageMode = languageMode;
        this.mainActivity = mainActivity;
        this.languageSelectorProvider = languageSelectorProvider;
        this.isSelectingPrimary = isSelectingPrimary;
        // The load runs right away, so until it posts, getItemCount returns 0 (empty list,
        // extraItemCount still 0).
        refresh();
    }

    // ---------- InternetConnectivityListener ----------

    @Override
    public void onInternetConnected() {
        // Reloads the whole list when the connection comes back.
        refresh();
    }

    @Override
    public void onInternetDisconnected() {
        // ignore
    }

    // ---------- ManifestFileProgressListener ----------

    @Override
    public void onProgressCanceled(ManifestFileProgress progress) {
        // Clearing the progress makes decorateProgressBar hide every bar and decorate show no
        // percentage.
        manifestFileProgress = null;
        notifyDataSetChanged();
    }

    @Override
    public void onProgressChanged(ManifestFileProgress progress) {
        manifestFileProgress = progress;
        notifyDataSetChanged();
    }

    @Override
    public void onProgressCompleted(ManifestFileProgress progress) {
        // The completed progress is kept rather than cleared. For an install, decorateProgressBar
        // treats it as finished and hides the bar. For a completed download that is not an
        // install, the bar of the matching row stays visible.
        manifestFileProgress = progress;
        // Heading positions are recomputed only for install progress, and only install completion
        // can change the installed count. The list is redrawn right away so rows match the counts.
        if (manifestFileProgress != null && manifestFileProgress.isProgressTypeInstall()) {
            refreshDownloadedHeadingPosition();
            refreshAvailableHeadingPosition();
            refreshExtraItemCount();
        }
        notifyDataSetChanged();
    }

    // ---------- shared Load/Refresh Data logic ----------

    public List<Language> getLanguages() {
        return languages;
    }

    public void setLanguages(List<Language> languages) {
        // Null becomes an empty list. A non-null list is kept as given and not copied.
        this.languages = (languages == null ? new ArrayList<Language>() : languages);
    }

    private boolean showHeadings() {
        // Two installed languages are subtracted, matching refreshAvailableHeadingPosition. For
        // example, 3 installed gives 1 > 0 and headings are shown; 2 installed gives 0 and they
        // are not.
        return (FileService.getInstalledLanguages().size() - 2) > 0;
    }

    private void refreshExtraItemCount() {
        // Reset first so that repeated calls never add up.
        extraItemCount = 0;

        if (languageMode == LanguageMode.DRAWER) {
            extraItemCount++; // for the header
            if (showHeadings()) {
                // for the downloaded and available headings
                extraItemCount += 2;
            }
        }
    }

    /**
     * In STARTUP mode the shared static value is left as it is.
     */
    private void refreshDownloadedHeadingPosition() {
        if (languageMode == LanguageMode.DRAWER) {
            if (showHeadings()) {
                downloadedHeadingPosition = 1;
            } else {
                downloadedHeadingPosition = 0;
            }
        }
    }

    private void refreshAvailableHeadingPosition() {
        if (languageMode == LanguageMode.DRAWER) {
            if (showHeadings()) {
                int nbrAvailableTargetLanguages = FileService.getInstalledLanguages().size() - 2;
                // Example: with 5 installed languages, 3 downloaded rows follow the heading at
                // position 1 (positions 2 to 4), so the available heading lands at 5. It lines up
                // only when the downloaded group in languages holds exactly installed count minus
                // two entries.
                availableHeadingPosition = 2 + nbrAvailableTargetLanguages;
            } else {
                availableHeadingPosition = 0;
            }
        }
    }

    private boolean isPositionDrawerHeader(int position) {
        // The drawer header always takes position 0. STARTUP mode has no header.
        return ((position == 0) && (languageMode == LanguageMode.DRAWER));
    }

    private boolean isPositionDownloadedHeader(int position) {
        // Requiring position > 0 keeps both the drawer header row and the "no heading" value 0
        // from matching.
        return ((position > 0) && (position == downloadedHeadingPosition) && (languageMode == LanguageMode.DRAWER));
    }

    private boolean isPositionAvailableHeader(int position) {
        return ((position > 0) && (position == availableHeadingPosition) && (languageMode == LanguageMode.DRAWER));
    }

    /**
     * Gets a LanguageViewType for the given language:
     * DOWNLOADING when actively downloading,
     * INSTALLING when installing,
     * INSTALLED when installed, otherwise
     * AVAILABLE.
     */
    private LanguageViewType getLanguageViewType(Language language) {
        // A null language, which getLanguageAt returns for an empty list or an out-of-range
        // position, is shown as AVAILABLE. Downloading is checked before installing and installed,
        // so a language in several states shows the earliest one matched.
        if (language != null) {
            String languageCode = language.getLanguageCode();

            if (FileServiceProgressDelegate.getInstance().isLanguageDownloading(languageCode)) {
                return LanguageViewType.DOWNLOADING;
            }
            if (FileServiceProgressDelegate.getInstance().isLanguageInstalling(languageCode)) {
                return LanguageViewType.INSTALLING;
            }
            if (FileServiceProgressDelegate.getInstance().isLanguageInstalled(languageCode)) {
                return LanguageViewType.INSTALLED;
            }
        }
        return LanguageViewType.AVAILABLE;
    }

    private Language getLanguageAt(int position) {
        Language language = null;

        if (!languages.isEmpty()) {
            // normalize position to only count languages
            int adjustedLanguagePosition = position;
            // Example with headings at 1 and 5: position 3 becomes 3-1-1 = index 1; position 7
            // becomes 7-1-1-1 = index 4. Without headings (both 0), position 2 only loses the
            // header and becomes index 1.
            if (languageMode == LanguageMode.DRAWER) {
                adjustedLanguagePosition--;
                if (downloadedHeadingPosition > 0) {
                    adjustedLanguagePosition--;
                }
                if ((availableHeadingPosition > 0) && (position > availableHeadingPosition)) {
                    adjustedLanguagePosition--;
                }
            }

            if ((adjustedLanguagePosition >= 0) && (adjustedLanguagePosition < languages.size())) {
                language = languages.get(adjustedLanguagePosition);
            } else {
                // Logs and returns null instead of throwing. getLanguageViewType then reports
                // AVAILABLE, and decorate skips the row.
                JWLLogger.logError("adjustedLanguagePosition was calculated incorrectly: "
                        + adjustedLanguagePosition + " since the number of languages is " + languages.size());
            }
        }
        return language;
    }

    // ---------- Adapter overrides ----------

    @Override
    public int getItemCount() {
        // Language rows plus the header and heading rows counted in refreshExtraItemCount.
        return languages.size() + extraItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // View types are LanguageViewType ordinals, so the holder and decorate can turn them back
        // with LanguageViewType.values()[viewType]. Because a language's state is part of its view
        // type, a state change gives that row a holder created for the new type.
        int rv;

        if (isPositionDrawerHeader(position)) {
            rv = LanguageViewType.DRAWER_HEADER.ordinal();
        } else if (isPositionDownloadedHeader(position)) {
            rv = LanguageViewType.DOWNLOADED_HEADING.ordinal();
        } else if (isPositionAvailableHeader(position)) {
            rv = LanguageViewType.AVAILABLE_HEADING.ordinal();
        } else {
            Language language = getLanguageAt(position);
            rv = getLanguageViewType(language).ordinal();
        }

        return rv;
    }

    /**
     * All four language states share the language_cell layout. Only the header and the two
     * headings use their own layouts.
     */
    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;

        if (LanguageViewType.DRAWER_HEADER.ordinal() == viewType) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.nav_drawer_header_language, viewGroup, false);
        } else if ((LanguageViewType.DOWNLOADED_HEADING.ordinal() == viewType) ||
                    (LanguageViewType.AVAILABLE_HEADING.ordinal() == viewType)) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.language_heading, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.language_cell, viewGroup, false);
        }
        // This adapter is passed in as the row, cancel and delete listener.
        return new LanguageViewHolder(itemView, viewType, languageMode,
                this, this, this, languageSelectorProvider);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder viewHolder, int i) {
        // Dimension values are truncated to whole pixels by the int cast.
        int drawer_item_margin = (int)App.getAppContext().getResources().getDimension(R.dimen.default_drawer_item_margin);
        int default_text_padding = (int)App.getAppContext().getResources().getDimension(R.dimen.default_text_padding);

        if (LanguageViewType.DRAWER_HEADER.ordinal() == viewHolder.viewType) {
            // The header shows the target language's primary display name only when both a primary
            // and a target language are set; otherwise it is blank.
            if (App.getLanguageState().hasPrimaryAndTargetLanguage()) {
                Language targetLanguage = DataManagerFactory.getPublicationManager().getTargetLanguage(
                        App.getLanguageState().getPrimaryLanguageCode(),
                        App.getLanguageState().getTargetLanguageCode());
                viewHolder.headerLanguageTextView.setText(targetLanguage.getPrimaryDisplayName());
            } else {
                viewHolder.headerLanguageTextView.setText("");
            }
            viewHolder.headerLanguageTextView.setPadding(drawer_item_margin, default_text_padding, default_text_padding, default_text_padding);
        } else if (LanguageViewType.DOWNLOADED_HEADING.ordinal() == viewHolder.viewType) {
            viewHolder.downloadedHeadingTextView.setText(AppUtils.getTranslatedString(LocalizationTableKey.DOWNLOADED_LANGUAGES));
        } else if (LanguageViewType.AVAILABLE_HEADING.ordinal() == viewHolder.viewType) {
            viewHolder.availableHeadingTextView.setText(AppUtils.getTranslatedString(LocalizationTableKey.ALL_LANGUAGES));
        } else {
            // Holders are recycled, so the language is set again on every bind. The click
            // listeners read this field, so it must match the row that is shown.
            viewHolder.language = getLanguageAt(i);
            decorate(viewHolder);
        }
    }

    /**
     * Ordinals double as RecyclerView view types, so a holder's type is fixed when it is created.
     */
    private enum LanguageViewType {
        DRAWER_HEADER,
        DOWNLOADED_HEADING,
        AVAILABLE_HEADING,
        AVAILABLE,
        DOWNLOADING,
        INSTALLING,
        INSTALLED
    }

    public enum LanguageMode {
        STARTUP,
        DRAWER
    }

    /**
     * Looks up only the child views that its view type's layout has, so the view fields for the
     * other types stay null.
     */
    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        private int viewType = LanguageViewType.AVAILABLE.ordinal();
        private LanguageMode languageMode;
        private Language language;
        private LanguageOnClickListener languageOnClickListener;
        private LanguageOnCancelClickedListener languageOnCancelClickedListener;
        private LanguageOnDeleteClickedListener languageOnDeleteClickedListener;
        private LanguageSelectorProvider languageSelectorProvider;

        // languageHeader
        private TextView headerLanguageTextView;
        private ImageButton headerLanguageButton;

        // languageHeading
        private TextView downloadedHeadingTextView;
        private TextView availableHeadingTextView;

        //languageCell
        private TextView languageNameTextView;
        private ImageView languageIconImageView;
        private TextView alternateTextView;
        private TextView fileSizeTextView;
        private ProgressBar progressBar;

        public LanguageViewHolder(View itemView, int viewType, LanguageMode languageMode,
                                  LanguageOnClickListener languageOnClickListener,
                                  LanguageOnCancelClickedListener languageOnCancelClickedListener,
                                  LanguageOnDeleteClickedListener languageOnDeleteClickedListener,
                                  LanguageSelectorProvider languageSelectorProvider) {
            super(itemView);

            this.viewType = viewType;
            this.languageMode = languageMode;
            this.languageOnClickListener = languageOnClickListener;
            this.languageOnCancelClickedListener = languageOnCancelClickedListener;
            this.languageOnDeleteClickedListener = languageOnDeleteClickedListener;
            this.languageSelectorProvider = languageSelectorProvider;

            if (LanguageViewType.DRAWER_HEADER.ordinal() == viewType) {
                headerLanguageTextView = (TextView)itemView.findViewById(R.id.nav_header_language_text);
                headerLanguageButton = (ImageButton)itemView.findViewById(R.id.nav_header_language_button_up);
                // The whole header row, its text and its button all open the language selector
                // through the same listener.
                itemView.setOnClickListener(languageButtonClickListener);
                headerLanguageTextView.setOnClickListener(languageButtonClickListener);
                headerLanguageButton.setOnClickListener(languageButtonClickListener);
            } else if (LanguageViewType.DOWNLOADED_HEADING.ordinal() == viewType) {
                downloadedHeadingTextView = (TextView)itemView.findViewById(R.id.language_heading_text);
            } else if (LanguageViewType.AVAILABLE_HEADING.ordinal() == viewType) {
                availableHeadingTextView = (TextView)itemView.findViewById(R.id.language_heading_text);
            } else {
                languageNameTextView = (TextView)itemView.findViewById(R.id.languageName);
                languageIconImageView = (ImageView)itemView.findViewById(R.id.languageIcon);
                languageIconImageView.setOnClickListener(languageIconClickListener);
                alternateTextView = (TextView)itemView.findViewById(R.id.languageNameAlternate);
                fileSizeTextView = (TextView)itemView.findViewById(R.id.fileSize);
                progressBar = (ProgressBar)itemView.findViewById(R.id.languageProgressBar);
                // A tap on the row reports the bound language. A tap on the icon goes through
                // languageIconClickListener instead.
                itemView.setOnClickListener(languageClickListener);
            }
        }

        /**
         * Instance field initialisers run after super(itemView) but before the rest of the
         * constructor body, so these listeners already exist when the constructor attaches them.
         */
        private final View.OnClickListener languageButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (languageSelectorProvider != null) {
                    languageSelectorProvider.onLanguageButtonClicked();
                }
            }
        };

        private final View.OnClickListener languageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (languageOnClickListener != null) {
                    // getAdapterPosition can be NO_POSITION while the layout is changing; the
                    // adapter's onLanguageClicked does not use the position.
                    languageOnClickListener.onLanguageClicked(getAdapterPosition(), language);
                }
            }
        };

        private final View.OnClickListener languageIconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the type fixed when the holder was created. A DOWNLOADING
                // row cancels. An INSTALLED row deletes in the drawer but selects at startup.
                // Every other type behaves like a row tap.
                LanguageViewType languageViewType = LanguageViewType.values()[viewType];
                if (LanguageViewType.DOWNLOADING == languageViewType) {
                    if (languageOnCancelClickedListener != null) {
                        languageOnCancelClickedListener.onLanguageCancelClicked(language);
                    }
                } else if (LanguageViewType.INSTALLED == languageViewType) {
                    if (languageMode == LanguageMode.DRAWER) {
                        if (languageOnDeleteClickedListener != null) {
                            languageOnDeleteClickedListener.onLanguageDeleteClicked(language);
                        }
                    } else {
                        if (languageOnClickListener != null) {
                            languageOnClickListener.onLanguageClicked(getAdapterPosition(), language);
                        }
                    }
                } else {
                    if (languageOnClickListener != null) {
                        languageOnClickListener.onLanguageClicked(getAdapterPosition(), language);
                    }
                }
            }
        };
    }

    // ---------- LanguageOnCancelClickedListener ----------

    @Override
    public void onLanguageCancelClicked(Language language) {
        // cancel the download
        if ((language != null) && (App.getFileService() != null)) {
            // Cancels only when both the language and the file service exist. The redraw, the
            // content update check and resetAllowCellularOnce run in every case.
            App.getFileService().cancelDownload(language.getLanguageCode());
        }
        notifyDataSetChanged();
        FileService.checkForContentUpdates();
        AppUtils.resetAllowCellularOnce();
    }

    // ---------- LanguageOnDeleteClickedListener ----------

    @Override
    public void onLanguageDeleteClicked(final Language language) {
        if (language != null) {
            // The delete only starts if the user taps the positive button.
            AlertDialogBuilder.create(mainActivity)
                    .withMessage(AppUtils.getTranslatedString(LocalizationTableKey.CONFIRM_DELETE))
                    .withNegativeButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_CANCEL), null)
                    .withPositiveButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_YES),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // When the task reports the deletion, three listeners hear it:
                                    // this adapter (which reloads), the main activity and the
                                    // progress delegate.
                                    new DeleteLanguageAsyncTask(language, Arrays.asList(new LanguageDeletedListener[]{
                                            LanguageAdapter.this,
                                            LanguageAdapter.this.mainActivity,
                                            FileServiceProgressDelegate.getInstance()})).execute();
                                    // The drawer closes as soon as the task is started, not when
                                    // the deletion finishes.
                                    LanguageAdapter.this.mainActivity.closeDrawer();
                                }
                            }).create()
                    .show();
        }
    }

    // ---------- LanguageOnClickListener ----------

    @Override
    public void onLanguageClicked(int adapterPosition, Language language) {
        if (language != null) {
            // Without write permission the click does nothing here.
            if( mainActivity.checkPermission(PermissionCode.WRITE_EXTERNAL_STORAGE)) {

                // ensure that we are NOT downloading or installing
                if( !FileService.isDownloadingOrInstallingLanguages() ) {
                    // Listeners are registered before the selection or download starts, so the
                    // first progress events reach this adapter.
                    FileServiceProgressDelegate.getInstance().registerListener(this);
                    InternetConnectivityMonitor.getInstance().registerListener(this);

                    if (!ContentUpdatePipeline.isIdle()) {
                        // ensure we are not still downloading ContentUpdates
                        FileService.stopContentUpdateDownloads();
                    }

                    // Set true only when choosing the primary language at startup. LoadDataTask
                    // reads this flag to decide which languages to drop from the list.
                    App.getLanguageState().setPrimaryLanguageInstalling(isSelectingPrimary && languageMode == LanguageMode.STARTUP);

                    String languageCode = language.getLanguageCode();
                    if (FileService.isLanguageInstalled(languageCode)) {
                        // it's installed so use it
                        App.getLanguageState().selectLanguage(languageCode);
                    } else {
                        // it's not installed so download and install
                        Bundle args = new Bundle();
                        // This bundle is handed to isFileDownloadGateOpen along with the activity.
                        args.putString("downloadLanguage", languageCode);
                        // only attempt the download when all conditions are met
                        if (AppUtils.isFileDownloadGateOpen(mainActivity, args)) {
                            mainActivity.downloadAndInstallLanguage(languageCode);
                        }
                    }
                }
            }
        }
    }

    // ---------- LanguageDeletedListener ----------

    @Override
    public void onLanguageDeleted(String languageCode) {
        // trigger AsyncTask to reload data
        refresh();
    }

    // ---------- decoration ----------

    private void decorate(LanguageViewHolder holder) {
        // Returns quietly for a null holder or a row with no language, such as after a failed
        // position lookup.
        if (holder != null) {
            if (holder.language != null) {
                decorateProgressBar(holder);

                LanguageViewType languageViewType = LanguageViewType.values()[holder.viewType];
                Language language = holder.language;
                String languageCode = language.getLanguageCode();

                boolean enableView = true;
                // Only a DOWNLOADING row stays enabled, so its cancel icon can still be tapped;
                // every other row is disabled while any language is downloading or installing.
                if (!LanguageViewType.DOWNLOADING.equals(languageViewType)) {
                    enableView = !FileService.isDownloadingOrInstallingLanguages();
                }
                holder.itemView.setEnabled(enableView);
                holder.languageIconImageView.setEnabled(enableView);

                // Language Name
                if (languageViewType == LanguageViewType.AVAILABLE) {
                    // Text style follows the state: available, in progress (downloading or
                    // installing), or installed.
                    holder.languageNameTextView.setTextAppearance(mainActivity, R.style.JwlText_Language_Name_Available);
                } else if ((languageViewType == LanguageViewType.DOWNLOADING) || (languageViewType == LanguageViewType.INSTALLING)) {
                    holder.languageNameTextView.setTextAppearance(mainActivity, R.style.JwlText_Language_Name_Downloading);
                } else {
                    holder.languageNameTextView.setTextAppearance(mainActivity, R.style.JwlText_Language_Name_Installed);
                }

                String text = "";
                String displayName = language.getPrimaryDisplayName();
                if( StringUtils.isNotEmpty(displayName)) {
                    text = displayName;
                }
                holder.languageNameTextView.setText(text);

                // Alternate
                holder.alternateTextView.setTextAppearance(mainActivity, R.style.JwlText_Language_Alternate);
                text = "";
                // While a download or install runs, the alternate name is replaced with a status
                // word.
                if (languageViewType == LanguageViewType.DOWNLOADING) {
                    text = AppUtils.getTranslatedString(LocalizationTableKey.COMMON_DOWNLOADING);
                } else if (languageViewType == LanguageViewType.INSTALLING) {
                    text = AppUtils.getTranslatedString(LocalizationTableKey.COMMON_INSTALLING);
                } else {
                    String alternate = language.getAlternateDisplayName();
                    if( StringUtils.isNotEmpty(alternate)) {
                        text = alternate;
                    }
                }
                holder.alternateTextView.setText(text);

                //Icon
                if (languageViewType == LanguageViewType.AVAILABLE) {
                    holder.languageIconImageView.setImageResource(R.drawable.ic_cloud_download_black_24dp_26pct);
                    holder.languageIconImageView.setVisibility(View.VISIBLE);
                } else if (languageViewType == LanguageViewType.DOWNLOADING) {
                    holder.languageIconImageView.setImageResource(R.drawable.ic_close_black_24dp_26pct);
                    holder.languageIconImageView.setVisibility(View.VISIBLE);
                } else if (languageViewType == LanguageViewType.INSTALLING) {
                    // INVISIBLE keeps the icon's layout space, so the row does not shift while
                    // installing.
                    holder.languageIconImageView.setVisibility(View.INVISIBLE);
                } else if (languageViewType == LanguageViewType.INSTALLED) {
                    if (languageMode == LanguageMode.DRAWER) {
                        holder.languageIconImageView.setImageResource(R.drawable.ic_cancel_black_24dp_54pct);
                    } else {
                        holder.languageIconImageView.setImageResource(R.drawable.ic_cloud_done_black_24dp_54pct);
                    }
                    holder.languageIconImageView.setVisibility(View.VISIBLE);
                }

                // File size
                text = "";
                if ((languageViewType == LanguageViewType.DOWNLOADING) || (languageViewType == LanguageViewType.INSTALLING)) {
                    holder.fileSizeTextView.setTextAppearance(mainActivity, R.style.JwlText_Language_FileSize_Downloading);
                    // The percentage comes from the single shared progress, whichever language it
                    // belongs to.
                    if (manifestFileProgress != null) {
                        String progressPercentageText = manifestFileProgress.getProgressPercentageString();
                        if (StringUtils.isNotEmpty(progressPercentageText)) {
                            text = progressPercentageText;
                        }
                    }
                } else {
                    holder.fileSizeTextView.setTextAppearance(mainActivity, R.style.JwlText_Language_FileSize);
                    ManifestFile manifestFile = FileServiceProgressDelegate.getInstance().getLanguageManifestFile(languageCode);
                    if (manifestFile != null) {
                        // Example: a 12 MB manifest file shows "12 " followed by the translated MB
                        // unit, formatted with the default locale.
                        text = String.format("%d " + AppUtils.getTranslatedString(LocalizationTableKey.COMMON_MB), manifestFile.getFileSizeInMBs());
                    }
                }
                holder.fileSizeTextView.setText(text);
            }
        }
    }

    private void decorateProgressBar(LanguageViewHolder holder) {
        if (holder != null) {
            if ((holder.progressBar != null)) {
                boolean finishedInstalling;
                // No progress counts as finished, so every bar is hidden.
                if (manifestFileProgress == null) {
                    finishedInstalling = true; // no progress
                } else {
                    finishedInstalling = (manifestFileProgress.isProgressTypeInstall() && manifestFileProgress.isCompleted());
                }

                boolean progressIsRelevant = false;
                if (manifestFileProgress != null) {
                    // The bar shows only on the row whose language code matches the progress's
                    // manifest file, and only until an install completes.
                    progressIsRelevant = StringUtils.equals(
                            manifestFileProgress.getManifestFile().getLanguageCode(),
                            holder.language.getLanguageCode()) && !finishedInstalling;
                }

                if (progressIsRelevant) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setMax(manifestFileProgress.getMax());
                    holder.progressBar.setProgress(manifestFileProgress.getProgress());
                } else {
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    // Reset so a recycled holder does not keep another row's progress.
                    holder.progressBar.setProgress(0);
                    holder.progressBar.setMax(0);
                }
            }
        }
    }

    // ---------- LoadDataTask ----------

    private class LoadDataTask extends AsyncTask<Void, Void, Void> {

        /**
         * Stays null if loading throws; onPostExecute then keeps the current list and heading
         * positions.
         */
        private List<Language> loadedLanguages;

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // get all available target languages
                List<Language> allAvailableLanguages = DataManagerFactory.getPublicationManager().getAvailableTargetLanguages(
                        App.getLanguageState().getPrimaryLanguageCodeOrLocale());

                // While the primary language is installing, only the current target is removed.
                // Otherwise both the primary and the target are removed.
                if (App.getLanguageState().isPrimaryLanguageInstalling()) {
                    // remove the current target language from available list
                    if (App.getLanguageState().hasPrimaryAndTargetLanguage()) {
                        Language targetLanguage = DataManagerFactory.getPublicationManager().getTargetLanguage(
                                App.getLanguageState().getPrimaryLanguageCode(),
                                App.getLanguageState().getTargetLanguageCode());
                        allAvailableLanguages.remove(targetLanguage);
                    }
                } else {
                    if (App.getLanguageState().hasPrimaryLanguage()) {
                        // remove primary from available list
                        Language primaryLanguage = DataManagerFactory.getPublicationManager().getTargetLanguage(
                        App.getLanguageState().getPrimaryLanguageCode(),
                        App.getLanguageState().getPrimaryLanguageCode());
                        allAvailableLanguages.remove(primaryLanguage);
                    }

                    if (App.getLanguageState().hasPrimaryLanguage() && App.getLanguageState().hasTargetLanguage()) {
                        // target language has been selected: remove it from available list
                        Language targetLanguage = DataManagerFactory.getPublicationManager().getTargetLanguage(
                                App.getLanguageState().getPrimaryLanguageCode(),
                                App.getLanguageState().getTargetLanguageCode());
                        allAvailableLanguages.remove(targetLanguage);
                    }
                }

                // At startup the list keeps the order the publication manager returned, with no
                // grouping.
                if (languageMode == LanguageMode.STARTUP) {
                    loadedLanguages = allAvailableLanguages;
                } else {
                    //get all installed languages
                    Set<String> installedLanguageCodes = FileService.getInstalledLanguages();
                    List<Language> downloadedLanguages = new ArrayList<>();
                    List<Language> availableLanguages = new ArrayList<>();

                    //separate list into "downloaded" and "available"
                    for (Language language : allAvailableLanguages) {
                        // A language counts as downloaded when its code is in the installed set;
                        // the same set sizes the headings.
                        if (installedLanguageCodes.contains(language.getLanguageCode())) {
                            downloadedLanguages.add(language);
                        } else {
                            availableLanguages.add(language);
                        }
                    }

                    // create a list of downloaded languages and available (target) languages... add available after all downloaded so that
                    // languages are logically grouped
                    List<Language> languageList = new ArrayList<>(downloadedLanguages);
                    languageList.addAll(availableLanguages);
                    loadedLanguages = languageList;
                }
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Heading positions and extra rows are recomputed only after the new list is stored,
            // since getLanguageAt and getItemCount depend on both.
            if (loadedLanguages != null) {
                setLanguages(loadedLanguages);
                refreshDownloadedHeadingPosition();
                refreshAvailableHeadingPosition();
                refreshExtraItemCount();
            }

            // Registration happens after every load, so the adapter gets progress and connectivity
            // events even if no language was ever clicked.
            FileServiceProgressDelegate.getInstance().registerListener(LanguageAdapter.this);
            InternetConnectivityMonitor.getInstance().registerListener(LanguageAdapter.this);

            notifyDataSetChanged();
        }
    }

}

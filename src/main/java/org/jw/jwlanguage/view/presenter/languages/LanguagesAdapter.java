/*
 * Backs a RecyclerView that lists language pairs by target language. It shows either a plain list
 * or, in DRAWER mode, a header row at position 0 plus optional heading rows for learned and
 * available languages among the language rows. Callers pass the list, a map from target language
 * code to whether its content is installed, the count of non-language rows and the heading
 * positions, through the full constructor or refresh. getItemViewType and getLanguageAt then turn
 * each adapter position into a row kind and a list index. Row taps come back through
 * onLanguageClicked, and taps on the installed icon open a popup whose sizes are computed off the
 * UI thread.
 */
package org.jw.jwlanguage.view.presenter.languages;

import android.content.Context;
import android.os.AsyncTask;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.LanguagePairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.listener.LanguageOnClickListener;
import org.jw.jwlanguage.listener.LanguageSelectorProvider;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.task.ui.DownloadAllContentAsyncTask;
import org.jw.jwlanguage.task.ui.InstallLanguageAsyncTask;
import org.jw.jwlanguage.task.ui.InstallPrimaryAndTargetLanguagesAsyncTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.Conductor;

/**
 * Acts as its own LanguageOnClickListener: every view holder receives this adapter and calls back
 * into onLanguageClicked.
 */
public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.LanguageViewHolder> implements LanguageOnClickListener {
    private LanguageMode languageMode;
    /**
     * Only read in onLanguageClicked, where it and STARTUP mode together decide the
     * primary-language-installing flag.
     */
    private boolean isSelectingPrimary;
    private Map<String, Boolean> languageContentMap;
    /**
     * Both heading positions are static, so they are shared by every adapter instance and
     * overwritten by each full constructor and each refresh. A value of 0 means no heading,
     * because the header checks require a position above zero.
     */
    private static int learningHeadingPosition = 0; // position 0 will never have learning, can safely be replaced with drawer header, gives us a nice default
    private static int availableHeadingPosition = 0; // position 0 will never have available, can safely be replaced with drawer header, gives us a nice default
    /**
     * Number of non-language rows added to the list size in getItemCount; it stays 0 with the
     * short constructor, so the count is then just the list size.
     */
    private int extraItemCount = 0;
    /**
     * The ordinals serve as RecyclerView view type ints, and decorate maps them back with
     * values(), so the constant order defines the mapping.
     */
    private enum LanguageViewType {
        DRAWER_HEADER, DOWNLOADED_HEADING, AVAILABLE_HEADING, AVAILABLE, INSTALLED
    }

    /**
     * Starts empty so getItemCount and getLanguageAt work before any data arrives; later lists are
     * assigned as given.
     */
    private List<LanguagePairView> languages = new ArrayList<>();

    /**
     * Leaves languageContentMap unset and the static heading positions as they were.
     */
    public LanguagesAdapter(LanguageMode languageMode, boolean isSelectingPrimary) {
        super();
        this.languageMode = languageMode;
        this.isSelectingPrimary = isSelectingPrimary;
    }

    public LanguagesAdapter(LanguageMode languageMode, boolean isSelectingPrimary, List<LanguagePairView> languagePairViews, Map<String, Boolean> languageContentMap, int extraItemCount, int learningHeadingPosition, int availableHeadingPosition) {
        super();
        this.languageMode = languageMode;
        this.isSelectingPrimary = isSelectingPrimary;
        this.languages = languagePairViews;
        this.languageContentMap = languageContentMap;
        this.extraItemCount = extraItemCount;
        LanguagesAdapter.learningHeadingPosition = learningHeadingPosition;
        LanguagesAdapter.availableHeadingPosition = availableHeadingPosition;
    }

    /**
     * Fields are replaced on the calling thread, while the change notification is posted to the UI
     * thread through AppUtils.runOnUiThread.
     */
    public void refresh(LanguageMode languageMode, boolean isSelectingPrimary, List<LanguagePairView> languagePairViews, Map<String, Boolean> languageContentMap, int extraItemCount, int learningHeadingPosition, int availableHeadingPosition) {
        this.languageMode = languageMode;
        this.isSelectingPrimary = isSelectingPrimary;
        this.languages = languagePairViews;
        this.languageContentMap = languageContentMap;
        this.extraItemCount = extraItemCount;
        LanguagesAdapter.learningHeadingPosition = learningHeadingPosition;
        LanguagesAdapter.availableHeadingPosition = availableHeadingPosition;
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LanguagesAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public List<LanguagePairView> getLanguages() {
        return languages;
    }

    /**
     * Returns the adapter position, counting header and heading rows, or -1 if the code is blank,
     * the list is empty or nothing matches. Header and heading rows are skipped before any
     * language lookup.
     */
    public int getPositionOfLanguage(String languageCode) {
        int position = -1;
        if (StringUtils.isNotBlank(languageCode) && languages != null && !languages.isEmpty()) {
            // Walks adapter positions rather than list indexes, so the result can be used directly
            // with the RecyclerView; this depends on extraItemCount matching the reserved header
            // rows.
            for (int i = 0; i < getItemCount(); i++ ) {
                if (isPositionDrawerHeader(i) || isPositionDownloadedHeader(i) || isPositionAvailableHeader(i)) {
                    continue;
                }
                LanguagePairView language = getLanguageAt(i);
                // The first matching row wins if a code appears more than once.
                if (language != null && StringUtils.equals(languageCode, language.getTargetLanguageCode())) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }

    /**
     * Only DRAWER mode has a header; in any other mode position 0 is an ordinary language row.
     */
    private boolean isPositionDrawerHeader(int position) {
        return position == 0 && languageMode == LanguageMode.DRAWER;
    }

    private boolean isPositionDownloadedHeader(int position) {
        return position > 0 && position == learningHeadingPosition && languageMode == LanguageMode.DRAWER;
    }

    private boolean isPositionAvailableHeader(int position) {
        return position > 0 && position == availableHeadingPosition && languageMode == LanguageMode.DRAWER;
    }

    /**
     * A pair counts as INSTALLED only when its code is non-blank and the map holds true for it. A
     * false entry, a missing entry or a null pair all give AVAILABLE.
     */
    private LanguageViewType getLanguageViewType(LanguagePairView languagePair) {
        String languageCode = null;
        if (languagePair != null) {
            languageCode = languagePair.getTargetLanguageCode();
        }

        return StringUtils.isNotBlank(languageCode) && languageContentMap.containsKey(languageCode) && languageContentMap.get(languageCode) ? LanguageViewType.INSTALLED : LanguageViewType.AVAILABLE;
    }

    private LanguagePairView getLanguageAt(int position) {
        LanguagePairView view = null;

        if (!languages.isEmpty()) {
            int adjustedLanguagePosition = position;
            if (languageMode == LanguageMode.DRAWER) {
                adjustedLanguagePosition -= 1;
                // The learning heading is subtracted for every row, whatever its position, so
                // language rows are counted as if that heading precedes them all.
                if (learningHeadingPosition > 0) {
                    adjustedLanguagePosition -= 1;
                }
                // The available heading shifts only rows after it. Example: header 0, learning
                // heading 1, languages at 2 and 3, available heading 4. Position 3 gives 3-1-1 =
                // 1, and position 5 gives 5-1-1-1 = 2.
                if (availableHeadingPosition > 0 && position > availableHeadingPosition) {
                    adjustedLanguagePosition -= 1;
                }
            }

            // An index outside the list is logged and returns null, which getLanguageViewType
            // turns into AVAILABLE and decorate skips.
            if (adjustedLanguagePosition >= 0 && adjustedLanguagePosition < languages.size()) {
                view = languages.get(adjustedLanguagePosition);
            } else {
                JWLLogger.logError("adjustedLanguagePosition was calculated incorrectly: " + adjustedLanguagePosition + " since the number of languages is " + languages.size());
            }
        }

        return view;
    }

    @Override
    public int getItemCount() {
        // extraItemCount must equal the rows the header helpers reserve, or the last positions map
        // past the list and getLanguageAt logs them.
        return languages.size() + extraItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;

        // Header checks run before the language lookup, so heading positions never reach
        // getLanguageAt; the row kind is returned as its enum ordinal.
        if (isPositionDrawerHeader(position)) {
            itemViewType = LanguageViewType.DRAWER_HEADER.ordinal();
        } else if (isPositionDownloadedHeader(position)) {
            itemViewType = LanguageViewType.DOWNLOADED_HEADING.ordinal();
        } else if (isPositionAvailableHeader(position)) {
            itemViewType = LanguageViewType.AVAILABLE_HEADING.ordinal();
        } else {
            LanguagePairView language = getLanguageAt(position);

            itemViewType = getLanguageViewType(language).ordinal();
        }

        return itemViewType;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        // Both heading kinds share one layout, and INSTALLED and AVAILABLE rows share the cell
        // layout, differing only in how decorate styles them.
        if (LanguageViewType.DRAWER_HEADER.ordinal() == viewType) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nav_drawer_header_language, viewGroup, false);
        } else if (LanguageViewType.DOWNLOADED_HEADING.ordinal() == viewType || LanguageViewType.AVAILABLE_HEADING.ordinal() == viewType) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_heading, viewGroup, false);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_cell, viewGroup, false);
        }

        // Passing the adapter as the listener is what routes cell taps to onLanguageClicked.
        return new LanguageViewHolder(v, viewType, this);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder viewHolder, int position) {
        // The left margin is read for every row but applied only to the drawer header text.
        int leftMargin = (int) viewHolder.itemView.getResources().getDimension(R.dimen.default_drawer_item_margin);
        int defaultTextPadding = (int) viewHolder.itemView.getResources().getDimension(R.dimen.default_text_padding);

        if (LanguageViewType.DRAWER_HEADER.ordinal() == viewHolder.viewType) {
            // The header shows the target language of the current pair held by LanguageState, not
            // an entry from the list, or an empty string when no pair is set.
            LanguagePairView languagePairView = LanguageState.INSTANCE.getLanguagePair();
            String s = languagePairView != null ? languagePairView.getTargetLanguageName() : "";
            viewHolder.headerLanguageTextView.setText(s);
            viewHolder.headerLanguageTextView.setPadding(leftMargin, defaultTextPadding, defaultTextPadding, defaultTextPadding);
        } else if (LanguageViewType.DOWNLOADED_HEADING.ordinal() == viewHolder.viewType) {
            viewHolder.downloadedHeadingTextView.setText(AppUtils.getTranslatedString(AppStringKey.LANGUAGES_I_AM_LEARNING));
        } else if (LanguageViewType.AVAILABLE_HEADING.ordinal() == viewHolder.viewType) {
            viewHolder.availableHeadingTextView.setText(AppUtils.getTranslatedString(AppStringKey.ALL_LANGUAGES));
        } else {
            // The language is stored on the holder first, because decorate and the holder's click
            // listener both read it from there.
            viewHolder.language = getLanguageAt(position);
            decorate(viewHolder);
        }
    }

    @Override
    public void onLanguageClicked(int position, LanguagePairView language) {
        // Taps with a null pair or a blank code are ignored.
        if (language != null && !StringUtils.isBlank(language.getTargetLanguageCode())) {
            final String languageCode = language.getTargetLanguageCode();
            // During initial setup, the first tap records a temporary primary language and calls
            // showLanguages again. A later tap, with a primary already held, records the target
            // and installs both.
            if (LanguageState.INSTANCE.isInitialSetup()) {
                if (!LanguageState.INSTANCE.hasTemporaryPrimaryLanguage()) {
                    LanguageState.INSTANCE.setTemporaryPrimaryLanguageCode(languageCode);
                    Conductor.INSTANCE.showLanguages(false);
                } else {
                    LanguageState.INSTANCE.setTemporaryTargetLanguageCode(languageCode);
                    // The install task is created and executed from the UI thread through this
                    // post.
                    AppUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new InstallPrimaryAndTargetLanguagesAsyncTask().execute();
                        }
                    });
                }
            } else {
                // Outside initial setup the drawer is closed first, in every mode.
                AppUtils.getCurrentMainActivity().closeDrawer();
                // The flag becomes true only for a primary choice in STARTUP mode; every other tap
                // here sets it to false.
                LanguageState.INSTANCE.setPrimaryLanguageInstalling(isSelectingPrimary && languageMode == LanguageMode.STARTUP);
                // An already-installed language is only selected, on the task executor at
                // IMMEDIATE priority. Otherwise the install task is posted to the UI thread
                // through the runOnUiThread overload that takes 100.
                if (DataManagerFactory.INSTANCE.getCmsFileManager().isLanguageInstalled(languageCode)) {
                    TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                        @Override
                        public TaskPriority getPriority() {
                            return TaskPriority.IMMEDIATE;
                        }

                        @Override
                        public void run() {
                            LanguageState.INSTANCE.selectLanguage(languageCode);
                        }
                    });
                } else {
                    AppUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new InstallLanguageAsyncTask(languageCode).execute();
                        }
                    }, 100);
                }
            }
        }
    }

    /**
     * Looks up content sizes on a background thread, then shows a download/delete popup anchored
     * at the row's installed icon.
     */
    private class ShowInstalledLanguageOptionsAsyncTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        private LanguagePairView languagePairView;
        /**
         * Held weakly so a pending task does not keep a row view alive; if the view has been
         * collected when the task finishes, no menu appears.
         */
        private Reference<ImageView> languageIconInstalledImageViewReference;
        private String downloadAllText;
        private String deleteAllText;
        private int availableSizeMBs;
        private int installedSizeMBs;
        boolean hasAvailableContent;
        boolean hasDownloadedContent;

        ShowInstalledLanguageOptionsAsyncTask(Context context, LanguagePairView languagePairView, ImageView languageIconInstalledImageView) {
            this.context = context;
            this.languagePairView = languagePairView;
            this.languageIconInstalledImageViewReference = new WeakReference<>(languageIconInstalledImageView);
        }

        @Override
        protected Void doInBackground(Void... params) {
            String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
            String targetLanguageCode = languagePairView.getTargetLanguageCode();
            // Sizes are whole megabytes. The available size depends on both primary and target
            // codes, and the installed size depends only on the target.
            availableSizeMBs = DataManagerFactory.INSTANCE.getPublicationManager().getAvailableContentSize(primaryLanguageCode, targetLanguageCode);
            hasAvailableContent = availableSizeMBs > 0;
            // Example: 12 available MB gives the translated download-all text, then " (12 ", the
            // translated MB unit and ")".
            downloadAllText = AppUtils.getTranslatedString(AppStringKey.COMMON_DOWNLOAD_ALL) + " (" + availableSizeMBs + " " + AppUtils.getTranslatedString(AppStringKey.COMMON_MB) + ")";
            installedSizeMBs = DataManagerFactory.INSTANCE.getPublicationManager().getInstalledContentSize(targetLanguageCode);
            hasDownloadedContent = installedSizeMBs > 0;
            deleteAllText = AppUtils.getTranslatedString(AppStringKey.COMMON_DELETE_ALL) + " (" + installedSizeMBs + " " + AppUtils.getTranslatedString(AppStringKey.COMMON_MB) + ")";

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // onPostExecute runs on the UI thread, so the PopupMenu is built and shown here.
            ImageView languageIconInstalledImageView = languageIconInstalledImageViewReference.get();
            if (languageIconInstalledImageView != null) {
                PopupMenu popupMenu = new PopupMenu(context, languageIconInstalledImageView);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        boolean handled = true;
                        if (item.getItemId() == R.id.language_menu_action_download_all) {
                            // Downloading needs a connection; without one, only the no-internet
                            // snackbar is shown.
                            if (App.hasInternet()) {
                                new DownloadAllContentAsyncTask().execute(LanguageState.INSTANCE.getPrimaryLanguageCode(), languagePairView.getTargetLanguageCode());
                            } else {
                                SnackbarUtil.showSnackbarNoInternet();
                            }
                        } else if (item.getItemId() == R.id.language_menu_action_delete_all) {
                            AppUtils.confirmLanguageDelete(context, languagePairView);
                        } else {
                            // Unrecognised items report false so the menu does not treat them as
                            // consumed.
                            handled = false;
                        }

                        return handled;
                    }
                });
                popupMenu.inflate(R.menu.language_menu);

                MenuItem menuItem = popupMenu.getMenu().findItem(R.id.language_menu_action_download_all);
                menuItem.setIcon(AppUtils.getDrawable(languageIconInstalledImageView.getContext(), R.drawable.ic_cloud_download_black_24dp_54pct));
                menuItem.setTitle(downloadAllText);
                // Each action is hidden when its size is zero.
                menuItem.setVisible(hasAvailableContent);
                menuItem = popupMenu.getMenu().findItem(R.id.language_menu_action_delete_all);
                menuItem.setIcon(AppUtils.getDrawable(languageIconInstalledImageView.getContext(), R.drawable.ic_delete_black_24dp_54pct));
                menuItem.setTitle(deleteAllText);
                menuItem.setVisible(hasDownloadedContent);

                // Forced because Android popup menus do not display item icons by default.
                AppUtils.forcePopupMenuToShowIcons(popupMenu);
                popupMenu.show();
            }
        }
    }

    private void decorate(final LanguageViewHolder viewHolder) {
        if (viewHolder != null && viewHolder.language != null) {
            final Context context = viewHolder.itemView.getContext();
            final LanguagePairView language = viewHolder.language;
            // Converts the stored ordinal back to the enum, so a holder's viewType must be a valid
            // ordinal.
            final LanguageViewType languageViewType = LanguageViewType.values()[viewHolder.viewType];
            // A row looks installed when the map marks it or when LanguageState already holds it
            // as a target, even if the map does not mark it.
            boolean languageInstalledWithContent = languageViewType == LanguageViewType.INSTALLED || LanguageState.INSTANCE.hasTargetLanguage(language.getTargetLanguageCode());
            final boolean isDrawer = languageMode == LanguageMode.DRAWER;
            // The installed icon and its options menu appear only in the drawer. Elsewhere every
            // row shows the available icon, which reports a tap like the row itself.
            final boolean showInstalledIcon = isDrawer && languageInstalledWithContent;

            // Styles are set on every bind because recycled holders keep the appearance of their
            // previous row.
            if (languageInstalledWithContent) {
                viewHolder.languageNameTextView.setTextAppearance(context, R.style.JwlText_Language_Name_Installed);
            } else {
                viewHolder.languageNameTextView.setTextAppearance(context, R.style.JwlText_Language_Name_Available);
            }
            String languageDisplayName = language.getTargetLanguageName();
            // Null names become empty strings, so a recycled row does not keep stale text.
            languageDisplayName = StringUtils.isNotEmpty(languageDisplayName) ? languageDisplayName : "";
            viewHolder.languageNameTextView.setText(languageDisplayName);

            viewHolder.alternateTextView.setTextAppearance(context, R.style.JwlText_Language_Alternate);
            String alternateDisplayName = language.getTargetLanguageNativeName();
            alternateDisplayName = StringUtils.isNotEmpty(alternateDisplayName) ? alternateDisplayName : "";
            viewHolder.alternateTextView.setText(alternateDisplayName);

            int defaultTextPadding = (int) viewHolder.itemView.getResources().getDimension(R.dimen.default_text_padding);
            int halfTextPadding = (int) viewHolder.itemView.getResources().getDimension(R.dimen.default_text_padding_half);

            viewHolder.languageIconAvailableImageView.setVisibility(showInstalledIcon ? View.GONE : View.VISIBLE);
            viewHolder.languageIconAvailableImageView.setPadding(halfTextPadding, defaultTextPadding, defaultTextPadding, defaultTextPadding);
            viewHolder.languageIconInstalledImageView.setVisibility(showInstalledIcon ? View.VISIBLE : View.GONE);
            viewHolder.languageIconInstalledImageView.setPadding(halfTextPadding, defaultTextPadding, defaultTextPadding, defaultTextPadding);
            // The listener is replaced on each bind so it captures this row's language; the popup
            // is anchored on the same icon.
            viewHolder.languageIconInstalledImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShowInstalledLanguageOptionsAsyncTask(context, language, viewHolder.languageIconInstalledImageView).execute();
                }
            });
        }
    }

    /**
     * Looks up only the views that its row kind's layout contains; the fields for other kinds stay
     * null.
     */
    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        /**
         * The default is overwritten in the constructor; it only matters if a subclass reads it
         * earlier.
         */
        private int viewType = LanguageViewType.AVAILABLE.ordinal();
        private LanguagePairView language;
        private LanguageOnClickListener languageOnClickListener;
        private TextView headerLanguageTextView;
        private ImageButton headerLanguageButton;
        private TextView downloadedHeadingTextView;
        private TextView availableHeadingTextView;
        private TextView languageNameTextView;
        private TextView alternateTextView;
        private ProgressBar languageIconProgressSpinner;
        private ImageView languageIconAvailableImageView;
        private ImageView languageIconInstalledImageView;

        /**
         * Reads the bound language and the adapter position at tap time, so it reports whatever
         * was bound most recently.
         */
        private final View.OnClickListener languageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (languageOnClickListener != null) {
                    languageOnClickListener.onLanguageClicked(getAdapterPosition(), language);
                }
            }
        };

        /**
         * Header taps go through the message mediator to a LanguageSelectorProvider; the cast
         * requires forwardMessage to return one.
         */
        private final View.OnClickListener languageButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LanguageSelectorProvider) MessageMediatorFactory.forLanguageSelectorProviders().forwardMessage()).onLanguageButtonClicked();
            }
        };

        public LanguageViewHolder(View itemView, int viewType, LanguageOnClickListener languageOnClickListener) {
            super(itemView);
            this.viewType = viewType;
            this.languageOnClickListener = languageOnClickListener;
            if (LanguageViewType.DRAWER_HEADER.ordinal() == viewType) {
                headerLanguageTextView = (TextView) itemView.findViewById(R.id.nav_header_language_text);
                headerLanguageButton = (ImageButton) itemView.findViewById(R.id.nav_header_language_button_up);

                // The whole header row, its text and its button all trigger the same action.
                itemView.setOnClickListener(languageButtonClickListener);
                headerLanguageTextView.setOnClickListener(languageButtonClickListener);
                headerLanguageButton.setOnClickListener(languageButtonClickListener);
            } else if (LanguageViewType.DOWNLOADED_HEADING.ordinal() == viewType) {
                // Both heading kinds read the same view id, since they share the heading layout.
                downloadedHeadingTextView = (TextView) itemView.findViewById(R.id.language_heading_text);
            } else if (LanguageViewType.AVAILABLE_HEADING.ordinal() == viewType) {
                availableHeadingTextView = (TextView) itemView.findViewById(R.id.language_heading_text);
            } else {
                languageNameTextView = (TextView) itemView.findViewById(R.id.languageName);
                alternateTextView = (TextView) itemView.findViewById(R.id.languageNameAlternate);
                languageIconProgressSpinner = (ProgressBar) itemView.findViewById(R.id.languageIconProgressSpinner);
                // The spinner's color is adjusted once when the holder is created, not on each
                // bind.
                AppUtils.adjustProgressColor(languageIconProgressSpinner);

                languageIconAvailableImageView = (ImageView) itemView.findViewById(R.id.languageIconAvailable);
                // In language cells both this icon and the whole row report taps through the
                // listener, while the installed icon gets its own listener in decorate.
                languageIconAvailableImageView.setOnClickListener(languageClickListener);

                languageIconInstalledImageView = (ImageView) itemView.findViewById(R.id.languageIconInstalled);
                itemView.setOnClickListener(languageClickListener);
            }
        }
    }
}

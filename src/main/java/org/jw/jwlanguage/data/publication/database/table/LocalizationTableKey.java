/*
 * Pairs each user-facing string with the key string that identifies it in stored localization data
 * and an English text to show by default. The private constructor stores both strings once per
 * constant, and the two getters hand them back unchanged. valueOfKey works the other way: it turns
 * a key read from data into its constant by scanning every constant in declaration order. It
 * throws instead of returning null when the key is empty or unknown. Key strings do not always
 * follow constant names, so lookups by key must go through valueOfKey rather than Enum.valueOf.
 */
package org.jw.jwlanguage.data.publication.database.table;

import org.apache.commons.lang3.StringUtils;

public enum LocalizationTableKey {

    /**
     * The first six constants use UUID-formatted keys rather than snake_case words; valueOfKey
     * treats them like any other key, matching the whole string exactly and case-sensitively.
     */
    TRACTS("31a84d44-2926-48d8-bccf-293e7e49daf7", "Tracts"),
    PUBLICATIONS("68352586-9635-4514-81dc-2e235fc0208f", "Publications"),
    WORDS_AND_PHRASES("93eed5b0-f05a-4866-8a48-ec31581533a9", "Words and Phrases"),
    BIBLE_TEACHINGS("9a324f7b-b7c0-4e3a-ba13-615c8b00d8ff", "Bible Teachings"),
    PREACHING_SKILLS("c0f8b546-aaa8-43b7-9336-1b6962d534b0", "Preaching Skills"),
    TEACHING_SKILLS("dd0a9265-4a56-41cf-9a17-94525f46b12f", "Teaching Skills"),
    /**
     * From here on keys are lower-case snake_case strings, usually the constant name lowered, but
     * not in every case, as COMMON_COPIED_TO_CLIPBOARD shows.
     */
    ALL_LANGUAGES("all_languages", "Available Languages"),
    ALLOW_ALWAYS("allow_always", "Always Allow"),
    ALLOW_ONCE("allow_once", "Allow Once"),
    APP_VERSION("app_version", "Version"),
    AUDIO_LESSON_ADD_SEQUENCE_ITEM("audio_lesson_add_sequence_item", "Add Sequence Item"),
    AUDIO_LESSON_SEQUENCE_CREATE("audio_lesson_sequence_create", "Create Custom Sequence"),
    AUDIO_LESSON_SEQUENCE_CUSTOM("audio_lesson_sequence_custom", "Custom Sequences"),
    AUDIO_LESSON_SEQUENCE_SUGGESTED("audio_lesson_sequence_suggested", "Suggested Sequences"),
    AUDIO_LESSON_SEQUENCE_PLAYBACK("audio_lesson_sequence_playback", "Playback Sequence"),
    AUDIO_LESSON_SEQUENCE_DELETE_CONFIRM("audio_lesson_sequence_delete_confirm", "Are you sure you want to delete this sequence?"),
    AUDIO_LESSON_SEQUENCES("audio_lesson_sequences", "Sequences"),
    AUDIO_LESSON_SEQUENCE("audio_lesson_sequence", "Sequence"),
    CHOOSE_PRIMARY_LANGUAGE("choose_primary_language", "Choose your primary language"),
    CHOOSE_TARGET_LANGUAGE("choose_target_language", "Choose a language you are learning"),
    COLLECTION_ADD_TO("collection_add_to", "Add to Collection"),
    COLLECTION_CARDS("collection_cards", "Cards"),
    COLLECTION_CARDS_REVEAL_ANSWER("collection_cards_reveal_answer", "Reveal Answer"),
    COLLECTION_CREATE_NEW("collection_create_new", "Create New Collection"),
    COLLECTION_DELETE_CONFIRM("collection_delete_confirm", "You are about to delete this collection."),
    COLLECTION_DIFFICULTY_LEVEL("collection_difficulty_level", "Difficulty Level"),
    COLLECTION_EMPTY("collection_empty", "No collections yet."),
    COLLECTION_LANGUAGE_DIRECTION("collection_language_direction", "Language Direction"),
    COLLECTION_LESSON_AUDIO("collection_lesson_audio", "Audio Lesson"),
    COLLECTION_LESSON_FLASHCARDS("collection_lesson_flashcards", "Flashcards"),
    COLLECTION_NAME_YOURS("collection_name_yours", "Name Your Collection"),
    COLLECTION_NEXT_CARD("collection_next_card", "Next Card"),
    /**
     * Singular and plural counts are separate constants: the singular text has the number fixed as
     * 1, while COLLECTION_PHRASES_COUNT carries a {0} slot for any other count.
     */
    COLLECTION_PHRASE_COUNT("collection_phrase_count", "1 Phrase"),
    COLLECTION_PHRASES("collection_phrases", "Phrases"),
    /**
     * Defaults holding {0} keep the placeholder as literal text; this enum substitutes nothing, so
     * text shown without formatting displays the braces.
     */
    COLLECTION_PHRASES_COUNT("collection_phrases_count", "{0} Phrases"),
    COLLECTION_REMOVE_PHRASE_CONFIRM("collection_remove_phrase_confirm", "You are about to remove this phrase from your collection."),
    COLLECTION_REMOVE_PHRASES_CONFIRM("collection_remove_phrases_confirm", "You are about to remove these phrases from your collection."),
    COLLECTION_SELECTED_ADDED("collection_selected_added", "Your selection has been added to {0}"),
    COLLECTION_SELECTION_ALREADY_ADDED("collection_selection_already_added", "Your selection has already been added to {0}"),
    COLLECTION_SORT_ORDER("collection_sort_order", "Sort Order"),
    COMMON_ADD("common_add", "Add"),
    COMMON_ADD_TO("common_add_to", "Add to..."),
    COMMON_ARE_YOU_SURE("common_are_you_sure", "Are you sure?"),
    COMMON_CANCEL("common_cancel", "Cancel"),
    COMMON_CARD("common_card", "Card"),
    COMMON_CATEGORY("common_category", "Category"),
    COMMON_CATEGORIES("common_categories", "Categories"),
    COMMON_CLEAR("common_clear", "Clear"),
    COMMON_CLOSE("common_close", "Close"),
    COMMON_COLLECTIONS("common_collections", "Collections"),
    /**
     * The key here is common_copied_selection_clipboard, not the lowered constant name, so
     * valueOfKey("common_copied_to_clipboard") finds no match and throws.
     */
    COMMON_COPIED_TO_CLIPBOARD("common_copied_selection_clipboard", "Selection added to clipboard"),
    COMMON_COPY("common_copy", "Copy"),
    COMMON_COPY_ERROR("common_copy_error", "Nothing was copied in your selection"),
    COMMON_COPYRIGHT("common_copyright", "© 2015 Example Publishing Inc."),
    COMMON_DELETE("common_delete", "Delete"),
    COMMON_DONE("common_done", "Done"),
    COMMON_DOWNLOADING("common_downloading", "Downloading . . ."),
    COMMON_EASY("common_easy", "Easy"),
    COMMON_EDIT("common_edit", "Edit"),
    COMMON_ERROR("common_error", "Error"),
    COMMON_FAVORITES("common_favorites", "Favorites"),
    COMMON_HARD("common_hard", "Hard"),
    COMMON_HOME("common_home", "Home"),
    COMMON_INSTALLING("common_installing", "Installing . . ."),
    COMMON_LANGUAGES("common_languages", "Languages"),
    COMMON_LATER("common_later", "Later"),
    COMMON_LISTING("common_listing", "Listing"),
    COMMON_MB("common_mb", "MB"),
    COMMON_MEDIUM("common_medium", "Medium"),
    COMMON_MENU("common_menu", "Menu"),
    COMMON_MORE("common_more", "More"),
    COMMON_NO("common_no", "No"),
    COMMON_OCCURRENCE("common_occurrence", "1 Occurrence"),
    COMMON_OCCURRENCES("common_occurrences", "{0} Occurrences"),
    COMMON_OFF("common_off", "Off"),
    COMMON_OK("common_ok", "OK"),
    COMMON_ON("common_on", "On"),
    COMMON_OPEN("common_open", "Open"),
    COMMON_PAUSE("common_pause", "Pause"),
    COMMON_PHRASE("common_phrase", "Phrase"),
    COMMON_PRIMARY("common_primary", "Primary"),
    COMMON_REMOVE("common_remove", "Remove"),
    COMMON_RENAME("common_rename", "Rename"),
    COMMON_RESTART("common_restart", "Restart"),
    COMMON_RETRY("common_retry", "Click Yes to retry"),
    COMMON_SAVE("common_save", "Save"),
    COMMON_SEARCH("common_search", "Search"),
    COMMON_SELECT("common_select", "Select"),
    COMMON_SELECT_ALL("common_select_all", "Select All"),
    /**
     * The parentheses belong to the default text, so putting 3 in place of {0} yields (3)
     * Selected.
     */
    COMMON_SELECTED("common_selected", "({0}) Selected"),
    COMMON_SETTINGS("common_settings", "Settings"),
    COMMON_UNDO("common_undo", "Undo"),
    COMMON_UPDATE("common_update", "Update"),
    COMMON_UPDATING("common_updating", "Updating . . ."),
    COMMON_VIDEOS("common_videos", "Videos"),
    COMMON_YES("common_yes", "Yes"),
    CONFIRM_DELETE("confirm_delete", "Are you sure you want to delete this language pack?"),
    CONFIRM_FAVORITE_REMOVE("confirm_favorite_remove", "Are you sure you want to remove this from Favorites?"),
    CONNECT_INTERNET_MESSAGE("connect_internet_message", "Please connect to the Internet to see available content and languages. Click 'Yes' to retry."),
    DATA_USAGE_WARNING("data_usage_warning", "Do you want to download over cellular? This may result in data charges."),
    DOWNLOAD_MANAGER_DISABLED("download_manager_disabled", "The Download Manager must be enabled in order to download."),
    DOWNLOAD_OVER_CELLULAR("download_over_cellular", "Download over cellular"),
    DOWNLOAD_SPACE_WARNING("download_space_warning", "There is not enough available storage to download this language pack. You need at least {0} MB."),
    DOWNLOAD_TIMEOUT("download_timeout", "Download failed because it timed out."),
    DOWNLOADED_LANGUAGES("downloaded_languages", "Downloaded Languages"),
    EXIT_MESSAGE("exit_message", "Press back once more to exit."),
    FAVORITE_DELETED("favorite_deleted", "Favorite removed"),
    HIDDEN_AUTO_UPDATE_CONTENT("hidden_auto_update_content", "Auto Update Content"),
    IMPORTED_FAVORITES("imported_favorites", "Imported Favorites"),
    INSTALL_CONTENT_UPDATES_NOW("install_content_updates_now", "Update Now?"),
    NO_SPACE("no_space", "Not enough free space on the device."),
    /**
     * Key languages_im_learning differs from the lowered constant name, another entry that only
     * valueOfKey resolves by key.
     */
    LANGUAGES_I_AM_LEARNING("languages_im_learning", "Languages I Am Learning"),
    LESSON_AUDIO_SPEED("lesson_audio_speed", "Playback Speed"),
    LESSON_AUTO_PLAYBACK("lesson_auto_playback", "Auto-play Audio"),
    LESSON_CARD_RANK_ACTION("lesson_card_rank_action", "Rank card"),
    LESSON_CARD_RANKED("lesson_card_ranked", "This card is"),
    LESSON_NO_PHRASES("lesson_no_phrases", "No phrases in this collection."),
    LESSON_SETTINGS("lesson_settings", "Lesson Settings"),
    LESSON_SETTINGS_ORDER_LIST("lesson_settings_order_list", "List Order"),
    LESSON_SETTINGS_ORDER_SHUFFLE("lesson_settings_order_shuffle", "Shuffle Order"),
    LESSON_SETTINGS_RESHUFFLE("lesson_settings_reshuffle", "Re-shuffle Cards"),
    LESSON_SETTINGS_SHUFFLED("lesson_settings_shuffled", "Cards Shuffled"),
    LESSON_ZERO_CARDS_FROM_SETTINGS("lesson_zero_cards_from_settings", "No phrases found."),
    LESSON_ZERO_CARDS_UPDATE_SETTINGS("lesson_zero_cards_update_settings", "Please update your settings."),
    LICENSE_AGREEMENT("license_agreement", "License Agreement"),
    MATCH_PHRASE("match_phrase", "Match Exact Phrase"),
    MODE_FLASHCARDS("mode_flashcards", "Flashcards"),
    MODE_LIST("mode_list", "List"),
    MORE_JW_ORG("more_jw_org", "More on sample.example"),
    MORE_LANGUAGES("more_languages", "More Languages"),
    MY_FAVORITES("my_favorites", "My Favorites"),
    NEW_FEATURES("new_features", "New Features"),
    NEW_PHRASES_AVAILABLE("new_phrases_available", "New phrases available in {0}"),
    NO_FAVORITES("no_favorites", "No favorites"),
    NO_INTERNET("no_internet", "Unable to connect to the internet, please check your connection."),
    NO_PUBLICATIONS("no_publications", "No publications available"),
    ONLY_DOWNLOADED_AVAILABLE("only_downloaded_available", "Only downloaded packs are available offline"),
    PERMISSION_NEEDED_WRITE_TO_STORAGE("permission_needed_write_to_storage", "JW Language needs permission to store content on this device."),
    PRIMARY_LANGUAGE("primary_language", "Primary Language"),
    PRIVACY_POLICY("privacy_policy", "Privacy Policy"),
    PUBLICATION_NOT_AVAILABLE("publication_not_available", "This publication is not yet available in this language."),
    REINSTALL_APP("reinstall_app", "Please delete this app, restart your device, and try again."),
    RESTART_APP("restart_app", "Please restart app."),
    RESTART_DEVICE("restart_device", "Please restart your device."),
    RESULTS_FOR("results_for", "Results For"),
    SEARCH_NO_RESULTS("search_no_results", "No results found"),
    SEARCH_RECENT("search_recent", "Recent"),
    SEARCH_SUGGESTIONS("search_suggestions", "Suggestions"),
    SEARCH_TITLE("search_title", "Search Results"),
    SETTINGS_GLOBAL("settings_global", "Global Settings"),
    SETTINGS_GLOBAL_PLAYBACK("settings_global_playback", "Global Playback Speed"),
    SETTINGS_SHOW_ROMANIZATION("settings_show_romanization", "Show Romanization"),
    SWIPE_LEFT("swipe_left", "Swipe left to select"),
    TARGET_LANGUAGE("target_language", "Target Language"),
    TERMS_OF_USE("terms_of_use", "Terms of Use"),
    UNABLE_TO_DOWNLOAD("unable_to_download", "Unable to download, please try again."),
    UPDATE_AVAILABLE("update_available", "There is an update available."),
    UPDATES_READY("updates_ready", "Updates Ready"),
    UPGRADE_AVAILABLE("upgrade_available", "An upgrade is available, would you like to install it now?"),
    VIEW_ALL("view_all", "View All"),
    VIEW_ALL_PUBLICATIONS("view_all_publications", "View all available publications"),
    /**
     * Key welcome_jwlanguage joins jw and language without the underscore the constant name has.
     */
    WELCOME_JW_LANGUAGE("welcome_jwlanguage", "Welcome to JW Language"),
    WELCOME_LINK("welcome_link", "Please connect to the Internet to begin"),
    WELCOME_MESSAGE("welcome_message", "This application is a language learning tool designed to help Jehovah's Witnesses bring good news to 'people of all the nations.' — Matthew 28:19, 20."),
    WHATS_NEW("whats_new", "What's New"),

    /**
     * The trailing comma after the last constant is legal Java, so new constants can be appended
     * above this semicolon without editing the previous line.
     */
    ;

    /**
     * Identifier string matched by valueOfKey; assigned only in the constructor, so it stays fixed
     * for each constant after enum initialization.
     */
    private String keyValue = null;
    /**
     * English text used as the default for this key, possibly containing a {0} placeholder; like
     * keyValue, it is set once by the constructor.
     */
    private String englishDefault = null;

    /**
     * Runs once per constant during enum initialization; neither argument is checked, and every
     * declared constant passes a non-empty literal for both.
     */
    private LocalizationTableKey(String keyValue, String englishDefault) {

        this.keyValue = keyValue;
        this.englishDefault = englishDefault;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public String getEnglishDefault() {
        return englishDefault;
    }

    /**
     * Maps a key string back to its constant. Empty input and unmatched input both end in
     * IllegalArgumentException, so callers never receive null. The scan is linear, costing one
     * equals call per constant until a match.
     */
    public static LocalizationTableKey valueOfKey(String keyValue) {

        // StringUtils.isEmpty is true for both null and "", so either is rejected before the loop;
        // a blank key such as " " passes this check and then fails at the final throw.
        if (StringUtils.isEmpty(keyValue)) {
            throw new IllegalArgumentException("Parameter 'keyValue' cannot be empty!");
        }

        // values() returns a new array copy on each call; the comparison below is exact and
        // case-sensitive, so "common_ok" yields COMMON_OK while "Common_OK" falls through to the
        // throw.
        for (LocalizationTableKey enumValue : LocalizationTableKey.values()) {
            // Calling equals on the constant's key, which every constant sets to a literal, avoids
            // a NullPointerException; the argument itself was already checked non-empty.
            if (enumValue.getKeyValue().equals(keyValue)) {
                return enumValue;
            }
        }

        // Reached only when no constant carries the key; the message assumes the key came from the
        // database, so a new database key needs a matching constant here before it can be looked
        // up.
        throw new IllegalArgumentException("No LocalizationTableKey exists for key '" +
                keyValue + "' yet but it exists in the database; does it need to be added to the enum?");
    }
}

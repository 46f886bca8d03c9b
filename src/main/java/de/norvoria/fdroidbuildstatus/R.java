package de.norvoria.fdroidbuildstatus;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static int buildlog_type_values = 2130903040;
        public static int buildlog_types = 2130903041;
        public static int date_time_formats = 2130903042;
        public static int icon_labels = 2130903043;
        public static int icons = 2130903044;
        public static int max_log_lines = 2130903045;
        public static int metadata_link_type_values = 2130903046;
        public static int metadata_link_types = 2130903047;
        public static int night_mode_options = 2130903048;
        public static int night_mode_values = 2130903049;
        public static int update_interval_entries = 2130903050;
        public static int update_interval_values = 2130903051;
    }

    public static final class color {
        private color() {}

        public static int buildStatusFailed = 2131099687;
        public static int buildStatusMissing = 2131099688;
        public static int buildStatusSuccess = 2131099689;
        public static int disabled = 2131099740;
        public static int fullTransparent = 2131099745;
        public static int ic_launcher_background = 2131099748;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int app_bar_height = 2131165267;
        public static int chip_stroke_width = 2131165272;
        public static int detail_list_view_divider_height = 2131165332;
        public static int fab_margin = 2131165335;
        public static int filter_bar_text_size = 2131165339;
        public static int fragment_padding = 2131165340;
        public static int fragment_text_size = 2131165341;
        public static int list_chip_padding_bottom = 2131165352;
        public static int list_item_horizontal_margin = 2131165353;
        public static int list_item_vertical_margin = 2131165354;
        public static int standard_list_item_size = 2131166319;
        public static int standard_padding = 2131166320;
        public static int text_margin = 2131166321;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg_chip_state_list = 2131230841;
        public static int ic_archive_24 = 2131230855;
        public static int ic_baseline_arrow_drop_down_24 = 2131230858;
        public static int ic_baseline_arrow_drop_up_24 = 2131230859;
        public static int ic_bug_report_24 = 2131230860;
        public static int ic_build_24 = 2131230861;
        public static int ic_check_24px = 2131230868;
        public static int ic_code_24px = 2131230871;
        public static int ic_directions_run_24px = 2131230872;
        public static int ic_disabled_24dp = 2131230873;
        public static int ic_download = 2131230874;
        public static int ic_empty_24 = 2131230875;
        public static int ic_error_outline_24px = 2131230876;
        public static int ic_favourite_24px = 2131230879;
        public static int ic_fdroid_buildstatus = 2131230880;
        public static int ic_gitlab = 2131230881;
        public static int ic_gz = 2131230882;
        public static int ic_launcher_foreground = 2131230884;
        public static int ic_log = 2131230885;
        public static int ic_no_favourite_24px = 2131230894;
        public static int ic_no_packages_24 = 2131230895;
        public static int ic_no_update_check_24 = 2131230896;
        public static int ic_questionmark_outline_24px = 2131230897;
        public static int ic_refresh_24px = 2131230898;
        public static int ic_search_24px = 2131230899;
        public static int ic_share_24dp = 2131230901;
        public static int ic_source_24px = 2131230902;
        public static int ic_upgrade_24dp = 2131230903;
        public static int ic_yaml = 2131230904;
    }

    public static final class id {
        private id() {}

        public static int about_info = 2131296270;
        public static int about_last_update_build_label = 2131296271;
        public static int about_last_update_build_text = 2131296272;
        public static int about_last_update_running_label = 2131296273;
        public static int about_last_update_running_text = 2131296274;
        public static int about_version_label = 2131296275;
        public static int about_version_text = 2131296276;
        public static int action_about = 2131296315;
        public static int action_download_buildlog = 2131296326;
        public static int action_legend = 2131296328;
        public static int action_load_index = 2131296329;
        public static int action_metadata = 2131296332;
        public static int action_open = 2131296336;
        public static int action_refresh = 2131296337;
        public static int action_search = 2131296338;
        public static int action_settings = 2131296339;
        public static int action_source = 2131296340;
        public static int action_website_build_status = 2131296342;
        public static int always = 2131296351;
        public static int appBarLayout = 2131296357;
        public static int appIdList = 2131296358;
        public static int app_builds = 2131296359;
        public static int app_id = 2131296360;
        public static int app_name = 2131296361;
        public static int archivedIcon = 2131296363;
        public static int buildRunTypeFinished = 2131296386;
        public static int buildRunTypeRunning = 2131296387;
        public static int buildRunTypeUpdate = 2131296388;
        public static int build_cycle_build = 2131296389;
        public static int build_cycle_running = 2131296390;
        public static int build_cycle_update = 2131296391;
        public static int build_list = 2131296392;
        public static int build_log = 2131296393;
        public static int build_status = 2131296394;
        public static int build_status_builds = 2131296395;
        public static int build_status_builds_build = 2131296396;
        public static int build_status_builds_running = 2131296397;
        public static int build_status_builds_update = 2131296398;
        public static int build_status_end = 2131296399;
        public static int build_status_end_build = 2131296400;
        public static int build_status_end_running = 2131296401;
        public static int build_status_end_update = 2131296402;
        public static int build_status_failed = 2131296403;
        public static int build_status_head_build = 2131296404;
        public static int build_status_head_running = 2131296405;
        public static int build_status_head_update = 2131296406;
        public static int build_status_last_modified = 2131296407;
        public static int build_status_last_modified_build = 2131296408;
        public static int build_status_last_modified_running = 2131296409;
        public static int build_status_last_modified_update = 2131296410;
        public static int build_status_missing = 2131296411;
        public static int build_status_start = 2131296412;
        public static int build_status_start_build = 2131296413;
        public static int build_status_start_running = 2131296414;
        public static int build_status_start_update = 2131296415;
        public static int builds = 2131296416;
        public static int builds_label = 2131296417;
        public static int buttons = 2131296419;
        public static int cbSelectAll = 2131296424;
        public static int chipGroup = 2131296435;
        public static int chipScrollView = 2131296436;
        public static int chip_cycle = 2131296437;
        public static int chip_favourite = 2131296438;
        public static int chip_status = 2131296439;
        public static int content = 2131296452;
        public static int content_import_favourites = 2131296454;
        public static int content_main = 2131296455;
        public static int content_metadata = 2131296456;
        public static int disabledIcon = 2131296487;
        public static int error_page_container = 2131296512;
        public static int error_report = 2131296513;
        public static int error_share = 2131296514;
        public static int favouriteIcon = 2131296520;
        public static int gitlab = 2131296539;
        public static int gz = 2131296547;
        public static int icons_list = 2131296560;
        public static int importButton = 2131296566;
        public static int legend_item = 2131296583;
        public static int log = 2131296590;
        public static int log_line = 2131296591;
        public static int metadata = 2131296621;
        public static int metadata_version = 2131296622;
        public static int needsUpdateIcon = 2131296669;
        public static int noPackagesIcon = 2131296673;
        public static int noUpdateCheckIcon = 2131296676;
        public static int progressBar = 2131296727;
        public static int published_versions = 2131296731;
        public static int pullToRefresh = 2131296732;
        public static int settings = 2131296772;
        public static int statusIcon = 2131296808;
        public static int status_archived = 2131296809;
        public static int status_disabled = 2131296810;
        public static int status_needs_update = 2131296811;
        public static int status_no_packages = 2131296812;
        public static int status_no_update_check = 2131296813;
        public static int text_view_error = 2131296846;
        public static int topAppBar = 2131296859;
        public static int version = 2131296879;
        public static int website_build_status_end_timestamp_label = 2131296892;
        public static int website_build_status_end_timestamp_text = 2131296893;
        public static int website_build_status_info = 2131296894;
        public static int website_build_status_start_timestamp_label = 2131296895;
        public static int website_build_status_start_timestamp_text = 2131296896;
        public static int yaml = 2131296906;
    }

    public static final class layout {
        private layout() {}

        public static int activity_about = 2131492892;
        public static int activity_buildlog = 2131492893;
        public static int activity_detail = 2131492894;
        public static int activity_detail_metadata = 2131492895;
        public static int activity_import_favourites = 2131492896;
        public static int activity_legend = 2131492897;
        public static int activity_main = 2131492898;
        public static int activity_show_error = 2131492899;
        public static int activity_website_build_status = 2131492900;
        public static int dialog_buildlog_type = 2131492917;
        public static int dialog_metadata_link_type = 2131492918;
        public static int item_detail_appbuild = 2131492923;
        public static int item_legend = 2131492924;
        public static int item_logline = 2131492925;
        public static int item_main_app = 2131492926;
        public static int item_main_appbuild = 2131492927;
        public static int main_list_header = 2131492939;
        public static int settings_activity = 2131493011;
    }

    public static final class menu {
        private menu() {}

        public static int menu_buildcycle = 2131623936;
        public static int menu_buildlog = 2131623937;
        public static int menu_buildstatus = 2131623938;
        public static int menu_detail = 2131623939;
        public static int menu_main = 2131623940;
        public static int show_error = 2131623941;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;
    }

    public static final class string {
        private string() {}

        public static int PREF_BUILDLOG_TYPE = 2131820544;
        public static int PREF_BUILD_CYCLE_FILTER = 2131820545;
        public static int PREF_DATE_TIME_FORMAT = 2131820546;
        public static int PREF_EXPORT_FAVOURITES = 2131820547;
        public static int PREF_FAVOURITES_FILTER = 2131820548;
        public static int PREF_IMPORT_FAVOURITES = 2131820549;
        public static int PREF_LAST_UPDATE_LOADED = 2131820550;
        public static int PREF_MAX_LOG_LINES = 2131820551;
        public static int PREF_METADATA_LINK_TYPE = 2131820552;
        public static int PREF_NOTIFY_FINISHED_BUILDS = 2131820553;
        public static int PREF_NOTIFY_PUBLISH = 2131820554;
        public static int PREF_NOTIFY_RUNNING_BUILDS = 2131820555;
        public static int PREF_REPO_INDEX_LOADED = 2131820556;
        public static int PREF_STATUS_FILTER = 2131820557;
        public static int PREF_UPDATE_INTERVAL = 2131820558;
        public static int about_info = 2131820586;
        public static int about_last_update_build_label = 2131820587;
        public static int about_last_update_running_label = 2131820588;
        public static int about_version = 2131820589;
        public static int action_about = 2131820590;
        public static int action_download_buildlog = 2131820591;
        public static int action_legend = 2131820592;
        public static int action_load_index = 2131820593;
        public static int action_metadata = 2131820594;
        public static int action_open = 2131820595;
        public static int action_refresh = 2131820596;
        public static int action_search = 2131820597;
        public static int action_settings = 2131820598;
        public static int action_source = 2131820599;
        public static int action_website_build_status = 2131820600;
        public static int add_not_found_app_as_favourite = 2131820601;
        public static int app_info_title = 2131820603;
        public static int app_name = 2131820604;
        public static int applicationId = 2131820606;
        public static int archived_icon = 2131820607;
        public static int backup = 2131820608;
        public static int bottom_bar_archived = 2131820609;
        public static int bottom_bar_build = 2131820610;
        public static int bottom_bar_disabled = 2131820611;
        public static int bottom_bar_failed = 2131820612;
        public static int bottom_bar_favourite = 2131820613;
        public static int bottom_bar_missing = 2131820614;
        public static int bottom_bar_needs_update = 2131820615;
        public static int bottom_bar_no_packages = 2131820616;
        public static int bottom_bar_no_update_check = 2131820617;
        public static int bottom_bar_running = 2131820618;
        public static int bottom_bar_success = 2131820619;
        public static int bottom_bar_update = 2131820620;
        public static int bug_report = 2131820632;
        public static int build_cycle = 2131820633;
        public static int build_cycle_all = 2131820634;
        public static int build_log_not_found = 2131820635;
        public static int build_run_type_finished = 2131820636;
        public static int build_run_type_running = 2131820637;
        public static int build_run_type_update = 2131820638;
        public static int build_status_all = 2131820639;
        public static int build_status_builds = 2131820640;
        public static int build_status_end = 2131820641;
        public static int build_status_head_build_command = 2131820642;
        public static int build_status_head_running = 2131820643;
        public static int build_status_head_running_command = 2131820644;
        public static int build_status_head_update = 2131820645;
        public static int build_status_last_modified = 2131820646;
        public static int build_status_start = 2131820647;
        public static int buildlog_title = 2131820648;
        public static int buildlog_type = 2131820649;
        public static int buildlog_type_always = 2131820650;
        public static int buildlog_type_ask = 2131820651;
        public static int buildlog_type_gz = 2131820652;
        public static int buildlog_type_log = 2131820653;
        public static int builds_and_logs = 2131820654;
        public static int channel_description = 2131820662;
        public static int channel_name = 2131820663;
        public static int date_time_format = 2131820669;
        public static int date_time_format_dd_mm = 2131820670;
        public static int date_time_format_dd_mm_dash = 2131820671;
        public static int date_time_format_dd_mm_dot = 2131820672;
        public static int date_time_format_default = 2131820673;
        public static int date_time_format_mm_dd = 2131820674;
        public static int date_time_format_mm_dd_dash = 2131820675;
        public static int disabled_icon = 2131820676;
        public static int download = 2131820677;
        public static int error_crash_title = 2131820679;
        public static int error_no_app_found_to_open_buildlog = 2131820681;
        public static int favourite_icon = 2131820686;
        public static int general_settings_category_title = 2131820687;
        public static int ic_archive_24_label = 2131820689;
        public static int ic_build_24_label = 2131820690;
        public static int ic_check_24px_label = 2131820691;
        public static int ic_code_24px_label = 2131820692;
        public static int ic_directions_run_24px_label = 2131820693;
        public static int ic_disabled_by_default_black_24dp_label = 2131820694;
        public static int ic_error_outline_24px_label = 2131820695;
        public static int ic_no_packages_24_label = 2131820696;
        public static int ic_no_update_check_24_label = 2131820697;
        public static int ic_questionmark_outline_24px_label = 2131820698;
        public static int ic_share_black_24dp_label = 2131820699;
        public static int ic_source_24px_label = 2131820700;
        public static int ic_star_24px_label = 2131820701;
        public static int ic_star_border_24px_label = 2131820702;
        public static int ic_upgrade_black_24dp_label = 2131820703;
        public static int import_as_favourites = 2131820705;
        public static int import_no_data = 2131820706;
        public static int import_result = 2131820707;
        public static int legend_title = 2131820709;
        public static int load_index_failed = 2131820710;
        public static int load_index_question = 2131820711;
        public static int load_index_success = 2131820712;
        public static int load_website_build_status_failed = 2131820713;
        public static int loading_build_log_failed = 2131820714;
        public static int loading_metadata_versions_failed = 2131820715;
        public static int loading_published_versions_failed = 2131820716;
        public static int max_log_lines_to_load = 2131820763;
        public static int menu_export_favourites = 2131820764;
        public static int menu_import_favourites = 2131820765;
        public static int metadata_link_always = 2131820766;
        public static int metadata_link_ask = 2131820767;
        public static int metadata_link_gitlab = 2131820768;
        public static int metadata_link_type = 2131820769;
        public static int metadata_link_yaml = 2131820770;
        public static int metadata_version = 2131820771;
        public static int metadata_version_none = 2131820772;
        public static int metadata_version_unknown = 2131820773;
        public static int needs_update_icon = 2131820848;
        public static int new_build_notification_favs = 2131820849;
        public static int new_fdroid_publish_of = 2131820850;
        public static int night_mode_default = 2131820851;
        public static int night_mode_key = 2131820852;
        public static int night_mode_no_value = 2131820853;
        public static int night_mode_system_value = 2131820854;
        public static int night_mode_yes_value = 2131820855;
        public static int no_packages_icon = 2131820856;
        public static int no_update_check_icon = 2131820857;
        public static int not_found_build_item_name = 2131820858;
        public static int not_now = 2131820859;
        public static int notification_permission_needed = 2131820861;
        public static int notify_publish = 2131820862;
        public static int published_versions = 2131820869;
        public static int published_versions_none = 2131820870;
        public static int published_versions_unknown = 2131820871;
        public static int report_issue_link = 2131820872;
        public static int search_hint = 2131820873;
        public static int settings_night_mode_option_day = 2131820878;
        public static int settings_night_mode_option_night = 2131820879;
        public static int settings_night_mode_option_system = 2131820880;
        public static int settings_night_mode_title = 2131820881;
        public static int share = 2131820882;
        public static int status_filter = 2131820886;
        public static int status_icon = 2131820887;
        public static int title_activity_buildlog = 2131820889;
        public static int title_activity_details = 2131820890;
        public static int update_background_check_category_summary = 2131820891;
        public static int update_background_check_category_title = 2131820892;
        public static int update_failed = 2131820893;
        public static int update_interval_12_hours = 2131820894;
        public static int update_interval_1_hour = 2131820895;
        public static int update_interval_24_hours = 2131820896;
        public static int update_interval_2_hours = 2131820897;
        public static int update_interval_48_hours = 2131820898;
        public static int update_interval_5_hours = 2131820899;
        public static int update_interval_title = 2131820900;
        public static int website_build_status_end_label = 2131820903;
        public static int website_build_status_info = 2131820904;
        public static int website_build_status_loading = 2131820905;
        public static int website_build_status_running = 2131820906;
        public static int website_build_status_start_label = 2131820907;
    }

    public static final class style {
        private style() {}

        public static int Theme_FDroidBuildStatus = 2131886797;
    }

    public static final class xml {
        private xml() {}

        public static int _generated_res_locale_config = 2132017152;
        public static int backup_descriptor = 2132017153;
        public static int data_extraction_rules = 2132017154;
        public static int root_preferences = 2132017160;
        public static int searchable = 2132017161;
    }
}

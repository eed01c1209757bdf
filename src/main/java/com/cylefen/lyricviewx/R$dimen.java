/*
 * Holds a table of named int constants, one per dimension name, grouped in a single final class.
 * There is no logic, state or call order: code reads a field by name and passes the int on. Each
 * field is a static final int set to a literal, so Java treats it as a compile-time constant and
 * copies the value into any class that reads it. Changing a value here therefore has no effect on
 * already-compiled callers until they are rebuilt.
 */
package com.cylefen.lyricviewx;

/**
 * The class is final, has only static members and declares no constructor, so the compiler
 * supplies a public no-argument one. Nothing reads or writes instance state, so creating an
 * instance serves no purpose.
 */
public final class R$dimen {
    /**
     * Values in this class are distinct and increase down the list, which also follows the
     * alphabetical order of the names. The steps between neighbours are not always one, so code
     * must look constants up by name and never compute one from another by adding an offset.
     */
    public static final int abc_action_bar_content_inset_material = 2131165944;
    public static final int abc_action_bar_content_inset_with_nav = 2131165945;
    public static final int abc_action_bar_default_height_material = 2131165946;
    public static final int abc_action_bar_default_padding_end_material = 2131165947;
    public static final int abc_action_bar_default_padding_start_material = 2131165948;
    public static final int abc_action_bar_elevation_material = 2131165949;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165950;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165951;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165952;
    public static final int abc_action_bar_stacked_max_height = 2131165953;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165954;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165955;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165956;
    public static final int abc_action_button_min_height_material = 2131165957;
    public static final int abc_action_button_min_width_material = 2131165958;
    public static final int abc_action_button_min_width_overflow_material = 2131165959;
    public static final int abc_alert_dialog_button_bar_height = 2131165960;
    public static final int abc_alert_dialog_button_dimen = 2131165961;
    public static final int abc_button_inset_horizontal_material = 2131165962;
    public static final int abc_button_inset_vertical_material = 2131165963;
    public static final int abc_button_padding_horizontal_material = 2131165964;
    public static final int abc_button_padding_vertical_material = 2131165965;
    public static final int abc_cascading_menus_min_smallest_width = 2131165966;
    public static final int abc_config_prefDialogWidth = 2131165967;
    public static final int abc_control_corner_material = 2131165968;
    public static final int abc_control_inset_material = 2131165969;
    public static final int abc_control_padding_material = 2131165970;
    public static final int abc_dialog_corner_radius_material = 2131165971;
    public static final int abc_dialog_fixed_height_major = 2131165972;
    public static final int abc_dialog_fixed_height_minor = 2131165973;
    public static final int abc_dialog_fixed_width_major = 2131165974;
    public static final int abc_dialog_fixed_width_minor = 2131165975;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165976;
    public static final int abc_dialog_list_padding_top_no_title = 2131165977;
    public static final int abc_dialog_min_width_major = 2131165978;
    public static final int abc_dialog_min_width_minor = 2131165979;
    public static final int abc_dialog_padding_material = 2131165980;
    public static final int abc_dialog_padding_top_material = 2131165981;
    public static final int abc_dialog_title_divider_material = 2131165982;
    public static final int abc_disabled_alpha_material_dark = 2131165983;
    public static final int abc_disabled_alpha_material_light = 2131165984;
    public static final int abc_dropdownitem_icon_width = 2131165985;
    public static final int abc_dropdownitem_text_padding_left = 2131165986;
    public static final int abc_dropdownitem_text_padding_right = 2131165987;
    public static final int abc_edit_text_inset_bottom_material = 2131165988;
    public static final int abc_edit_text_inset_horizontal_material = 2131165989;
    public static final int abc_edit_text_inset_top_material = 2131165990;

    /**
     * The step from the field above to this one is one, as in most of this run. Nearby values
     * still do not form an unbroken range across the class, so no range check over these ints
     * should assume contiguity.
     */
    public static final int abc_floating_window_z = 2131165991;
    public static final int abc_list_item_height_large_material = 2131165992;
    public static final int abc_list_item_height_material = 2131165993;
    public static final int abc_list_item_height_small_material = 2131165994;
    public static final int abc_list_item_padding_horizontal_material = 2131165995;
    public static final int abc_panel_menu_list_width = 2131165996;
    public static final int abc_progress_bar_height_material = 2131165997;
    public static final int abc_search_view_preferred_height = 2131165998;
    public static final int abc_search_view_preferred_width = 2131165999;
    public static final int abc_seekbar_track_background_height_material = 2131166000;
    public static final int abc_seekbar_track_progress_height_material = 2131166001;
    public static final int abc_select_dialog_padding_start_material = 2131166002;

    /**
     * The value here jumps by more than one from the field just before it. This is one of several
     * places in the list where neighbouring names do not have neighbouring values.
     */
    public static final int abc_switch_padding = 2131166006;
    public static final int abc_text_size_body_1_material = 2131166007;
    public static final int abc_text_size_body_2_material = 2131166008;
    public static final int abc_text_size_button_material = 2131166009;
    public static final int abc_text_size_caption_material = 2131166010;
    public static final int abc_text_size_display_1_material = 2131166011;
    public static final int abc_text_size_display_2_material = 2131166012;
    public static final int abc_text_size_display_3_material = 2131166013;
    public static final int abc_text_size_display_4_material = 2131166014;
    public static final int abc_text_size_headline_material = 2131166015;
    public static final int abc_text_size_large_material = 2131166016;
    public static final int abc_text_size_medium_material = 2131166017;
    public static final int abc_text_size_menu_header_material = 2131166018;
    public static final int abc_text_size_menu_material = 2131166019;
    public static final int abc_text_size_small_material = 2131166020;
    public static final int abc_text_size_subhead_material = 2131166021;
    public static final int abc_text_size_subtitle_material_toolbar = 2131166022;
    public static final int abc_text_size_title_material = 2131166023;
    public static final int abc_text_size_title_material_toolbar = 2131166024;
    /**
     * From this field on, the names no longer share the first prefix group, but the values keep
     * increasing in the same alphabetical order as before.
     */
    public static final int action_bar_size = 2131166025;
    public static final int appcompat_dialog_background_inset = 2131166029;
    public static final int cardview_compat_inset_shadow = 2131166042;
    public static final int cardview_default_elevation = 2131166043;
    public static final int cardview_default_radius = 2131166044;
    public static final int compat_button_inset_horizontal_material = 2131166069;
    public static final int compat_button_inset_vertical_material = 2131166070;
    public static final int compat_button_padding_horizontal_material = 2131166071;
    public static final int compat_button_padding_vertical_material = 2131166072;
    public static final int compat_control_corner_material = 2131166073;
    public static final int compat_notification_large_icon_max_height = 2131166074;
    public static final int compat_notification_large_icon_max_width = 2131166075;
    public static final int design_appbar_elevation = 2131166079;
    public static final int design_bottom_navigation_active_item_max_width = 2131166080;
    public static final int design_bottom_navigation_active_item_min_width = 2131166081;
    public static final int design_bottom_navigation_active_text_size = 2131166082;
    public static final int design_bottom_navigation_elevation = 2131166083;
    public static final int design_bottom_navigation_height = 2131166084;
    public static final int design_bottom_navigation_icon_size = 2131166085;
    public static final int design_bottom_navigation_item_max_width = 2131166086;
    public static final int design_bottom_navigation_item_min_width = 2131166087;
    public static final int design_bottom_navigation_margin = 2131166089;
    public static final int design_bottom_navigation_shadow_height = 2131166090;
    public static final int design_bottom_navigation_text_size = 2131166091;
    public static final int design_bottom_sheet_elevation = 2131166092;
    public static final int design_bottom_sheet_modal_elevation = 2131166093;
    public static final int design_bottom_sheet_peek_height_min = 2131166094;
    public static final int design_fab_border_width = 2131166095;
    public static final int design_fab_elevation = 2131166096;
    public static final int design_fab_image_size = 2131166097;
    public static final int design_fab_size_mini = 2131166098;
    public static final int design_fab_size_normal = 2131166099;
    public static final int design_fab_translation_z_hovered_focused = 2131166100;
    public static final int design_fab_translation_z_pressed = 2131166101;
    public static final int design_navigation_elevation = 2131166102;
    public static final int design_navigation_icon_padding = 2131166103;
    public static final int design_navigation_icon_size = 2131166104;
    public static final int design_navigation_item_horizontal_padding = 2131166105;
    public static final int design_navigation_item_icon_padding = 2131166106;
    public static final int design_navigation_max_width = 2131166108;
    public static final int design_navigation_padding_bottom = 2131166109;
    public static final int design_navigation_separator_vertical_padding = 2131166110;
    public static final int design_snackbar_action_inline_max_width = 2131166111;
    public static final int design_snackbar_action_text_color_alpha = 2131166112;
    public static final int design_snackbar_background_corner_radius = 2131166113;
    public static final int design_snackbar_elevation = 2131166114;
    public static final int design_snackbar_extra_spacing_horizontal = 2131166115;
    public static final int design_snackbar_max_width = 2131166116;
    public static final int design_snackbar_min_width = 2131166117;
    public static final int design_snackbar_padding_horizontal = 2131166118;
    public static final int design_snackbar_padding_vertical = 2131166119;
    public static final int design_snackbar_padding_vertical_2lines = 2131166120;
    public static final int design_snackbar_text_size = 2131166121;
    public static final int design_tab_max_width = 2131166122;
    public static final int design_tab_scrollable_min_width = 2131166123;
    public static final int design_tab_text_size = 2131166124;
    public static final int design_tab_text_size_2line = 2131166125;
    public static final int design_textinput_caption_translate_y = 2131166126;
    public static final int disabled_alpha_material_dark = 2131166127;
    public static final int disabled_alpha_material_light = 2131166128;
    public static final int fastscroll_default_thickness = 2131166181;
    public static final int fastscroll_margin = 2131166182;
    public static final int fastscroll_minimum_range = 2131166183;
    public static final int highlight_alpha_material_colored = 2131166188;
    public static final int highlight_alpha_material_dark = 2131166189;
    public static final int highlight_alpha_material_light = 2131166190;
    public static final int hint_alpha_material_dark = 2131166191;
    public static final int hint_alpha_material_light = 2131166192;
    public static final int hint_pressed_alpha_material_dark = 2131166193;
    public static final int hint_pressed_alpha_material_light = 2131166194;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166201;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166202;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166203;
    /**
     * The fields from here through the one named lrc_translate_divider_height share the lrc_
     * prefix and hold consecutive values. As with every other field, callers should use these by
     * name rather than by position in the run.
     */
    public static final int lrc_drawable_width = 2131166206;
    public static final int lrc_sentence_divider_height = 2131166207;
    public static final int lrc_text_size = 2131166208;
    public static final int lrc_time_text_size = 2131166209;
    public static final int lrc_time_width = 2131166210;
    public static final int lrc_timeline_height = 2131166211;
    public static final int lrc_translate_divider_height = 2131166212;
    /**
     * The value here is much larger than the one on the line above, although the names stay in
     * alphabetical order. Code that walks the fields by value should expect such wide gaps.
     */
    public static final int material_emphasis_disabled = 2131166620;
    public static final int material_emphasis_high_type = 2131166622;
    public static final int material_emphasis_medium = 2131166623;
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166640;
    public static final int mtrl_alert_dialog_background_inset_end = 2131166641;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166642;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166643;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166644;
    public static final int mtrl_badge_horizontal_edge_offset = 2131166645;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166646;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166648;
    public static final int mtrl_badge_text_size = 2131166649;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166653;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166654;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166655;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166656;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166657;
    public static final int mtrl_bottomappbar_height = 2131166658;
    public static final int mtrl_btn_corner_radius = 2131166659;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166660;
    public static final int mtrl_btn_disabled_elevation = 2131166661;
    public static final int mtrl_btn_disabled_z = 2131166662;
    public static final int mtrl_btn_elevation = 2131166663;
    public static final int mtrl_btn_focused_z = 2131166664;
    public static final int mtrl_btn_hovered_z = 2131166665;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166666;
    public static final int mtrl_btn_icon_padding = 2131166667;
    public static final int mtrl_btn_inset = 2131166668;
    public static final int mtrl_btn_letter_spacing = 2131166669;
    public static final int mtrl_btn_padding_bottom = 2131166671;
    public static final int mtrl_btn_padding_left = 2131166672;
    public static final int mtrl_btn_padding_right = 2131166673;
    public static final int mtrl_btn_padding_top = 2131166674;
    public static final int mtrl_btn_pressed_z = 2131166675;
    public static final int mtrl_btn_stroke_size = 2131166677;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166678;
    public static final int mtrl_btn_text_btn_padding_left = 2131166679;
    public static final int mtrl_btn_text_btn_padding_right = 2131166680;
    public static final int mtrl_btn_text_size = 2131166681;
    public static final int mtrl_btn_z = 2131166682;
    public static final int mtrl_calendar_action_height = 2131166684;
    public static final int mtrl_calendar_action_padding = 2131166685;
    public static final int mtrl_calendar_bottom_padding = 2131166686;
    public static final int mtrl_calendar_content_padding = 2131166687;
    public static final int mtrl_calendar_day_corner = 2131166688;
    public static final int mtrl_calendar_day_height = 2131166689;
    public static final int mtrl_calendar_day_horizontal_padding = 2131166690;
    public static final int mtrl_calendar_day_today_stroke = 2131166691;
    public static final int mtrl_calendar_day_vertical_padding = 2131166692;
    public static final int mtrl_calendar_day_width = 2131166693;
    public static final int mtrl_calendar_days_of_week_height = 2131166694;
    public static final int mtrl_calendar_dialog_background_inset = 2131166695;
    public static final int mtrl_calendar_header_content_padding = 2131166696;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166697;
    public static final int mtrl_calendar_header_divider_thickness = 2131166698;
    public static final int mtrl_calendar_header_height = 2131166699;
    public static final int mtrl_calendar_header_height_fullscreen = 2131166700;
    public static final int mtrl_calendar_header_selection_line_height = 2131166701;
    public static final int mtrl_calendar_header_text_padding = 2131166702;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166703;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166704;
    public static final int mtrl_calendar_landscape_header_width = 2131166705;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166706;
    public static final int mtrl_calendar_month_horizontal_padding = 2131166707;
    public static final int mtrl_calendar_month_vertical_padding = 2131166708;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166709;
    public static final int mtrl_calendar_navigation_height = 2131166710;
    public static final int mtrl_calendar_navigation_top_padding = 2131166711;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166712;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166713;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166714;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166715;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166716;
    public static final int mtrl_calendar_text_input_padding_top = 2131166717;
    public static final int mtrl_calendar_title_baseline_to_top = 2131166718;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166719;
    public static final int mtrl_calendar_year_corner = 2131166720;
    public static final int mtrl_calendar_year_height = 2131166721;
    public static final int mtrl_calendar_year_horizontal_padding = 2131166722;
    public static final int mtrl_calendar_year_vertical_padding = 2131166723;
    public static final int mtrl_calendar_year_width = 2131166724;
    public static final int mtrl_card_checked_icon_margin = 2131166725;
    public static final int mtrl_card_checked_icon_size = 2131166726;
    public static final int mtrl_card_corner_radius = 2131166727;
    public static final int mtrl_card_dragged_z = 2131166728;
    public static final int mtrl_card_elevation = 2131166729;
    public static final int mtrl_card_spacing = 2131166730;
    public static final int mtrl_chip_pressed_translation_z = 2131166731;
    public static final int mtrl_chip_text_size = 2131166732;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166733;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166734;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166735;
    public static final int mtrl_extended_fab_bottom_padding = 2131166736;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166737;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166738;
    public static final int mtrl_extended_fab_elevation = 2131166739;
    public static final int mtrl_extended_fab_end_padding = 2131166740;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166741;
    public static final int mtrl_extended_fab_icon_size = 2131166742;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166743;
    public static final int mtrl_extended_fab_min_height = 2131166744;
    public static final int mtrl_extended_fab_min_width = 2131166745;
    public static final int mtrl_extended_fab_start_padding = 2131166746;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166747;
    public static final int mtrl_extended_fab_top_padding = 2131166748;
    public static final int mtrl_extended_fab_translation_z_base = 2131166749;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166750;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166751;
    public static final int mtrl_fab_elevation = 2131166752;
    public static final int mtrl_fab_min_touch_target = 2131166753;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166754;
    public static final int mtrl_fab_translation_z_pressed = 2131166755;
    public static final int mtrl_high_ripple_default_alpha = 2131166756;
    public static final int mtrl_high_ripple_focused_alpha = 2131166757;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166758;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166759;
    public static final int mtrl_low_ripple_default_alpha = 2131166760;
    public static final int mtrl_low_ripple_focused_alpha = 2131166761;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166762;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166763;
    public static final int mtrl_min_touch_target_size = 2131166764;
    public static final int mtrl_navigation_elevation = 2131166767;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166768;
    public static final int mtrl_navigation_item_icon_padding = 2131166769;
    public static final int mtrl_navigation_item_icon_size = 2131166770;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166771;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166772;
    public static final int mtrl_shape_corner_size_large_component = 2131166796;
    public static final int mtrl_shape_corner_size_medium_component = 2131166797;
    public static final int mtrl_shape_corner_size_small_component = 2131166798;
    public static final int mtrl_slider_halo_radius = 2131166799;
    public static final int mtrl_slider_label_padding = 2131166800;
    public static final int mtrl_slider_label_radius = 2131166801;
    public static final int mtrl_slider_label_square_side = 2131166802;
    public static final int mtrl_slider_thumb_elevation = 2131166803;
    public static final int mtrl_slider_thumb_radius = 2131166804;
    /**
     * This value is three more than the field just above, so the two slider fields do not have
     * adjacent values. Only their names show that they belong together.
     */
    public static final int mtrl_slider_track_height = 2131166807;
    public static final int mtrl_slider_track_side_padding = 2131166808;
    public static final int mtrl_slider_widget_height = 2131166809;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166810;
    public static final int mtrl_snackbar_background_corner_radius = 2131166811;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166812;
    public static final int mtrl_snackbar_margin = 2131166813;
    public static final int mtrl_switch_thumb_elevation = 2131166817;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166822;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166823;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166824;
    public static final int mtrl_textinput_box_stroke_width_default = 2131166825;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166826;
    public static final int mtrl_textinput_counter_margin_start = 2131166827;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166828;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166829;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166830;
    public static final int mtrl_toolbar_default_height = 2131166831;
    public static final int mtrl_tooltip_arrowSize = 2131166832;
    public static final int mtrl_tooltip_cornerSize = 2131166833;
    public static final int mtrl_tooltip_minHeight = 2131166834;
    public static final int mtrl_tooltip_minWidth = 2131166835;
    public static final int mtrl_tooltip_padding = 2131166836;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131166837;
    public static final int notification_action_icon_size = 2131166840;
    public static final int notification_action_text_size = 2131166841;
    public static final int notification_big_circle_margin = 2131166842;
    public static final int notification_content_margin_start = 2131166843;
    public static final int notification_large_icon_height = 2131166844;
    public static final int notification_large_icon_width = 2131166845;
    public static final int notification_main_column_padding_top = 2131166846;
    public static final int notification_media_narrow_margin = 2131166847;
    public static final int notification_right_icon_size = 2131166848;
    public static final int notification_right_side_padding_top = 2131166849;
    public static final int notification_small_icon_background_padding = 2131166850;
    public static final int notification_small_icon_size_as_large = 2131166851;
    public static final int notification_subtext_size = 2131166852;
    public static final int notification_top_pad = 2131166853;
    public static final int notification_top_pad_large_text = 2131166854;
    public static final int tooltip_corner_radius = 2131166886;
    public static final int tooltip_horizontal_padding = 2131166887;
    public static final int tooltip_margin = 2131166888;
    public static final int tooltip_precise_anchor_extra_offset = 2131166889;
    public static final int tooltip_precise_anchor_threshold = 2131166890;
    public static final int tooltip_vertical_padding = 2131166891;
    public static final int tooltip_y_offset_non_touch = 2131166892;
    /**
     * This is the last constant and holds the largest value in the class. Because every field is a
     * compile-time constant, a new field can go anywhere in the list without changing the meaning
     * of the existing ones. Callers that still hold an inlined copy of an older value will keep
     * that copy until they are recompiled.
     */
    public static final int tooltip_y_offset_touch = 2131166893;
}

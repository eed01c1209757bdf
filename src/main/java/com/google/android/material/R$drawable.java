/*
 * Maps each drawable name to a fixed int identifier by declaring public static final int constants
 * and nothing else, so there are no methods, no mutable state and no call order to respect. The
 * constants run in alphabetical order of name, and their values rise in that same order, from
 * 2131230764 for the first to 2131231650 for the last, with gaps between some neighbours. Every
 * field is a compile-time constant, so Java copies each value into any class that reads it when
 * that class is compiled. Editing a value here therefore only reaches callers that are compiled
 * again.
 */
package com.google.android.material;

/**
 * The class is final and declares only static fields, so it is used by naming a constant directly,
 * as in R$drawable.mtrl_ic_error, not by subclassing or by holding an instance. Each value is
 * positive and below Integer.MAX_VALUE of 2147483647. Each value is strictly larger than the one
 * on the line before it, so no two constants share a value, and any of them can serve as a map key
 * or a switch label without colliding with another in this table.
 */
public final class R$drawable {
    /**
     * Starts a run where each value is exactly one more than the line before it: from 2131230764
     * here to 2131230842 at abc_vector_test is a difference of 78 across 79 names, so this block
     * has no holes.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230764;
    public static final int abc_action_bar_item_background_material = 2131230765;
    public static final int abc_btn_borderless_material = 2131230766;
    public static final int abc_btn_check_material = 2131230767;
    /**
     * The _anim name is a separate constant one above its plain counterpart (2131230768 against
     * 2131230767), so code choosing between the plain and animated form has to name the one it
     * wants.
     */
    public static final int abc_btn_check_material_anim = 2131230768;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230769;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230770;
    public static final int abc_btn_colored_material = 2131230771;
    public static final int abc_btn_default_mtrl_shape = 2131230772;
    public static final int abc_btn_radio_material = 2131230773;
    public static final int abc_btn_radio_material_anim = 2131230774;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230775;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230776;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230777;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230778;
    public static final int abc_cab_background_internal_bg = 2131230779;
    public static final int abc_cab_background_top_material = 2131230780;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230781;
    public static final int abc_control_background_material = 2131230782;
    public static final int abc_dialog_material_background = 2131230783;
    public static final int abc_edit_text_material = 2131230784;
    public static final int abc_ic_ab_back_material = 2131230785;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230786;
    public static final int abc_ic_clear_material = 2131230787;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230788;
    public static final int abc_ic_go_search_api_material = 2131230789;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230790;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230791;
    public static final int abc_ic_menu_overflow_material = 2131230792;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230793;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230794;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230795;
    public static final int abc_ic_search_api_material = 2131230796;
    public static final int abc_ic_voice_search_api_material = 2131230797;
    public static final int abc_item_background_holo_dark = 2131230798;
    public static final int abc_item_background_holo_light = 2131230799;
    public static final int abc_list_divider_material = 2131230800;
    public static final int abc_list_divider_mtrl_alpha = 2131230801;
    public static final int abc_list_focused_holo = 2131230802;
    public static final int abc_list_longpressed_holo = 2131230803;
    public static final int abc_list_pressed_holo_dark = 2131230804;
    public static final int abc_list_pressed_holo_light = 2131230805;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230806;
    public static final int abc_list_selector_background_transition_holo_light = 2131230807;
    public static final int abc_list_selector_disabled_holo_dark = 2131230808;
    public static final int abc_list_selector_disabled_holo_light = 2131230809;
    public static final int abc_list_selector_holo_dark = 2131230810;
    public static final int abc_list_selector_holo_light = 2131230811;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230812;
    public static final int abc_popup_background_mtrl_mult = 2131230813;
    public static final int abc_ratingbar_indicator_material = 2131230814;
    public static final int abc_ratingbar_material = 2131230815;
    public static final int abc_ratingbar_small_material = 2131230816;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230817;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230818;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230819;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230820;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230821;
    public static final int abc_seekbar_thumb_material = 2131230822;
    public static final int abc_seekbar_tick_mark_material = 2131230823;
    public static final int abc_seekbar_track_material = 2131230824;
    public static final int abc_spinner_mtrl_am_alpha = 2131230825;
    public static final int abc_spinner_textfield_background_material = 2131230826;
    public static final int abc_star_black_48dp = 2131230827;
    public static final int abc_star_half_black_48dp = 2131230828;
    public static final int abc_switch_thumb_material = 2131230829;
    public static final int abc_switch_track_mtrl_alpha = 2131230830;
    public static final int abc_tab_indicator_material = 2131230831;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230832;
    public static final int abc_text_cursor_material = 2131230833;
    public static final int abc_text_select_handle_left_mtrl = 2131230834;
    public static final int abc_text_select_handle_middle_mtrl = 2131230835;
    public static final int abc_text_select_handle_right_mtrl = 2131230836;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230837;
    public static final int abc_textfield_default_mtrl_alpha = 2131230838;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230839;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230840;
    public static final int abc_textfield_search_material = 2131230841;
    public static final int abc_vector_test = 2131230842;
    /**
     * The run breaks here, jumping from 2131230842 to 2131230860, a step of 18, so no code may
     * derive one identifier from another by adding an offset; each must be read through its own
     * name.
     */
    public static final int avd_hide_password = 2131230860;
    public static final int avd_show_password = 2131230861;
    /**
     * Another break, from 2131230861 for avd_show_password to 2131230878, a step of 17, which
     * again shows the values are ordered but not dense.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230878;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230879;
    public static final int btn_checkbox_unchecked_mtrl = 2131230880;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230881;
    /**
     * The btn_radio names start 7 above the last btn_checkbox value (2131230881 to 2131230888).
     * The off and on states and the two transitions each get their own value, so a transition in
     * one direction is a different constant from the transition back.
     */
    public static final int btn_radio_off_mtrl = 2131230888;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230889;
    public static final int btn_radio_on_mtrl = 2131230890;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230891;
    /**
     * The design_ names begin after a step of 70 (2131230891 to 2131230961) and then run one apart
     * up to 2131230965.
     */
    public static final int design_fab_background = 2131230961;
    public static final int design_ic_visibility = 2131230962;
    public static final int design_ic_visibility_off = 2131230963;
    public static final int design_password_eye = 2131230964;
    public static final int design_snackbar_background = 2131230965;
    /**
     * The largest gap in the class, from 2131230965 for design_snackbar_background to 2131231325
     * here, a step of 360; sorting by value still matches sorting by name across it, as it does
     * for every neighbouring pair in this class.
     */
    public static final int ic_arrow_back_black_24 = 2131231325;
    /**
     * The _low and _video variants of the call icons sit at consecutive values from 2131231330 to
     * 2131231335, so picking a low or video form means switching to a different constant, not
     * adjusting one.
     */
    public static final int ic_call_answer = 2131231330;
    public static final int ic_call_answer_low = 2131231331;
    public static final int ic_call_answer_video = 2131231332;
    public static final int ic_call_answer_video_low = 2131231333;
    public static final int ic_call_decline = 2131231334;
    public static final int ic_call_decline_low = 2131231335;
    public static final int ic_clear_black_24 = 2131231337;
    public static final int ic_clock_black_24dp = 2131231339;
    public static final int ic_keyboard_black_24dp = 2131231340;
    /**
     * The ic_m3_ chip icons (2131231342 to 2131231344) and the ic_mtrl_ chip icons (2131231346 to
     * 2131231348) are separate constants, even where their names differ only in that prefix.
     */
    public static final int ic_m3_chip_check = 2131231342;
    public static final int ic_m3_chip_checked_circle = 2131231343;
    public static final int ic_m3_chip_close = 2131231344;
    public static final int ic_mtrl_checked_circle = 2131231345;
    public static final int ic_mtrl_chip_checked_black = 2131231346;
    public static final int ic_mtrl_chip_checked_circle = 2131231347;
    public static final int ic_mtrl_chip_close_circle = 2131231348;
    public static final int ic_search_black_24 = 2131231351;
    public static final int indeterminate_static = 2131231368;
    /**
     * The m3_ names pick up 29 above indeterminate_static (2131231368 to 2131231397) and run
     * without holes to material_ic_menu_arrow_up_black_24dp at 2131231417, which is 21 names over
     * a difference of 20.
     */
    public static final int m3_avd_hide_password = 2131231397;
    public static final int m3_avd_show_password = 2131231398;
    public static final int m3_bottom_sheet_drag_handle = 2131231399;
    public static final int m3_password_eye = 2131231400;
    public static final int m3_popupmenu_background_overlay = 2131231401;
    public static final int m3_radiobutton_ripple = 2131231402;
    public static final int m3_selection_control_ripple = 2131231403;
    public static final int m3_tabs_background = 2131231404;
    public static final int m3_tabs_line_indicator = 2131231405;
    public static final int m3_tabs_rounded_line_indicator = 2131231406;
    public static final int m3_tabs_transparent_background = 2131231407;
    public static final int material_cursor_drawable = 2131231408;
    public static final int material_ic_calendar_black_24dp = 2131231409;
    public static final int material_ic_clear_black_24dp = 2131231410;
    public static final int material_ic_edit_black_24dp = 2131231411;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231412;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231413;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231414;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231415;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231416;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231417;
    /**
     * The mtrl_ names resume after a step of 86 (2131231417 to 2131231503) and continue one apart
     * through mtrl_tabs_default_indicator at 2131231539, which is 37 names over a difference of
     * 36.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231503;
    public static final int mtrl_checkbox_button = 2131231504;
    /**
     * mtrl_checkbox_button_checked_unchecked here (2131231505) and
     * mtrl_checkbox_button_unchecked_checked (2131231513) are different values, so the order of
     * the two state words matters and swapping them selects another constant.
     */
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231505;
    public static final int mtrl_checkbox_button_icon = 2131231506;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231507;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231508;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231509;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231510;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231511;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231512;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231513;
    public static final int mtrl_dialog_background = 2131231514;
    public static final int mtrl_dropdown_arrow = 2131231515;
    public static final int mtrl_ic_arrow_drop_down = 2131231516;
    public static final int mtrl_ic_arrow_drop_up = 2131231517;
    public static final int mtrl_ic_cancel = 2131231518;
    public static final int mtrl_ic_check_mark = 2131231519;
    public static final int mtrl_ic_checkbox_checked = 2131231520;
    public static final int mtrl_ic_checkbox_unchecked = 2131231521;
    public static final int mtrl_ic_error = 2131231522;
    public static final int mtrl_ic_indeterminate = 2131231523;
    public static final int mtrl_navigation_bar_item_background = 2131231524;
    public static final int mtrl_popupmenu_background = 2131231525;
    public static final int mtrl_popupmenu_background_overlay = 2131231526;
    /**
     * The switch thumb names pair checked, unchecked and pressed in both orders, for example
     * checked_pressed at 2131231529 and pressed_checked at 2131231532; each ordering is its own
     * value.
     */
    public static final int mtrl_switch_thumb = 2131231527;
    public static final int mtrl_switch_thumb_checked = 2131231528;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231529;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231530;
    public static final int mtrl_switch_thumb_pressed = 2131231531;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231532;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231533;
    public static final int mtrl_switch_thumb_unchecked = 2131231534;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231535;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231536;
    public static final int mtrl_switch_track = 2131231537;
    public static final int mtrl_switch_track_decoration = 2131231538;
    public static final int mtrl_tabs_default_indicator = 2131231539;
    public static final int navigation_empty_icon = 2131231542;
    /**
     * The notification_ and notify_ constants sit one apart from 2131231547 to 2131231559, which
     * is 13 names over a difference of 12.
     */
    public static final int notification_action_background = 2131231547;
    public static final int notification_bg = 2131231548;
    public static final int notification_bg_low = 2131231549;
    public static final int notification_bg_low_normal = 2131231550;
    public static final int notification_bg_low_pressed = 2131231551;
    public static final int notification_bg_normal = 2131231552;
    public static final int notification_bg_normal_pressed = 2131231553;
    public static final int notification_icon_background = 2131231554;
    public static final int notification_oversize_large_icon_bg = 2131231555;
    public static final int notification_template_icon_bg = 2131231556;
    public static final int notification_template_icon_low_bg = 2131231557;
    public static final int notification_tile_bg = 2131231558;
    public static final int notify_panel_notification_icon_bg = 2131231559;
    /**
     * Follows another step of 86, from 2131231559 to 2131231645, the same size as the jump before
     * mtrl_bottomsheet_drag_handle.
     */
    public static final int test_level_drawable = 2131231645;
    public static final int tooltip_frame_dark = 2131231649;
    /**
     * Holds the highest value, 2131231650, one above tooltip_frame_dark. A constant added after it
     * in the same alphabetical, rising order would need a larger value, and the int range up to
     * 2147483647 leaves room above it.
     */
    public static final int tooltip_frame_light = 2131231650;
}

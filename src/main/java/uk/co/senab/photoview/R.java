package uk.co.senab.photoview;

public final class R {
    public static final class attr {
        public static final int font = 2130772298;
        public static final int fontProviderAuthority = 2130772291;
        public static final int fontProviderCerts = 2130772294;
        public static final int fontProviderFetchStrategy = 2130772295;
        public static final int fontProviderFetchTimeout = 2130772296;
        public static final int fontProviderPackage = 2130772292;
        public static final int fontProviderQuery = 2130772293;
        public static final int fontStyle = 2130772297;
        public static final int fontWeight = 2130772299;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131492864;
    }
    public static final class color {
        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624125;
        public static final int notification_material_background_media_default_color = 2131624126;
        public static final int primary_text_default_material_dark = 2131624144;
        public static final int ripple_material_light = 2131624152;
        public static final int secondary_text_default_material_dark = 2131624153;
        public static final int secondary_text_default_material_light = 2131624154;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131362035;
        public static final int compat_button_inset_vertical_material = 2131362036;
        public static final int compat_button_padding_horizontal_material = 2131362037;
        public static final int compat_button_padding_vertical_material = 2131362038;
        public static final int compat_control_corner_material = 2131362039;
        public static final int notification_action_icon_size = 2131362142;
        public static final int notification_action_text_size = 2131362143;
        public static final int notification_big_circle_margin = 2131362144;
        public static final int notification_content_margin_start = 2131361968;
        public static final int notification_large_icon_height = 2131362145;
        public static final int notification_large_icon_width = 2131362146;
        public static final int notification_main_column_padding_top = 2131361969;
        public static final int notification_media_narrow_margin = 2131361970;
        public static final int notification_right_icon_size = 2131362147;
        public static final int notification_right_side_padding_top = 2131361966;
        public static final int notification_small_icon_background_padding = 2131362148;
        public static final int notification_small_icon_size_as_large = 2131362149;
        public static final int notification_subtext_size = 2131362150;
        public static final int notification_top_pad = 2131362151;
        public static final int notification_top_pad_large_text = 2131362152;
    }
    public static final class drawable {
        public static final int notification_action_background = 2130838006;
        public static final int notification_bg = 2130838007;
        public static final int notification_bg_low = 2130838008;
        public static final int notification_bg_low_normal = 2130838009;
        public static final int notification_bg_low_pressed = 2130838010;
        public static final int notification_bg_normal = 2130838011;
        public static final int notification_bg_normal_pressed = 2130838012;
        public static final int notification_icon_background = 2130838013;
        public static final int notification_template_icon_bg = 2130838282;
        public static final int notification_template_icon_low_bg = 2130838283;
        public static final int notification_tile_bg = 2130838014;
        public static final int notify_panel_notification_icon_bg = 2130838015;
    }
    public static final class id {
        public static final int action0 = 2131691953;
        public static final int action_container = 2131691947;
        public static final int action_divider = 2131691957;
        public static final int action_image = 2131691948;
        public static final int action_text = 2131691949;
        public static final int actions = 2131691965;
        public static final int async = 2131689579;
        public static final int blocking = 2131689580;
        public static final int cancel_action = 2131691954;
        public static final int chronometer = 2131691961;
        public static final int end_padder = 2131691967;
        public static final int forever = 2131689581;
        public static final int icon = 2131689623;
        public static final int icon_group = 2131691966;
        public static final int info = 2131691962;
        public static final int italic = 2131689582;
        public static final int line1 = 2131689491;
        public static final int line3 = 2131689492;
        public static final int media_actions = 2131691956;
        public static final int normal = 2131689522;
        public static final int notification_background = 2131691964;
        public static final int notification_main_column = 2131691959;
        public static final int notification_main_column_container = 2131691958;
        public static final int right_icon = 2131691963;
        public static final int right_side = 2131691960;
        public static final int status_bar_latest_event_content = 2131691955;
        public static final int text = 2131689505;
        public static final int text2 = 2131689506;
        public static final int time = 2131690739;
        public static final int title = 2131689509;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha = 2131558406;
        public static final int status_bar_notification_info_maxnum = 2131558411;
    }
    public static final class layout {
        public static final int notification_action = 2130968997;
        public static final int notification_action_tombstone = 2130968998;
        public static final int notification_media_action = 2130969000;
        public static final int notification_media_cancel_action = 2130969001;
        public static final int notification_template_big_media = 2130969002;
        public static final int notification_template_big_media_custom = 2130969003;
        public static final int notification_template_big_media_narrow = 2130969004;
        public static final int notification_template_big_media_narrow_custom = 2130969005;
        public static final int notification_template_custom_big = 2130969006;
        public static final int notification_template_icon_group = 2130969007;
        public static final int notification_template_lines_media = 2130969008;
        public static final int notification_template_media = 2130969009;
        public static final int notification_template_media_custom = 2130969010;
        public static final int notification_template_part_chronometer = 2130969011;
        public static final int notification_template_part_time = 2130969012;
    }
    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131296305;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131427475;
        public static final int TextAppearance_Compat_Notification_Info = 2131427476;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131427477;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427635;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427636;
        public static final int TextAppearance_Compat_Notification_Media = 2131427478;
        public static final int TextAppearance_Compat_Notification_Time = 2131427479;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131427480;
        public static final int TextAppearance_Compat_Notification_Title = 2131427481;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131427482;
        public static final int Widget_Compat_NotificationActionContainer = 2131427483;
        public static final int Widget_Compat_NotificationActionText = 2131427484;
    }
    public static final class styleable {
        public static final int[] FontFamily = { 2130772291, 2130772292, 2130772293, 2130772294, 2130772295, 2130772296 };
        public static final int[] FontFamilyFont = { 2130772297, 2130772298, 2130772299 };
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
    }
}

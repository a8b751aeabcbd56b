/*
 * Holds named int constants, one per dimension resource, which view and layout code passes to the
 * Android Resources API to look up sizes, margins, paddings and text sizes. Each value is a lookup
 * key, not a measurement. Resolving it through Resources.getDimension, getDimensionPixelSize or
 * getDimensionPixelOffset gives the size for the current density and configuration. No field
 * depends on another, no call order applies, and nothing here can change at run time. Every field
 * is a compile-time constant, so javac copies its number into each class that reads it, and a
 * changed value reaches only callers that are compiled again.
 */
package com.tortemex.news2;

/**
 * Declared final and holding only static members, so it acts purely as a namespace: callers write
 * R$dimen.name, and there is nothing to subclass or override.
 */
public final class R$dimen {
    /**
     * Fields are sorted by name, not by value: account_cover_padding_bottom is 2131427381 while
     * the next field, account_cover_padding_left, is 2131427386. Nearness in this list says
     * nothing about nearness of values, and no code should step from one constant to another by
     * adding to it.
     */
    public static final int account_cover_padding_bottom = 2131427381;
    public static final int account_cover_padding_left = 2131427386;
    public static final int account_cover_padding_top = 2131427380;
    public static final int account_item_height = 2131427384;
    public static final int account_item_img_margin = 2131427383;
    public static final int account_item_margin = 2131427382;
    public static final int account_item_size = 2131427385;
    /**
     * account_name_size and account_name_top hold 2131427332 and 2131427331, far below the other
     * account_ fields. A shared prefix does not put values in one block, so code needing every
     * account size must name each field.
     */
    public static final int account_name_size = 2131427332;
    public static final int account_name_top = 2131427331;
    public static final int account_reg_size = 2131427388;
    public static final int account_size = 2131427387;
    public static final int account_title_text_size = 2131427379;
    /**
     * The digit in each activities name is only part of the name; code that computes activities3
     * from activities1 plus an offset ties itself to the present numbering.
     */
    public static final int activities1_margin_left = 2131427474;
    public static final int activities2_margin_right = 2131427475;
    public static final int activities2_margin_top = 2131427476;
    public static final int activities3_margin_left = 2131427477;
    public static final int activities4_margin_right = 2131427478;
    public static final int activities5_margin_left = 2131427479;
    public static final int activities_height = 2131427473;
    public static final int activities_width = 2131427472;
    public static final int activity_horizontal_margin = 2131427342;
    public static final int activity_vertical_margin = 2131427343;
    /**
     * Like every field here, appwidget_num_size is a plain int. Passing it straight to a setter
     * such as setTextSize would use 2131427361 itself as the size, so it must go through a
     * Resources lookup first.
     */
    public static final int appwidget_num_size = 2131427361;
    /**
     * bottom_glue (2131427338) and diff_bottom_glue (2131427339) are distinct entries. Swapping
     * one for the other still compiles, because both are ints, but it resolves a different size.
     */
    public static final int bottom_glue = 2131427338;
    public static final int bottom_margin_top = 2131427578;
    public static final int bottom_tool_back_padding = 2131427548;
    public static final int bottom_tool_padding = 2131427549;
    /**
     * The three btn_back values are separate lookups. getDimensionPixelOffset truncates a
     * fractional result, while getDimensionPixelSize rounds and keeps any nonzero size at least
     * one pixel, so a margin read here may differ by a pixel depending on which call resolves it.
     */
    public static final int btn_back_margin_right = 2131427485;
    public static final int btn_back_margin_top = 2131427486;
    public static final int btn_back_padding = 2131427487;
    /**
     * caidan_score_paddingTop (2131427589) and caidan_score_paddingleft (2131427588) differ in
     * capitalisation. Java identifiers are case-sensitive, so each reference must match its
     * field's case exactly or it will not compile.
     */
    public static final int caidan_score_high = 2131427569;
    public static final int caidan_score_marginRight = 2131427563;
    public static final int caidan_score_marginTop = 2131427564;
    public static final int caidan_score_paddingTop = 2131427589;
    public static final int caidan_score_paddingleft = 2131427588;
    public static final int caidan_score_width = 2131427570;
    public static final int caidan_title = 2131427562;
    public static final int channelMenu_item_newFlag_top = 2131427582;
    public static final int channel_item_tag_padding = 2131427590;
    /**
     * title_size_big (2131427428) and title_size_small (2131427427) are separate entries, so
     * choosing between them means choosing an ID, and the chosen ID still has to be resolved.
     */
    public static final int channel_list_header_test_size = 2131427657;
    public static final int channel_list_new_comment_size = 2131427433;
    public static final int channel_list_new_comment_top = 2131427556;
    public static final int channel_list_new_hot_top = 2131427655;
    public static final int channel_list_new_icon_top = 2131427559;
    public static final int channel_list_new_left_tag_padding = 2131427424;
    public static final int channel_list_new_message_living_text = 2131427429;
    public static final int channel_list_new_message_padding_bottom = 2131427422;
    public static final int channel_list_new_message_padding_bottom_nophoto = 2131427421;
    public static final int channel_list_new_message_padding_bottom_survey = 2131427423;
    public static final int channel_list_new_message_padding_top = 2131427425;
    public static final int channel_list_new_message_slide_padding = 2131427426;
    public static final int channel_list_new_message_source = 2131427430;
    public static final int channel_list_new_message_sport = 2131427431;
    public static final int channel_list_new_message_sport_type = 2131427432;
    public static final int channel_list_new_message_title_size_big = 2131427428;
    public static final int channel_list_new_message_title_size_small = 2131427427;
    public static final int channel_list_new_tag_size = 2131427584;
    public static final int channel_list_new_tag_top = 2131427557;
    public static final int channel_list_new_time_top = 2131427558;
    public static final int channel_menu_padding_left = 2131427436;
    public static final int channel_menu_padding_right = 2131427553;
    public static final int channel_menu_sub_padding_left = 2131427554;
    public static final int channel_menu_sub_padding_right = 2131427555;
    public static final int channelmenu_height = 2131427552;
    public static final int channle_list_new_item_padding_left_right = 2131427438;
    public static final int channle_list_new_item_right = 2131427440;
    /**
     * For text sizes such as clear_cache_textsize, getDimension returns pixels already scaled for
     * density and, for sp entries, the font scale. Passing that float to TextView.setTextSize
     * without TypedValue.COMPLEX_UNIT_PX would scale it a second time.
     */
    public static final int clear_cache_textsize = 2131427335;
    public static final int collect_delete_height = 2131427662;
    public static final int detail_panel_paddingleft = 2131427535;
    /**
     * Each dialog edge has its own margin: left 2131427663, top 2131427664, right 2131427665 and
     * bottom 2131427666. A per-side inset therefore needs all four lookups.
     */
    public static final int dialog_bottom_margin = 2131427666;
    public static final int dialog_btn_close_right_margin = 2131427667;
    public static final int dialog_btn_close_top_margin = 2131427668;
    public static final int dialog_left_margin = 2131427663;
    public static final int dialog_right_margin = 2131427665;
    public static final int dialog_title_height = 2131427670;
    public static final int dialog_title_logo_left_margin = 2131427669;
    public static final int dialog_top_margin = 2131427664;
    public static final int diff_bottom_glue = 2131427339;
    /**
     * drag_item_normal_height (2131427340) and drag_item_expand_height (2131427341) form a pair.
     * Code that moves between the two heights must resolve both and interpolate the pixel results,
     * because interpolating the IDs themselves gives meaningless numbers.
     */
    public static final int drag_item_expand_height = 2131427341;
    public static final int drag_item_normal_height = 2131427340;
    public static final int featured_album_margin_top = 2131427577;
    /**
     * games_dimen_h0 through h6 are seven text-size entries valued 2131427409 to 2131427415.
     * Computing one from h0 plus an offset would break if entries were added or renumbered.
     */
    public static final int games_dimen_content_module_space = 2131427417;
    public static final int games_dimen_default_icon_size = 2131427416;
    public static final int games_dimen_h0_text_size = 2131427409;
    public static final int games_dimen_h1_text_size = 2131427410;
    public static final int games_dimen_h2_text_size = 2131427411;
    public static final int games_dimen_h3_text_size = 2131427412;
    public static final int games_dimen_h4_text_size = 2131427413;
    public static final int games_dimen_h5_text_size = 2131427414;
    public static final int games_dimen_h6_text_size = 2131427415;
    public static final int games_dimen_layout_max_border_space = 2131427418;
    public static final int games_dimen_layout_mid_border_space = 2131427419;
    public static final int games_dimen_layout_min_border_space = 2131427420;
    /**
     * The number in a games_dimen_space_ name does not order the values: space_1 is 2131427408,
     * space_10 is 2131427406 and space_150 is 2131427399. No size can be inferred from an ID.
     */
    public static final int games_dimen_space_1 = 2131427408;
    public static final int games_dimen_space_10 = 2131427406;
    public static final int games_dimen_space_15 = 2131427405;
    public static final int games_dimen_space_150 = 2131427399;
    public static final int games_dimen_space_20 = 2131427404;
    public static final int games_dimen_space_25 = 2131427403;
    public static final int games_dimen_space_30 = 2131427402;
    public static final int games_dimen_space_35 = 2131427401;
    public static final int games_dimen_space_5 = 2131427407;
    public static final int games_dimen_space_54 = 2131427400;
    /**
     * gridview_item_height holds 2131427328, the lowest value in this class, and
     * dialog_title_height holds 2131427670, the highest; every other field falls between the two.
     */
    public static final int gridview_item_height = 2131427328;
    public static final int gridview_item_w = 2131427329;
    /**
     * guild_logo_Top uses a capital T, so guild_logo_top does not exist and would fail to compile.
     */
    public static final int guild_layer_height = 2131427616;
    public static final int guild_logo_Top = 2131427619;
    public static final int guild_logo_height = 2131427617;
    public static final int guild_logo_width = 2131427618;
    public static final int head_bg_width = 2131427484;
    public static final int head_image_pageTag = 2131427434;
    public static final int head_image_title = 2131427435;
    public static final int head_img_padding = 2131427437;
    public static final int head_margin_top = 2131427489;
    public static final int head_nav_setting_padding = 2131427656;
    public static final int head_nav_setting_padding_left = 2131427550;
    public static final int head_nav_setting_padding_right = 2131427551;
    public static final int head_width_and_weight = 2131427488;
    public static final int height_img_ad = 2131427583;
    public static final int height_playing = 2131427520;
    public static final int height_stop = 2131427519;
    public static final int indicator_corner_radius = 2131427391;
    public static final int indicator_internal_padding = 2131427392;
    public static final int indicator_right_padding = 2131427390;
    /**
     * media_controller_height (2131427659), landscape_media_controller_height (2131427660) and
     * media_controller_height_half (2131427661) are three separate resources. Code must look up
     * the half entry itself rather than assume a 2:1 ratio between resolved sizes.
     */
    public static final int landscape_media_controller_height = 2131427660;
    public static final int level_text_paading = 2131427493;
    public static final int level_text_size = 2131427492;
    /**
     * livechat_ values run from 2131427536 to 2131427615 with a gap: 2131427544 to 2131427592
     * belong to other prefixes, such as sportlive_score_paddingTop. A numeric range test cannot
     * tell whether an ID is a livechat_ entry.
     */
    public static final int livechat_action_height = 2131427595;
    public static final int livechat_channel_icon_height = 2131427593;
    public static final int livechat_channelicon_left = 2131427536;
    public static final int livechat_cmcee_bottom = 2131427607;
    public static final int livechat_content_textsize = 2131427612;
    public static final int livechat_jiantou_paddingbottom = 2131427605;
    public static final int livechat_live_width = 2131427541;
    public static final int livechat_live_width_top = 2131427542;
    public static final int livechat_livetime_paddingbottom = 2131427604;
    public static final int livechat_media_height = 2131427606;
    public static final int livechat_newsbody_top = 2131427599;
    public static final int livechat_newscmcee_textsize = 2131427609;
    public static final int livechat_newscmcee_top = 2131427540;
    public static final int livechat_newscontent_top = 2131427601;
    public static final int livechat_newstitle_right = 2131427598;
    public static final int livechat_newstitle_textsize = 2131427613;
    public static final int livechat_newstitle_top = 2131427597;
    public static final int livechat_newsvideo_iconheight = 2131427608;
    public static final int livechat_num_paddingleft = 2131427603;
    public static final int livechat_num_width = 2131427543;
    public static final int livechat_pager_top = 2131427614;
    public static final int livechat_red_paddingleft = 2131427538;
    public static final int livechat_seleced_paddingleft = 2131427537;
    public static final int livechat_selection_paddingtop = 2131427602;
    public static final int livechat_title_divider_top = 2131427539;
    public static final int livechat_title_height = 2131427594;
    public static final int livechat_title_online_bottom = 2131427615;
    public static final int livechat_title_paddingleft = 2131427596;
    public static final int livechat_title_textsize = 2131427611;
    public static final int livechat_video_pic_width = 2131427600;
    public static final int livechat_videotitle_textsize = 2131427610;
    public static final int media_controller_height = 2131427659;
    public static final int media_controller_height_half = 2131427661;
    public static final int mysub_empty_margin = 2131427567;
    public static final int mysub_find_width = 2131427568;
    public static final int nickname_margin_top = 2131427490;
    public static final int nickname_padding_vertical = 2131427491;
    /**
     * offTopy (2131427566) and offleftx (2131427565) differ in capitalisation, so each must be
     * written exactly as declared.
     */
    public static final int offTopy = 2131427566;
    public static final int offleftx = 2131427565;
    public static final int pass_btn_close_margin_left = 2131427463;
    public static final int pass_btn_close_margin_right = 2131427464;
    public static final int pass_content_margin_top = 2131427470;
    public static final int pass_content_padding_Left = 2131427457;
    public static final int pass_content_pandding_bottom = 2131427469;
    public static final int pass_content_size = 2131427471;
    public static final int pass_date_margin_left = 2131427461;
    public static final int pass_date_size = 2131427462;
    public static final int pass_divide_margin_top = 2131427465;
    public static final int pass_ifeng_news_margin_top = 2131427458;
    public static final int pass_ifeng_news_padding_top = 2131427592;
    public static final int pass_ifeng_news_txt_size = 2131427460;
    public static final int pass_ifengnews_date_margin_top = 2131427459;
    public static final int pass_layout_margin_center = 2131427455;
    public static final int pass_layout_margin_left = 2131427453;
    public static final int pass_layout_margin_right = 2131427454;
    public static final int pass_layout_padding_top = 2131427449;
    public static final int pass_layout_view_margin = 2131427452;
    public static final int pass_logo_margin_left = 2131427450;
    public static final int pass_logo_margin_top = 2131427451;
    public static final int pass_logo_shape = 2131427456;
    public static final int pass_msg_margin_right = 2131427467;
    public static final int pass_msg_margin_top = 2131427466;
    public static final int pass_title_size = 2131427468;
    public static final int photo_cancle_btn = 2131427481;
    public static final int plot_comment_padding_bottom = 2131427561;
    public static final int plot_comment_padding_left = 2131427560;
    public static final int promotion_padding_left = 2131427517;
    public static final int promotion_padding_right = 2131427518;
    public static final int promotion_txt_size = 2131427521;
    public static final int provin_switch_top_height = 2131427482;
    public static final int province_switch_slide_bar_width = 2131427483;
    public static final int pullmsg_textsize = 2131427580;
    public static final int reflash_ad_width = 2131427581;
    public static final int refresh_btn_margin_bottom = 2131427546;
    public static final int searchRecommend = 2131427522;
    public static final int search_actionbar_height = 2131427573;
    public static final int search_empty_bottom = 2131427572;
    public static final int search_empty_top = 2131427571;
    /**
     * setting_item_height is 2131427532, while setting_item_textsize and setting_prog_width sit at
     * 2131427334 and 2131427336. Shared prefixes do not imply neighbouring values.
     */
    public static final int setting_item_height = 2131427532;
    public static final int setting_item_textsize = 2131427334;
    public static final int setting_prog_width = 2131427336;
    public static final int share_cancle_title_padding = 2131427352;
    public static final int share_cancle_title_size = 2131427351;
    public static final int share_cover_margin = 2131427347;
    public static final int share_cover_padding_top = 2131427348;
    public static final int share_divier_margin_top = 2131427350;
    public static final int share_title_size = 2131427349;
    public static final int slide_ad_icon_padding = 2131427658;
    public static final int slide_patch_top_txt_size = 2131427575;
    public static final int slide_patch_txt_size = 2131427574;
    public static final int slide_popularize_txt_size = 2131427576;
    /**
     * sportlive_country_iconW (2131427634) and sportlive_country_iconH (2131427636) are not
     * adjacent, because sportlive_country_nameW takes 2131427635 between them.
     */
    public static final int sportlive_action_height = 2131427646;
    public static final int sportlive_country_drawpadding = 2131427637;
    public static final int sportlive_country_iconH = 2131427636;
    public static final int sportlive_country_iconW = 2131427634;
    public static final int sportlive_country_nameW = 2131427635;
    public static final int sportlive_country_paddingTop = 2131427633;
    public static final int sportlive_country_small_textsize = 2131427621;
    public static final int sportlive_country_textsize = 2131427620;
    public static final int sportlive_countryname_iconW = 2131427649;
    public static final int sportlive_jiantou_paddingRight = 2131427644;
    public static final int sportlive_jiantou_paddingbottom = 2131427648;
    public static final int sportlive_layer_padding = 2131427626;
    public static final int sportlive_layer_paddingBottom = 2131427627;
    public static final int sportlive_layout_height = 2131427628;
    public static final int sportlive_mark_recttop = 2131427640;
    public static final int sportlive_marks_textsize = 2131427623;
    public static final int sportlive_matchTitleRect_paddingRight = 2131427641;
    public static final int sportlive_matchtitle_paddingBottom = 2131427642;
    /**
     * sportlive_matchtype_paddingRight is 2131427333, far below its neighbours near 2131427640,
     * which again shows that field order is unrelated to value order.
     */
    public static final int sportlive_matchtype_paddingRight = 2131427333;
    public static final int sportlive_online_textsize = 2131427625;
    public static final int sportlive_score_margin = 2131427643;
    public static final int sportlive_score_paddingBottom = 2131427639;
    public static final int sportlive_score_paddingTop = 2131427544;
    public static final int sportlive_score_small_textsize = 2131427547;
    public static final int sportlive_score_tag_iconH = 2131427652;
    public static final int sportlive_score_tag_iconW = 2131427651;
    public static final int sportlive_score_textsize = 2131427545;
    public static final int sportlive_selection_paddingtop = 2131427647;
    public static final int sportlive_small_countryname_iconW = 2131427650;
    public static final int sportlive_small_name_top = 2131427654;
    public static final int sportlive_small_section_textsize = 2131427624;
    public static final int sportlive_small_tag_top = 2131427653;
    public static final int sportlive_state_textsize = 2131427622;
    public static final int sportlive_support_onlytitle_paddingTop = 2131427629;
    public static final int sportlive_support_paddingBottom = 2131427631;
    public static final int sportlive_support_paddingTop = 2131427630;
    public static final int sportlive_support_text_paddingTop = 2131427632;
    public static final int sportlive_tag_paddingTop = 2131427638;
    public static final int sportlive_tennis_markwidth = 2131427645;
    public static final int stock_1_margin_left = 2131427524;
    public static final int stock_1_width = 2131427523;
    public static final int stock_2_width = 2131427525;
    public static final int stock_content_size = 2131427527;
    public static final int stock_line_heigh = 2131427530;
    public static final int stock_line_margin_left = 2131427529;
    public static final int stock_radio_size = 2131427528;
    public static final int stock_title_size = 2131427526;
    /**
     * sub_add_width (2131427586) and sub_add_height (2131427587) are separate lookups. A view
     * sized from them needs both resolved, passed width first to a LayoutParams(int, int)
     * constructor.
     */
    public static final int sub_add_height = 2131427587;
    public static final int sub_add_width = 2131427586;
    public static final int sub_gridview_item_w = 2131427330;
    public static final int sub_image_width = 2131427585;
    public static final int sub_image_width_top = 2131427591;
    public static final int sub_new_comment_top = 2131427533;
    public static final int sub_top_shadow_height = 2131427534;
    public static final int take_photo_width = 2131427480;
    public static final int title_glue = 2131427337;
    public static final int top_margin_top = 2131427579;
    public static final int top_nav_logo_padding_left = 2131427441;
    /**
     * The team icon width (2131427395) and height (2131427396) are different entries, so a square
     * icon is not implied and both should be resolved.
     */
    public static final int topic_sports_dynamic = 2131427393;
    public static final int topic_sports_dynamic_team = 2131427394;
    public static final int topic_sports_dynamic_team_icon_height = 2131427396;
    public static final int topic_sports_dynamic_team_icon_left = 2131427397;
    public static final int topic_sports_dynamic_team_icon_right = 2131427398;
    public static final int topic_sports_dynamic_team_icon_width = 2131427395;
    /**
     * The user_bottom_ paddings come one per side: left 2131427515, top 2131427511, right
     * 2131427516 and bottom 2131427510. Once each is resolved, they fill View.setPadding(left,
     * top, right, bottom) in that order.
     */
    public static final int user_bottom_margin = 2131427509;
    public static final int user_bottom_padding_bottom = 2131427510;
    public static final int user_bottom_padding_left = 2131427515;
    public static final int user_bottom_padding_right = 2131427516;
    public static final int user_bottom_padding_top = 2131427511;
    public static final int user_bottom_text_margin_top = 2131427513;
    public static final int user_bottom_text_size = 2131427512;
    public static final int user_center_close_btn = 2131427444;
    public static final int user_center_head_default = 2131427442;
    public static final int user_center_head_selected = 2131427443;
    public static final int user_center_level = 2131427447;
    public static final int user_center_level_circle = 2131427445;
    public static final int user_center_level_circle_radius = 2131427446;
    public static final int user_center_nickname_padding = 2131427448;
    public static final int user_functions_height = 2131427496;
    public static final int user_functions_image_margin_top = 2131427497;
    public static final int user_functions_margin_left = 2131427494;
    public static final int user_functions_margin_top = 2131427495;
    public static final int user_functions_message_margin_left = 2131427500;
    public static final int user_functions_message_margin_top = 2131427501;
    public static final int user_functions_message_padding = 2131427502;
    public static final int user_functions_message_text_size = 2131427503;
    public static final int user_functions_shopping_text_size = 2131427504;
    public static final int user_functions_shopping_toast_img_margin_left = 2131427507;
    public static final int user_functions_shopping_toast_img_margin_top = 2131427508;
    public static final int user_functions_shopping_toast_text_margin_right = 2131427505;
    public static final int user_functions_shopping_toast_text_margin_top = 2131427506;
    public static final int user_functions_text_margin_left = 2131427498;
    public static final int user_functions_text_margin_top = 2131427499;
    public static final int user_functions_text_size = 2131427514;
    public static final int user_setting_padding_left = 2131427345;
    public static final int user_setting_padding_top = 2131427346;
    public static final int usercenter_function_height = 2131427389;
    public static final int usercenter_function_top = 2131427344;
    public static final int usercenter_localarear_top = 2131427531;
    /**
     * A line_spacing_extra value resolved with getDimension is the float that
     * TextView.setLineSpacing takes as its added spacing, alongside a separate multiplier.
     */
    public static final int video_channle_list_padding_left_right = 2131427439;
    public static final int video_detail_date_margin_top = 2131427369;
    public static final int video_detail_date_text_size = 2131427370;
    public static final int video_detail_des_img_padding_top = 2131427373;
    public static final int video_detail_des_line_spacing_extra = 2131427371;
    public static final int video_detail_des_padding_top = 2131427372;
    public static final int video_detail_head_cover_img_size = 2131427363;
    public static final int video_detail_head_img_height = 2131427362;
    public static final int video_detail_margin = 2131427365;
    public static final int video_detail_padding = 2131427364;
    public static final int video_detail_title_line_spacing_extra = 2131427367;
    public static final int video_detail_title_margin_top = 2131427366;
    public static final int video_detail_title_text_size = 2131427368;
    public static final int video_relative_list_item_title_size = 2131427378;
    public static final int video_relative_list_margin_top = 2131427376;
    public static final int video_relative_list_padding_top = 2131427377;
    public static final int video_relative_margin_top = 2131427375;
    public static final int video_relative_text_size = 2131427374;
    /**
     * widget_title_size (2131427353) and widget_date_size (2131427355) are text sizes, and
     * widget_title_top_pading (2131427354) lies between them in value though it is listed last.
     */
    public static final int widget_date_margin_top = 2131427358;
    public static final int widget_date_size = 2131427355;
    public static final int widget_head_height = 2131427357;
    public static final int widget_head_width = 2131427356;
    public static final int widget_logo_margin_left = 2131427359;
    public static final int widget_title_margin_top = 2131427360;
    public static final int widget_title_size = 2131427353;
    public static final int widget_title_top_pading = 2131427354;

    /**
     * The public no-argument constructor yields an object with no instance state. Every member is
     * static, so callers read fields through the class name and never need an instance.
     */
    public R$dimen() {
    }
}

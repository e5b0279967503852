package com.umeng.message.lib;

public final class R {
	public static final class style {
        public static final int Theme_UMDialog = 0x7f0e0158;
        public static final int Theme_UMDefault = 0x7f0e0157;
        
        public static final int ACPLDialog = 0x7f0e0000;
        
        public static final int umeng_socialize_popup_dialog = 0x7f0e01c2;
        public static final int umeng_socialize_list_item = 0x7f0e01c1;
        public static final int umeng_socialize_edit_padding = 0x7f0e01c0;
        public static final int umeng_socialize_divider = 0x7f0e01bf;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0e01be;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f0e01bd;
        public static final int umeng_socialize_action_bar_item_im = 0x7f0e01bc;
    }
	
	 public static final class id {
        public static final int notification_large_icon1 = 0x7f090121;
        public static final int notification_large_icon2 = 0x7f090122;
        public static final int notification_title = 0x7f090126;
        public static final int notification_text = 0x7f090125;
        
        public static final int upush_notification1 = 0x7f090245;
        public static final int upush_notification2 = 0x7f090246;
    }
	 
	 public static final class color {
        public static final int umeng_socialize_color_group = 0x7f060101;
        public static final int umeng_socialize_edit_bg = 0x7f060104;
        public static final int umeng_socialize_grid_divider_line = 0x7f060105;
        public static final int umeng_socialize_text_friends_list = 0x7f06010a;
        public static final int umeng_socialize_text_share_content = 0x7f06010b;
        public static final int umeng_socialize_text_time = 0x7f06010c;
        public static final int umeng_socialize_text_title = 0x7f06010d;
        public static final int umeng_socialize_ucenter_bg = 0x7f06010f;
        public static final int umeng_socialize_web_bg = 0x7f060110;
        public static final int umeng_socialize_list_item_textcolor = 0x7f060107;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f060106;
        public static final int umeng_socialize_text_ucenter = 0x7f06010e;
        public static final int umeng_socialize_comments_bg = 0x7f060102;
        public static final int umeng_socialize_divider = 0x7f060103;
        public static final int umeng_socialize_shareactivity = 0x7f060108;
        public static final int umeng_socialize_shareactivitydefault = 0x7f060109;
    }
	 
	 public static final class string {
        public static final int umeng_socialize_send_btn_str = 0x7f0d00b5;
        public static final int umeng_socialize_cancel_btn_str = 0x7f0d00b0;
        public static final int umeng_socialize_male = 0x7f0d00b4;
        public static final int umeng_socialize_female = 0x7f0d00b2;
        public static final int umeng_socialize_share = 0x7f0d00b6;
        public static final int umeng_socialize_sina = 0x7f0d00b7;
        public static final int umeng_socialize_sms = 0x7f0d00b8;
        public static final int umeng_socialize_mail = 0x7f0d00b3;
        public static final int umeng_example_home_btn_plus = 0x7f0d00af;
        public static final int umeng_socialize_text_vkontakte_key = 0x7f0d00d3;
        public static final int umeng_socialize_text_instagram_key = 0x7f0d00c4;
        public static final int umeng_socialize_text_flickr_key = 0x7f0d00c1;
        public static final int umeng_socialize_text_tencent_key = 0x7f0d00d0;
        public static final int umeng_socialize_text_dropbox_key = 0x7f0d00bd;
        public static final int umeng_socialize_text_tumblr_key = 0x7f0d00d1;
        public static final int umeng_socialize_text_alipay_key = 0x7f0d00ba;
        public static final int umeng_socialize_text_dingding_key = 0x7f0d00bb;
        public static final int umeng_socialize_text_line_key = 0x7f0d00c7;
        public static final int umeng_socialize_text_evernote_key = 0x7f0d00be;
        public static final int umeng_socialize_text_foursquare_key = 0x7f0d00c2;
        public static final int umeng_socialize_text_yixin_key = 0x7f0d00db;
        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f0d00c6;
        public static final int umeng_socialize_text_kakao_key = 0x7f0d00c5;
        public static final int umeng_socialize_text_pinterest_key = 0x7f0d00ca;
        public static final int umeng_socialize_text_qq_key = 0x7f0d00cc;
        public static final int umeng_socialize_text_renren_key = 0x7f0d00ce;
        public static final int umeng_socialize_text_sina_key = 0x7f0d00cf;
        public static final int umeng_socialize_text_douban_key = 0x7f0d00bc;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f0d00d5;
        public static final int umeng_socialize_text_weixin_fav_key = 0x7f0d00d6;
        public static final int umeng_socialize_text_weixin_key = 0x7f0d00d7;
        public static final int umeng_socialize_text_linkedin_key = 0x7f0d00c8;
        public static final int umeng_socialize_text_googleplus_key = 0x7f0d00c3;
        public static final int umeng_socialize_text_facebook_key = 0x7f0d00bf;
        public static final int umeng_socialize_text_twitter_key = 0x7f0d00d2;
        public static final int umeng_socialize_text_whatsapp_key = 0x7f0d00d9;
        public static final int umeng_socialize_text_pocket_key = 0x7f0d00cb;
        public static final int umeng_socialize_text_more_key = 0x7f0d00c9;
        public static final int umeng_socialize_text_ydnote_key = 0x7f0d00da;
        public static final int umeng_socialize_text_facebookmessager_key = 0x7f0d00c0;
        public static final int umeng_socialize_text_yixincircle_key = 0x7f0d00dc;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f0d00cd;
        public static final int umeng_socialize_text_add_custom_platform = 0x7f0d00b9;
        public static final int umeng_socialize_content_hint = 0x7f0d00b1;
        public static final int umeng_socialize_text_waitting_share = 0x7f0d00d4;
        public static final int umeng_socialize_text_wenxin_fav = 0x7f0d00d8;
    }
	 
	 public static final class layout {
	        public static final int upush_notification = 0x7f0b00a1;
	    }
	 
	 public static final class dimen {
	        public static final int alphabet_size = 0x7f07004c;
	        public static final int umeng_socialize_pad_window_width = 0x7f07013d;
	        public static final int umeng_socialize_pad_window_height = 0x7f07013c;
	    }
}

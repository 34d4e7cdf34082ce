package eu.inmite.android.lib.dialogs;

public final class R {
	public static final class attr {
		public static final int sdlDialogStyle=0x7f010153;
		public static final int sdlTitleTextStyle=0x7f010154;
		public static final int sdlMessageTextStyle=0x7f010155;
		public static final int dialogBackground=0x7f0100d7;
		public static final int titleTextColor2=0x7f0100d8;
		public static final int titleSeparatorColor=0x7f0100d9;
		public static final int messageTextColor=0x7f0100da;
		public static final int buttonTextColor=0x7f0100db;
		public static final int buttonSeparatorColor=0x7f0100dc;
		public static final int buttonBackgroundColorNormal=0x7f0100dd;
		public static final int buttonBackgroundColorPressed=0x7f0100de;
		public static final int buttonBackgroundColorFocused=0x7f0100df;
		public static final int listItemColorNormal=0x7f0100e0;
		public static final int listItemColorFocused=0x7f0100e1;
		public static final int listItemColorPressed=0x7f0100e2;
		public static final int listItemSeparatorColor=0x7f0100e3;
	}
	public static final class layout {
		public static final int dialog_list_item=0x7f04004e;
		public static final int dialog_part_button=0x7f04004f;
		public static final int dialog_part_button_panel=0x7f040050;
		public static final int dialog_part_button_separator=0x7f040051;
		public static final int dialog_part_custom=0x7f040052;
		public static final int dialog_part_datepicker=0x7f040053;
		public static final int dialog_part_list=0x7f040054;
		public static final int dialog_part_message=0x7f040055;
		public static final int dialog_part_progress=0x7f040056;
		public static final int dialog_part_timepicker=0x7f040057;
		public static final int dialog_part_title=0x7f040058;
	}
	public static final class style {
		public static final int SDL=0x7f0b00ec;
		public static final int SDL_HorizontalSeparator=0x7f0b00f7;
		public static final int SDL_TextView_Message=0x7f0b00fb;
		public static final int SDL_Button=0x7f0b00ed;
		public static final int SDL_Group_Wrap=0x7f0b00f6;
		public static final int SDL_TextView=0x7f0b00fa;
		public static final int SDL_Group_Content=0x7f0b00f3;
		public static final int SDL_Dialog=0x7f0b00f0;
		public static final int SDL_TextView_Title=0x7f0b00fc;
		public static final int SDL_ListView=0x7f0b00f9;
		public static final int SDL_Group_Horizontal=0x7f0b00f4;
		public static final int SDL_Group_Horizontal_ButtonPanel=0x7f0b00f5;
		public static final int SDL_Group=0x7f0b00f1;
		public static final int SDL_TitleSeparator=0x7f0b00fd;
		public static final int SDL_ButtonSeparator=0x7f0b00ee;
		public static final int SDL_Group_ButtonPanel=0x7f0b00f2;
		public static final int SDL_Progress=0x7f0b0022;
		public static final int ListItemText=0x7f0b00db;
		public static final int SDL_ListItem=0x7f0b00f8;
		public static final int DialogStyleLight=0x7f0b00d3;
		public static final int SDL_DatePicker=0x7f0b00ef;
		public static final int DialogStyleDark=0x7f0b00d2;
	}
	public static final class color {
		public static final int sdl_button_focused_dark=0x7f0e00d4;
		public static final int sdl_message_text_dark=0x7f0e00e0;
		public static final int sdl_bright_foreground_holo_dark=0x7f0e00d2;
		public static final int sdl_bright_foreground_holo_light=0x7f0e00d3;
		public static final int sdl_button_pressed_dark=0x7f0e00d8;
		public static final int sdl_button_separator_dark=0x7f0e00da;
		public static final int sdl_button_text_dark=0x7f0e00dc;
		public static final int sdl_list_item_separator_dark=0x7f0e00de;
		public static final int sdl_title_separator_dark=0x7f0e00e2;
		public static final int sdl_title_text_dark=0x7f0e00e4;
		public static final int sdl_bright_foreground_disabled_holo_dark=0x7f0e00d0;
		public static final int sdl_bright_foreground_disabled_holo_light=0x7f0e00d1;
		public static final int sdl_button_focused_light=0x7f0e00d5;
		public static final int sdl_button_normal_dark=0x7f0e00d6;
		public static final int sdl_button_normal_light=0x7f0e00d7;
		public static final int sdl_button_pressed_light=0x7f0e00d9;
		public static final int sdl_button_separator_light=0x7f0e00db;
		public static final int sdl_button_text_light=0x7f0e00dd;
		public static final int sdl_list_item_separator_light=0x7f0e00df;
		public static final int sdl_message_text_light=0x7f0e00e1;
		public static final int sdl_title_separator_light=0x7f0e00e3;
		public static final int sdl_title_text_light=0x7f0e00e5;
		public static final int sdl_primary_text_holo_dark=0x7f0e0108;
		public static final int sdl_primary_text_holo_light=0x7f0e0109;
	}
	public static final class string {
		public static final int dialog_close=0x7f070103;
	}
	public static final class id {
		public static final int dialog_button_panel=0x7f0f0106;
		public static final int sdl__title=0x7f0f0110;
		public static final int sdl__message=0x7f0f010d;
		public static final int sdl__custom=0x7f0f0109;
		public static final int sdl__button_panel=0x7f0f0104;
		public static final int sdl__positive_button=0x7f0f000b;
		public static final int sdl__negative_button=0x7f0f0009;
		public static final int sdl__titleDivider=0x7f0f0111;
		public static final int sdl__content=0x7f0f0112;
		public static final int sdl__contentPanel=0x7f0f010c;
		public static final int list_item_text=0x7f0f0103;
		public static final int sdl__neutral_button=0x7f0f000a;
		public static final int dialog_horizontal_separator=0x7f0f0105;
		public static final int dialog_button_separator=0x7f0f0107;
		public static final int sdl__progress=0x7f0f010f;
		public static final int sdl__listview=0x7f0f010b;
		public static final int sdl__datepicker=0x7f0f010a;
		public static final int sdl__customPanel=0x7f0f0108;
		public static final int sdl__progressPanel=0x7f0f010e;
	}
	public static final class dimen {
		public static final int grid_1=0x7f0a00f0;
		public static final int grid_10=0x7f0a00f1;
		public static final int grid_11=0x7f0a00f2;
		public static final int grid_12=0x7f0a00f3;
		public static final int grid_13=0x7f0a00f4;
		public static final int grid_14=0x7f0a00f5;
		public static final int grid_15=0x7f0a00f6;
		public static final int grid_16=0x7f0a00f7;
		public static final int grid_17=0x7f0a00f8;
		public static final int grid_18=0x7f0a00f9;
		public static final int grid_2=0x7f0a00fa;
		public static final int grid_20=0x7f0a00fb;
		public static final int grid_26=0x7f0a00fc;
		public static final int grid_27=0x7f0a00fd;
		public static final int grid_28=0x7f0a00fe;
		public static final int grid_3=0x7f0a00ff;
		public static final int grid_4=0x7f0a0100;
		public static final int grid_43=0x7f0a0101;
		public static final int grid_44=0x7f0a0102;
		public static final int grid_45=0x7f0a0103;
		public static final int grid_46=0x7f0a0104;
		public static final int grid_5=0x7f0a0105;
		public static final int grid_55=0x7f0a0106;
		public static final int grid_57=0x7f0a0107;
		public static final int grid_58=0x7f0a0108;
		public static final int grid_6=0x7f0a0109;
		public static final int grid_7=0x7f0a010a;
		public static final int grid_8=0x7f0a010b;
		public static final int grid_9=0x7f0a010c;
		public static final int grid_90=0x7f0a010d;
	}
	public static final class drawable {
		public static final int sdl_background_dark=2130837782;
		public static final int sdl_background_light=2130837783;
	}
	public static final class styleable {
		public static final int[] DialogStyle = {
			0x7f0100d7, 0x7f0100d8, 0x7f0100d9, 0x7f0100da,
			0x7f0100db, 0x7f0100dc, 0x7f0100dd, 0x7f0100de,
			0x7f0100df, 0x7f0100e0, 0x7f0100e1, 0x7f0100e2,
			0x7f0100e3
		};
		public static final int DialogStyle_buttonBackgroundColorFocused=8;
		public static final int DialogStyle_buttonBackgroundColorNormal=6;
		public static final int DialogStyle_buttonBackgroundColorPressed=7;
		public static final int DialogStyle_buttonSeparatorColor=5;
		public static final int DialogStyle_buttonTextColor=4;
		public static final int DialogStyle_dialogBackground=0;
		public static final int DialogStyle_listItemColorFocused=10;
		public static final int DialogStyle_listItemColorNormal=9;
		public static final int DialogStyle_listItemColorPressed=11;
		public static final int DialogStyle_listItemSeparatorColor=12;
		public static final int DialogStyle_messageTextColor=3;
		public static final int DialogStyle_titleSeparatorColor=2;
		public static final int DialogStyle_titleTextColor2=1;
		public static final int[] StyledDialogs = {
			0x7f010153, 0x7f010154, 0x7f010155
		};
		public static final int StyledDialogs_sdlDialogStyle=0;
		public static final int StyledDialogs_sdlMessageTextStyle=2;
		public static final int StyledDialogs_sdlTitleTextStyle=1;
	};
}

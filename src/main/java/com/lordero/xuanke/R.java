package com.lordero.xuanke;

/**
 * 自动生成您的所有资源的索引。
 * 无需修改此文件。
 * 
 * You should not modify this file manually.
 *
 */
public final class R {
	/**
	* values\attrs.xml
	 *
	 */
	  public static final class styleable {
		/** Attributes that can be used with a PullToRefresh.
		<p>Includes the following attributes:</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Attribute</th><th>Description</th></tr>
		<tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.lordero.xuanke:ptrAdapterViewBackground}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.lordero.xuanke:ptrAnimationStyle}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrDrawable com.lordero.xuanke:ptrDrawable}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.lordero.xuanke:ptrDrawableBottom}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.lordero.xuanke:ptrDrawableEnd}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.lordero.xuanke:ptrDrawableStart}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.lordero.xuanke:ptrDrawableTop}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.lordero.xuanke:ptrHeaderBackground}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.lordero.xuanke:ptrHeaderSubTextColor}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.lordero.xuanke:ptrHeaderTextAppearance}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.lordero.xuanke:ptrHeaderTextColor}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.lordero.xuanke:ptrListViewExtrasEnabled}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrMode com.lordero.xuanke:ptrMode}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrOverScroll com.lordero.xuanke:ptrOverScroll}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.lordero.xuanke:ptrRefreshableViewBackground}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.lordero.xuanke:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.lordero.xuanke:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.lordero.xuanke:ptrShowIndicator}</code></td><td></td></tr>
		<tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.lordero.xuanke:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
		</table>
		@see #PullToRefresh_ptrAdapterViewBackground
		@see #PullToRefresh_ptrAnimationStyle
		@see #PullToRefresh_ptrDrawable
		@see #PullToRefresh_ptrDrawableBottom
		@see #PullToRefresh_ptrDrawableEnd
		@see #PullToRefresh_ptrDrawableStart
		@see #PullToRefresh_ptrDrawableTop
		@see #PullToRefresh_ptrHeaderBackground
		@see #PullToRefresh_ptrHeaderSubTextColor
		@see #PullToRefresh_ptrHeaderTextAppearance
		@see #PullToRefresh_ptrHeaderTextColor
		@see #PullToRefresh_ptrListViewExtrasEnabled
		@see #PullToRefresh_ptrMode
		@see #PullToRefresh_ptrOverScroll
		@see #PullToRefresh_ptrRefreshableViewBackground
		@see #PullToRefresh_ptrRotateDrawableWhilePulling
		@see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
		@see #PullToRefresh_ptrShowIndicator
		@see #PullToRefresh_ptrSubHeaderTextAppearance
		*/
		public static final int[] PullToRefresh = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
			0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
			0x7f010010, 0x7f010011, 0x7f010012
		};
          /**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrAdapterViewBackground}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrAdapterViewBackground
		*/
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrAnimationStyle}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrAnimationStyle
		*/
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrDrawable}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrDrawable
		*/
		public static final int PullToRefresh_ptrDrawable = 6;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrDrawableBottom}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrDrawableBottom
		*/
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrDrawableEnd}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrDrawableEnd
		*/
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrDrawableStart}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrDrawableStart
		*/
		public static final int PullToRefresh_ptrDrawableStart = 7;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrDrawableTop}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrDrawableTop
		*/
		public static final int PullToRefresh_ptrDrawableTop = 17;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrHeaderBackground}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrHeaderBackground
		*/
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrHeaderSubTextColor}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrHeaderSubTextColor
		*/
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrHeaderTextAppearance}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrHeaderTextAppearance
		*/
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrHeaderTextColor}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrHeaderTextColor
		*/
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrListViewExtrasEnabled}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrListViewExtrasEnabled
		*/
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrMode}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrMode
		*/
		public static final int PullToRefresh_ptrMode = 4;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrOverScroll}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrOverScroll
		*/
		public static final int PullToRefresh_ptrOverScroll = 9;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrRefreshableViewBackground}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrRefreshableViewBackground
		*/
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrRotateDrawableWhilePulling}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrRotateDrawableWhilePulling
		*/
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrScrollingWhileRefreshingEnabled}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrScrollingWhileRefreshingEnabled
		*/
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrShowIndicator}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrShowIndicator
		*/
		public static final int PullToRefresh_ptrShowIndicator = 5;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#ptrSubHeaderTextAppearance}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.lordero.xuanke:ptrSubHeaderTextAppearance
		*/
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		/** Attributes that can be used with a RoundedImageView.
		<p>Includes the following attributes:</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Attribute</th><th>Description</th></tr>
	 <tr><td><code>{@link #RoundedImageView_android_scaleType android:scaleType}</code></td><td>定义绘制图像，以填补其边界的比例尺。</td></tr> 
		<tr><td><code>{@link #RoundedImageView_border_color com.lordero.xuanke:border_color}</code></td><td></td></tr>
		<tr><td><code>{@link #RoundedImageView_border_width com.lordero.xuanke:border_width}</code></td><td></td></tr>
		<tr><td><code>{@link #RoundedImageView_corner_radius com.lordero.xuanke:corner_radius}</code></td><td></td></tr>
		<tr><td><code>{@link #RoundedImageView_mutate_background com.lordero.xuanke:mutate_background}</code></td><td></td></tr>
		<tr><td><code>{@link #RoundedImageView_oval com.lordero.xuanke:oval}</code></td><td></td></tr>
		</table>
        @see #RoundedImageView_android_scaleType
		@see #RoundedImageView_border_color
		@see #RoundedImageView_border_width
		@see #RoundedImageView_corner_radius
		@see #RoundedImageView_mutate_background
		@see #RoundedImageView_oval
		*/
		public static final int[] RoundedImageView = {
			0x0101011d, 0x7f010013, 0x7f010014, 0x7f010015,
			0x7f010016, 0x7f010017
		};
         /**
		  <p>This symbol is the offset where the {@link android.R.attr#scaleType}
		  attributes value can be found in the {@link #RoundedImageView} array.
		  @attr name android:scaleType  定义绘制图像，以填补其边界的比例尺。
		*/
		public static final int RoundedImageView_android_scaleType = 0;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#border_color}
		  attribute's value can be found in the {@link #RoundedImageView} array.
		  @attr name com.lordero.xuanke:border_color
		*/
		public static final int RoundedImageView_border_color = 3;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#border_width}
		  attribute's value can be found in the {@link #RoundedImageView} array.
		  @attr name com.lordero.xuanke:border_width
		*/
		public static final int RoundedImageView_border_width = 2;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#corner_radius}
		  attribute's value can be found in the {@link #RoundedImageView} array.
		  @attr name com.lordero.xuanke:corner_radius
		*/
		public static final int RoundedImageView_corner_radius = 1;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#mutate_background}
		  attribute's value can be found in the {@link #RoundedImageView} array.
		  @attr name com.lordero.xuanke:mutate_background
		*/
		public static final int RoundedImageView_mutate_background = 4;
		/**
		  <p> This symbol is the offset where the {@link com.lordero.xuanke.R.attr#oval}
		  attribute's value can be found in the {@link #RoundedImageView} array.
		  @attr name com.lordero.xuanke:oval
		*/
		public static final int RoundedImageView_oval = 5;
	};
	public static final class style {
		public static final int AnimTop2=0x7f090006;
		public static final int CustomDialog=0x7f090008;
		public static final int CustomProgressDialog=0x7f090009;
		// 对话框
		public static final int Dialog=0x7f090011;
		public static final int Dialoge=0x7f090012;
		public static final int FullScreenDialog=0x7f09000f;
		public static final int ListItemText=0x7f090002;
		public static final int MediaController_SeekBar=0x7f090016;
		public static final int MediaController_Text=0x7f090017;
		public static final int MyDialogStyleTop=0x7f090005;
		public static final int MyselfCustomCheckboxTheme=0x7f090015;
		public static final int TabButton=0x7f090000;
		public static final int chiocetextstyle=0x7f09000c;
		public static final int choicetextstyle=0x7f090003;
		public static final int customProgressBar=0x7f090013;
		public static final int dialogrr=0x7f09000a;//Dialog对话框按钮style
		public static final int listview_item_style=0x7f090004;
		public static final int myProgressBarStyleLarge =0x7f090014;
		public static final int radiobuttonstyle=0x7f09000b;
		public static final int text_16_666666=0x7f090010;
		public static final int text_18_ffffff=0x7f090001;
		public static final int textviewdrawablestyle=0x7f090007;
		public static final int toprightstyle=0x7f09000d;
		public static final int toprightstyle2=0x7f09000e;
		public static final int popwin_anim_style=0x7f090018;// PopupWindow消失 出现动画

	}
	/**
	* values\strings.xml
	 *  多处用到的字符串资源
	 */
	public static final class string {
		public static final int activity_next=0x7f0700cd;
	// 公共提示
			public static final int cancel=0x7f070007;
	// 选课诊断界面
			public static final int Choice=0x7f070059;
			public static final int ChoiceEducation=0x7f070069;
			public static final int ChoiceEducationkaoyan=0x7f07006b;
			public static final int ChoiceEducationxiaoxue=0x7f07006a;
			public static final int ChoiceLanguage=0x7f07005a;
			public static final int ChoiceLanguageTuofu=0x7f070060;
			public static final int ChoiceLanguagea=0x7f07005b;
			public static final int ChoiceLanguageb=0x7f07005c;
			public static final int ChoiceLanguagec=0x7f07005d;
			public static final int ChoiceLanguaged=0x7f07005e;
			public static final int ChoiceLanguagee=0x7f07005f;
			public static final int ChoiceLanguagekouyu=0x7f070063;
			public static final int ChoiceLanguagesil=0x7f070062;
			public static final int ChoiceLanguageyasi=0x7f070061;
			public static final int ChoiceLanguageyuzhong=0x7f070064;
			public static final int ChoiceSure=0x7f07006d;
			public static final int ChoiceTarin=0x7f070065;
			public static final int ChoiceTaringongIt=0x7f070068;
			public static final int ChoiceTaringongcaik=0x7f070067;
			public static final int ChoiceTaringongwuyuan=0x7f070066;
			public static final int activity_alo=0x7f0700b3;
			public static final int activity_alosure=0x7f0700b4;
			public static final int activity_datils_coll=0x7f0700b1;
			public static final int activity_datils_lis=0x7f0700b2;
			public static final int activity_login=0x7f0700b9;
			public static final int activity_login_losepass=0x7f0700b8;
			public static final int activity_login_nonum=0x7f0700ba;
			public static final int activity_login_pass=0x7f0700b7;
			public static final int activity_login_phone=0x7f0700b6;
			public static final int activity_login_reg=0x7f0700bb;
			public static final int activity_reg=0x7f0700c5;//注册
			public static final int activity_reg_aginsend=0x7f0700be;
			public static final int activity_reg_aginsendr=0x7f0700bf;
			public static final int activity_reg_anginmima=0x7f0700c4;
			public static final int activity_reg_login=0x7f0700ca;
			public static final int activity_reg_ma=0x7f0700c0;
			public static final int activity_reg_maliu=0x7f0700c1;
			public static final int activity_reg_newmima=0x7f0700c3;
			public static final int activity_reg_nowmima=0x7f0700c2;
			public static final int activity_reg_old=0x7f0700c9;
			public static final int activity_reg_send=0x7f0700bc;
			public static final int activity_reg_shusend=0x7f0700bd;
			public static final int activity_reg_user=0x7f0700c7;
			public static final int activity_reg_xieyi=0x7f0700c8;
			public static final int activity_wall=0x7f0700c6;
			public static final int activity_search_dis=0x7f070072;
			public static final int activity_search_newhistory=0x7f070073;
			public static final int activity_search_zuij=0x7f070074;
			public static final int activity_share_content=0x7f070085;
			public static final int activity_share_copy=0x7f070084;
			public static final int activity_share_douban=0x7f070083;
			public static final int activity_share_freads=0x7f07007f;
			public static final int activity_share_qq=0x7f070081;
			public static final int activity_share_qqM=0x7f070082;
			public static final int activity_share_sina=0x7f07007e;
			public static final int activity_share_to=0x7f07007d;
			public static final int activity_share_wechat=0x7f070080;
			public static final int activity_tab_myself_f1=0x7f07009e;
			public static final int activity_tab_myself_f10=0x7f0700a8;
			public static final int activity_tab_myself_f11=0x7f0700a9;
			public static final int activity_tab_myself_f12=0x7f0700aa;
			public static final int activity_tab_myself_f13=0x7f0700ab;
			public static final int activity_tab_myself_f14=0x7f0700ac;
			public static final int activity_tab_myself_f15=0x7f0700a3;
			public static final int activity_tab_myself_f2=0x7f07009f;
			public static final int activity_tab_myself_f3=0x7f0700a0;
			public static final int activity_tab_myself_f4=0x7f0700a1;
			public static final int activity_tab_myself_f5=0x7f0700a2;
			public static final int activity_tab_myself_f6=0x7f0700a4;
			public static final int activity_tab_myself_f7=0x7f0700a5;
			public static final int activity_tab_myself_f8=0x7f0700a6;
			public static final int activity_tab_myself_f9=0x7f0700a7;
			public static final int activity_tab_myself_g1=0x7f07009b;
			public static final int activity_tab_myself_g2=0x7f07009c;
			public static final int activity_tab_myself_g3=0x7f07009d;
			public static final int activity_tab_myself_push_setup1=0x7f0700ad;
			public static final int activity_tab_myself_push_setup2=0x7f0700ae;
			public static final int activity_tab_myself_push_setup3=0x7f0700af;
			public static final int activity_tab_myself_push_setup4=0x7f0700b0;
			public static final int activity_tab_myself_str1=0x7f070092;
			public static final int activity_tab_myself_str2=0x7f070093;
			public static final int activity_tab_myself_str3=0x7f070094;
			public static final int activity_tab_myself_str4=0x7f070095;
			public static final int activity_tab_myself_str5=0x7f070096;
			public static final int activity_tab_myself_str6=0x7f070097;
			public static final int activity_tab_myself_str7=0x7f070098;
			public static final int activity_tab_myself_str8=0x7f070099;
			public static final int activity_tab_myself_str9=0x7f07009a;
			public static final int activity_tencent_bao=0x7f070087;
			public static final int activity_tencent_datils=0x7f070088;
			public static final int activity_tencent_how=0x7f070086;
			public static final int activity_xuanke_calendar1=0x7f070089;
			public static final int activity_xuanke_calendar2=0x7f07008a;
			public static final int activity_xuanke_calendar3=0x7f07008b;
			public static final int activity_xuanke_calendar4=0x7f07008c;
			public static final int activity_xuanke_calendar5=0x7f07008d;
			public static final int activity_xuanke_calendar6=0x7f07008e;
			public static final int activity_xuanke_calendar7=0x7f07008f;
			public static final int activity_xuanke_no=0x7f0700cb;
			public static final int activity_xuanke_no_login_btn=0x7f0700cc;
			public static final int app_name=0x7f070057;
			public static final int bluetooth=0x7f070046;
			public static final int activity_top_tab_live=0x7f070075;//直播
			public static final int activity_top_tab_replay=0x7f070077;//回播
			public static final int activity_top_tab_begin=0x7f070076;
			public static final int activity_top_all=0x7f070078;
			public static final int activity_top_charge=0x7f07007a;
			public static final int activity_top_free=0x7f070079;//免费
			public static final int activity_top_price_asc=0x7f07007b;
			public static final int activity_top_price_desc=0x7f07007c;

			public static final int discomment=0x7f070091;
			public static final int douban=0x7f070033;
			public static final int dropbox=0x7f07003d;
			public static final int email=0x7f07002e;
			public static final int endEducation=0x7f07006c;
			public static final int evernote=0x7f070035;
			public static final int facebook=0x7f07002a;
			public static final int facebookmessenger=0x7f07004f;
			public static final int finish=0x7f070008;
			public static final int flickr=0x7f07003b;
			public static final int foursquare=0x7f070038;
			public static final int google_plus_client_inavailable=0x7f07001b;
			public static final int googleplus=0x7f070037;
			public static final int head=0x7f0700d3;
			public static final int hello=0x7f070056;
			public static final int hintsuggest=0x7f070090;
			public static final int instagram=0x7f07003f;
			public static final int instagram_client_inavailable=0x7f07001e;
			public static final int instapager_email_or_password_incorrect=0x7f07004e;
			public static final int instapager_login_html=0x7f070006;
			public static final int instapaper=0x7f070049;
			public static final int instapaper_email=0x7f07004a;
			public static final int instapaper_login=0x7f07004c;
			public static final int instapaper_logining=0x7f07004d;
			public static final int instapaper_pwd=0x7f07004b;
			public static final int kaixin=0x7f07002d;
			public static final int kakaostory=0x7f070044;
			public static final int kakaostory_client_inavailable=0x7f070022;
			public static final int kakaotalk=0x7f070043;
			public static final int kakaotalk_client_inavailable=0x7f070021;
			public static final int line=0x7f070045;
			public static final int line_client_inavailable=0x7f070020;
			public static final int linkedin=0x7f070036;
			public static final int list_friends=0x7f070010;
			public static final int load_fail=0x7f0700da;
			public static final int load_full=0x7f0700ce;
			public static final int load_succeed=0x7f0700d9;
			public static final int loading=0x7f0700d8;
			public static final int mingdao=0x7f070042;
			public static final int mingdao_share_content=0x7f070052;
			public static final int more=0x7f0700d0;
			public static final int multi_share=0x7f07000c;
			public static final int neteasemicroblog=0x7f070032;
			public static final int no_data=0x7f0700cf;
			public static final int pinterest=0x7f07003a;
			public static final int pinterest_client_inavailable=0x7f07001d;
			public static final int pocket=0x7f070048;
	// 下拉刷新
			public static final int pull_to_refresh=0x7f070014;
			public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
			public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
			public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
			public static final int pull_to_refresh_pull_label=0x7f070000;
			public static final int pull_to_refresh_refreshing_label=0x7f070002;
			public static final int pull_to_refresh_release_label=0x7f070001;
			public static final int pullup_to_load=0x7f0700d6;
			public static final int qq=0x7f070039;
			public static final int qq_client_inavailable=0x7f07001c;
			public static final int qzone=0x7f070026;
			public static final int refresh_fail=0x7f0700d5;
			public static final int refresh_succeed=0x7f0700d4;
			public static final int refreshing=0x7f070016;
			public static final int release_to_load=0x7f0700d7;
			public static final int release_to_refresh=0x7f070015;
			public static final int renren=0x7f07002c;
			public static final int select_a_friend=0x7f070013;
			public static final int select_one_plat_at_least=0x7f07000f;
			public static final int shake2share=0x7f070012;
			public static final int share=0x7f07000b;
			public static final int share_canceled=0x7f07000e;
			public static final int share_completed=0x7f07000d;
			public static final int share_failed=0x7f070011;
		// 分享界面
			public static final int share_to=0x7f07000a;
			public static final int share_to_mingdao=0x7f070053;
			public static final int share_to_qq=0x7f070051;
			public static final int share_to_qzone=0x7f070050;
			public static final int share_to_qzone_default=0x7f070054;
			public static final int sharing=0x7f070009;
			public static final int shortmessage=0x7f07002f;
			public static final int sinaweibo=0x7f070024;
			public static final int sohumicroblog=0x7f070030;
			public static final int sohusuishenkan=0x7f070031;
			public static final int tab_myself=0x7f070070;
			public static final int tab_new=0x7f07006e;
			public static final int tab_number=0x7f070071;
			public static final int tab_xuanke=0x7f07006f;
			public static final int tencentweibo=0x7f070025;
			public static final int tumblr=0x7f07003c;
			public static final int twitter=0x7f07002b;
			public static final int up=0x7f070058;
			public static final int updatatextno=0x7f0700db;
			public static final int updatatextyes=0x7f0700dc;
			public static final int use_login_button=0x7f070055;
			public static final int vkontakte=0x7f07003e;
			public static final int warning_of_network=0x7f0700e1;
			public static final int website=0x7f070018;
			public static final int wechat=0x7f070027;
			public static final int wechat_client_inavailable=0x7f07001a;
			public static final int wechatfavorite=0x7f070029;
			public static final int wechatmoments=0x7f070028;
			public static final int weibo_oauth_regiseter=0x7f070017;//注册
			public static final int weibo_upload_content=0x7f070019;
			public static final int whatsapp=0x7f070047;
			public static final int whatsapp_client_inavailable=0x7f070023;
			public static final int xieyi=0x7f0700d2;
			public static final int xxx=0x7f0700d1;
			public static final int yixin=0x7f070040;
			public static final int yixin_client_inavailable=0x7f07001f;
			public static final int yixinmoments=0x7f070041;
			public static final int youdao=0x7f070034;
		    public static final int soft_updating = 0x7f0700b5;
		public static final int activity_playback_detail_live_lesson_title=0x7f0700de;
		public static final int activity_playback_item_count=0x7f0700dd;
		public static final int vitamio_name=0x7f0700e2;
		public static final int vitamio_init_decoders=0x7f0700e3;//加载内核
		public static final int videoview_error_title=0x7f0700e4;//错误头
		public static final int videoview_error_text_invalid_progressive_playback=0x7f0700e5;//播放异常
		public static final int videoview_error_text_unknown=0x7f0700e6;//播放异常
		public static final int videoview_error_button=0x7f0700e7;
		public static final int mediacontroller_play_pause=0x7f0700e8;
		public static final int tip=0x7f0700df;
		public static final int dismiss=0x7f0700e0;
	}
	public static final class dimen {

		/** Default screen margins, per the Android Design guidelines. */
		public static final int activity_horizontal_margin=0x7f050005;
		public static final int activity_vertical_margin=0x7f050006;
		public static final int common_list_indicator_height=0x7f05000f;
		public static final int header_footer_left_right_padding=0x7f050003;
		public static final int header_footer_top_bottom_padding=0x7f050004;
		public static final int indicator_corner_radius=0x7f050001;
		public static final int indicator_internal_padding=0x7f050002;
		public static final int indicator_right_padding=0x7f050000;
		public static final int libui_tab_padding_horizontal=0x7f05000e;
		public static final int libui_tabindicator_item_width=0x7f05000d;
		public static final int list_item_default_height=0x7f050007;
		public static final int myself_listitem_group_height=0x7f050010;
		public static final int myself_listitem_height=0x7f050011;
		public static final int myself_listitem_margin_left=0x7f050013;
		public static final int myself_listitem_margin_right=0x7f050014;
		public static final int myself_listitem_margin_top=0x7f050012;
		public static final int myself_listitem_text_size=0x7f050015;
		public static final int popup_item_layout_height=0x7f05000b;
		public static final int popup_item_layout_margin_left=0x7f05000c;
		public static final int popup_item_layout_width=0x7f05000a;
		//pulltoToFresh 部分高度设置
		public static final int refresh_title_devide=0x7f050008;
		public static final int refresh_title_margin_left=0x7f050009;
	}
	public static final class color {	
		public static final int activity_myself_remind_notlogined_tv=0x7f08000a;
		public static final int activity_myself_tv=0x7f080009;
		public static final int activity_myself_update_remind_tv=0x7f08000b;
		public static final int activity_tab_new_line = 0x7f080011;
		public static final int bj=0x7f080006;//背景色
		public static final int black=0x7f080002;
		public static final int black1=0x7f08000e;
		public static final int black2=0x7f08000f;
		public static final int black3=0x7f080010;
		public static final int denglu=0x7f08001c;
		public static final int denglup=0x7f08001b;
		public static final int exitdeng=0x7f08001e;
		public static final int exitdenglu=0x7f08001d;
		public static final int gray=0x7f080005;
		public static final int huangse=0x7f080017;
		public static final int huise=0x7f080003;
		public static final int huise2=0x7f080004;
		public static final int lanse=0x7f08000d;
		public static final int lanse1=0x7f080012;
		public static final int lanse2=0x7f080013;
		public static final int lanse3=0x7f080014;
		/** Libui */
		public static final int libui_color_tab_indicator_iem=0x7f08001f;
		public static final int myonc=0x7f080018;
		public static final int newhuise=0x7f08000c;
		public static final int onclis=0x7f080019;
		public static final int onno=0x7f08001a;
		public static final int playback_transparent=0x7f080007;
		public static final int playback_tv=0x7f080008;
		public static final int price=0x7f080015;
		public static final int priceno=0x7f080016;
		public static final int transparent=0x7f080000;
		public static final int white=0x7f080001;
	}
	/**
	* values\attrs.xml
	 *  
	 */
	public static final class attr {
			public static final int border_color=0x7f010015;
			public static final int border_width=0x7f010014;
			public static final int corner_radius=0x7f010013;
			public static final int mutate_background=0x7f010016;
			public static final int oval=0x7f010017;
			public static final int ptrAdapterViewBackground=0x7f010010;
			public static final int ptrAnimationStyle=0x7f01000c;
			public static final int ptrDrawable=0x7f010006;
			public static final int ptrDrawableBottom=0x7f010012;
			public static final int ptrDrawableEnd=0x7f010008;
			public static final int ptrDrawableStart=0x7f010007;
			public static final int ptrDrawableTop=0x7f010011;
			public static final int ptrHeaderBackground=0x7f010001;
			public static final int ptrHeaderSubTextColor=0x7f010003;
			public static final int ptrHeaderTextAppearance=0x7f01000a;
			public static final int ptrHeaderTextColor=0x7f010002;
			public static final int ptrListViewExtrasEnabled=0x7f01000e;
			public static final int ptrMode=0x7f010004;
			public static final int ptrOverScroll=0x7f010009;
			public static final int ptrRefreshableViewBackground=0x7f010000;
			public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
			public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
			public static final int ptrShowIndicator=0x7f010005;
			public static final int ptrSubHeaderTextAppearance=0x7f01000b;
		};
	/**
	* anim\XXXX.xml
	 *  
	 */
	public static final class anim {
		public static final int down_in = 0x7f040000;
		public static final int popupmenuhide=0x7f040001;
		public static final int popupmenushow=0x7f040002;
		public static final int push_top_in2=0x7f040003;
		public static final int push_top_out2=0x7f040004;
		public static final int pyi=0x7f040005;
		public static final int reverse_anim=0x7f040006;
		public static final int riliu_out=0x7f040007;
		public static final int rotating=0x7f040008;
		public static final int slide_in_from_bottom = 0x7f040009;
		public static final int slide_in_from_top = 0x7f04000a;
		public static final int slide_out_to_bottom = 0x7f04000b;
		public static final int slide_out_to_top = 0x7f04000c;
		public static final int translate_left = 0x7f04000d;
		public static final int translate_right = 0x7f04000e;
		public static final int up_out = 0x7f04000f;
		public static final int zoom_out_enter = 0x7f040010;
		public static final int zoom_out_exit = 0x7f040011;
	}
	public static final class drawable {
			public static final int aa2=0x7f020000;
			public static final int aa3=0x7f020001;
			public static final int aa4=0x7f020002;
			public static final int aaaaa=0x7f020003;
			public static final int aab=0x7f020004;
			public static final int auth_follow_cb_chd=0x7f020005;
			public static final int auth_follow_cb_unc=0x7f020006;
			public static final int auth_title_back=0x7f020007;
			public static final int bg_loading=0x7f020008;
			public static final int bg_mc=0x7f020009;
			public static final int blue_point=0x7f02000a;
			public static final int btn_back=0x7f02000b;
			public static final int btn_back_nor=0x7f02000c;
			public static final int btn_cancel_back=0x7f02000d;
			public static final int btn_video=0x7f02000e;
			public static final int button_jiaohu=0x7f02000f;
			public static final int change=0x7f020010;
	
			public static final int choice_a_no_a=0x7f020011;
			public static final int choice_a_no_b=0x7f020012;
			public static final int choice_a_no_c=0x7f020013;
			public static final int choice_a_no_d=0x7f020014;
			public static final int choice_a_no_e=0x7f020015;
			public static final int choice_a_yes_a=0x7f020016;
			public static final int choice_a_yes_b=0x7f020017;
			public static final int choice_a_yes_c=0x7f020018;
			public static final int choice_a_yes_d=0x7f020019;
			public static final int choice_a_yes_e=0x7f02001a;
			public static final int choice_b1_no=0x7f02001b;
			public static final int choice_b1_yes=0x7f02001c;
			public static final int choice_b2_no=0x7f02001d;
			public static final int choice_b2_yes=0x7f02001e;
			public static final int choice_b3_no=0x7f02001f;
			public static final int choice_b3_yes=0x7f020020;
			public static final int choice_c1_no=0x7f020021;
			public static final int choice_c1_yes=0x7f020022;
			public static final int choice_c2_no=0x7f020023;
			public static final int choice_c2_yes=0x7f020024;
			public static final int classic_platform_corners_bg=0x7f020025;
			public static final int clock=0x7f020026;
			public static final int close=0x7f020027;
			public static final int common_title_stroked_bg=0x7f020028;
	
			public static final int custom_progress_bar=0x7f020029;
			public static final int default_ptr_flip=0x7f02002a;
	
			public static final int default_ptr_rotate=0x7f02002b;
			/* 登录界面 */
			public static final int denglu_jiaohu=0x7f02002c;
			public static final int detail_logo_default=0x7f02002d;
			public static final int edit_cur=0x7f02002e;
			public static final int edit_input=0x7f02002f;
			public static final int edittext_back=0x7f020030;
			public static final int exitlogin_jiaohu=0x7f020031;
			public static final int gray_point=0x7f020032;
			public static final int h_line=0x7f020033;
			public static final int header_refresh_success=0x7f020034;
			public static final int ic_arrow=0x7f020035;
			public static final int ic_full=0x7f020036;
			public static final int ic_launcher=0x7f020037;
			public static final int ic_media_ff=0x7f020038;//播放前进
			public static final int ic_media_fullscreen=0x7f020039;
			public static final int ic_media_next=0x7f02003a;
			public static final int ic_media_previous=0x7f02003b;
			public static final int ic_media_rew=0x7f02003c;//播放后退
			public static final int ic_myself_listitem_favorite=0x7f02003d;
			public static final int ic_myself_listitem_feedback=0x7f02003e;
			public static final int ic_myself_listitem_history=0x7f02003f;
			public static final int ic_myself_listitem_push=0x7f020040;
			public static final int ic_myself_listitem_remind_logined=0x7f020041;
			public static final int ic_myself_listitem_remind_unlogin=0x7f020042;
			public static final int ic_myself_listitem_rss=0x7f020043;
			public static final int ic_myself_listitem_settings=0x7f020044;
			public static final int ic_myself_listitem_share=0x7f020045;
			public static final int ic_myself_listitem_timetable=0x7f020046;
			public static final int ic_myself_listitem_upgrade=0x7f020047;
			public static final int ic_pulltorefresh_arrow=0x7f020048;
			public static final int ic_pulltorefresh_arrow_up=0x7f020049;
			public static final int icon=0x7f02004a;
			public static final int icon_bj=0x7f02004b;
			public static final int icon_check_tick=0x7f02004c;
			public static final int icon_imgaobi=0x7f02004d;
	
			public static final int img_add=0x7f02004e;
			public static final int img_back=0x7f02004f;
			public static final int img_cal=0x7f020050;
			public static final int img_camera=0x7f020051;
			public static final int img_cancel=0x7f020052;
			public static final int img_clock=0x7f020053;
			public static final int img_collection=0x7f020054;
			public static final int img_dui=0x7f020055;
			public static final int img_foceus=0x7f020056;
	
			public static final int img_myself_push_switch_off=0x7f020057;
			public static final int img_myself_push_switch_on=0x7f020058;
			public static final int img_myself_remind_logined_rd_checked=0x7f020059;
			public static final int img_myself_remind_logined_rd_unchecked=0x7f02005a;
			public static final int img_myself_remind_notlogined_rd_checked=0x7f02005b;
			public static final int img_myself_remind_notlogined_rd_unchecked=0x7f02005c;
			public static final int img_new_no=0x7f02005d;
			public static final int img_pass=0x7f02005e;
			public static final int img_pencil=0x7f02005f;
			public static final int img_phone=0x7f020060;
			public static final int img_rd_no=0x7f020061;
			public static final int img_rd_yes=0x7f020062;
			public static final int img_roll=0x7f020063;
			public static final int img_search_huo=0x7f020064;
			public static final int img_search_result=0x7f020065;
			public static final int img_searchresult_no=0x7f020066;
			public static final int img_share=0x7f020067;
			public static final int img_shop=0x7f020068;
			public static final int img_shou=0x7f020069;
			public static final int img_shxin=0x7f02006a;
			public static final int img_tab01=0x7f02006b;
			public static final int img_tab1=0x7f02006c;
			public static final int img_tab2=0x7f02006d;
			public static final int img_tab3=0x7f02006e;
			public static final int img_tab4=0x7f02006f;
			public static final int img_tab5=0x7f020070;
			public static final int img_tab_new_meun=0x7f020071;
			public static final int img_tab_new_pop=0x7f020072;
			public static final int img_tab_new_search=0x7f020073;
	
			public static final int img_taba=0x7f020074;
			public static final int img_tencent=0x7f020075;
			public static final int img_updatav=0x7f020076;
			public static final int img_user=0x7f020077;
			public static final int img_uupp=0x7f020078;
			public static final int img_xieyi_del=0x7f020079;
			public static final int img_xunake_down=0x7f02007a;
			public static final int img_xunake_up=0x7f02007b;
			public static final int img_yan=0x7f02007c;
			public static final int img_yuan=0x7f02007d;
			public static final int indicator_arrow=0x7f02007e;
			public static final int indicator_bg_bottom=0x7f02007f;
			public static final int indicator_bg_top=0x7f020080;
			public static final int ios7_btn=0x7f020081;
			public static final int ios7_switch_off=0x7f020082;
			public static final int ios7_switch_on=0x7f020083;
			public static final int item_jiaohu=0x7f020084;
	
			public static final int item_logo_default=0x7f020085;
			// Libui添加的指示条
			public static final int libui_custom_tab_indicator=0x7f020086;
			public static final int libui_light_indicator_item_bg_normal=0x7f020087;
			public static final int libui_light_indicator_item_bg_pressed=0x7f020088;
			public static final int libui_light_indicator_item_bg_selected=0x7f020089;
			public static final int libui_tab_new_tips=0x7f02008a;
			public static final int light_blue_point=0x7f02008b;
			public static final int linear=0x7f02008c;
			public static final int linear_suggest=0x7f02008d;
			public static final int linear_toast=0x7f02008e;
			public static final int lineared=0x7f02008f;
	
			public static final int linearr2_jiaohu=0x7f020090;
			public static final int linearr_jiaohu=0x7f020091;
			public static final int load_failed=0x7f020092;
			public static final int load_succeed=0x7f020093;
			public static final int loading=0x7f020094;
			public static final int loading_0=0x7f020095;
			public static final int loading_1=0x7f020096;
			public static final int loading_2=0x7f020097;
			public static final int loading_3=0x7f020098;
			public static final int loading_4=0x7f020099;
			public static final int loading_5=0x7f02009a;
			public static final int loading_6=0x7f02009b;
			public static final int loading_7=0x7f02009c;
			//	进度条的样式背景
			public static final int loadingproessbar_shape=0x7f02009d;
	
			public static final int log_dou=0x7f02009e;
			public static final int log_qq=0x7f02009f;
			public static final int log_qzone=0x7f0200a0;
			public static final int log_sina=0x7f0200a1;
			public static final int log_we=0x7f0200a2;
			public static final int log_wef=0x7f0200a3;
			/* 登录界面用到的样式设定 */
			public static final int login_shape =0x7f0200a4;
	
			/* 登录界面用到的样式设定 */
			public static final int logind_shape =0x7f0200a5;
	
			public static final int logo_bluetooth=0x7f0200a6;
			public static final int logo_douban1=0x7f0200a7;
			public static final int logo_dropbox=0x7f0200a8;
			public static final int logo_email=0x7f0200a9;
			public static final int logo_evernote=0x7f0200aa;
			public static final int logo_facebook=0x7f0200ab;
			public static final int logo_facebookmessenger=0x7f0200ac;
			public static final int logo_flickr=0x7f0200ad;
	
			public static final int logo_foursquare=0x7f0200ae;
			public static final int logo_googleplus=0x7f0200af;
			public static final int logo_instagram=0x7f0200b0;
			public static final int logo_instapaper=0x7f0200b1;
			public static final int logo_kaixin=0x7f0200b2;
			public static final int logo_kakaostory=0x7f0200b3;
			public static final int logo_kakaotalk=0x7f0200b4;
			public static final int logo_line=0x7f0200b5;
			public static final int logo_linkedin=0x7f0200b6;
			public static final int logo_mingdao=0x7f0200b7;
			public static final int logo_neteasemicroblog=0x7f0200b8;
			public static final int logo_pinterest=0x7f0200b9;
			public static final int logo_pocket=0x7f0200ba;
			public static final int logo_qq1=0x7f0200bb;
			public static final int logo_qzone1=0x7f0200bc;
			public static final int logo_renren=0x7f0200bd;
			public static final int logo_shortmessage=0x7f0200be;
			public static final int logo_sinaweibo1=0x7f0200bf;
			public static final int logo_sohumicroblog=0x7f0200c0;
			public static final int logo_sohusuishenkan=0x7f0200c1;
			public static final int logo_tencentweibo=0x7f0200c2;
			public static final int logo_tumblr=0x7f0200c3;
			public static final int logo_twitter=0x7f0200c4;
			public static final int logo_vkontakte=0x7f0200c5;
			public static final int logo_wechat=0x7f0200c6;
			public static final int logo_wechatfavorite=0x7f0200c7;
			public static final int logo_wechatmoments1=0x7f0200c8;
			public static final int logo_whatsapp=0x7f0200c9;
			public static final int logo_yixin=0x7f0200ca;
			public static final int logo_yixinmoments=0x7f0200cb;
			public static final int logo_youdao=0x7f0200cc;
			public static final int m=0x7f0200cd;
			public static final int media_collapse=0x7f0200ce;
			public static final int media_expand=0x7f0200cf;
			public static final int media_pause=0x7f0200d0;
	
			public static final int media_play=0x7f0200d1;
			public static final int mediacontroller_seekbar01=0x7f0200d2;
			public static final int mediacontroller_seekbar02=0x7f0200d3;
			public static final int mm_trans=0x7f0200d4;
			public static final int myself_checkbox_style=0x7f0200d5;
			public static final int myself_jiaohu=0x7f0200d6;
			public static final int myself_update_remind_text_bg=0x7f0200d7;
			public static final int new_shape=0x7f0200d8;
			public static final int newlesson_widget_hotnum_bg=0x7f0200d9;
			public static final int next_button=0x7f0200da;
			public static final int noquan_shape=0x7f0200db;
	
			public static final int noti_icon=0x7f0200dc;
			public static final int page_indicator_bg=0x7f0200dd;
			public static final int page_indicator_focused=0x7f0200de;
			public static final int page_indicator_unfocused=0x7f0200df;
			public static final int pin=0x7f0200e0;
	
			public static final int playback_detail_comment_say=0x7f0200e1;
			public static final int playback_detail_comment_say_text_bg=0x7f0200e2;
			public static final int playback_detail_favorite=0x7f0200e3;
			public static final int playback_detail_sets_button_check=0x7f0200e4;
			public static final int playback_detail_sets_button_uncheck=0x7f0200e5;
			public static final int playback_item_default_logo=0x7f0200e6;
			public static final int playback_listitem_delete=0x7f0200e7;
			public static final int playback_logo=0x7f0200e8;
	
			public static final int popu_courses_sort_all=0x7f0200e9;
			public static final int popu_courses_sort_charge=0x7f0200ea;
			public static final int popu_courses_sort_free=0x7f0200eb;
			public static final int popu_courses_sort_hot=0x7f0200ec;
			public static final int popu_courses_sort_price_asc=0x7f0200ed;
			public static final int popu_courses_sort_price_desc=0x7f0200ee;
			public static final int pull_anim=0x7f0200ef;
			public static final int pull_icon_big=0x7f0200f0;
			public static final int pull_to_refresh_arrow=0x7f0200f1;
			public static final int pullup_icon_big=0x7f0200f2;
	
			public static final int qb_tenpay_loading_1=0x7f0200f3;
			public static final int qb_tenpay_loading_10=0x7f0200f4;
			public static final int qb_tenpay_loading_11=0x7f0200f5;
			public static final int qb_tenpay_loading_12=0x7f0200f6;
			public static final int qb_tenpay_loading_2=0x7f0200f7;
			public static final int qb_tenpay_loading_3=0x7f0200f8;
			public static final int qb_tenpay_loading_4=0x7f0200f9;
			public static final int qb_tenpay_loading_5=0x7f0200fa;
			public static final int qb_tenpay_loading_6=0x7f0200fb;
			public static final int qb_tenpay_loading_7=0x7f0200fc;
			public static final int qb_tenpay_loading_8=0x7f0200fd;
			public static final int qb_tenpay_loading_9=0x7f0200fe;
			public static final int qidong=0x7f0200ff;
			public static final int qqq=0x7f020100;
			public static final int quan_shape =0x7f020101;
			public static final int quan_shapeno =0x7f020102;
			public static final int rd_myself_logined=0x7f020103;
			public static final int rd_myself_not_logined=0x7f020104;
			public static final int refresh_arrow =0x7f020105;
			public static final int refresh_failed=0x7f020106;
			public static final int refresh_loading=0x7f020107;
			public static final int refresh_succeed=0x7f020108;
			public static final int refresh_success=0x7f020109;
	
			public static final int refreshing=0x7f02010a;
			public static final int rili_shape=0x7f02010b;
			public static final int scrubber_control_disabled_holo=0x7f02010c;
			public static final int scrubber_control_focused_holo=0x7f02010d;
			public static final int scrubber_control_normal_holo=0x7f02010e;
			public static final int scrubber_control_pressed_holo=0x7f02010f;
			public static final int scrubber_control_selector_holo=0x7f020110;
			public static final int scrubber_primary_holo=0x7f020111;
			public static final int scrubber_progress_horizontal_holo_dark=0x7f020112;
			public static final int scrubber_secondary_holo=0x7f020113;
			public static final int scrubber_track_holo_dark=0x7f020114;
			public static final int search=0x7f020115;
			public static final int search_k=0x7f020116;
			public static final int search_shapr =0x7f020117;
			public static final int search_shapr2 =0x7f020118;
			public static final int searchimg=0x7f020119;
			public static final int shape=0x7f02011a;
	
			public static final int shapequan =0x7f02011b;
			public static final int share_vp_back=0x7f02011c;
			public static final int shur=0x7f02011d;
	
			public static final int shurlinear=0x7f02011e;
			public static final int shurukuang =0x7f02011f;
			public static final int shxin=0x7f020120;
			public static final int skyblue_actionbar_back_btn=0x7f020121;
			public static final int skyblue_actionbar_ok_btn=0x7f020122;
			public static final int skyblue_editpage_bg=0x7f020123;
			public static final int skyblue_editpage_close=0x7f020124;
			public static final int skyblue_editpage_divider=0x7f020125;
			public static final int skyblue_editpage_image_bg=0x7f020126;
			public static final int skyblue_editpage_image_remove=0x7f020127;
			public static final int skyblue_logo_baidutieba=0x7f020128;
			public static final int skyblue_logo_baidutieba_checked=0x7f020129;
			public static final int skyblue_logo_bluetooth=0x7f02012a;
			public static final int skyblue_logo_bluetooth_checked=0x7f02012b;
			public static final int skyblue_logo_douban=0x7f02012c;
			public static final int skyblue_logo_douban_checked=0x7f02012d;
			public static final int skyblue_logo_dropbox=0x7f02012e;
			public static final int skyblue_logo_dropbox_checked=0x7f02012f;
			public static final int skyblue_logo_email=0x7f020130;
			public static final int skyblue_logo_email_checked=0x7f020131;
			public static final int skyblue_logo_evernote=0x7f020132;
			public static final int skyblue_logo_evernote_checked=0x7f020133;
			public static final int skyblue_logo_facebook=0x7f020134;
			public static final int skyblue_logo_facebook_checked=0x7f020135;
			public static final int skyblue_logo_facebookmessenger=0x7f020136;
			public static final int skyblue_logo_facebookmessenger_checked=0x7f020137;
			public static final int skyblue_logo_flickr=0x7f020138;
			public static final int skyblue_logo_flickr_checked=0x7f020139;
			public static final int skyblue_logo_foursquare=0x7f02013a;
			public static final int skyblue_logo_foursquare_checked=0x7f02013b;
			public static final int skyblue_logo_googleplus=0x7f02013c;
			public static final int skyblue_logo_googleplus_checked=0x7f02013d;
			public static final int skyblue_logo_instagram=0x7f02013e;
			public static final int skyblue_logo_instagram_checked=0x7f02013f;
			public static final int skyblue_logo_instapaper=0x7f020140;
			public static final int skyblue_logo_instapaper_checked=0x7f020141;
			public static final int skyblue_logo_kaixin=0x7f020142;
			public static final int skyblue_logo_kaixin_checked=0x7f020143;
			public static final int skyblue_logo_kakaostory=0x7f020144;
			public static final int skyblue_logo_kakaostory_checked=0x7f020145;
			public static final int skyblue_logo_kakaotalk=0x7f020146;
			public static final int skyblue_logo_kakaotalk_checked=0x7f020147;
			public static final int skyblue_logo_line=0x7f020148;
			public static final int skyblue_logo_line_checked=0x7f020149;
			public static final int skyblue_logo_linkedin=0x7f02014a;
			public static final int skyblue_logo_linkedin_checked=0x7f02014b;
			public static final int skyblue_logo_mingdao=0x7f02014c;
			public static final int skyblue_logo_mingdao_checked=0x7f02014d;
			public static final int skyblue_logo_neteasemicroblog=0x7f02014e;
			public static final int skyblue_logo_neteasemicroblog_checked=0x7f02014f;
			public static final int skyblue_logo_pinterest=0x7f020150;
			public static final int skyblue_logo_pinterest_checked=0x7f020151;
			public static final int skyblue_logo_pocket=0x7f020152;
			public static final int skyblue_logo_pocket_checked=0x7f020153;
			public static final int skyblue_logo_qq=0x7f020154;
			public static final int skyblue_logo_qq_checked=0x7f020155;
			public static final int skyblue_logo_qzone=0x7f020156;
			public static final int skyblue_logo_qzone_checked=0x7f020157;
			public static final int skyblue_logo_renren=0x7f020158;
			public static final int skyblue_logo_renren_checked=0x7f020159;
			public static final int skyblue_logo_shortmessage=0x7f02015a;
			public static final int skyblue_logo_shortmessage_checked=0x7f02015b;
			public static final int skyblue_logo_sinaweibo=0x7f02015c;
			public static final int skyblue_logo_sinaweibo_checked=0x7f02015d;
	
			public static final int skyblue_logo_sohumicroblog=0x7f02015e;
			public static final int skyblue_logo_sohumicroblog_checked=0x7f02015f;
			public static final int skyblue_logo_sohusuishenkan=0x7f020160;
			public static final int skyblue_logo_sohusuishenkan_checked=0x7f020161;
			public static final int skyblue_logo_tencentweibo=0x7f020162;
			public static final int skyblue_logo_tencentweibo_checked=0x7f020163;
			public static final int skyblue_logo_tumblr=0x7f020164;
			public static final int skyblue_logo_tumblr_checked=0x7f020165;
			public static final int skyblue_logo_twitter=0x7f020166;
			public static final int skyblue_logo_twitter_checked=0x7f020167;
			public static final int skyblue_logo_vkontakte=0x7f020168;
			public static final int skyblue_logo_vkontakte_checked=0x7f020169;
			public static final int skyblue_logo_wechat=0x7f02016a;
			public static final int skyblue_logo_wechat_checked=0x7f02016b;
			public static final int skyblue_logo_wechatfavorite=0x7f02016c;
			public static final int skyblue_logo_wechatfavorite_checked=0x7f02016d;
			public static final int skyblue_logo_wechatmoments=0x7f02016e;
			public static final int skyblue_logo_wechatmoments_checked=0x7f02016f;
			public static final int skyblue_logo_whatsapp=0x7f020170;
			public static final int skyblue_logo_whatsapp_checked=0x7f020171;
			public static final int skyblue_logo_yixin=0x7f020172;
			public static final int skyblue_logo_yixin_checked=0x7f020173;
			public static final int skyblue_logo_yixinmoments=0x7f020174;
			public static final int skyblue_logo_yixinmoments_checked=0x7f020175;
			public static final int skyblue_logo_youdao=0x7f020176;
			public static final int skyblue_logo_youdao_checked=0x7f020177;
			public static final int skyblue_platform_checked=0x7f020178;
			public static final int skyblue_platform_checked_disabled=0x7f020179;
			public static final int skyblue_platform_list_item=0x7f02017a;
			public static final int skyblue_platform_list_item_selected=0x7f02017b;
			public static final int skyblue_platform_list_selector=0x7f02017c;
			public static final int ssdk_auth_title_back=0x7f02017d;
	
			public static final int ssdk_back_arr=0x7f02017e;
			public static final int ssdk_logo=0x7f02017f;
			public static final int ssdk_oks_ptr_ptr=0x7f020180;
			public static final int ssdk_oks_shake_to_share_back=0x7f020181;
			public static final int ssdk_oks_yaoyiyao=0x7f020182;
			public static final int ssdk_title_div=0x7f020183;
	
			public static final int tab_bg=0x7f020184;
			public static final int tab_bg_halo=0x7f020185;
			public static final int tab_myself =0x7f020186;
			public static final int tab_myself_normal=0x7f020187;
			public static final int tab_myself_pressed=0x7f020188;
			public static final int tab_new =0x7f020189;
			public static final int tab_new_normal=0x7f02018a;
			public static final int tab_new_pressed=0x7f02018b;
			public static final int tab_unread_bg=0x7f02018c;
			public static final int tab_xuanke =0x7f02018d;
			public static final int tab_xuanke_normal=0x7f02018e;
			public static final int tab_xuanke_pressed=0x7f02018f;
	
			public static final int text_bj_no=0x7f020190;
			public static final int text_bj_no1=0x7f020191;
			public static final int text_bj_no2=0x7f020192;
			public static final int text_bj_yes=0x7f020193;
			public static final int title_back=0x7f020194;
			public static final int title_shadow=0x7f020195;
			public static final int tiyan_bj=0x7f020196;
			public static final int whatsnew_bg=0x7f020197;
			public static final int whatsnew_btn_nor=0x7f020198;
			public static final int whatsnew_btn_pressed=0x7f020199;
			public static final int whatsnew_left=0x7f02019a;
			public static final int whatsnew_left_m=0x7f02019b;
			public static final int whatsnew_right=0x7f02019c;
			public static final int whatsnew_right_m=0x7f02019d;
	
			public static final int white_point=0x7f02019e;
			public static final int xlistview_arrow=0x7f02019f;
			public static final int xlistview_arrow2=0x7f0201a0;
			public static final int ydbj=0x7f0201a1;
			public static final int z1a=0x7f0201a2;
	}
	public static final class layout {
		/** 课程详情*/
		public static final int acitvity_datils=0x7f030000;
		public static final int acitvity_datils2=0x7f030001;
		public static final int acitvity_datils2_bak=0x7f030002;
		public static final int acitvity_datils_xin=0x7f030003;
		public static final int acitvity_playback_datils=0x7f030004;	
		public static final int activity_choice=0x7f030005;
		public static final int activity_loading=0x7f030006;
		public static final int activity_login=0x7f030007;//登录页面
		public static final int activity_losepassword=0x7f030008;//忘记密码界面
		public static final int activity_maintab=0x7f030009;//首页界面
		public static final int activity_playback_comment_item_content=0x7f03000a;
		public static final int activity_playback_details_sets=0x7f03000b;
		public static final int activity_ptr_list_in_vp=0x7f03000c;
		public static final int activity_reg=0x7f03000d;//注册界面
		public static final int activity_search=0x7f03000e;
		public static final int activity_search_listview_item=0x7f03000f;
		public static final int activity_search_listview_itemhot=0x7f030010;
		public static final int activity_tab_myself=0x7f030011;
		public static final int activity_tab_myself_history=0x7f030012;
		public static final int activity_tab_myself_noti=0x7f030013;
		public static final int activity_tab_myself_noti_item=0x7f030014;
		public static final int activity_tab_myself_push_setup=0x7f030015;
		public static final int activity_tab_myself_shezhi=0x7f030016;
		public static final int activity_tab_myself_suggest=0x7f030017;
		public static final int activity_tab_new=0x7f030018;
		public static final int activity_tab_new_item_content=0x7f030019;
		public static final int activity_tab_new_item_content2=0x7f03001a;
		public static final int activity_tab_new_item_content3=0x7f03001b;
		public static final int activity_tab_new_item_title=0x7f03001c;
		public static final int activity_tab_playback_item_content =0x7f03001d;
	
		public static final int activity_tab_xuanke=0x7f03001e;
		public static final int activity_tab_xuanke2=0x7f03001f;
		public static final int activity_tencent=0x7f030020;
		public static final int activity_updatapassword=0x7f030021;
		public static final int activity_uppassword=0x7f030022;
		public static final int activity_webview=0x7f030023;
		public static final int activity_xieyi=0x7f030024;
		public static final int activity_xuanke=0x7f030025;
		public static final int bottom_pop=0x7f030026;
		public static final int choice_img=0x7f030027;
		public static final int comment_activity_result=0x7f030028;
		public static final int comment_freament=0x7f030029;
		public static final int comment_top_tab=0x7f03002a;
		public static final int course_sort_pop_item=0x7f03002b;
		public static final int coursesort_popupwindow=0x7f03002c;
		public static final int dialog_normal_layout=0x7f03002d;
		public static final int dialog_normal_layout2=0x7f03002e;
		public static final int dialog_normal_layout3=0x7f03002f;
		public static final int dilog=0x7f030030;
		public static final int dilog1=0x7f030031;
		public static final int grid_view_item=0x7f030032;
		public static final int ijkmedia_controller=0x7f030033;
		public static final int layout_listview_in_viewpager=0x7f030034;
		public static final int libui_custom_tab_indicator_item=0x7f030035;
		public static final int listview_footer=0x7f030036;
		public static final int load=0x7f030037;
		public static final int load_more=0x7f030038;
		public static final int loading_next=0x7f030039;
		public static final int message_popwindow=0x7f03003a;
		public static final int pop_message = 0x7f03003b;
		public static final int popwindow=0x7f03004d;
		public static final int preview_videoview=0x7f03003c;
		public static final int pull_to_refresh_header=0x7f03003d;
		public static final int pull_to_refresh_header_horizontal=0x7f03003e;
		public static final int pull_to_refresh_header_vertical=0x7f03003f;
		public static final int refresh_head=0x7f030040;
		public static final int search_activity_result=0x7f030041;
		public static final int skyblue_editpage=0x7f030042;
		public static final int skyblue_editpage_at_layout=0x7f030043;
		public static final int skyblue_editpage_inc_image_layout=0x7f030044;
		public static final int skyblue_share_actionbar=0x7f030045;
	
		public static final int skyblue_share_platform_list=0x7f030046;
		public static final int skyblue_share_platform_list_item=0x7f030047;
		/* 升级界面 */
		public static final int softupdate_progress = 0x7f030048;
		public static final int top_roll=0x7f030049;
		public static final int totast=0x7f03004a;
		public static final int totast2=0x7f03004b;
		public static final int view_pager_item=0x7f03004c;
	
	}
	public static final class id {

		public static final int ScrollLayout=0x7f060125;
	
		public static final int actionbarLayout=0x7f060146;
	
		public static final int activity_comment_item_head=0x7f060054;
		public static final int activity_comment_item_message=0x7f060056;
		public static final int activity_comment_item_nickname=0x7f060055;
	
		public static final int activity_datils_abstraction=0x7f060023;
		public static final int activity_datils_abstraction_layout=0x7f060022;
		public static final int activity_datils_add=0x7f060017;
	
		public static final int activity_datils_imag_logo=0x7f06001c;
		public static final int activity_datils_price=0x7f06000f;
		public static final int activity_datils_price_priceitem=0x7f06001d;
		public static final int activity_datils_shop=0x7f060018;
		public static final int activity_datils_tab1=0x7f060010;
		public static final int activity_datils_tab2=0x7f060011;
	
		public static final int activity_datils_tab3=0x7f060012;
		public static final int activity_datils_tag=0x7f060021;
		public static final int activity_datils_tag_layout=0x7f060020;
		public static final int activity_datils_text=0x7f06000e;
		public static final int activity_datils_text_kech=0x7f060013;
		public static final int activity_datils_text_kech_item=0x7f060014;
		public static final int activity_datils_text_teacher=0x7f060015;
		public static final int activity_datils_text_teacher_item=0x7f060016;
		public static final int activity_datils_xin_time=0x7f06001e;
		public static final int activity_datils_xin_timenum=0x7f06001f;
		
		public static final int activity_listview_item_playback_company=0x7f0600d4;
		public static final int activity_listview_item_playback_count=0x7f0600d6;
		
		public static final int activity_listview_item_playback_delete=0x7f0600d3;
		public static final int activity_listview_item_playback_logo=0x7f0600d1;
		public static final int activity_listview_item_playback_price=0x7f0600d7;
		public static final int activity_listview_item_playback_teacher=0x7f0600d5;
	
		public static final int activity_listview_item_playback_title=0x7f0600d2;
	
		public static final int activity_login_losepassword=0x7f060049;
		public static final int activity_losepass_phone=0x7f06004a;
		public static final int activity_losepass_yanzh=0x7f06004b;
		public static final int activity_losepassword_comple=0x7f06004d;
		public static final int activity_playback_detail_comment_say_confirm=0x7f060037;
	
		public static final int activity_playback_detail_comment_say_layout=0x7f060035;
		public static final int activity_playback_detail_comment_say_text=0x7f060036;
		public static final int activity_playback_details_abstraction=0x7f06002d;
		public static final int activity_playback_details_comment_lv=0x7f060038;
		public static final int activity_playback_details_comment_sea=0x7f060034;
		public static final int activity_playback_details_favorite=0x7f06002a;
		public static final int activity_playback_details_introduction=0x7f060030;
		public static final int activity_playback_details_introduction_teacher=0x7f06002f;
	
		public static final int activity_playback_details_introduction_teacher_logo=0x7f06002e;
		public static final int activity_playback_details_livelesson_lv=0x7f060033;
		public static final int activity_playback_details_livelesson_more=0x7f060032;
		public static final int activity_playback_details_livelesson_title=0x7f060031;
		public static final int activity_playback_details_sets_gv=0x7f06002c;
		public static final int activity_playback_details_sets_ll=0x7f06002b;
		public static final int activity_playback_details_sv=0x7f060026;
		public static final int activity_playback_details_title=0x7f060027;
	
		public static final int activity_playback_details_title_company=0x7f060028;
		public static final int activity_playback_details_title_teacher=0x7f060029;
		public static final int activity_search_del=0x7f060067;
	
		public static final int activity_search_edit=0x7f060061;
		public static final int activity_search_hot_listview =0x7f060063;
		public static final int activity_search_listview=0x7f060065;
		public static final int activity_search_listview_item_text=0x7f060068;
		public static final int activity_search_result_listview=0x7f0600f6;
		public static final int activity_search_result_noimgview=0x7f0600f4;
		public static final int activity_search_result_textview=0x7f0600f5;
	
		public static final int activity_search_text=0x7f060062;
		

		public static final int activity_suggest_text=0x7f0600a9;//用户建议的EditView
	
		public static final int activity_tab_item_content_abstraction=0x7f0600ce;
	
		public static final int activity_tab_item_content_company=0x7f0600cd;
		public static final int activity_tab_item_content_logo=0x7f0600cb;
		public static final int activity_tab_item_content_name=0x7f0600c3;
	
		public static final int activity_tab_item_content_nono=0x7f0600c6;
		public static final int activity_tab_item_content_number=0x7f0600c5;
		public static final int activity_tab_item_content_tag=0x7f0600cf;
		public static final int activity_tab_item_content_teacher=0x7f0600c4;
		public static final int activity_tab_item_content_time=0x7f0600c2;
		public static final int activity_tab_item_content_timestart=0x7f0600cc;
		public static final int activity_tab_item_content_title=0x7f0600c1;
		public static final int activity_tab_myself_dingyue_tv=0x7f060070;
		public static final int activity_tab_myself_ed=0x7f06006b;
		public static final int activity_tab_myself_icon=0x7f060069;
		public static final int activity_tab_myself_kebiao=0x7f060075;
		public static final int activity_tab_myself_kkk=0x7f060077;
		public static final int activity_tab_myself_lishi=0x7f06007a;
		public static final int activity_tab_myself_login=0x7f06006c;
	
		public static final int activity_tab_myself_noti_item_d1=0x7f06009e;
		public static final int activity_tab_myself_noti_item_d2=0x7f06009f;
		public static final int activity_tab_myself_noti_item_d3=0x7f0600a0;
		public static final int activity_tab_myself_notilistview=0x7f06009d;
	
	
		public static final int activity_tab_myself_push=0x7f06007d;
		public static final int activity_tab_myself_push_suggest_save=0x7f0600aa;
	
	
		public static final int activity_tab_myself_shezhi_exit=0x7f0600a8;
		public static final int activity_tab_myself_shezhi_pass=0x7f0600a7;
	
	
		public static final int activity_tab_myself_shouc=0x7f060072;
		public static final int activity_tab_new_item_content_price=0x7f0600c8;
	
		public static final int activity_tab_new_item_content_priceitem=0x7f0600c9;
		public static final int activity_tab_new_item_title=0x7f0600d0;
		public static final int activity_tab_new_listview=0x7f0600bf;
	
		public static final int activity_tab_xuanke_listview=0x7f0600dd;
		public static final int activity_top_pop_item_iv_end=0x7f0600fa;
	
		public static final int activity_top_pop_item_iv_head=0x7f0600f8;
		public static final int activity_top_pop_item_tv_description=0x7f0600f9;
		public static final int activity_top_pop_24=0x7f060165;
		public static final int activity_top_pop_img1=0x7f060160;
		public static final int activity_top_pop_img2=0x7f060162;
		public static final int activity_top_pop_img3=0x7f060164;
		public static final int activity_top_pop_img4=0x7f060166;
		public static final int activity_top_pop_img5=0x7f060168;
		public static final int activity_top_pop_max=0x7f060161;
		public static final int activity_top_pop_mianf=0x7f06015f;
		public static final int activity_top_pop_min=0x7f060163;
		public static final int activity_top_pop_work=0x7f060167;
		public static final int activity_updatapassword_again=0x7f0600e1;
		public static final int activity_updatapassword_comple=0x7f0600e2;
		public static final int activity_updatapassword_new=0x7f0600e0;
		public static final int activity_uppassword_angin=0x7f0600e5;
		public static final int activity_uppassword_comple=0x7f0600e6;
		public static final int activity_uppassword_new=0x7f0600e4;
		public static final int activity_uppassword_now=0x7f0600e3;
		public static final int activity_webview=0x7f0600e9;
		public static final int activity_webview_textview=0x7f0600e8;
	
		public static final int animLayout=0x7f06012d;
		public static final int arrow=0x7f06013b;
		public static final int atDescTextView=0x7f060152;
		public static final int atLayout=0x7f06014d;
		public static final int atTextView=0x7f060151;
	
		public static final int backImageView=0x7f060155;
		public static final int background=0x7f060132;
		public static final int bot=0x7f06010a;
	
		public static final int both=0x7f060005;//下拉和上拉刷新
		public static final int bottom_pop_cancal=0x7f0600ea;
	
		public static final int bottom_pop_copy=0x7f0600f1;
	
		public static final int btn_back=0x7f060107;
		public static final int btn_ll=0x7f060110;
		public static final int btn_video=0x7f060135;
		public static final int checkedImageView=0x7f06015a;
		
		public static final int chioce_img_ph=0x7f0600f3;
		public static final int chioce_img_pic=0x7f0600f2;
		public static final int choice_b1=0x7f06003b;
		public static final int choice_b2=0x7f06003c;
		public static final int choice_b3=0x7f060042;
		public static final int choice_c1=0x7f06003f;
		public static final int choice_c2=0x7f06003a;
		public static final int choice_lag_a1=0x7f06003d;
		public static final int choice_lag_a2=0x7f06003e;
		public static final int choice_lag_a3=0x7f060039;
		public static final int choice_lag_a4=0x7f060040;
		public static final int choice_lag_a5=0x7f060041;
		public static final int choice_sure=0x7f060043;
		public static final int closeImageView=0x7f06014a;
	
		public static final int comment_freament=0x7f0600e7;
	
		public static final int comment_freament_back = 0x7f060019;
		public static final int comment_freament_text = 0x7f06001a;
		public static final int comment_freament_right = 0x7f06001b;
		public static final int comment_top_tab_one=0x7f0600af;
	
		public static final int comment_top_tab_one_mark=0x7f0600b3;
		public static final int comment_top_tab_one_text=0x7f0600b0;
		public static final int comment_top_tab_three=0x7f0600b9;
		public static final int comment_top_tab_three_mark=0x7f0600bd;
		public static final int comment_top_tab_three_text=0x7f0600ba;
		public static final int comment_top_tab_two=0x7f0600b4;
		public static final int comment_top_tab_two_mark=0x7f0600b8;
		public static final int comment_top_tab_two_text=0x7f0600b5;
		public static final int dimiss=0x7f0600da;
		public static final int disabled=0x7f060006;//取消刷新
	
		public static final int divider=0x7f06014b;
		public static final int empty_media_controller=0x7f060134;
		//用户登录页面
		public static final int etpassword=0x7f060045;
		public static final int etuser=0x7f060044;
	
		public static final int ffwd=0x7f060114;
		public static final int fl_inner=0x7f06013c;
		public static final int flip=0x7f06000c;
		public static final int gridView=0x7f060157;
		public static final int grid_item_price=0x7f060105;
		public static final int grid_item_tv=0x7f060104;
		public static final int grid_view=0x7f06015e;
		public static final int gridview=0x7f060000;
		public static final int hScrollView=0x7f06014f;
		public static final int head_view=0x7f060141;
		public static final int ijkvideoview=0x7f060133;
	
		public static final int imag_new_no=0x7f0600c7;
		public static final int imageRemoveBtn=0x7f060154;
		public static final int imageView=0x7f060153;
	
		public static final int imagesLinearLayout=0x7f060150;
	
		public static final int img_alph=0x7f06006a;
		public static final int img_tab_new_meun=0x7f0600ac;
		public static final int img_tab_new_pop=0x7f0600ae;
		public static final int img_tab_new_search=0x7f0600ad;
		public static final int img_updata=0x7f060053;
		public static final int includeline=0x7f0600dc;
		public static final int landscape=0x7f06010f;
		public static final int lastUpdate=0x7f06013a;
		public static final int layout=0x7f060137;
		public static final int leftLayout=0x7f06012e;
		public static final int libui_tab_indicator_item_name=0x7f060116;
		
		public static final int libui_tab_indicator_new_tips=0x7f060117;
		public static final int linearLayout2=0x7f06006d; 
		public static final int ling_dingyue=0x7f06006e;//订阅
	
		public static final int ling_dingyue_iv=0x7f06006f;
	
		public static final int ling_dingyue_iv_arrows=0x7f060071;
		public static final int ling_fav_iv=0x7f060086;
		public static final int ling_fav_iv_arrows=0x7f060088;
		public static final int ling_fav_suggest_arrows=0x7f06008c;
		public static final int ling_fav_tv=0x7f060087;
		public static final int ling_favorite=0x7f060085;
	
		public static final int ling_his=0x7f060078;
		public static final int ling_his_iv=0x7f060079;
		public static final int ling_kech=0x7f060073;
		public static final int ling_kech_iv=0x7f060074;
		public static final int ling_kech_iv_arrows=0x7f060076;
	
		public static final int ling_push=0x7f06007b;
		public static final int ling_push_iv=0x7f06007c;
		public static final int ling_push_toggle=0x7f06007e;
		public static final int ling_remind=0x7f06007f;
		public static final int ling_remind_iv=0x7f060080;
		public static final int ling_remind_radiogroup=0x7f060082;
		public static final int ling_remind_rb1=0x7f060083;
		public static final int ling_remind_rb2=0x7f060084;
		public static final int ling_remind_tv=0x7f060081;
	
		public static final int ling_share=0x7f060093;
		public static final int ling_share_arrows=0x7f060096;
		public static final int ling_share_iv=0x7f060094;
		public static final int ling_share_tv=0x7f060095;
		public static final int ling_suggest=0x7f060089;
		public static final int ling_suggest_iv=0x7f06008a;
		public static final int ling_suggest_tv=0x7f06008b;
		public static final int ling_updata=0x7f06008d;
		public static final int ling_updata_arrows=0x7f060091;
		public static final int ling_updata_iv=0x7f06008e;
		public static final int ling_updata_redpoint_iv=0x7f060090;
	
		public static final int ling_updata_redtext_tv=0x7f060092;
	
		public static final int ling_updata_tv=0x7f06008f;
	
	
		public static final int ling_zhhao=0x7f060097;
	
		public static final int ling_zhhao_arrows=0x7f06009a;
	
		public static final int ling_zhhao_iv=0x7f060098;
		public static final int ling_zhhao_tv=0x7f060099;
		public static final int linhead=0x7f0600ab;
		public static final int linwhitl=0x7f0600d8;
		public static final int llayout=0x7f06012c;
		public static final int loaai=0x7f06005e;
	
	
		public static final int loadFull=0x7f060118;
		public static final int loadimage1=0x7f060126;
		public static final int loadimage2=0x7f060128;
		public static final int loadimage3=0x7f060129;
		public static final int loadimage4=0x7f06012a;
		public static final int loading=0x7f06011b;//加载条目自定义view
		public static final int loading_icon=0x7f060121;
		public static final int loadmore_text=0x7f06011e;//加载条目textView
		public static final int loadmore_view=0x7f06011f;
	
		public static final int loadpro=0x7f06011c;//加载条目进度
		public static final int loadstate_iv=0x7f060123;
		public static final int loadstate_tv=0x7f060122;
		public static final int login=0x7f06005f;
		public static final int logoImageView=0x7f060158;
		public static final int logo_share_douban=0x7f0600f0;
		public static final int logo_share_feis=0x7f0600ec;
		public static final int logo_share_qq=0x7f0600ee;
		public static final int logo_share_qqm=0x7f0600ef;
		public static final int logo_share_sina=0x7f0600eb;
		public static final int logo_share_wechat=0x7f0600ed;
		public static final int mainRelLayout=0x7f060147;
	
		public static final int mainRLayout=0x7f060124;
	
	
		public static final int main_tab_group=0x7f06004e;
		public static final int main_tab_number=0x7f060051;
		public static final int main_tabindicator=0x7f060057;
		public static final int manualOnly=0x7f060007;
		public static final int mediacontroller_play_pause=0x7f060113;
		public static final int mediacontroller_seekbar=0x7f06010d;
		public static final int mediacontroller_time_current=0x7f06010c;
		public static final int mediacontroller_time_total=0x7f06010e;
		public static final int message=0x7f060100;
	
		public static final int message_pop_img=0x7f060131;
		public static final int message_pop_text=0x7f060130;
		public static final int miao=0x7f06004c;
		public static final int more=0x7f06011a;
	
		public static final int myscrollview=0x7f0600d9;
		public static final int nameTextView=0x7f060159;
	
		public static final int negativeButton=0x7f060102;
		public static final int next=0x7f060115;
	
		public static final int noData = 0x7f060119;
		public static final int nousedid=0x7f0600df;
	
		public static final int okImageView=0x7f060156;
		public static final int pop_item=0x7f0600f7;
		public static final int pop_item_all=0x7f0600fb;
		public static final int pop_item_charge=0x7f0600fd;
		public static final int pop_item_free=0x7f0600fc;
		public static final int pop_item_price_asc=0x7f0600fe;
		public static final int pop_item_price_desc=0x7f0600ff;
	
		public static final int positiveButton=0x7f060101;
	
		public static final int prev=0x7f060111;
		public static final int progressBar2=0x7f06011d;
		public static final int progressbar=0x7f060136;
		public static final int pullDownFromTop=0x7f060008;//下拉
		public static final int pullFromEnd=0x7f060009;//上拉
		public static final int pullFromStart=0x7f06000a;//下拉
		public static final int pullUpFromBottom=0x7f06000b;//上拉
		public static final int pull_icon=0x7f060142;
		public static final int pull_to_refresh_image=0x7f06013d;
	
		public static final int pull_to_refresh_progress=0x7f06013e;
		public static final int pull_to_refresh_sub_text=0x7f060140;
		public static final int pull_to_refresh_text=0x7f06013f;
	
		public static final int pullup_icon=0x7f060120;
		public static final int radiogroup=0x7f0600a1;
	
	
		public static final int rb1=0x7f0600a2;
		public static final int rb2 = 0x7f0600a3;
		public static final int refresh_view=0x7f0600be;
		public static final int refreshing=0x7f060138;
		public static final int refreshing_icon=0x7f060143;
	
		public static final int reg=0x7f060048;
		public static final int reg_password=0x7f06005c;
		public static final int reg_phone=0x7f060059;
		public static final int reg_yanzh=0x7f06005b;
		public static final int relativeLayout1=0x7f06010b;
		public static final int removelistview=0x7f06009b;
		public static final int rew=0x7f060112;
		public static final int rightLayout=0x7f06012f;
	
		public static final int rl=0x7f060024;
		public static final int rotate=0x7f06000d;

	
		public static final int scrollview=0x7f060002;
		public static final int sea_xianshi=0x7f06009c;
		public static final int sendyanzh=0x7f06005a;
		public static final int serach_hot=0x7f060064;
		public static final int serach_news=0x7f060066;
		public static final int setup_toggle2=0x7f0600a4;
		public static final int setup_toggle3=0x7f0600a5;
	
		public static final int setup_toggle4=0x7f0600a6;
		public static final int shuzi_on_tab_one=0x7f0600b1;
		public static final int shuzi_on_tab_three=0x7f0600bb;
		public static final int shuzi_on_tab_two=0x7f0600b6;
		public static final int startBtn=0x7f06012b;

		public static final int state_iv=0x7f060145;
		public static final int state_tv=0x7f060144;
		public static final int submit=0x7f060046;
		public static final int t1=0x7f060127;
		public static final int tab_myself=0x7f060052;
		public static final int tab_new=0x7f06004f;

		public static final int tab_xuanke=0x7f060050;
		public static final int tag_first=0x7f060003;
		
		public static final int tag_second=0x7f060004;
		public static final int textCounterTextView=0x7f06014e;
	
		public static final int textEditText=0x7f06014c;
		public static final int tip=0x7f060139;
		public static final int title=0x7f0600c0;
	
		public static final int titleEditText=0x7f060149;
	
		public static final int titleLayout=0x7f060148;
		public static final int titlesubject=0x7f0600ca;
		public static final int topbar=0x7f060106;
	
		public static final int topimg=0x7f06015d;
		public static final int tvshuzi_on_tab_one=0x7f0600b2;
		public static final int tvshuzi_on_tab_three=0x7f0600bc;
		public static final int tvshuzi_on_tab_two=0x7f0600b7;
	
		public static final int update_progress=0x7f06015b;
		public static final int view_pager=0x7f0600db;
		public static final int videochange=0x7f060109;
		public static final int videoshare=0x7f060108;

		public static final int videoview=0x7f060025;
		public static final int vp_list=0x7f060058;
		public static final int webview=0x7f060001;
		public static final int xianshi=0x7f0600de;
		public static final int yonghuxieyi=0x7f060060;
		public static final int yue=0x7f060103;
		public static final int zhhao=0x7f060047;
		public static final int zhuceng=0x7f06005d;
	}
	
}

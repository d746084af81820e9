package com.garrenor.view.image.select;

public final class R {
    public static final class attr {
        /**
         * 查询编辑类型
         */
        public static final int ModeType=0x7f040000;
        public static final int coordinatorLayoutStyle=0x7f04007a;
        public static final int font=0x7f0400a6;
        public static final int fontProviderAuthority=0x7f0400a8;
        public static final int fontProviderCerts=0x7f0400a9;
        public static final int fontProviderFetchStrategy=0x7f0400aa;
        public static final int fontProviderFetchTimeout=0x7f0400ab;
        public static final int fontProviderPackage=0x7f0400ac;
        public static final int fontProviderQuery=0x7f0400ad;
        public static final int fontStyle=0x7f0400ae;
        public static final int fontWeight=0x7f0400af;
        public static final int isAutoHeight=0x7f0400c5;
        public static final int keylines=0x7f0400cc;
        public static final int layout=0x7f0400cd;
        public static final int layout_anchor=0x7f0400cf;
        public static final int layout_anchorGravity=0x7f0400d0;
        public static final int layout_behavior=0x7f0400d1;
        public static final int layout_dodgeInsetEdges=0x7f0400fd;
        public static final int layout_insetEdge=0x7f040106;
        public static final int layout_keyline=0x7f040108;
        public static final int maxLength=0x7f04011b;
        public static final int numColumns=0x7f040123;
        public static final int radius=0x7f04014d;
        public static final int statusBarBackground=0x7f04016f;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=0x7f050000;
    }
    public static final class color {
        public static final int notification_action_color_filter=0x7f06007a;
        public static final int notification_icon_bg_color=0x7f06007b;
        public static final int ripple_material_light=0x7f060094;
        public static final int secondary_text_default_material_light=0x7f060098;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material=0x7f07004d;
        public static final int compat_button_inset_vertical_material=0x7f07004e;
        public static final int compat_button_padding_horizontal_material=0x7f07004f;
        public static final int compat_button_padding_vertical_material=0x7f070050;
        public static final int compat_control_corner_material=0x7f070051;
        public static final int notification_action_icon_size=0x7f07008b;
        public static final int notification_action_text_size=0x7f07008c;
        public static final int notification_big_circle_margin=0x7f07008d;
        public static final int notification_content_margin_start=0x7f07008e;
        public static final int notification_large_icon_height=0x7f07008f;
        public static final int notification_large_icon_width=0x7f070090;
        public static final int notification_main_column_padding_top=0x7f070091;
        public static final int notification_media_narrow_margin=0x7f070092;
        public static final int notification_right_icon_size=0x7f070093;
        public static final int notification_right_side_padding_top=0x7f070094;
        public static final int notification_small_icon_background_padding=0x7f070095;
        public static final int notification_small_icon_size_as_large=0x7f070096;
        public static final int notification_subtext_size=0x7f070097;
        public static final int notification_top_pad=0x7f070098;
        public static final int notification_top_pad_large_text=0x7f070099;
    }
    public static final class drawable {
        public static final int icon_image_select_add=0x7f0800e2;
        public static final int icon_image_select_delete=0x7f0800e3;
        public static final int notification_action_background=0x7f08017c;
        public static final int notification_bg=0x7f08017d;
        public static final int notification_bg_low=0x7f08017e;
        public static final int notification_bg_low_normal=0x7f08017f;
        public static final int notification_bg_low_pressed=0x7f080180;
        public static final int notification_bg_normal=0x7f080181;
        public static final int notification_bg_normal_pressed=0x7f080182;
        public static final int notification_icon_background=0x7f080183;
        public static final int notification_template_icon_bg=0x7f080184;
        public static final int notification_template_icon_low_bg=0x7f080185;
        public static final int notification_tile_bg=0x7f080186;
        public static final int notify_panel_notification_icon_bg=0x7f080187;
    }
    public static final class id {
        public static final int action_container=0x7f09001e;
        public static final int action_divider=0x7f090020;
        public static final int action_image=0x7f090021;
        /**
         * 删除视图
         */
        public static final int iv_delete=0x7f09019f;
        /**
         * 图片视图
         */
        public static final int iv_img=0x7f0901ad;
        public static final int action_text=0x7f090027;
        public static final int actions=0x7f090029;
        public static final int async=0x7f09003d;
        public static final int blocking=0x7f090048;
        public static final int bottom=0x7f09004a;
        public static final int chronometer=0x7f0900b1;
        public static final int edit=0x7f0900ef;
        public static final int end=0x7f0900f4;
        public static final int forever=0x7f09013c;
        public static final int glide_custom_view_target_tag=0x7f090145;
        public static final int icon=0x7f090166;
        public static final int icon_group=0x7f090167;
        public static final int info=0x7f090178;
        public static final int italic=0x7f090182;
        /**
         * 图片显示容器
         */
        public static final int rl_content=0x7f0902fb;
        public static final int left=0x7f0901e5;
        public static final int line1=0x7f0901e7;
        public static final int line3=0x7f0901e8;
        public static final int none=0x7f09027b;
        public static final int normal=0x7f09027c;
        public static final int notification_background=0x7f09027e;
        public static final int notification_main_column=0x7f09027f;
        public static final int notification_main_column_container=0x7f090280;
        public static final int right=0x7f0902e1;
        public static final int right_icon=0x7f0902e2;
        public static final int right_side=0x7f0902e3;
        public static final int show=0x7f090369;
        public static final int start=0x7f09038a;
        public static final int tag_transition_group=0x7f090396;
        public static final int text=0x7f090399;
        public static final int text2=0x7f09039a;
        public static final int time=0x7f0903a6;
        public static final int title=0x7f0903aa;
        public static final int top=0x7f0903b9;
    }
    public static final class integer {
        public static final int status_bar_notification_info_maxnum=0x7f0a000a;
    }
    public static final class layout {
        public static final int item_grid_image_add=0x7f0b0125;
        public static final int item_grid_image_show=0x7f0b0126;
        public static final int notification_action=0x7f0b0161;
        public static final int notification_action_tombstone=0x7f0b0162;
        public static final int notification_template_custom_big=0x7f0b0169;
        public static final int notification_template_icon_group=0x7f0b016a;
        public static final int notification_template_part_chronometer=0x7f0b016e;
        public static final int notification_template_part_time=0x7f0b016f;
    }
    public static final class string {
        public static final int app_name=0x7f0e0020;
        public static final int status_bar_notification_info_overflow=0x7f0e0148;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification=0x7f0f00fe;
        public static final int TextAppearance_Compat_Notification_Info=0x7f0f00ff;
        public static final int TextAppearance_Compat_Notification_Line2=0x7f0f0101;
        public static final int TextAppearance_Compat_Notification_Time=0x7f0f0104;
        public static final int TextAppearance_Compat_Notification_Title=0x7f0f0106;
        public static final int Widget_Compat_NotificationActionContainer=0x7f0f017f;
        public static final int Widget_Compat_NotificationActionText=0x7f0f0180;
        public static final int Widget_Support_CoordinatorLayout=0x7f0f018c;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a CoordinatorLayout.
         * 
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CoordinatorLayout_keylines com.garrenor.view.image.select:keylines}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_statusBarBackground com.garrenor.view.image.select:statusBarBackground}</code></td><td></td></tr>
         * </table>
         * @see #CoordinatorLayout_keylines
         * @see #CoordinatorLayout_statusBarBackground
         */
        public static final int[] CoordinatorLayout = {
            0x7f0400cc, 0x7f04016f
        };
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#keylines}
         * attribute's value can be found in the {@link #CoordinatorLayout} array.
         * @attr name com.garrenor.view.image.select:keylines
         */
        public static final int CoordinatorLayout_keylines = 0;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#statusBarBackground}
         * attribute's value can be found in the {@link #CoordinatorLayout} array.
         * @attr name com.garrenor.view.image.select:statusBarBackground
         */
        public static final int CoordinatorLayout_statusBarBackground = 1;
        /**
         * Attributes that can be used with a CoordinatorLayout_Layout.
         * 
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_android_layout_gravity com.garrenor.view.image.select:android_layout_gravity}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_anchor com.garrenor.view.image.select:layout_anchor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_anchorGravity com.garrenor.view.image.select:layout_anchorGravity}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_behavior com.garrenor.view.image.select:layout_behavior}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_dodgeInsetEdges com.garrenor.view.image.select:layout_dodgeInsetEdges}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_insetEdge com.garrenor.view.image.select:layout_insetEdge}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_keyline com.garrenor.view.image.select:layout_keyline}</code></td><td></td></tr>
         * </table>
         * @see #CoordinatorLayout_Layout_android_layout_gravity
         * @see #CoordinatorLayout_Layout_layout_anchor
         * @see #CoordinatorLayout_Layout_layout_anchorGravity
         * @see #CoordinatorLayout_Layout_layout_behavior
         * @see #CoordinatorLayout_Layout_layout_dodgeInsetEdges
         * @see #CoordinatorLayout_Layout_layout_insetEdge
         * @see #CoordinatorLayout_Layout_layout_keyline
         */
        public static final int[] CoordinatorLayout_Layout = {
            0x010100b3, 0x7f0400cf, 0x7f0400d0, 0x7f0400d1,
            0x7f0400fd, 0x7f040106, 0x7f040108
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_gravity}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         * @attr name android:layout_gravity
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#layout_anchor}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         * @attr name com.garrenor.view.image.select:layout_anchor
         */
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#layout_anchorGravity}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         * @attr name com.garrenor.view.image.select:layout_anchorGravity
         */
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#layout_behavior}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         * @attr name com.garrenor.view.image.select:layout_behavior
         */
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#layout_dodgeInsetEdges}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         * @attr name com.garrenor.view.image.select:layout_dodgeInsetEdges
         */
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#layout_insetEdge}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         * @attr name com.garrenor.view.image.select:layout_insetEdge
         */
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#layout_keyline}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         * @attr name com.garrenor.view.image.select:layout_keyline
         */
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        /**
         * Attributes that can be used with a FontFamily.
         * 
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderAuthority com.garrenor.view.image.select:fontProviderAuthority}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderCerts com.garrenor.view.image.select:fontProviderCerts}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy com.garrenor.view.image.select:fontProviderFetchStrategy}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout com.garrenor.view.image.select:fontProviderFetchTimeout}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderPackage com.garrenor.view.image.select:fontProviderPackage}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderQuery com.garrenor.view.image.select:fontProviderQuery}</code></td><td></td></tr>
         * </table>
         * @see #FontFamily_fontProviderAuthority
         * @see #FontFamily_fontProviderCerts
         * @see #FontFamily_fontProviderFetchStrategy
         * @see #FontFamily_fontProviderFetchTimeout
         * @see #FontFamily_fontProviderPackage
         * @see #FontFamily_fontProviderQuery
         */
        public static final int[] FontFamily = {
            0x7f0400a8, 0x7f0400a9, 0x7f0400aa, 0x7f0400ab,
            0x7f0400ac, 0x7f0400ad
        };
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#fontProviderAuthority}
         * attribute's value can be found in the {@link #FontFamily} array.
         * @attr name com.garrenor.view.image.select:fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#fontProviderCerts}
         * attribute's value can be found in the {@link #FontFamily} array.
         * @attr name com.garrenor.view.image.select:fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#fontProviderFetchStrategy}
         * attribute's value can be found in the {@link #FontFamily} array.
         * @attr name com.garrenor.view.image.select:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#fontProviderFetchTimeout}
         * attribute's value can be found in the {@link #FontFamily} array.
         * @attr name com.garrenor.view.image.select:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#fontProviderPackage}
         * attribute's value can be found in the {@link #FontFamily} array.
         * @attr name com.garrenor.view.image.select:fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage = 4;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#fontProviderQuery}
         * attribute's value can be found in the {@link #FontFamily} array.
         * @attr name com.garrenor.view.image.select:fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Attributes that can be used with a FontFamilyFont.
         * 
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_font com.garrenor.view.image.select:android_font}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_fontStyle com.garrenor.view.image.select:android_fontStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_fontWeight com.garrenor.view.image.select:android_fontWeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_font com.garrenor.view.image.select:font}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontStyle com.garrenor.view.image.select:fontStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontWeight com.garrenor.view.image.select:fontWeight}</code></td><td></td></tr>
         * </table>
         * @see #FontFamilyFont_android_font
         * @see #FontFamilyFont_android_fontStyle
         * @see #FontFamilyFont_android_fontWeight
         * @see #FontFamilyFont_font
         * @see #FontFamilyFont_fontStyle
         * @see #FontFamilyFont_fontWeight
         */
        public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x7f0400a6,
            0x7f0400ae, 0x7f0400af
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name android:font
         */
        public static final int FontFamilyFont_android_font = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name android:fontStyle
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name android:fontWeight
         */
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name com.garrenor.view.image.select:font
         */
        public static final int FontFamilyFont_font = 3;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name com.garrenor.view.image.select:fontStyle
         */
        public static final int FontFamilyFont_fontStyle = 4;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name com.garrenor.view.image.select:fontWeight
         */
        public static final int FontFamilyFont_fontWeight = 5;
        /**
         * Attributes that can be used with a GridSelectView.
         * 
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #GridSelectView_android_horizontalSpacing com.garrenor.view.image.select:android_horizontalSpacing}</code></td><td></td></tr>
         * <tr><td><code>{@link #GridSelectView_android_scaleType com.garrenor.view.image.select:android_scaleType}</code></td><td></td></tr>
         * <tr><td><code>{@link #GridSelectView_android_verticalSpacing com.garrenor.view.image.select:android_verticalSpacing}</code></td><td></td></tr>
         * <tr><td><code>{@link #GridSelectView_ModeType com.garrenor.view.image.select:ModeType}</code></td><td>查询编辑类型</td></tr>
         * <tr><td><code>{@link #GridSelectView_isAutoHeight com.garrenor.view.image.select:isAutoHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #GridSelectView_layout com.garrenor.view.image.select:layout}</code></td><td></td></tr>
         * <tr><td><code>{@link #GridSelectView_maxLength com.garrenor.view.image.select:maxLength}</code></td><td></td></tr>
         * <tr><td><code>{@link #GridSelectView_numColumns com.garrenor.view.image.select:numColumns}</code></td><td></td></tr>
         * <tr><td><code>{@link #GridSelectView_radius com.garrenor.view.image.select:radius}</code></td><td></td></tr>
         * </table>
         * @see #GridSelectView_android_horizontalSpacing
         * @see #GridSelectView_android_scaleType
         * @see #GridSelectView_android_verticalSpacing
         * @see #GridSelectView_ModeType
         * @see #GridSelectView_isAutoHeight
         * @see #GridSelectView_layout
         * @see #GridSelectView_maxLength
         * @see #GridSelectView_numColumns
         * @see #GridSelectView_radius
         */
        public static final int[] GridSelectView = {
            0x01010114, 0x01010115, 0x0101011d, 0x7f040000,
            0x7f0400c5, 0x7f0400cd, 0x7f04011b, 0x7f040123,
            0x7f04014d
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#horizontalSpacing}
         * attribute's value can be found in the {@link #GridSelectView} array.
         * @attr name android:horizontalSpacing
         */
        public static final int GridSelectView_android_horizontalSpacing = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#scaleType}
         * attribute's value can be found in the {@link #GridSelectView} array.
         * @attr name android:scaleType
         */
        public static final int GridSelectView_android_scaleType = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#verticalSpacing}
         * attribute's value can be found in the {@link #GridSelectView} array.
         * @attr name android:verticalSpacing
         */
        public static final int GridSelectView_android_verticalSpacing = 1;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#ModeType}
         * attribute's value can be found in the {@link #GridSelectView} array.
         * 
         * <p>查询编辑类型
         * @attr name com.garrenor.view.image.select:ModeType
         */
        public static final int GridSelectView_ModeType = 3;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#isAutoHeight}
         * attribute's value can be found in the {@link #GridSelectView} array.
         * @attr name com.garrenor.view.image.select:isAutoHeight
         */
        public static final int GridSelectView_isAutoHeight = 4;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#layout}
         * attribute's value can be found in the {@link #GridSelectView} array.
         * @attr name com.garrenor.view.image.select:layout
         */
        public static final int GridSelectView_layout = 5;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#maxLength}
         * attribute's value can be found in the {@link #GridSelectView} array.
         * @attr name com.garrenor.view.image.select:maxLength
         */
        public static final int GridSelectView_maxLength = 6;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#numColumns}
         * attribute's value can be found in the {@link #GridSelectView} array.
         * @attr name com.garrenor.view.image.select:numColumns
         */
        public static final int GridSelectView_numColumns = 7;
        /**
         * <p>This symbol is the offset where the {@link com.garrenor.view.image.select.R.attr#radius}
         * attribute's value can be found in the {@link #GridSelectView} array.
         * @attr name com.garrenor.view.image.select:radius
         */
        public static final int GridSelectView_radius = 8;
    };
}

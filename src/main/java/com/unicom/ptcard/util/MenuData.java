/*
 * Holds the home menu's titles and icons as parallel arrays: index i in each describes the same
 * entry, so both must keep the same order and length.
 */
package com.unicom.ptcard.util;

import com.unicom.ptcard.R;

/**
 * 首页菜单数据
 */
public class MenuData {

	public static final byte[] EMPTY_BYTES = new byte[0];

	/** 菜单标题，顺序与首页菜单的点击处理一致 */
	public static final String[] titles = {"业务开通", "SIM卡菜单", "空中充值", "充值记录", "关于", "帮助", "公告", "提醒设置", "交易记录", "退出"};

	/** 菜单图标 */
	public static final int[] icons = {R.drawable.menu_open, R.drawable.menu_sim, R.drawable.menu_recharge,
			R.drawable.menu_records, R.drawable.menu_about, R.drawable.menu_help,
			R.drawable.menu_notice, R.drawable.menu_setting, R.drawable.menu_card_records, R.drawable.menu_exit};

}

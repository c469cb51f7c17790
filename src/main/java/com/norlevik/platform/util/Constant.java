package com.norlevik.platform.util;

/**
 * @Title: Constant
 * @Package com.norlevik.platform.util *
 * @Description: 参数类，公开客户id
 */
public class Constant {
    //公开客户id号
    public static final  String cli_id ="YOUR_CLI_ID";
    //判断进入网站，走轨迹
    public static boolean isInitEnter = false;
	//登录URL
	public static final String login_url = "http://portal.example/android.php"+"#&"+"/android.php/Index/login.html";
	//WebService URL
	public static final String webservice_url = "http://portal.example/android.php";
	//WEB URL
	public static final String web_url = "http://portal.example/android.php";
	//支付宝支付插件URL
	public static final String server_url = "https://msp.alipay.com/x.htm";
	//地图选择开关
	public static final String do_map="no";
}

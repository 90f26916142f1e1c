package com.fensadex.ycai;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fensadex.ycai";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "2.2.1";
  public static final String APP_DEVTAG = "线上";
  public static final String BASE_ROOT_IP = "https://map.company.example/Sunny/v2/";
  public static final String H5_AI_ADDRESS = "https://map.company.example/sunny2/";
  public static final String H5_AI_ADDRESS2 = "https://monitor.company.example/h5_trade_data_monitor/";
}

package com.talvenix.zlfundlibrary.util.security.pbkdf2.de.rtner.security.auth.spi;

public interface PBKDF2Formatter
{
  /**
   * 解析特定格式字符串并写入参数
   * @param params 接收解析结果的参数
   */
  public boolean fromString(PBKDF2Parameters params, String parameterString);


  /**
   * 将参数转换成特定格式字符串
   * @param params 待转换的参数
   */
  public String toString(PBKDF2Parameters params);
}

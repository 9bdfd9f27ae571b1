package com.talvenix.zlfundlibrary.util.security.pbkdf2.de.rtner.security.auth.spi;

/**
 * Contract for deriving and checking password keys from a PRF and salt/iteration parameters.
 */
public interface PBKDF2
{
  public void setPseudoRandomFunction(PRF prf);

  public PRF getPseudoRandomFunction();

  public PBKDF2Parameters getParameters();

  /**
   * 设置PBKDF2加密参数
   * @param params
   */
  public void setParameters(PBKDF2Parameters params);

  /**
   * 验证用户输入密码的正确性
   * @param password 待验证的密码
   * @return true: 验证通过 false: 验证不通过
   */
  public boolean verifyKey(String password);

  public byte[] deriveKey(String password);

  public byte[] deriveKey(String password, int desiredDerivedKeyLength);
}

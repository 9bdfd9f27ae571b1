package com.talvenix.zlfundlibrary.util.security.pbkdf2.de.rtner.security.auth.spi;

/**
 * Keyed function: init takes the password, and doFinal then processes S.
 */
public interface PRF
{
  /**
   * @return the length of the message digest in bytes.
   */
  public int getHLen();

  /**
   * Initialze the MAC.
   * @param P the primary secret key (Password)
   */
  public void init(byte[] P);

  /**
   * Perform the final PRF operation with S.
   */
  public byte[] doFinal(byte[] S);
}

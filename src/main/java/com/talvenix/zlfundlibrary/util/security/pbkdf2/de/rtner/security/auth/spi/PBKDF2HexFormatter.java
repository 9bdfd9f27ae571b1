/*
 * Converts PBKDF2Parameters to and from the text salt:iterations:key, with salt and derived key
 * written as hex by BinTools and the count in decimal. fromString fills the given parameters only
 * when the text splits into exactly three parts, so a string from toString parses back into the
 * same values.
 */
package com.talvenix.zlfundlibrary.util.security.pbkdf2.de.rtner.security.auth.spi;

import com.talvenix.zlfundlibrary.util.security.pbkdf2.de.rtner.misc.BinTools;

/**
 *
 * PBKDF2HexFormatter. 'Hexified' implementation of PBKDF2Formatter.
 */
public class PBKDF2HexFormatter implements PBKDF2Formatter
{
  // 返回 false 表示解析成功, true 表示解析失败
  public boolean fromString(PBKDF2Parameters params, String parameterString)
  {
    boolean result = true;

    if (params != null && parameterString != null) {
      String[] pbkdf2Params = parameterString.split(":");
      if (pbkdf2Params != null && pbkdf2Params.length == 3) {

        result = false;
        byte[] salt = BinTools.hex2bin(pbkdf2Params[0]);
        // A non-numeric middle part makes parseInt throw instead of returning a result.
        int iterationCount = Integer.parseInt(pbkdf2Params[1]);
        byte[] derivedKey = BinTools.hex2bin(pbkdf2Params[2]);

        params.setSalt(salt);
        params.setIterationCount(iterationCount);
        params.setDerivedKey(derivedKey);
      }
    }

    return result;
  }

  public String toString(PBKDF2Parameters params)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(BinTools.bin2hex(params.getSalt()));
    sb.append(":");
    sb.append(String.valueOf(params.getIterationCount()));
    sb.append(":");
    sb.append(BinTools.bin2hex(params.getDerivedKey()));
    return sb.toString();
  }

}

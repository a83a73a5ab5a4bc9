/*
 * Groups a merchant name, merchant code, account and a VCParams string into one mutable holder.
 * Each field is read and written only through its own getter and setter, with no validation and no
 * defaults, so any field never set stays null.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class VideoParamsEntity 
{
    private String MerchantName;
    private String MerchantCode;
    private String Account;
    private String VCParams;
    public String getMerchantName()
    {
      return MerchantName;
    }
    public void setMerchantName(String merchantName)
    {
      MerchantName = merchantName;
    }
    public String getMerchantCode()
    {
      return MerchantCode;
    }
    public void setMerchantCode(String merchantCode)
    {
      MerchantCode = merchantCode;
    }
    public String getAccount()
    {
      return Account;
    }
    public void setAccount(String account)
    {
      Account = account;
    }
    public String getVCParams()
    {
      return VCParams;
    }
    public void setVCParams(String vCParams)
    {
      VCParams = vCParams;
    }


}

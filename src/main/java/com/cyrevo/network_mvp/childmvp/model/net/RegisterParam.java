/*
 * Carries form values for registration and password changes on top of NetBaseBean: validation
 * code, account name, mobile number, current and new passwords with their confirmations, the saved
 * code value and type, an app type and a setup channel. Setters store values as given, and nothing
 * is trimmed or validated.
 */
package com.cyrevo.network_mvp.childmvp.model.net;

public class RegisterParam extends NetBaseBean
{
  private String ValidateCode;// 验证码
  private String PassportName;// 账号
  private String Mobile;// 手机号
  private String Password;// 密码
  /**
   * PasswordAgain and NewPasswordAgain are stored apart from Password and NewPassword. No setter
   * compares them, so matching a confirmation is left to whoever reads this object.
   */
  private String PasswordAgain;// 确认密码
  private String NewPassword;// 新密码
  private String NewPasswordAgain;// 确认新密码
  private String SaveValue;// 验证码保存值
  private String SaveType;// 验证码保存类型
  /**
   * AppType is the only int here and is 0 when never set, while every other field is a String that
   * stays null until set.
   */
  private int AppType;
  private String SetupChannel;

  public String getSetupChannel()
  {
    return SetupChannel;
  }

  public void setSetupChannel(String setupChannel)
  {
    SetupChannel = setupChannel;
  }

  public int getAppType()
  {
    return AppType;
  }

  public void setAppType(int appType)
  {
    AppType = appType;
  }

  public String getSaveType()
  {
    return SaveType;
  }

  public void setSaveType(String saveType)
  {
    SaveType = saveType;
  }

  public String getSaveValue()
  {
    return SaveValue;
  }

  public void setSaveValue(String saveValue)
  {
    SaveValue = saveValue;
  }

  public String getNewPasswordAgain()
  {
    return NewPasswordAgain;
  }

  public void setNewPasswordAgain(String newPasswordAgain)
  {
    NewPasswordAgain = newPasswordAgain;
  }

  public String getNewPassword()
  {
    return NewPassword;
  }

  public void setNewPassword(String newPassword)
  {
    NewPassword = newPassword;
  }

  public String getPassword()
  {
    return Password;
  }

  public void setPassword(String password)
  {
    Password = password;
  }

  public String getPasswordAgain()
  {
    return PasswordAgain;
  }

  public void setPasswordAgain(String passwordAgain)
  {
    PasswordAgain = passwordAgain;
  }

  public String getValidateCode()
  {
    return ValidateCode;
  }

  public void setValidateCode(String validateCode)
  {
    ValidateCode = validateCode;
  }

  public String getPassportName()
  {
    return PassportName;
  }

  public void setPassportName(String passportName)
  {
    PassportName = passportName;
  }

  public String getMobile()
  {
    return Mobile;
  }

  public void setMobile(String mobile)
  {
    Mobile = mobile;
  }
}

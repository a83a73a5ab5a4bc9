/*
 * Carries upgrade data: a numeric upgrade number, a version string, a package download address, a
 * description and a mandatory-update value. It implements Serializable, so an instance can go
 * through Java serialization. Every field is a plain value read and written through its own getter
 * and setter, with no checks.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

public class VersionInfo implements Serializable
{

  private int upgrade_number;// 升级号
  private String version_number;

  private String package_url;// 更新包下载地址
  private String description;// 更新描述
  /**
   * This is an int rather than a boolean, so callers decide which values count as mandatory;
   * nothing here limits its range.
   */
  private int mandatory_update;// 是否强制更新

  public int getMandatory_update()
  {
    return mandatory_update;
  }

  public void setMandatory_update(int mandatory_update)
  {
    this.mandatory_update = mandatory_update;
  }

  public int getUpgrade_number()
  {
    return upgrade_number;
  }

  public void setUpgrade_number(int upgrade_number)
  {
    this.upgrade_number = upgrade_number;
  }

  public String getPackage_url()
  {
    return package_url;
  }

  public void setPackage_url(String package_url)
  {
    this.package_url = package_url;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public String getVersion_number()
  {
    return version_number;
  }

  public void setVersion_number(String version_number)
  {
    this.version_number = version_number;
  }
}

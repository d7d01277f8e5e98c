/*
 * Extends SceneInfo with one PassagerInfo reference, which its setter stores and its getter
 * returns as given, even null.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import com.vivo.assistant.vbs.beans.scene.SceneInfo;

public class TransferInfo
  extends SceneInfo
{
  private PassagerInfo mPassagerInfo;
  
  public PassagerInfo getPassagerInfo()
  {
    return this.mPassagerInfo;
  }
  
  public void setPassagerInfo(PassagerInfo mPassagerInfo)
  {
    this.mPassagerInfo = mPassagerInfo;
  }
}

// Stand-in for the BokeCC SDK (com.bokecc.sdk.mobile): definition list callback.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import java.util.HashMap;

public interface OnProcessDefinitionListener {
    void onProcessDefinition(HashMap<Integer, String> definitions);
    void onProcessException(DreamwinException exception);
}

// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): date format of the SDK's database rows.
package com.easefun.polyvsdk.database;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DatabaseDateFormat {
    public static SimpleDateFormat getDateFormat() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US); }
}

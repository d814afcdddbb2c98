package com.draviren.hajjumrah.extras;

import android.annotation.SuppressLint;

/**
 * A class to hold settings for the application.
 */
@SuppressLint("CommitPrefEdits")
public class AppConfig {

    /**
     * The default number of items per page.
     */
    private static int pageSize = 10;
    /**
     * The maximum number of retries.
     */
    private static int maxRetries = 3;

}

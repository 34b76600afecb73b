/*
 * Plain holder for the parsed JSON reply of the update check; success selects whether data or
 * error is used.
 */
package com.gallera.mylibrary.update;

public class UpdateBean {
    public boolean success;
    public String error;

    public AppBean data;
    public String code;

    public static class AppBean{

        public int versionCode;
        public String version;
        public String title;
        public String prompting;
        public String compelTitle;
        public String compelPrompting;
        public String downloadURL;
        /**
         * Installed builds below this number get the forced dialog instead of the optional one.
         */
        public int compelBuildVersion;
    }
}

/*
 * Filename filter that accepts only names ending in ".cr"; the handler it is given is stored but
 * not read by accept.
 */
package com.talrotec.mall.util;

import java.io.File;
import java.io.FilenameFilter;

class CrashFileFilter implements FilenameFilter {
    final CrashHandler crashHandler;

    CrashFileFilter(CrashHandler handler) {
        crashHandler = handler;
    }

    @Override
    public boolean accept(File dir, String filename) {
        if (filename.endsWith(".cr")) {
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Small working replacement for the two RootTools calls that the app makes (the library is not
 * served): a root check through su and a look for busybox on PATH.
 */
package com.stericson.RootTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class RootTools {

    /** True only when su opens a shell that answers id with uid=0. */
    public static boolean isAccessGiven() {
        try {
            Process su = Runtime.getRuntime().exec("su");
            OutputStream in = su.getOutputStream();
            in.write("id\nexit\n".getBytes());
            in.flush();
            BufferedReader out = new BufferedReader(new InputStreamReader(su.getInputStream()));
            String answer = out.readLine();
            su.waitFor();
            return answer != null && answer.contains("uid=0");
        } catch (Exception e) {
            // su missing, or gone before it read the commands: no root
            return false;
        }
    }

    /** True when a busybox program lies in one of PATH's folders. */
    public static boolean isBusyboxAvailable() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(File.pathSeparator)) {
            if (new File(dir, "busybox").canExecute()) {
                return true;
            }
        }
        return false;
    }
}

package com.norvenia.dhivehifontsinstaller;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs shell commands as root through su. Each command goes on a line of its own, in order,
 * followed by exit.
 */
public class ExecuteAsRootBase {

	/**
	 * True only when su opens a root shell: it is asked id and must answer uid=0. A missing su,
	 * a refusal or a shell that is not root gives false.
	 */
	public static boolean canRunRootCommands() {
		try {
			Process su = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(su.getOutputStream());
			BufferedReader answer = new BufferedReader(new InputStreamReader(su.getInputStream()));
			os.writeBytes("id\n");
			os.flush();
			String uid = answer.readLine();
			os.writeBytes("exit\n");
			os.flush();
			su.waitFor();
			return uid != null && uid.contains("uid=0");
		} catch (IOException e) {
			return false;
		} catch (InterruptedException e) {
			return false;
		}
	}

	/**
	 * Writes the commands to a root shell, then exit, and waits for the shell to end. Returns
	 * whether it ended successfully.
	 */
	public static boolean execute(String[] commands) {
		try {
			Process su = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(su.getOutputStream());
			for (String command : commands) {
				os.writeBytes(command + "\n");
			}
			os.writeBytes("exit\n");
			os.flush();
			return su.waitFor() == 0;
		} catch (IOException e) {
			return false;
		} catch (InterruptedException e) {
			return false;
		}
	}
}

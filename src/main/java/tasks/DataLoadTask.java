/*
 * Reads a host list from the app's assets on AsyncTask's background thread. Back on the main
 * thread, onPostExecute adds it to UrlRegistry.urls, which shouldBlock checks. A read failure is
 * only logged: any lines read before it are still returned and merged.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;

/**
 * Reads the ad-block host list shipped in assets into UrlRegistry, off the main thread.
 */
public final class DataLoadTask extends AsyncTask<Void, Void, HashSet<String>> {
    public static final String HOSTS_FILE = "adblock_hosts.txt";
    public final Context context;

    public DataLoadTask(Context context) {
        // Only the application context is kept, so the task holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected HashSet<String> doInBackground(Void... params) {
        HashSet<String> hosts = new HashSet<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(HOSTS_FILE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Blank lines and # comments are skipped.
                if (!line.isEmpty() && !line.startsWith("#")) {
                    // Lowercased because shouldBlock lowercases the host before its lookup.
                    hosts.add(line.toLowerCase());
                }
            }
        } catch (IOException e) {
            Log.e("adblock", "host list not read", e);
        }
        return hosts;
    }

    @Override
    protected void onPostExecute(HashSet<String> hosts) {
        UrlRegistry.urls.addAll(hosts);
    }
}

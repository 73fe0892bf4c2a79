// Stand-in for Room's DatabaseConfiguration (androidx.room): where the database of an AppDatabase lives.
package app.database;

import android.content.Context;

public class DatabaseConfiguration {
    public final Context context;
    public final String name;

    public DatabaseConfiguration(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}

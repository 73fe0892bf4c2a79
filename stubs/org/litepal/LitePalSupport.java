// Stand-in for LitePal's model base class (org.litepal.crud.LitePalSupport): a row of the table named after the model.
package org.litepal;

import java.io.Serializable;

public class LitePalSupport implements Serializable {
    long id;

    public long getId() {
        return id;
    }

    public boolean save() {
        return LitePal.save(this);
    }
}

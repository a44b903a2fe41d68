/*
 * Stand-in for the LitePal library (not served by a reachable registry): the base of the saved
 * models. A model's "id" field is its row id; its other fields are the columns.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Inserts the model, or updates its row once it has an id; the new row's id goes into the model. */
    public boolean save() {
        return LitePal.save(this);
    }
}

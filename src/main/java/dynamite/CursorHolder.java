/*
 * Holds a mutable Cursor reference; both constructors leave it null.
 */
package dynamite;

import android.database.Cursor;

import db.DbUtils;

public final class CursorHolder {
   public Cursor cursor;

   public CursorHolder() {
   }

   public CursorHolder(DbUtils dbUtils) {
   }
}
